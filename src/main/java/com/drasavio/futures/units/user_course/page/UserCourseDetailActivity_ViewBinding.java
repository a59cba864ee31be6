/*
 * Finds 24 views of the course detail layout by id under the given root and stores them in the
 * activity's fields. It also routes taps on five views, namely head left, head right, cache,
 * notice and share, to the activity's single onClick through debounced listeners. The five clicked
 * views are held in this object's own fields, so unbind can first null the activity's fields and
 * then detach each listener. The only constructor takes an explicit root, so the caller chooses
 * which view is searched.
 */
package com.drasavio.futures.units.user_course.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Hand-written ButterKnife binding of UserCourseDetailActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value here marks the binding as
   * already spent.
   */
  private UserCourseDetailActivity target;

  /**
   * These five hold the clicked views apart from the activity's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View llHeadLeftView;

  private View llHeadRightView;

  private View llNoticeView;

  private View llCacheView;

  private View llShareView;

  /**
   * Every findRequiredView and castView call throws if its id is missing or has another type. The
   * layout must therefore hold all 24 bound views and ll_share, and a failure stops the
   * constructor with the earlier fields already set.
   */
  public UserCourseDetailActivity_ViewBinding(final UserCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_head_left, "field 'llHeadLeft' and method 'onClick'");
    target.llHeadLeft = Utils.castView(view, R.id.ll_head_left, "field 'llHeadLeft'", LinearLayout.class);
    llHeadLeftView = view;
    // All five listeners call the same onClick, so the activity must tell the taps apart from the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields and click bindings are interleaved; their order only decides which lookup fails first
    // on a broken layout.
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_right, "field 'llHeadRight' and method 'onClick'");
    target.llHeadRight = Utils.castView(view, R.id.ll_head_right, "field 'llHeadRight'", LinearLayout.class);
    llHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onClick'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClick'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.ivNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'ivNoticeIcon'", ImageView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    // underline is bound as a plain View, so no cast is checked for it.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.ivNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'ivNoticeArrow'", ImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.ivCache = Utils.findRequiredViewAsType(source, R.id.iv_cache, "field 'ivCache'", ImageView.class);
    target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
    target.activityUserCourseDetail = Utils.findRequiredViewAsType(source, R.id.activity_user_course_detail, "field 'activityUserCourseDetail'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // ll_share gets only a click binding and no field in the activity; the share image is bound
    // separately above as ivShare.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call throws at the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.llHeadLeft = null;
    target.tvHeadRight = null;
    target.llHeadRight = null;
    target.tvCache = null;
    target.llCache = null;
    target.llNotice = null;
    target.tagFlowLayout = null;
    target.vpContent = null;
    target.stlLabel = null;
    target.llHeaderContainer = null;
    target.ivHeadRight = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvValidity = null;
    target.ivNoticeIcon = null;
    target.tvNoticeTitle = null;
    target.underline = null;
    target.ivNoticeArrow = null;
    target.tvNoticeContent = null;
    target.ivHeadLeft = null;
    target.ivCache = null;
    target.flHeaderContainer = null;
    target.activityUserCourseDetail = null;
    target.ivShare = null;

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // after unbind; they are detached in a different order than they were bound, which has no
    // effect.
    llHeadLeftView.setOnClickListener(null);
    llHeadLeftView = null;
    llHeadRightView.setOnClickListener(null);
    llHeadRightView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
