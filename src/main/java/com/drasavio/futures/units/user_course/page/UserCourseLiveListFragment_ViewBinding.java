/*
 * Binds the fragment's EasyRecyclerView field from the inflated view and nulls it on unbind. The
 * lookup throws if the id is missing or has the wrong type.
 */
package com.drasavio.futures.units.user_course.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseLiveListFragment_ViewBinding implements Unbinder {
    private UserCourseLiveListFragment target;

    public UserCourseLiveListFragment_ViewBinding(UserCourseLiveListFragment target, View source) {
        this.target = target;

        target.ervLive = Utils.findRequiredViewAsType(source, R.id.erv_live, "field 'ervLive'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserCourseLiveListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a repeated unbind fails at the check above.
        this.target = null;

        target.ervLive = null;
    }
}
