/*
 * Turns a list of JSON page strings into fragments for a ViewPager. The type in each string's
 * first uiList entry picks a cover, group cover, question or group summary fragment. All fragments
 * are built at once and kept in fragmentList, and getItemPosition returns POSITION_NONE so each
 * notifyDataSetChanged makes the pager drop and request every page again.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.drasavio.futures.units.exer_doexercise.page.ExerCoverFragmentExer;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseParentFragmentExer;
import com.drasavio.futures.units.exer_doexercise.page.ExerGroupcoverFragmentExer;
import com.drasavio.futures.units.exer_doexercise.page.ExerGroupsummaryFragmentExer;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExercisePagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragmentList = new ArrayList<Fragment>();

		public ExercisePagerAdapter(FragmentManager fragmentManager, List<String> uiDataList) {
				super(fragmentManager);
				setuiDataList(uiDataList, true);
		}

		/**
		 * A true flag replaces the current pages and false appends the new ones after them.
		 * Strings with an unknown type are skipped, so the page count can be smaller than the
		 * input and pages need not line up with input indexes.
		 */
		public void setuiDataList(List<String> uiDataList, boolean scrollToWhichFragment1_0_Or2_1) {
				if (scrollToWhichFragment1_0_Or2_1){
						fragmentList.clear();
				}
				int listSize = uiDataList.size();
				for(int i = 0; i < listSize; i++) {
						String pageData = uiDataList.get(i);
						// Only the first element of uiList decides the page type; any later
						// elements are ignored here.
						int uiType = JsonUtil.toJSONObject(pageData).getJSONArray("uiList").getJSONObject(0).getInteger("type"); //取得页面类型
						switch(uiType) {
								case 1: // cover
										fragmentList.add(ExerCoverFragmentExer.newInstance(pageData));
										break;
								case 2: // group cover
										fragmentList.add(ExerGroupcoverFragmentExer.newInstance(pageData));
										break;
								case 3: // question
										fragmentList.add(ExerDoexerciseParentFragmentExer.newInstance(pageData));
										break;
								case 4: // group summary
										boolean isNowLast;
										// The flag marks a summary that is the last string of this
										// call's input; for example, with five strings, a summary
										// at index 4 gets true. In append mode it refers to this
										// batch only.
										if (i == listSize - 1){
												isNowLast = true;
										}else{
												isNowLast = false;
										}
										fragmentList.add(ExerGroupsummaryFragmentExer.newInstance(pageData, isNowLast));
										break;
								default:
										break;
						}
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
		 * POSITION_NONE tells the pager that no existing fragment keeps its place, so a rebuilt
		 * list is always shown fresh.
		 */
		@Override
		public int getItemPosition(Object object) {
				return PagerAdapter.POSITION_NONE;
		}
}
