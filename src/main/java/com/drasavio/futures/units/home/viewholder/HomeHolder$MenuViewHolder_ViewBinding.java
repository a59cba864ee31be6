/*
 * Binds a MenuViewHolder's container, grid and frame views from the inflated item view and
 * releases them in unbind. After that, a second unbind throws IllegalStateException.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.LineGridView;

public class HomeHolder$MenuViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.MenuViewHolder target;

  public HomeHolder$MenuViewHolder_ViewBinding(HomeHolder.MenuViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The grid must be a LineGridView in the layout. Any other class under grid_view makes the
    // lookup fail when the holder is built.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", LineGridView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeHolder.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.gridView = null;
    target.fl = null;
  }
}
