/*
 * Binds every view field of the wrong-question activity from its layout. Taps on the top-bar left
 * area and on the header container both go to the activity's onClick(View), which switches on the
 * id. unbind() nulls all the fields and detaches both listeners. ButterKnife.bind(activity, view)
 * reaches the two-argument constructor with the view initView receives, while the one-argument
 * constructor uses the window's decor view.
 */
package com.drasavio.futures.units.user_wrongs.page;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

/**
 * Hand-written ButterKnife binding of UserWrongsActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class UserWrongsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(), so a second call finds null and throws.
   */
  private UserWrongsActivity target;

  /**
   * Kept apart from the activity's field because unbind() nulls that field before it removes the
   * listener.
   */
  private View llHeaderContainerView;

  /**
   * Same role for the top-bar left area: it outlives target.llTopbarLeft during unbind().
   */
  private View llTopbarLeftView;

  public UserWrongsActivity_ViewBinding(UserWrongsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserWrongsActivity_ViewBinding(final UserWrongsActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // One lookup serves both the field and the click. castView checks that it is a LinearLayout,
    // and the quoted text names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can tell the two areas apart by id.
        target.onClick(p0);
      }
    });
    // Each required lookup throws if its id is missing under source or the view has another type.
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    // The header container, like the top-bar left area, gets both a field and the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_header_container, "field 'llHeaderContainer' and method 'onClick'");
    target.llHeaderContainer = Utils.castView(view, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    llHeaderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener.
    target.chapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_label, "field 'chapterLabel'", TextView.class);
    target.chapterSublabel = Utils.findRequiredViewAsType(source, R.id.chapter_sublabel, "field 'chapterSublabel'", TextView.class);
    target.spaceBlockTopline = Utils.findRequiredView(source, R.id.blank_line_topline, "field 'spaceBlockTopline'");
    target.spaceBlock = Utils.findRequiredView(source, R.id.blank_line, "field 'spaceBlock'");
    target.spaceBlockUnderline = Utils.findRequiredView(source, R.id.blank_line_underline, "field 'spaceBlockUnderline'");
    target.elvContainer = Utils.findRequiredViewAsType(source, R.id.elv_container, "field 'elvContainer'", FrameLayout.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandListView'", ExpandableListView.class);
    target.activityUserWrongs = Utils.findRequiredViewAsType(source, R.id.activity_user_wrongs, "field 'activityUserWrongs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserWrongsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.barLayout = null;
    target.topbarUnderline = null;
    target.llHeaderContainer = null;
    target.chapterLabel = null;
    target.chapterSublabel = null;
    target.spaceBlockTopline = null;
    target.spaceBlock = null;
    target.spaceBlockUnderline = null;
    target.elvContainer = null;
    target.expandListView = null;
    target.activityUserWrongs = null;

    // Clearing each listener drops the anonymous listener that holds the activity.
    llHeaderContainerView.setOnClickListener(null);
    llHeaderContainerView = null;
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
