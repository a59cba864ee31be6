/*
 * Looks up six views in the activity's layout by id and stores them in its fields, then wires the
 * add button and the top-bar left area to the activity's onViewClicked through debounced
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root passed in. The two clicked views are also kept in this object's own
 * fields, so unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.drasavio.futures.units.user_address.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.StateButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Hand-written ButterKnife binding of AddressListActivity: it binds the views from its layout and sends their clicks to the target.
 * unbind() reverses it and may run only once.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View llTopbarLeftView;

  private View btnAddView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The decor view holds the whole window, so every id of the content layout can be reached from
    // it; the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.ervAddress = Utils.findRequiredViewAsType(source, R.id.erv_address, "field 'ervAddress'", EasyRecyclerView.class);
    // One lookup serves both the field and the click binding, and the description names both, so
    // the error for a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", StateButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click binding here: the activity has no field for this view, so llTopbarLeftView is
    // the only place it is held.
    view = Utils.findRequiredView(source, R.id.ll_topbar_left, "method 'onViewClicked'");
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
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.ervAddress = null;
    target.btnAdd = null;

    // The anonymous listeners capture target, so removing them after the fields are cleared stops
    // the views from keeping the activity reachable.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
