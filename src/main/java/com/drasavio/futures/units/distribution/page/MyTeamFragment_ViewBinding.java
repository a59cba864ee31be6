/*
 * Binds MyTeamFragment's ervNews to the recyclerView view of the inflated layout and clears that
 * reference on unbind; unbind may run only once, since a second call throws IllegalStateException.
 */
package com.drasavio.futures.units.distribution.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  @UiThread
  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    target.ervNews = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ervNews'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervNews = null;
  }
}
