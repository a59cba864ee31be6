/*
 * Gives MessageActivity its top bar views and news list, and sends taps on the left top bar icon
 * to onViewClicked(). The one-argument constructor binds against the window's decor view, so it
 * must run after the activity's content view has been set.
 */
package com.drasavio.futures.units.message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Hand-written ButterKnife binding of MessageActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so that unbind() can remove the click listener set on it.
   */
  private View ivTopbarLeftView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_topbar_left, "field 'ivTopbarLeft' and method 'onViewClicked'");
    target.ivTopbarLeft = Utils.castView(view, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    ivTopbarLeftView = view;
    // ButterKnife's debouncing listener passes a click on to doClick() and drops repeated clicks
    // that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ervNews = Utils.findRequiredViewAsType(source, R.id.erv_news, "field 'ervNews'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ervNews = null;

    // Removing the listener stops taps from reaching an activity whose bindings have been cleared.
    ivTopbarLeftView.setOnClickListener(null);
    ivTopbarLeftView = null;
  }
}
