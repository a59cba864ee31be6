/*
 * Sets the four view fields of a QuestionSetViewHolder from a root view, and unbind() returns each
 * of them to null. The binding keeps the holder only so that unbind() can reach it.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.MyGridView;

/**
 * Binds QuestionSetViewHolder from blocks_question_set. Every id is required and must match its field's type.
 */
public class HomeHolder$QuestionSetViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.QuestionSetViewHolder target;

  /**
   * Each lookup throws if its id is absent or its view cannot be cast, and the message names the
   * field.
   */
  public HomeHolder$QuestionSetViewHolder_ViewBinding(HomeHolder.QuestionSetViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.QuestionSetViewHolder target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.gridView = null;
  }
}
