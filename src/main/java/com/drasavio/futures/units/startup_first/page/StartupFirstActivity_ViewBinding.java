/*
 * Binds StartupFirstActivity's vpStartupFirst, logDians, btnGoNow, pbLoading and flContainer by
 * id, and routes clicks on btnGoNow to the activity's no-argument onClick(). Every lookup is
 * required, so a missing id or a view of another type fails at bind time. unbind() clears target
 * first, so a second call throws, then nulls the fields and detaches the listener.
 */
package com.drasavio.futures.units.startup_first.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;

/**
 * Hand-written ButterKnife binding of StartupFirstActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class StartupFirstActivity_ViewBinding implements Unbinder {
  private StartupFirstActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View btnGoNowView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public StartupFirstActivity_ViewBinding(StartupFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartupFirstActivity_ViewBinding(final StartupFirstActivity target, View source) {
    this.target = target;

    View view;
    target.vpStartupFirst = Utils.findRequiredViewAsType(source, R.id.vpStartupFirst, "field 'vpStartupFirst'", ViewPager.class);
    target.logDians = Utils.findRequiredViewAsType(source, R.id.logDians, "field 'logDians'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGoNow, "field 'btnGoNow' and method 'onClick'");
    target.btnGoNow = Utils.castView(view, R.id.btnGoNow, "field 'btnGoNow'", StateButton.class);
    btnGoNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onClick();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartupFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpStartupFirst = null;
    target.logDians = null;
    target.btnGoNow = null;
    target.pbLoading = null;
    target.flContainer = null;

    // The anonymous listener holds the target, so clearing it releases the activity.
    btnGoNowView.setOnClickListener(null);
    btnGoNowView = null;
  }
}
