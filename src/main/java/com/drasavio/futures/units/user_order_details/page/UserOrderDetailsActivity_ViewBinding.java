/*
 * Assigns UserOrderDetailsActivity's view fields from its window: the top bar, a status line, the
 * buyer's name, phone and address, the shipment and product lists with their headers, the order
 * number, time and money with their labels, and a prompt list. Only the back arrow gets a click
 * listener, and every other view, the title included, is bound as a plain field. Each lookup
 * throws if the layout lacks that id, so the constructor either binds every field or stops part
 * way with the remaining fields unset.
 */
package com.drasavio.futures.units.user_order_details.page;

import android.support.v7.widget.RecyclerView;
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
 * Hand-written ButterKnife binding of UserOrderDetailsActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserOrderDetailsActivity_ViewBinding implements Unbinder {
  private UserOrderDetailsActivity target;

  /**
   * Held only so unbind can remove the arrow's listener after the target's field has been cleared.
   */
  private View ivTopbarLeftView;

  public UserOrderDetailsActivity_ViewBinding(UserOrderDetailsActivity target) {
    // Uses the decor view, so lookups cover the whole window rather than a single container.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderDetailsActivity_ViewBinding(final UserOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_topbar_left, "field 'ivTopbarLeft' and method 'onViewClicked'");
    target.ivTopbarLeft = Utils.castView(view, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    ivTopbarLeftView = view;
    // Debounced, so a second tap that arrives before the first is handled is dropped and
    // onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Unlike on the order list page, the title here gets no listener.
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted; vOrderInfo,
    // vProductsInfo, vPrompt and vUserInfo below are bound the same way.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.llExpressInfo = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'llExpressInfo'", LinearLayout.class);
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'llProducts'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", RelativeLayout.class);
    // The shipment and product lists are RecyclerViews, and no adapter is attached to them here.
    target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rvExpress'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The money, number and time values each have their own label view, bound right after the
    // values.
    target.tvOrderMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_money_label, "field 'tvOrderMoneyLabel'", TextView.class);
    target.tvOrderNoLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_no_label, "field 'tvOrderNoLabel'", TextView.class);
    target.tvOrderTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_time_label, "field 'tvOrderTimeLabel'", TextView.class);
    target.vOrderInfo = Utils.findRequiredView(source, R.id.v_order_info, "field 'vOrderInfo'");
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // rvPrompt is a third RecyclerView, also left without an adapter here.
    target.rvPrompt = Utils.findRequiredViewAsType(source, R.id.rv_prompt, "field 'rvPrompt'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvProductsInfo = Utils.findRequiredViewAsType(source, R.id.tv_products_info, "field 'tvProductsInfo'", TextView.class);
    target.vProductsInfo = Utils.findRequiredView(source, R.id.v_products_info, "field 'vProductsInfo'");
    target.tvPromptLabel = Utils.findRequiredViewAsType(source, R.id.tv_prompt_label, "field 'tvPromptLabel'", TextView.class);
    target.vPrompt = Utils.findRequiredView(source, R.id.v_prompt, "field 'vPrompt'");
    target.vUserInfo = Utils.findRequiredView(source, R.id.v_user_info, "field 'vUserInfo'");
  }

  @Override
  public void unbind() {
    // Reads the target into a local once, so its fields can still be cleared after this.target is
    // nulled.
    UserOrderDetailsActivity target = this.target;
    // A second unbind reaches this throw because the next line nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, which would otherwise keep
    // the view tree alive as long as the activity.
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.llExpressInfo = null;
    target.llProducts = null;
    target.barLayout = null;
    target.rvExpress = null;
    target.rvProducts = null;
    target.tvOrderInfo = null;
    target.tvOrderMoney = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderMoneyLabel = null;
    target.tvOrderNoLabel = null;
    target.tvOrderTimeLabel = null;
    target.vOrderInfo = null;
    target.tvExpressInfo = null;
    target.llView = null;
    target.rvPrompt = null;
    target.tvStatus = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.llOrderInfo = null;
    target.tvProductsInfo = null;
    target.vProductsInfo = null;
    target.tvPromptLabel = null;
    target.vPrompt = null;
    target.vUserInfo = null;

    // The listener captures the activity, so it is detached from the view as well as nulled.
    ivTopbarLeftView.setOnClickListener(null);
    ivTopbarLeftView = null;
  }
}
