/*
 * Both the back arrow and the title call onViewClicked() with no argument, so the activity cannot
 * tell which of them was tapped. Fields are assigned in lookup order, so if a view is missing the
 * constructor stops part way and the fields after it stay unset.
 */
package com.drasavio.futures.units.user_order.page;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of UserOrderActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserOrderActivity_ViewBinding implements Unbinder {
  private UserOrderActivity target;

  /**
   * Kept only so unbind can detach the listener, because the target's own field is nulled first.
   */
  private View ivTopbarLeftView;

  private View tvTopbarTitleView;

  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    // Searches the whole decor view, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderActivity_ViewBinding(final UserOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_topbar_left, "field 'ivTopbarLeft' and method 'onViewClicked'");
    target.ivTopbarLeft = Utils.castView(view, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    ivTopbarLeftView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topbar_title, "field 'tvTopbarTitle' and method 'onViewClicked'");
    target.tvTopbarTitle = Utils.castView(view, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    tvTopbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", RelativeLayout.class);
    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a second unbind fails at the guard instead of touching
    // fields that are already null.
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.stlLabel = null;
    target.vpContent = null;
    target.llView = null;

    // The anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable from that view.
    ivTopbarLeftView.setOnClickListener(null);
    ivTopbarLeftView = null;
    tvTopbarTitleView.setOnClickListener(null);
    tvTopbarTitleView = null;
  }
}
