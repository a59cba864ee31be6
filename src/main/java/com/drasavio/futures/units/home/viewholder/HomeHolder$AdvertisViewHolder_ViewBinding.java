/*
 * Connects an AdvertisViewHolder to its banner view and later disconnects it. The constructor
 * finds the banner under the item's root view and stores it in the holder; unbind then clears that
 * field and this object's own link to the holder.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.units.home.widght.MZBannerView;

public class HomeHolder$AdvertisViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.AdvertisViewHolder target;

  public HomeHolder$AdvertisViewHolder_ViewBinding(HomeHolder.AdvertisViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.AdvertisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
