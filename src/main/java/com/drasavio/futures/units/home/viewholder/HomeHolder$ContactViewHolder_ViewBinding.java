/*
 * Fills the seven view fields of a ContactViewHolder from its item view and clears them again in
 * unbind. ButterKnife.bind, called in the holder's constructor, finds this class by the holder's
 * binary class name plus the _ViewBinding suffix and calls this constructor with the holder and
 * its root view.
 */
package com.drasavio.futures.units.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class HomeHolder$ContactViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.ContactViewHolder target;

  public HomeHolder$ContactViewHolder_ViewBinding(HomeHolder.ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the id and fails with an exception naming the
    // field if the view is absent or of another type, so the layout must contain all seven ids.
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeHolder.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourse = null;
    target.llView = null;
    target.ivReplace = null;
    target.llReplace = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
