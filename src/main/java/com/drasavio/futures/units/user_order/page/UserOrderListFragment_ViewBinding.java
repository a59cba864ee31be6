/*
 * Fills the fragment's two view fields from a root view that the caller passes in, and clears them
 * again in unbind.
 */
package com.drasavio.futures.units.user_order.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * The fragment shares the layout fragment_area_list (a container holding the list).
 */
public class UserOrderListFragment_ViewBinding implements Unbinder {
  private UserOrderListFragment target;

  /**
   * There is no single-argument form, because a fragment has no window of its own and the caller
   * must supply the inflated root.
   */
  @UiThread
  public UserOrderListFragment_ViewBinding(UserOrderListFragment target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // The list is looked up by the id rv_area2, and a layout without that id makes the lookup
    // throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_area2, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.recyclerView = null;
  }
}
