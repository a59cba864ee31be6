/*
 * Connects ShopProductFragment's four view fields to the views under a given root, and clears them
 * again. The constructor fills stlLabel, vpContent, tvTopbarTitle and barLayout by id, and fails
 * if an id is missing or its view has another type. unbind() nulls the fields and drops its
 * target.
 */
package com.drasavio.futures.units.shop_productlist.page;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of ShopProductFragment: it binds the views from its layout.
 * unbind() reverses it and may run only once.
 */
public class ShopProductFragment_ViewBinding implements Unbinder {
  private ShopProductFragment target;

  public ShopProductFragment_ViewBinding(final ShopProductFragment target, View source) {
    this.target = target;

    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopProductFragment target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, so a second call stops
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlLabel = null;
    target.vpContent = null;
    target.tvTopbarTitle = null;
    target.barLayout = null;
  }
}
