/*
 * Fills the draw page's top bar, label, code field, code button and prompt list from its layout,
 * and sends taps on the code button and on the top-bar left area to one onViewClicked(View) that
 * receives the tapped view. unbind() clears the fields and both listeners. The one-argument
 * constructor binds from the window's decor view, so setContentView must already have run.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;

/**
 * Hand-written ButterKnife binding of UserWalletDrawActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserWalletDrawActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(), so calling unbind() again throws.
   */
  private UserWalletDrawActivity target;

  /**
   * The activity has no field for this view; the reference exists only so unbind() can detach its
   * listener.
   */
  private View llTopbarLeftView;

  /**
   * target.btnCode is nulled in unbind() before the listener comes off, so the view is kept here
   * too.
   */
  private View btnCodeView;

  public UserWalletDrawActivity_ViewBinding(UserWalletDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserWalletDrawActivity_ViewBinding(final UserWalletDrawActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The same found view becomes the field and carries the click. castView fails if it is not a
    // StateButton, and the quoted text names both uses in the error.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", StateButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the tapped view, since both listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    target.rvPrompt = Utils.findRequiredViewAsType(source, R.id.rv_prompt, "field 'rvPrompt'", RecyclerView.class);
    // The top-bar left area is bound for its click only.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserWalletDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.tvLabel = null;
    target.etCode = null;
    target.btnCode = null;
    target.rvPrompt = null;

    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    // Detaching the listener drops the view's hold on the activity through the anonymous listener.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
