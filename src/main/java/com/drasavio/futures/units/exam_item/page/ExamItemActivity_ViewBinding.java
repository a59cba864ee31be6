/*
 * Binds seven view fields of ExamItemActivity and hooks the top bar's left area to its
 * onViewClicked; unbind clears the fields and the listener. The one-argument constructor binds
 * against the activity's window decor view, so it must run after the content view is set.
 */
package com.drasavio.futures.units.exam_item.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class ExamItemActivity_ViewBinding implements Unbinder {
  private ExamItemActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewTopbarLeft;

  @UiThread
  public ExamItemActivity_ViewBinding(ExamItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamItemActivity_ViewBinding(final ExamItemActivity target, View source) {
    this.target = target;

    View view;
    target.rvExamItem = Utils.findRequiredViewAsType(source, R.id.rv_exam_item, "field 'rvExamItem'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.activityExamItem = Utils.findRequiredViewAsType(source, R.id.activity_exam_item, "field 'activityExamItem'", LinearLayout.class);
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    viewTopbarLeft = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExamItem = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.activityExamItem = null;
    target.ivTopbarLeft = null;
    target.line = null;

    // Removing the listener drops the view's hold on the anonymous listener, and through it on the
    // activity.
    viewTopbarLeft.setOnClickListener(null);
    viewTopbarLeft = null;
  }
}
