/*
 * Fills a ProcessViewHolder's seven view fields from a root view in one constructor call, and
 * unbind() sets them back to null. The lookups run in field order and stop at the first id that is
 * missing or has the wrong class, so the holder is usable only once the constructor has returned.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.units.home.widght.CircleProgressView;
import com.drasavio.futures.widgets.MyGridView;

/**
 * Binds ProcessViewHolder from blocks_process. Every id is required and must match its field's type.
 */
public class HomeHolder$ProcessViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). Its null value is what makes a second unbind() throw.
   */
  private HomeHolder.ProcessViewHolder target;

  public HomeHolder$ProcessViewHolder_ViewBinding(HomeHolder.ProcessViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.dashView = Utils.findRequiredViewAsType(source, R.id.dash_view, "field 'dashView'", CircleProgressView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // Line is bound as a plain View, so a view of any class with this id is accepted.
    target.Line = Utils.findRequiredView(source, R.id.line, "field 'Line'");
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeHolder.ProcessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterwards the binding holds no reference to the holder.
    this.target = null;

    target.llView = null;
    target.gridView = null;
    target.dashView = null;
    target.tvCourse = null;
    target.Line = null;
    target.ivReplace = null;
    target.llReplace = null;
  }
}
