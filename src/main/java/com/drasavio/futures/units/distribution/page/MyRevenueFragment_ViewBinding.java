/*
 * Binds the fragment's ervNews field to the view with id recyclerView and clears it on unbind; a
 * second unbind throws IllegalStateException. The lookup throws if the view is missing or is not
 * an EasyRecyclerView.
 */
package com.drasavio.futures.units.distribution.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyRevenueFragment_ViewBinding implements Unbinder {
    private MyRevenueFragment target;

    public MyRevenueFragment_ViewBinding(MyRevenueFragment target, View source) {
        this.target = target;

        target.ervNews = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ervNews'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyRevenueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ervNews = null;
    }
}
