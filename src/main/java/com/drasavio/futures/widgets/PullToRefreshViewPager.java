/*
 * Horizontal pull-to-refresh wrapper around a ViewPager that also takes a nested child pager into
 * account. The base class asks isReadyForPullStart and isReadyForPullEnd whether a pull may begin,
 * and both return false when there is no adapter. When the outer adapter is an
 * ExercisePagerAdapter and its current page is an ExerDoexerciseParentFragmentExer, that
 * fragment's curChildPagerPos and child pager also count. A pull then starts only at the very
 * first or very last inner page.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drasavio.futures.R;
import com.drasavio.futures.units.exer_doexercise.adapter.ExercisePagerAdapter;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseParentFragmentExer;

/**
 *Description:下拉刷新ViewPager
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {
	public PullToRefreshViewPager(Context context) {
		super(context);
	}

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
		ViewPager viewPager = new ViewPager(context, attrs);
		// A ViewPager built in code has no id otherwise, so it is given R.id.viewpager.
		viewPager.setId(R.id.viewpager);
		return viewPager;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ViewPager viewPager = getRefreshableView();
		final PagerAdapter adapter = viewPager.getAdapter();
		boolean b = false;

		if (null != adapter) {
			int childIndex=0;
			Fragment currentFragment = null;
			if(adapter instanceof ExercisePagerAdapter){
				currentFragment = ((ExercisePagerAdapter) adapter).getItem(viewPager.getCurrentItem());
			}

			if(null != currentFragment && currentFragment instanceof ExerDoexerciseParentFragmentExer){
				childIndex = ((ExerDoexerciseParentFragmentExer) currentFragment).curChildPagerPos;

			}
			// With other adapters or fragments, childIndex stays 0, so only the outer position
			// counts.
			b = viewPager.getCurrentItem() == 0 && childIndex == 0;
		}
		return b;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ViewPager viewPager = getRefreshableView();
		final PagerAdapter adapter = viewPager.getAdapter();
		boolean b = false;

		if (null != adapter) {
			int childIndex=0;
			boolean isChildHasNext=false;
			Fragment currentFragment = null;
			if(adapter instanceof ExercisePagerAdapter){
				currentFragment = ((ExercisePagerAdapter) adapter).getItem(viewPager.getCurrentItem());
			}

			if(null != currentFragment && currentFragment instanceof ExerDoexerciseParentFragmentExer){
				childIndex = ((ExerDoexerciseParentFragmentExer) currentFragment).curChildPagerPos;
				ExerChildViewPager vpChildContent = ((ExerDoexerciseParentFragmentExer) currentFragment).vpChildContent;
				if(null != vpChildContent){
					final PagerAdapter childAdapter =vpChildContent.getAdapter();
					if(null != childAdapter){
						isChildHasNext = childIndex != childAdapter.getCount()-1;
					}

				}
			}
			// Example: with an outer count of 5 on item 4 and a child count of 3 at index 2,
			// isChildHasNext is false, so the end pull is ready. At child index 1 it is not.
			b = viewPager.getCurrentItem() == adapter.getCount() - 1 && !isChildHasNext;
		}
		return b;
	}
}
