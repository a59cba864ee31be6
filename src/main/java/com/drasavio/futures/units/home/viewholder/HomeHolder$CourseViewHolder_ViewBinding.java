/*
 * Binds a CourseViewHolder's list, title, replace and container views from the item view and
 * releases them in unbind. The target is held only from construction until the first unbind call.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.MyListView;

public class HomeHolder$CourseViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.CourseViewHolder target;

  public HomeHolder$CourseViewHolder_ViewBinding(HomeHolder.CourseViewHolder target, View source) {
    this.target = target;

    // The list is cast to MyListView, so the view under listView in the layout must be that class
    // or a subclass, or the lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeHolder.CourseViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llView = null;
    target.tvTitle = null;
    target.tvReplace = null;
    target.llReplace = null;
  }
}
