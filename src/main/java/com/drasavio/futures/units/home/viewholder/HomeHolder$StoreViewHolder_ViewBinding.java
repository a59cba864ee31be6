/*
 * Binds the four views of a StoreViewHolder from a root view into its fields, and unbind() sets
 * them back to null after detaching the holder.
 */
package com.drasavio.futures.units.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Binds StoreViewHolder from blocks_store. Every id is required and must match its field's type.
 */
public class HomeHolder$StoreViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.StoreViewHolder target;

  public HomeHolder$StoreViewHolder_ViewBinding(HomeHolder.StoreViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The list is typed as the support library's RecyclerView, so the layout must use that class
    // or a subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.StoreViewHolder target = this.target;
    // unbind() works only once. When target is already null, any later call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvAll = null;
  }
}
