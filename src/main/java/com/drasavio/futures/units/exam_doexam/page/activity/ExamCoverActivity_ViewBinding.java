/*
 * Connects the exam cover screen's views to ExamCoverActivity fields and click handling through
 * ButterKnife's Unbinder contract. The constructor looks up each view under a root view and casts
 * it into a field on the target. For five views it also installs a debouncing listener that
 * forwards to target.onViewClicked. Those five views are kept in this binder's own fields so that
 * unbind can detach their listeners later. unbind must run at most once; it nulls all 24 bound
 * fields on the activity and then clears the five listeners.
 */
package com.drasavio.futures.units.exam_doexam.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.TableView;
import com.drasavio.futures.widgets.switchbutton.SwitchButton;

public class ExamCoverActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ExamCoverActivity target;

  /**
   * Holds the tvLeftBottom view only so unbind can remove its click listener; the next four fields
   * do the same for tvRightBottom, tvNextExam, llTopbarRight and the left top-bar container.
   */
  private View view2131298121;

  private View view2131298120;

  private View view2131297054;

  private View view2131296551;

  private View view2131296550;

  public ExamCoverActivity_ViewBinding(ExamCoverActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException, quoting the
   * given description string, when an id is missing under source or the view has the wrong type,
   * so a layout change that drops or retypes any of these ids fails at bind time.
   */
  public ExamCoverActivity_ViewBinding(final ExamCoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left_bottom, "field 'tvLeftBottom' and method 'onViewClicked'");
    target.tvLeftBottom = Utils.castView(view, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    view2131298121 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once; all five click targets share this one
    // handler, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bottom, "field 'tvRightBottom' and method 'onViewClicked'");
    target.tvRightBottom = Utils.castView(view, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    view2131298120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here to rlProgress are bound by type only, with no listener, so unbind needs no
    // binder field for them.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableView'", TableView.class);
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.iv_block, "field 'ivBlock'", ImageView.class);
    target.tvBlockLabel = Utils.findRequiredViewAsType(source, R.id.tv_block_label, "field 'tvBlockLabel'", TextView.class);
    target.tvBlockDesc = Utils.findRequiredViewAsType(source, R.id.tv_block_desc, "field 'tvBlockDesc'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tvExplainTitle'", TextView.class);
    target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCanyuNum = Utils.findRequiredViewAsType(source, R.id.tv_canyu_num, "field 'tvCanyuNum'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_exam, "field 'tvNextExam' and method 'onViewClicked'");
    target.tvNextExam = Utils.castView(view, R.id.tv_next_exam, "field 'tvNextExam'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onViewClicked'");
    target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left top-bar container has no activity field, so only this binder's reference to it lets
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamCoverActivity target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the view hierarchy; any
    // activity code that touches these fields after unbind will see null.
    target.tvLeftBottom = null;
    target.tvRightBottom = null;
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.tvContent = null;
    target.tvExamTime = null;
    target.tableView = null;
    target.ivBlock = null;
    target.tvBlockLabel = null;
    target.tvBlockDesc = null;
    target.switchBtn = null;
    target.llBlock = null;
    target.tvExplainTitle = null;
    target.tvExplainContent = null;
    target.tvLastTime = null;
    target.tvCanyuNum = null;
    target.tvSchedule = null;
    target.tvUseTime = null;
    target.llSchedule = null;
    target.rlProgress = null;
    target.tvNextExam = null;
    target.ivTopbarRight = null;
    target.llTopbarRight = null;

    // Each anonymous listener captured target, so clearing the listeners stops the views from
    // keeping the activity reachable; the binder then drops its own references to the views.
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131298120.setOnClickListener(null);
    view2131298120 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
