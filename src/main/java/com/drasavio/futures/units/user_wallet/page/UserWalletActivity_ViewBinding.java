/*
 * Connects a UserWalletActivity's views to its fields and sends clicks from six views to its
 * onClick(View), then undoes all of this in unbind. The constructor looks up each id under the
 * source view and casts it to the field's type. If a view is missing or has the wrong type, Utils
 * throws, and the quoted description in the call names the field. Five clickable views are also
 * stored as typed fields on the activity. The coupon area only gets a listener. All six are kept
 * here so that unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.drasavio.futures.units.user_wallet.page;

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
import com.drasavio.futures.widgets.StateButton;

public class UserWalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind; null means the bindings are already
   * cleared, and unbind checks this.
   */
  private UserWalletActivity target;

  /**
   * These six raw View references for clickable views are separate from the activity's fields, so
   * unbind can still reach them to remove their listeners.
   */
  private View llTopbarLeftView;

  private View llTopbarRightView;

  private View btnBalanceView;

  private View btnCodeView;

  private View btnDrawView;

  private View llAreaCouponView;

  @UiThread
  public UserWalletActivity_ViewBinding(UserWalletActivity target) {
    // Passing the window's decor view as the root means every id is searched across the whole
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletActivity_ViewBinding(final UserWalletActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable view. It keeps the raw View for
    // setOnClickListener while the cast copy goes into the activity's field.
    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been processed, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view, so the activity's single onClick must tell the
        // six sources apart by view id.
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
    target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    llTopbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline is bound as a plain View, so it needs no cast and no type check.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    // The field name and the layout id differ here; only the id decides which view is found.
    target.activityMyWallet = Utils.findRequiredViewAsType(source, R.id.activity_user_wallet, "field 'activityMyWallet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onClick'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", StateButton.class);
    btnBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.tvCouponLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_label, "field 'tvCouponLabel'", TextView.class);
    target.ivArrowR = Utils.findRequiredViewAsType(source, R.id.iv_arrow_r, "field 'ivArrowR'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", StateButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_draw, "field 'btnDraw' and method 'onClick'");
    target.btnDraw = Utils.castView(view, R.id.btn_draw, "field 'btnDraw'", StateButton.class);
    btnDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon area has no field on the activity, only a click handler. The description
    // therefore names just the method, and llAreaCouponView is this class's only reference to the
    // view.
    view = Utils.findRequiredView(source, R.id.ll_area_coupon, "method 'onClick'");
    llAreaCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call fail with
    // IllegalStateException instead of clearing twice.
    UserWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from this layout.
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
    target.activityMyWallet = null;
    target.btnBalance = null;
    target.tvLabel = null;
    target.tvCurrency = null;
    target.tvMoney = null;
    target.tvLabel2 = null;
    target.tvMoney2 = null;
    target.tvLabel3 = null;
    target.tvMoney3 = null;
    target.tvCouponLabel = null;
    target.ivArrowR = null;
    target.btnCode = null;
    target.btnDraw = null;

    // Removing each listener also drops the anonymous listener that holds the activity as target.
    // Each stored view is then nulled.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llTopbarRightView.setOnClickListener(null);
    llTopbarRightView = null;
    btnBalanceView.setOnClickListener(null);
    btnBalanceView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnDrawView.setOnClickListener(null);
    btnDrawView = null;
    llAreaCouponView.setOnClickListener(null);
    llAreaCouponView = null;
  }
}
