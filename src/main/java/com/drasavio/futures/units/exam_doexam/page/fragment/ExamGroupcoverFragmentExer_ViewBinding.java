/*
 * Constructing the binding fills eight view fields of an ExamGroupcoverFragmentExer from a root
 * view, and unbind sets the same eight fields to null again. Between the two calls, the target
 * reference is the only state the binding holds.
 */
package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of ExamGroupcoverFragmentExer: it binds the views from its layout.
 * unbind() reverses it and may run only once.
 */
public class ExamGroupcoverFragmentExer_ViewBinding implements Unbinder {
  private ExamGroupcoverFragmentExer target;

  /**
   * The source must be the inflated layout that holds every listed id. Utils throws an
   * IllegalStateException naming the field when a view is missing or is not of the requested
   * class.
   */
  public ExamGroupcoverFragmentExer_ViewBinding(final ExamGroupcoverFragmentExer target, View source) {
    this.target = target;

    target.grid_question_number = Utils.findRequiredViewAsType(source, R.id.grid_question_number, "field 'grid_question_number'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // line is bound as a plain View, so any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvAnswerCode = Utils.findRequiredViewAsType(source, R.id.tv_answer_code, "field 'tvAnswerCode'", TextView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamGroupcoverFragmentExer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind meets the null check above
    // instead of clearing again.
    this.target = null;

    target.grid_question_number = null;
    target.tvTitle = null;
    target.line = null;
    target.tvSubtitle = null;
    target.llCode = null;
    target.tvAnswerCode = null;
    target.flLoading = null;
    target.flContainer = null;
  }
}
