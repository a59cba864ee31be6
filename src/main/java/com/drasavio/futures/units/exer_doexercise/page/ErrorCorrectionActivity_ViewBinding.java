/*
 * Connects ErrorCorrectionActivity's view fields to the views in its layout and routes clicks on
 * the two topbar containers to its onClick. The one-argument constructor uses the window's decor
 * view as the lookup root. The two-argument one looks up each id and fails if a required view is
 * missing or of the wrong type. The two clickable views are kept so unbind can detach their
 * listeners, and unbind nulls every field so the activity no longer holds the views.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.view.View;
import android.widget.EditText;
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ErrorCorrectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ErrorCorrectionActivity target;

    /**
     * Kept so unbind can remove the click listeners attached below after the target's fields are
     * gone.
     */
    private View llTopbarLeftView;
    private View llTopbarRightView;

    public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
        // The decor view is the window's root, so every id in the content layout is found beneath
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public ErrorCorrectionActivity_ViewBinding(final ErrorCorrectionActivity target, View source) {
        this.target = target;

        // Fails when the id is missing or the view is not of the given class; the description
        // string names the field in the failure message.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        llTopbarLeftView = view;
        // Debouncing drops rapid repeat clicks, so a double tap on back or submit calls onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.stlMiddle = Utils.findRequiredViewAsType(source, R.id.stl_middle, "field 'stlMiddle'", SmartTabLayout.class);
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
        target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        llTopbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.activityErrorCorrection = Utils.findRequiredViewAsType(source, R.id.activity_error_correction, "field 'activityErrorCorrection'", LinearLayout.class);
        target.ervCheckbox = Utils.findRequiredViewAsType(source, R.id.erv_checkbox, "field 'ervCheckbox'", EasyRecyclerView.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    }

    @Override
    public void unbind() {
        ErrorCorrectionActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbarLeft = null;
        target.llTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.ivTopbarMiddle = null;
        target.llMiddleType1 = null;
        target.stlMiddle = null;
        target.llMiddleType2 = null;
        target.flTopbarMiddle = null;
        target.ivTopbarRight = null;
        target.tvTopbarRight = null;
        target.llTopbarRight = null;
        target.topbarUnderline = null;
        target.barLayout = null;
        target.activityErrorCorrection = null;
        target.ervCheckbox = null;
        target.etFeedback = null;

        // Listeners are removed through the kept references because the target's own fields were
        // nulled above.
        llTopbarLeftView.setOnClickListener(null);
        llTopbarLeftView = null;
        llTopbarRightView.setOnClickListener(null);
        llTopbarRightView = null;
    }
}
