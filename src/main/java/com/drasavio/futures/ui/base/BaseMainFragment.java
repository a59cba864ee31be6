/*
 * Fragment base that keeps its attached host, typed as MainPage, for subclasses.
 */
package com.drasavio.futures.ui.base;

import android.content.Context;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnitFragment;

public abstract class BaseMainFragment extends BaseUnitFragment {
    public MainPage activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to any host other than MainPage throws ClassCastException here.
        activity = (MainPage) context;
    }
}
