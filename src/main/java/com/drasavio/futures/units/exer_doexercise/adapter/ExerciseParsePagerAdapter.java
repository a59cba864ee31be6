/*
 * Builds review pager pages from JSON page strings, turning each one into an
 * ExerParseDoexerciseParentFragment with the same mode value and no type check. A true flag clears
 * existing pages first and false appends, and POSITION_NONE makes the pager reload every page
 * after each change.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.drasavio.futures.units.exer_doexercise.page.ExerParseDoexerciseParentFragment;

import java.util.ArrayList;
import java.util.List;

public class ExerciseParsePagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragmentList = new ArrayList<Fragment>();

		public ExerciseParsePagerAdapter(FragmentManager fragmentManager, List<String> uiDataList, int isShowAllQuestionOrWrongQuestion) {
				super(fragmentManager);
				setuiDataList(uiDataList, true, isShowAllQuestionOrWrongQuestion);
		}

		/**
		 * Adds one fragment per string, in order, so after clearing, page positions equal input
		 * indexes; when appending they are offset by the pages already held.
		 */
		public void setuiDataList(List<String> uiDataList, boolean scrollToWhichFragment1_0_Or2_1, int isShowAllQuestionOrWrongQuestion) {
				if (scrollToWhichFragment1_0_Or2_1){
						fragmentList.clear();
				}
				int listSize = uiDataList.size();
				for(int i = 0; i < listSize; i++) {
						String pageData = uiDataList.get(i);
						fragmentList.add(ExerParseDoexerciseParentFragment.newInstance(pageData, isShowAllQuestionOrWrongQuestion));
				}
				notifyDataSetChanged();
		}

		@Override
		public int getCount() {
				return  fragmentList == null ? 0 : fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
				return fragmentList.get(position);
		}

		/**
		 * Makes the pager treat every old fragment as gone, so setuiDataList results are always
		 * shown.
		 */
		@Override
		public int getItemPosition(Object object) {
				return PagerAdapter.POSITION_NONE;
		}
}
