/*
 * Binds UserNoteListActivity's view fields to views looked up by id under a root view and routes
 * clicks on the top-left layout to the activity's onClick. The binding keeps the target and the
 * clicked view so that unbind can null every field and detach the listener. unbind must be called
 * only once.
 */
package com.drasavio.futures.units.user_note.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserNoteListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it. A second unbind finds null and throws.
   */
  private UserNoteListActivity target;

  /**
   * Holds the click view so that unbind can remove its listener.
   */
  private View view2131296839;

  @UiThread
  public UserNoteListActivity_ViewBinding(UserNoteListActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNoteListActivity_ViewBinding(final UserNoteListActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's Utils calls throw if a required id is missing or the view has the wrong type,
    // so a layout change shows up at bind time.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // One lookup serves both the llTopbarLeft field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    view2131296839 = view;
    // The debouncing listener filters rapid repeat taps, so onClick runs once per burst. The
    // anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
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
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ervNoteList = Utils.findRequiredViewAsType(source, R.id.erv_note_list, "field 'ervNoteList'", EasyRecyclerView.class);
    target.activityUserNoteList = Utils.findRequiredViewAsType(source, R.id.activity_user_note_list, "field 'activityUserNoteList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoteListActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly rather than nulling fields
    // twice.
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
    target.ervNoteList = null;
    target.activityUserNoteList = null;

    // Detaching the listener drops the reference that the listener holds to the activity, so a
    // view that outlives the binding does not keep the activity reachable.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
