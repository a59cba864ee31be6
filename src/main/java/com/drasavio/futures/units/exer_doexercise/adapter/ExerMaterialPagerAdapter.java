package com.drasavio.futures.units.exer_doexercise.adapter;

import android.view.View;

import java.util.List;

/**
 * The reading material above an exercise page's questions: one view a tab, titled.
 */
public class ExerMaterialPagerAdapter extends ExerciseChildPagerAdapter {
    private final String[] titles;

    public ExerMaterialPagerAdapter(List<View> views, String[] titles) {
        super(views);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
