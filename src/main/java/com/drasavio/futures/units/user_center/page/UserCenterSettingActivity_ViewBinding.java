/*
 * Wires UserCenterSettingActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the left top-bar container to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that source. Every lookup is required and typed, so
 * a missing or mistyped view fails at bind time with a message naming the field. unbind nulls all
 * fourteen fields and removes the click listener, and a second call throws IllegalStateException.
 */
package com.drasavio.futures.units.user_center.page;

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

public class UserCenterSettingActivity_ViewBinding implements Unbinder {
  private UserCenterSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View llTopbarLeftView;

  @UiThread
  public UserCenterSettingActivity_ViewBinding(UserCenterSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterSettingActivity_ViewBinding(final UserCenterSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // Looked up once as a plain View so it serves both as the field and as the click source; the
    // message names both for the failure text.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the main thread,
    // so a burst of taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Bound without a type check because the field is declared as a plain View.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ervBtn = Utils.findRequiredViewAsType(source, R.id.erv_btn, "field 'ervBtn'", EasyRecyclerView.class);
    target.activityUserCenterSetting = Utils.findRequiredViewAsType(source, R.id.activity_user_center_setting, "field 'activityUserCenterSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterSettingActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.ervBtn = null;
    target.activityUserCenterSetting = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are now
    // null.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
