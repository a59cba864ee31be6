/*
 * Wires UserAreaActivity to its layout, using the @BindView and @OnClick annotations on it. The
 * constructor looks up each view by id, and a required view that is absent makes the lookup fail.
 * It assigns each view to the matching activity field. It gives the top bar's left container and
 * the recent tab click listeners that forward to target.onClick. unbind clears the fields and
 * listeners, and may only be called once.
 */
package com.drasavio.futures.units.user_area.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserAreaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserAreaActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View linearLeftView;

  private View tvRecentlyView;

  @UiThread
  public UserAreaActivity_ViewBinding(UserAreaActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAreaActivity_ViewBinding(final UserAreaActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'linearLeft' and method 'onClick'");
    target.linearLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'linearLeft'", LinearLayout.class);
    linearLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click listeners go to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'titleRight'", TextView.class);
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'linearRight'", LinearLayout.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'titleBg'", RelativeLayout.class);
    target.rvArea1 = Utils.findRequiredViewAsType(source, R.id.rv_area1, "field 'rvArea1'", EasyRecyclerView.class);
    target.activityUserArea = Utils.findRequiredViewAsType(source, R.id.activity_user_area, "field 'activityUserArea'", LinearLayout.class);
    target.fl_list_right = Utils.findRequiredViewAsType(source, R.id.fl_list_right, "field 'fl_list_right'", FrameLayout.class);
    target.flListLeft = Utils.findRequiredViewAsType(source, R.id.fl_list_left, "field 'flListLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recently, "field 'tvRecently' and method 'onClick'");
    target.tvRecently = Utils.castView(view, R.id.tv_recently, "field 'tvRecently'", TextView.class);
    tvRecentlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, with no cast.
    target.recentylUnderline = Utils.findRequiredView(source, R.id.recentyl_underline, "field 'recentylUnderline'");
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAreaActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.linearLeft = null;
    target.tvTopbarTitle = null;
    target.titleRight = null;
    target.linearRight = null;
    target.titleBg = null;
    target.rvArea1 = null;
    target.activityUserArea = null;
    target.fl_list_right = null;
    target.flListLeft = null;
    target.tvRecently = null;
    target.recentylUnderline = null;
    target.topbarUnderline = null;
    target.ivTopbarRight = null;

    // Removes the listeners so these views no longer point back at the activity.
    linearLeftView.setOnClickListener(null);
    linearLeftView = null;
    tvRecentlyView.setOnClickListener(null);
    tvRecentlyView = null;
  }
}
