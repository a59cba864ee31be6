/*
 * Looks up the five views of a SpecialViewHolder under a root view and stores them in its fields.
 * unbind() drops the holder reference first and then nulls each field.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.MyListView;

/**
 * Binds SpecialViewHolder from blocks_special. Every id is required and must match its field's type.
 */
public class HomeHolder$SpecialViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.SpecialViewHolder target;

  /**
   * Each id is searched within source, so source must be the inflated block or an ancestor of it.
   */
  public HomeHolder$SpecialViewHolder_ViewBinding(HomeHolder.SpecialViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // This id is written listView rather than in the snake case of the others, and the layout must
    // use exactly this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.SpecialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.listView = null;
  }
}
