/*
 * Looks up the activity's top bar and list view in its layout, stores them in its fields, and
 * routes taps on the top-bar left area to onViewClicked(). unbind() reverses both steps. The
 * one-argument constructor binds against the window's decor view, so setContentView must have run
 * first.
 */
package com.drasavio.futures.units.user_subject.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of UserSubjectTextActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserSubjectTextActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(), so it also tells whether the bindings are still live; a second
   * unbind() throws.
   */
  private UserSubjectTextActivity target;

  /**
   * No activity field holds this view, so the binding keeps it to detach the listener later.
   */
  private View llTopbarLeftView;

  public UserSubjectTextActivity_ViewBinding(UserSubjectTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSubjectTextActivity_ViewBinding(final UserSubjectTextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of another type, and the quoted text
    // names the field in the message.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    llTopbarLeftView = view;
    // The debouncing listener lets one tap through and ignores others until it re-enables itself,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserSubjectTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.listView = null;

    // Removing the listener drops the view's reference to the listener and, through it, to the
    // activity.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
