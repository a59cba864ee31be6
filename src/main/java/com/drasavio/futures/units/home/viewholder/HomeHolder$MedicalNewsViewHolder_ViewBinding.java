/*
 * Binds the nine view fields of a MedicalNewsViewHolder from the item view, including a nested
 * RecyclerView and three image views, and clears them when unbind is called. Construction must
 * come before unbind, and unbind may run only once.
 */
package com.drasavio.futures.units.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class HomeHolder$MedicalNewsViewHolder_ViewBinding implements Unbinder {
  private HomeHolder.MedicalNewsViewHolder target;

  public HomeHolder$MedicalNewsViewHolder_ViewBinding(HomeHolder.MedicalNewsViewHolder target, View source) {
    this.target = target;

    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // recyclerView is cast to the support-library RecyclerView, so the layout must use that class
    // or a subclass under this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // Line is kept as a plain View, so findRequiredView is used with no type check. The field name
    // keeps its capital L to match the holder.
    target.Line = Utils.findRequiredView(source, R.id.line, "field 'Line'");
  }

  @Override
  public void unbind() {
    HomeHolder.MedicalNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourse = null;
    target.recyclerView = null;
    target.llView = null;
    target.ivReplace = null;
    target.llReplace = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.Line = null;
  }
}
