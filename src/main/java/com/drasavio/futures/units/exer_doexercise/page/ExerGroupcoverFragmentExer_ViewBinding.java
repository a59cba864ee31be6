/*
 * Binds the group cover fragment's title, subtitle, divider line, container and loading overlay
 * from a given view into its fields. Each lookup is required, so a missing id or a wrong view type
 * fails while the binding is being constructed.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of ExerGroupcoverFragmentExer: it binds the views from its layout.
 * unbind() reverses it and may run only once.
 */
public class ExerGroupcoverFragmentExer_ViewBinding implements Unbinder {
  private ExerGroupcoverFragmentExer target;

  public ExerGroupcoverFragmentExer_ViewBinding(final ExerGroupcoverFragmentExer target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is looked up as a plain View, with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExerGroupcoverFragmentExer target = this.target;
    // The cleared target serves as the bound/unbound flag: a second unbind finds null and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.line = null;
    target.tvSubtitle = null;
    target.flContainer = null;
    target.flLoading = null;
  }
}
