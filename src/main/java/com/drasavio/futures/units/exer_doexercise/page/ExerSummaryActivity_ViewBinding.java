/*
 * Looks up each view that ExerSummaryActivity uses by its layout id, stores it in the matching
 * activity field, and sends clicks on the top-bar left container and the back container to the
 * activity's onClick(View). The constructor fills the fields, and unbind() later clears them, so
 * the pair must run in that order and unbind() only once. The two clickable views are also kept
 * here, because unbind() has to detach their listeners and the activity fields alone are already
 * cleared by then.
 */
package com.drasavio.futures.units.exer_doexercise.page;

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

/**
 * Holds the activity until unbind(); a null target afterwards is what marks the binding as already
 * released.
 */
public class ExerSummaryActivity_ViewBinding implements Unbinder {
    private ExerSummaryActivity target;

    /**
     * Extra references to the two clickable views, needed in unbind() after the activity's own
     * fields have been set to null.
     */
    private View llTopbarLeftView;
    private View llBackContainerView;

    /**
     * Binds against the activity's window decor view, so every id below must be found somewhere in
     * that window's hierarchy.
     */
    public ExerSummaryActivity_ViewBinding(ExerSummaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView lookup throws IllegalStateException, using the quoted field
     * description, if the id is missing from source or has the wrong type, so a layout change that
     * drops any of these ids fails here rather than later.
     */
    public ExerSummaryActivity_ViewBinding(final ExerSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        // Looked up untyped first so the same View can be both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        llTopbarLeftView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled, so a fast double tap does not call onClick twice; onClick tells the two
        // views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        // Divider and spacer views are bound as plain View because only generic View operations
        // are needed on them.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvSheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_sheet_title, "field 'tvSheetTitle'", TextView.class);
        target.ervGroup = Utils.findRequiredViewAsType(source, R.id.erv_group, "field 'ervGroup'", EasyRecyclerView.class);
        target.tvNexttext = Utils.findRequiredViewAsType(source, R.id.tv_nexttext, "field 'tvNexttext'", TextView.class);
        target.ervBtn = Utils.findRequiredViewAsType(source, R.id.erv_btn, "field 'ervBtn'", EasyRecyclerView.class);
        target.activityExerSummary = Utils.findRequiredViewAsType(source, R.id.activity_exer_summary, "field 'activityExerSummary'", LinearLayout.class);
        target.tvCorrectNum = Utils.findRequiredViewAsType(source, R.id.tv_correct_num, "field 'tvCorrectNum'", TextView.class);
        target.tvQuestionSum = Utils.findRequiredViewAsType(source, R.id.tv_question_sum, "field 'tvQuestionSum'", TextView.class);
        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
        target.tvSpecialPractice = Utils.findRequiredViewAsType(source, R.id.tv_special_practice, "field 'tvSpecialPractice'", TextView.class);
        target.underline1 = Utils.findRequiredView(source, R.id.underline1, "field 'underline1'");
        target.spaceBlock1 = Utils.findRequiredView(source, R.id.space_block1, "field 'spaceBlock1'");
        target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
        target.underline3 = Utils.findRequiredView(source, R.id.underline3, "field 'underline3'");
        target.spaceBlock2 = Utils.findRequiredView(source, R.id.space_block2, "field 'spaceBlock2'");
        target.underline4 = Utils.findRequiredView(source, R.id.underline4, "field 'underline4'");
        target.underline5 = Utils.findRequiredView(source, R.id.underline5, "field 'underline5'");
        target.underline6 = Utils.findRequiredView(source, R.id.underline6, "field 'underline6'");
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Same pattern as the top-bar left container: both clickable views share one onClick(View)
        // handler in the activity.
        view = Utils.findRequiredView(source, R.id.ll_back_container, "field 'llBackContainer' and method 'onClick'");
        target.llBackContainer = Utils.castView(view, R.id.ll_back_container, "field 'llBackContainer'", LinearLayout.class);
        llBackContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flSheetContainer = Utils.findRequiredViewAsType(source, R.id.fl_sheet_container, "field 'flSheetContainer'", FrameLayout.class);
        target.flNexttextContainer = Utils.findRequiredViewAsType(source, R.id.fl_nexttext_container, "field 'flNexttextContainer'", FrameLayout.class);
        target.underline7 = Utils.findRequiredView(source, R.id.underline7, "field 'underline7'");
    }

    /**
     * Releases the activity's references to its views and detaches the listeners, whose anonymous
     * classes capture the activity.
     */
    @Override
    public void unbind() {
        ExerSummaryActivity target = this.target;
        // A second call finds target already null and fails here instead of dereferencing cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a call after this point is rejected by the check
        // above.
        this.target = null;

        target.ivTopbarLeft = null;
        target.llTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.ivTopbarMiddle = null;
        target.flTopbarMiddle = null;
        target.ivTopbarRight = null;
        target.tvTopbarRight = null;
        target.llTopbarRight = null;
        target.topbarUnderline = null;
        target.barLayout = null;
        target.tvSheetTitle = null;
        target.ervGroup = null;
        target.tvNexttext = null;
        target.ervBtn = null;
        target.activityExerSummary = null;
        target.tvCorrectNum = null;
        target.tvQuestionSum = null;
        target.llHeaderContainer = null;
        target.tvSpecialPractice = null;
        target.underline1 = null;
        target.spaceBlock1 = null;
        target.underline2 = null;
        target.underline3 = null;
        target.spaceBlock2 = null;
        target.underline4 = null;
        target.underline5 = null;
        target.underline6 = null;
        target.tvBack = null;
        target.llBackContainer = null;
        target.flSheetContainer = null;
        target.flNexttextContainer = null;
        target.underline7 = null;

        // The listeners are removed through the saved views, because target.llTopbarLeft and
        // target.llBackContainer were already nulled above.
        llTopbarLeftView.setOnClickListener(null);
        llTopbarLeftView = null;
        llBackContainerView.setOnClickListener(null);
        llBackContainerView = null;
    }
}
