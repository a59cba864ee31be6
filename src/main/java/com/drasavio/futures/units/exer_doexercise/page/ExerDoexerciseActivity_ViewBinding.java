/*
 * Binds the exercise activity's views and click handlers to the activity, and later releases them.
 * The constructor looks up each view by id under a root view, casts it where a typed field needs
 * it, and stores it into the activity's fields. Five of those views also get a click listener that
 * forwards to the activity's single onClick. unbind undoes this: it nulls the activity fields,
 * detaches the listeners, and drops its own references. It may only be called once after the
 * constructor.
 */
package com.drasavio.futures.units.exer_doexercise.page;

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

public class ExerDoexerciseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the guard that makes a second unbind throw.
   */
  private ExerDoexerciseActivity target;

  /**
   * Kept only so unbind can detach listeners; for btn_next and iv_clear these fields are the only
   * handles, because the activity has no field for them.
   */
  private View llTopbarLeftView;

  private View llTopbarRightView;

  private View ivAdView;

  private View btnNextView;

  private View ivClearView;

  public ExerDoexerciseActivity_ViewBinding(ExerDoexerciseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ExerDoexerciseActivity_ViewBinding(final ExerDoexerciseActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw with the quoted field name in the message when the id is
    // missing from the layout or the view has another type, so a layout change fails here rather
    // than later with a null.
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which must tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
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
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.activityExerDoexercise = Utils.findRequiredViewAsType(source, R.id.activity_exer_doexercise, "field 'activityExerDoexercise'", FrameLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerDoexerciseActivity target = this.target;
    // A second unbind throws instead of failing silently on the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so any later call hits the guard above.
    this.target = null;

    target.flLoading = null;
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.ivAd = null;
    target.flAd = null;
    target.activityExerDoexercise = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llTopbarRightView.setOnClickListener(null);
    llTopbarRightView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
