/*
 * Binds ShopCartActivity's top bar, cart list, price views and buy button. Taps on the right top
 * bar area and on the buy button both go to onViewClicked(View) with the tapped view, so the
 * activity branches on that view. unbind() nulls the nine fields and then detaches both listeners.
 */
package com.drasavio.futures.units.shop_cart.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Hand-written ButterKnife binding of ShopCartActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  /**
   * Holds the clickable top bar view, so unbind() can detach its listener after target.llView has
   * been nulled.
   */
  private View llViewView;

  private View tvBuyView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // The field named llView is filled from the ll_topbar_right id, not from ll_view.
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llView' and method 'onViewClicked'");
    target.llView = Utils.castView(view, R.id.ll_topbar_right, "field 'llView'", LinearLayout.class);
    llViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so the layout may use any view class for it.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", RelativeLayout.class);
    // An EasyRecyclerView, the same list class that the message page uses.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'tvPriceLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The same debounced handler as the top bar one, and both pass the view itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind() throws at the check above.
    this.target = null;

    target.ivTopbarRight = null;
    target.tvTopbarTitle = null;
    target.llView = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.recyclerView = null;
    target.tvPriceLabel = null;
    target.tvPrice = null;
    target.tvBuy = null;

    // The listeners are detached so that taps no longer call into the cleared activity.
    llViewView.setOnClickListener(null);
    llViewView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
