/*
 * Connects a UserWalletDetailActivity's views to its fields and clears them again in unbind. The
 * constructor finds each id under the source view and casts it to the field's type; a missing or
 * wrongly typed view makes Utils throw, and the quoted description names the field. Only the
 * top-left container gets a click listener. That listener calls the activity's no-argument
 * onClick, and its view is also kept here so unbind can detach it. unbind may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class UserWalletDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. null means unbind has already run.
   */
  private UserWalletDetailActivity target;

  /**
   * The raw view that carries the only click listener. It is kept so unbind can remove the
   * listener after the activity's fields are nulled.
   */
  private View llTopbarLeftView;

  @UiThread
  public UserWalletDetailActivity_ViewBinding(UserWalletDetailActivity target) {
    // Using the decor view as root means lookups search the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletDetailActivity_ViewBinding(final UserWalletDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // The raw view is found first so it can take the listener, then it is cast into the activity's
    // LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // is processed, so a double tap runs the back command once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments.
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
    // Here the right container is only bound as a field, with no click handler.
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // The underline views are bound as plain Views, so no type check applies to them.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tlRecord = Utils.findRequiredViewAsType(source, R.id.tl_record, "field 'tlRecord'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
    target.activityUserWalletDetail = Utils.findRequiredViewAsType(source, R.id.activity_user_wallet_detail, "field 'activityUserWalletDetail'", LinearLayout.class);
    target.tablayoutUnderline = Utils.findRequiredView(source, R.id.tablayout_underline, "field 'tablayoutUnderline'");
    target.tablayoutContainer = Utils.findRequiredViewAsType(source, R.id.tablayout_container, "field 'tablayoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWalletDetailActivity target = this.target;
    // Taking a local copy and then nulling the field lets a repeated unbind be detected and
    // rejected.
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
    target.tlRecord = null;
    target.vpRecord = null;
    target.activityUserWalletDetail = null;
    target.tablayoutUnderline = null;
    target.tablayoutContainer = null;

    // Removing the listener also releases the activity that the anonymous listener captured.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
