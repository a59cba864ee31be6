/*
 * Connects the nickname activity to its layout. The constructor looks up each required view by id
 * inside a source view, casts it and assigns it to the activity's field. Three of those views, the
 * top bar left area, the complete button and the clear button, also get a debouncing click
 * listener that forwards to the activity's onClick. unbind nulls every field and removes the three
 * listeners, and it throws if called a second time.
 */
package com.drasavio.futures.units.user_center.page;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.edittext.MaterialEditText;

public class UserCenterInfoNicknameActivity_ViewBinding implements Unbinder {
  private UserCenterInfoNicknameActivity target;

  /**
   * The three clickable views are kept here only so unbind can take their listeners off again.
   */
  private View llTopbarLeftView;
  private View btnCompleteView;
  private View nicknameClearView;

  public UserCenterInfoNicknameActivity_ViewBinding(
      final UserCenterInfoNicknameActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterInfoNicknameActivity_ViewBinding(
      final UserCenterInfoNicknameActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, and puts the quoted description in the error message.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    View view;
    // Found as a plain View first because the same reference is needed uncast for
    // setOnClickListener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one's re-enable
    // is posted, so a quick double tap on complete does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Assigned without a cast because the underline field is declared as a plain View.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.metNickname = Utils.findRequiredViewAsType(source, R.id.met_nickname, "field 'metNickname'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", StateButton.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityUserCenterInfoNickname = Utils.findRequiredViewAsType(source, R.id.activity_user_center_info_nickname, "field 'activityUserCenterInfoNickname'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nickname_clear, "field 'nicknameClear' and method 'onClick'");
    target.nicknameClear = Utils.castView(view, R.id.nickname_clear, "field 'nicknameClear'", Button.class);
    nicknameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterInfoNicknameActivity target = this.target;
    // Second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.metNickname = null;
    target.btnComplete = null;
    target.activityUserCenterInfoNickname = null;
    target.nicknameClear = null;

    // The anonymous listeners hold the activity in their captured target, so removing them lets
    // the views stop referring to the activity.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    nicknameClearView.setOnClickListener(null);
    nicknameClearView = null;
  }
}
