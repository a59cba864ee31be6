/*
 * Looks up PortalActivity's image, buttons and layouts from its layout. It gives four of them, the
 * login, register, user try and shuaxin button views, a debounced listener that calls the same
 * onClick(View). Because all four share one handler, the activity tells them apart by the view it
 * receives. unbind() nulls the eight fields and then removes the four listeners, using views kept
 * in this binding's own fields.
 */
package com.drasavio.futures.units.portal.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;

/**
 * Hand-written ButterKnife binding of PortalActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class PortalActivity_ViewBinding implements Unbinder {
  private PortalActivity target;

  /**
   * The four View fields here hold the clickable views apart from the target's fields, so unbind()
   * can still reach them after nulling those.
   */
  private View btnLoginView;

  private View btnRegisterView;

  private View tvUserTryView;

  private View shuaxinButtonView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public PortalActivity_ViewBinding(PortalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortalActivity_ViewBinding(final PortalActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // First a required lookup, then castView checks the class. A missing id and a wrong class each
    // throw with this field's name in the message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onClick can tell the four views apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", StateButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView that gets a click handler just like the buttons.
    view = Utils.findRequiredView(source, R.id.tv_user_try, "field 'tvUserTry' and method 'onClick'");
    target.tvUserTry = Utils.castView(view, R.id.tv_user_try, "field 'tvUserTry'", TextView.class);
    tvUserTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.shuaxinText = Utils.findRequiredViewAsType(source, R.id.shuaxin_text, "field 'shuaxinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuaxin_button, "field 'shuaxinButton' and method 'onClick'");
    // Typed as a plain Button, while login and register are StateButtons.
    target.shuaxinButton = Utils.castView(view, R.id.shuaxin_button, "field 'shuaxinButton'", Button.class);
    shuaxinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shuaxinLinear = Utils.findRequiredViewAsType(source, R.id.shuaxin_linear, "field 'shuaxinLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PortalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind() throws at the check instead of touching cleared fields.
    this.target = null;

    target.image = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tvUserTry = null;
    target.linearlayout = null;
    target.shuaxinText = null;
    target.shuaxinButton = null;
    target.shuaxinLinear = null;

    // The listeners are removed only after the fields are nulled, which works because the
    // clickable views are kept in this binding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserTryView.setOnClickListener(null);
    tvUserTryView = null;
    shuaxinButtonView.setOnClickListener(null);
    shuaxinButtonView = null;
  }
}
