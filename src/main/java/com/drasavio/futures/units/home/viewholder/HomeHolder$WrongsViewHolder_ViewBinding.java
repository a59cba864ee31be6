/*
 * Ties the ten views of a WrongsViewHolder to its fields from a root view. They are a title, a
 * left and a right group that each have a label, a count and a LinearLayout, a NumberProgressBar
 * and a CardView. unbind() detaches the holder and nulls every field in the order they were bound.
 */
package com.drasavio.futures.units.home.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.NumberProgressBar;

/**
 * Binds WrongsViewHolder from blocks_wrong. Every id is required and must match its field's type.
 */
public class HomeHolder$WrongsViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.WrongsViewHolder target;

  /**
   * If any of the ten ids is missing, the constructor throws part way through, and the fields
   * bound before that point stay set on the holder.
   */
  public HomeHolder$WrongsViewHolder_ViewBinding(HomeHolder.WrongsViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The left group has three views, and the right group below mirrors it with the same types.
    target.tvLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate, "field 'tvLeftConsolidate'", TextView.class);
    target.tvLeftConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate_count, "field 'tvLeftConsolidateCount'", TextView.class);
    target.llWrongLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_left_consolidate, "field 'llWrongLeftConsolidate'", LinearLayout.class);
    target.tvRightConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate, "field 'tvRightConsolidate'", TextView.class);
    target.tvRightConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate_count, "field 'tvRightConsolidateCount'", TextView.class);
    target.llWrongRightConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_right_consolidate, "field 'llWrongRightConsolidate'", LinearLayout.class);
    // NumberProgressBar is the app's own widget from its widgets package, so the view must be that
    // class or a subclass of it.
    target.npbConsolidate = Utils.findRequiredViewAsType(source, R.id.npb_consolidate, "field 'npbConsolidate'", NumberProgressBar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.WrongsViewHolder target = this.target;
    // Throws on a repeated call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvLeftConsolidate = null;
    target.tvLeftConsolidateCount = null;
    target.llWrongLeftConsolidate = null;
    target.tvRightConsolidate = null;
    target.tvRightConsolidateCount = null;
    target.llWrongRightConsolidate = null;
    target.npbConsolidate = null;
    target.cardView = null;
    target.tvTitle = null;
  }
}
