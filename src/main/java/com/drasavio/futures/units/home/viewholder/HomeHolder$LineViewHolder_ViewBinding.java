/*
 * Binds the single container view of a LineViewHolder, the holder HomeHolder builds for type LINE
 * (-1), and clears it in unbind. Calling unbind twice throws, because the first call nulls the
 * target reference.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class HomeHolder$LineViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.LineViewHolder target;

  public HomeHolder$LineViewHolder_ViewBinding(HomeHolder.LineViewHolder target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeHolder.LineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
  }
}
