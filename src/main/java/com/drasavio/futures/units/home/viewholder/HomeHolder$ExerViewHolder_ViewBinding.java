/*
 * Binds the thirteen view fields of an ExerViewHolder to views found by id in the item view, and
 * nulls them all in unbind so the holder no longer keeps those views. The constructor and unbind
 * walk the same field list, so a field added to the holder needs a line in both.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;

public class HomeHolder$ExerViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.ExerViewHolder target;

  public HomeHolder$ExerViewHolder_ViewBinding(HomeHolder.ExerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // line is a plain View, so findRequiredView is used without a type cast; any widget with that
    // id satisfies it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.tvSubjectGroup = Utils.findRequiredViewAsType(source, R.id.tv_subject_group, "field 'tvSubjectGroup'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    // btnStart must be a StateButton in the layout, since the lookup casts to that class.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", StateButton.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.ExerViewHolder target = this.target;
    // Checking and clearing this.target before touching the fields makes unbind a one-shot call: a
    // second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAdd = null;
    target.line = null;
    target.ivDot = null;
    target.llDot = null;
    target.tvSubjectGroup = null;
    target.tvSubject = null;
    target.tvTime = null;
    target.llRecord = null;
    target.ivDot2 = null;
    target.tvNoRecord = null;
    target.btnStart = null;
    target.tvAll = null;
  }
}
