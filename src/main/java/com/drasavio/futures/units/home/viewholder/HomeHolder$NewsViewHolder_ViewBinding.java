/*
 * Binds a NewsViewHolder's title, tvAll text, list and container views and releases them in
 * unbind. The lookups run in the holder's constructor, so a layout missing any of the four ids
 * fails as soon as the holder is created.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.MyListView;

public class HomeHolder$NewsViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.NewsViewHolder target;

  public HomeHolder$NewsViewHolder_ViewBinding(HomeHolder.NewsViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeHolder.NewsViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind hits the null check and throws
    // rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAll = null;
    target.listView = null;
    target.llView = null;
  }
}
