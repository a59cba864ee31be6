/*
 * Wires the group-summary fragment's views to its fields and releases them again. The constructor
 * looks up each view in the given source hierarchy and assigns it to the fragment. It also
 * attaches debounced click listeners to the two parse panels, and these forward to the fragment's
 * onClick. unbind reverses all of this. The constructor must run before the fragment reads any
 * bound field, and unbind may run only once, after which every bound field is null.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.MyGridView;

public class ExerGroupsummaryFragmentExer_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private ExerGroupsummaryFragmentExer target;

    /**
     * Kept apart from the fragment's llParseLeft field because unbind clears that field before it
     * needs the view again to remove the click listener.
     */
    private View llParseLeftView;
    private View llParseRightView;

    /**
     * Each required lookup throws IllegalStateException, with the quoted field description in its
     * message, if the id is absent from source or the view has a different type. A layout that
     * lacks any of these views therefore fails here rather than later with a null field.
     */
    public ExerGroupsummaryFragmentExer_ViewBinding(final ExerGroupsummaryFragmentExer target, View source) {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.tvNexttext = Utils.findRequiredViewAsType(source, R.id.tv_nexttext, "field 'tvNexttext'", TextView.class);
        // line and underline are bound as plain View, so no type check is made on them.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.llGroupCover = Utils.findRequiredViewAsType(source, R.id.ll_group_cover, "field 'llGroupCover'", LinearLayout.class);
        target.tvSheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_sheet_title, "field 'tvSheetTitle'", TextView.class);
        target.gridQuestionNumber = Utils.findRequiredViewAsType(source, R.id.grid_question_number, "field 'gridQuestionNumber'", MyGridView.class);
        target.llGroupSummary = Utils.findRequiredViewAsType(source, R.id.ll_group_summary, "field 'llGroupSummary'", LinearLayout.class);
        target.tvAllGroup = Utils.findRequiredViewAsType(source, R.id.tv_all_group, "field 'tvAllGroup'", TextView.class);
        target.tvAnswerCorrect = Utils.findRequiredViewAsType(source, R.id.tv_answer_correct, "field 'tvAnswerCorrect'", TextView.class);
        target.tvAnswerSum = Utils.findRequiredViewAsType(source, R.id.tv_answer_sum, "field 'tvAnswerSum'", TextView.class);
        target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
        target.tvCorrectUnit = Utils.findRequiredViewAsType(source, R.id.tv_correct_unit, "field 'tvCorrectUnit'", TextView.class);
        target.tvParse1 = Utils.findRequiredViewAsType(source, R.id.tv_parse1, "field 'tvParse1'", TextView.class);
        target.tvParse2 = Utils.findRequiredViewAsType(source, R.id.tv_parse2, "field 'tvParse2'", TextView.class);
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        // The description names both the field and the method because this view serves both roles.
        // It is fetched once as View and then cast, so one instance backs both the field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.ll_parse_left, "field 'llParseLeft' and method 'onClick'");
        target.llParseLeft = Utils.castView(view, R.id.ll_parse_left, "field 'llParseLeft'", LinearLayout.class);
        llParseLeftView = view;
        // The debouncing listener drops a click that arrives while the previous one is still being
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the left panel. Both panels forward to the same onClick, which receives
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_parse_right, "field 'llParseRight' and method 'onClick'");
        target.llParseRight = Utils.castView(view, R.id.ll_parse_right, "field 'llParseRight'", LinearLayout.class);
        llParseRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.ivSelection1 = Utils.findRequiredViewAsType(source, R.id.iv_selection1, "field 'ivSelection1'", ImageView.class);
        target.ivSelection2 = Utils.findRequiredViewAsType(source, R.id.iv_selection2, "field 'ivSelection2'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExerGroupsummaryFragmentExer target = this.target;
        // A second call fails loudly instead of working on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the views it was bound
        // to.
        target.tvTopTitle = null;
        target.flLoading = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.tvNexttext = null;
        target.line = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.llGroupCover = null;
        target.tvSheetTitle = null;
        target.gridQuestionNumber = null;
        target.llGroupSummary = null;
        target.tvAllGroup = null;
        target.tvAnswerCorrect = null;
        target.tvAnswerSum = null;
        target.tvCorrect = null;
        target.tvCorrectUnit = null;
        target.tvParse1 = null;
        target.tvParse2 = null;
        target.underline = null;
        target.llParseLeft = null;
        target.llParseRight = null;
        target.flContainer = null;
        target.ivSelection1 = null;
        target.ivSelection2 = null;

        // Listeners are removed last through the binding's own references, because the fragment's
        // fields were already cleared above.
        llParseLeftView.setOnClickListener(null);
        llParseLeftView = null;
        llParseRightView.setOnClickListener(null);
        llParseRightView = null;
    }
}
