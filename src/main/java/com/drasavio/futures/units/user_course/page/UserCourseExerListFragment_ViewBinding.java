/*
 * Fills the fragment's expandable list and swipe-refresh fields from the inflated view, and unbind
 * later releases them. Binding happens in the constructor, and a second unbind throws because the
 * target reference is already gone.
 */
package com.drasavio.futures.units.user_course.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class UserCourseExerListFragment_ViewBinding implements Unbinder {
    private UserCourseExerListFragment target;

    public UserCourseExerListFragment_ViewBinding(UserCourseExerListFragment target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a mismatched view class raises an exception,
        // and that stops the binding.
        target.elvExer = Utils.findRequiredViewAsType(source, R.id.elv_exer, "field 'elvExer'", ExpandableListView.class);
        target.srlExer = Utils.findRequiredViewAsType(source, R.id.srl_exer, "field 'srlExer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserCourseExerListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elvExer = null;
        target.srlExer = null;
    }
}
