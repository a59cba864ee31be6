/*
 * Connects the fields of UserWrongsExpandListAdapter.ViewHolder, the holder for group rows, to the
 * views of an inflated group row. The constructor finds each view by id and assigns it. unbind
 * sets the same fields back to null and may be called only once per binding.
 */
package com.drasavio.futures.units.user_wrongs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.NumberProgressBar;

public class UserWrongsExpandListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder bound by this object; it is null after unbind.
   */
  private UserWrongsExpandListAdapter.ViewHolder target;

  /**
   * Makes thirteen required lookups. A missing id makes ButterKnife throw with the quoted field
   * name in the message, and the typed variant casts the result to the stated widget class.
   */
  public UserWrongsExpandListAdapter$ViewHolder_ViewBinding(UserWrongsExpandListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    // bottomLine is stored as a plain View, so it uses the untyped lookup.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate, "field 'tvLeftConsolidate'", TextView.class);
    target.tvLeftConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate_count, "field 'tvLeftConsolidateCount'", TextView.class);
    target.tvLeftConsolidateUnit = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate_unit, "field 'tvLeftConsolidateUnit'", TextView.class);
    target.llWrongLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_left_consolidate, "field 'llWrongLeftConsolidate'", LinearLayout.class);
    target.tvRightConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate, "field 'tvRightConsolidate'", TextView.class);
    target.tvRightConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate_count, "field 'tvRightConsolidateCount'", TextView.class);
    target.tvRightConsolidateUnit = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate_unit, "field 'tvRightConsolidateUnit'", TextView.class);
    target.llWrongRightConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_right_consolidate, "field 'llWrongRightConsolidate'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.npbConsolidate = Utils.findRequiredViewAsType(source, R.id.npb_consolidate, "field 'npbConsolidate'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    UserWrongsExpandListAdapter.ViewHolder target = this.target;
    // Throws on a repeat call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ViewHolder has no topLine field, so this clears one field fewer than the child binding does.
    target.ivDot = null;
    target.bottomLine = null;
    target.title = null;
    target.tvLeftConsolidate = null;
    target.tvLeftConsolidateCount = null;
    target.tvLeftConsolidateUnit = null;
    target.llWrongLeftConsolidate = null;
    target.tvRightConsolidate = null;
    target.tvRightConsolidateCount = null;
    target.tvRightConsolidateUnit = null;
    target.llWrongRightConsolidate = null;
    target.llContainer = null;
    target.npbConsolidate = null;
  }
}
