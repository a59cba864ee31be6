/*
 * Finds the fragment's container and area list by id under the given root and assigns them to its
 * fields. unbind nulls both fields and this binding's reference, so it can run only once. No click
 * listeners are set, so there is nothing else to detach.
 */
package com.drasavio.futures.units.user_area.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the views of AreaListFragment's layout (the fragment declares its fields without
 * annotations): the container and the list of area groups.
 */
public class AreaListFragment_ViewBinding implements Unbinder {
  private AreaListFragment target;

  @UiThread
  public AreaListFragment_ViewBinding(AreaListFragment target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rvArea2 = Utils.findRequiredViewAsType(source, R.id.rv_area2, "field 'rvArea2'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.rvArea2 = null;
  }
}
