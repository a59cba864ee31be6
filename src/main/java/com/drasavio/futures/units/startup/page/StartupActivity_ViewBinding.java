/*
 * Binds StartupActivity's five view fields by id and routes clicks on shuaxin_button to the
 * activity's onClick(View). A missing id or a view of another type fails at bind time. unbind()
 * clears target first, so a second call throws, then nulls the fields and detaches the listener.
 */
package com.drasavio.futures.units.startup.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of StartupActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class StartupActivity_ViewBinding implements Unbinder {
  private StartupActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View shuaxinButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public StartupActivity_ViewBinding(StartupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartupActivity_ViewBinding(final StartupActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.shuaxinText = Utils.findRequiredViewAsType(source, R.id.shuaxinText, "field 'shuaxinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuaxin_button, "field 'shuaxinButton' and method 'onClick'");
    target.shuaxinButton = Utils.castView(view, R.id.shuaxin_button, "field 'shuaxinButton'", Button.class);
    shuaxinButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is shauxin_linear, spelled differently from the field; the lookup goes by the
    // id as written.
    target.shuaxinLinear = Utils.findRequiredViewAsType(source, R.id.shauxin_linear, "field 'shuaxinLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StartupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tvTime = null;
    target.shuaxinText = null;
    target.shuaxinButton = null;
    target.shuaxinLinear = null;

    shuaxinButtonView.setOnClickListener(null);
    shuaxinButtonView = null;
  }
}
