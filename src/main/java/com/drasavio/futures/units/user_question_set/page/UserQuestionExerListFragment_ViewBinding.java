/*
 * Connects the exercise list fragment to its layout. ButterKnife.bind in the fragment's
 * onCreateView builds this object, which fills elvExer and srlExer from the root view; unbind sets
 * them back to null.
 */
package com.drasavio.futures.units.user_question_set.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class UserQuestionExerListFragment_ViewBinding implements Unbinder {
  private UserQuestionExerListFragment target;

  @UiThread
  public UserQuestionExerListFragment_ViewBinding(UserQuestionExerListFragment target,
      View source) {
    this.target = target;

    // Both ids must exist in fragment_user_course_exer with matching types, or this throws naming
    // the field.
    target.elvExer = Utils.findRequiredViewAsType(source, R.id.elv_exer, "field 'elvExer'", ExpandableListView.class);
    target.srlExer = Utils.findRequiredViewAsType(source, R.id.srl_exer, "field 'srlExer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionExerListFragment target = this.target;
    // Allowed only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvExer = null;
    target.srlExer = null;
  }
}
