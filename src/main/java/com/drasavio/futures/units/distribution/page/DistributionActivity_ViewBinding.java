/*
 * Binds DistributionActivity's view fields to views found by id, and sends clicks on tv_to_url and
 * ll_topbar_Left to onViewClicked through debouncing listeners. Required lookups throw if a view
 * is missing or has the wrong type, so layout ids and field types must match. unbind reverses
 * everything: it nulls each field it set, removes both listeners and throws if called a second
 * time.
 */
package com.drasavio.futures.units.distribution.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.drasavio.futures.widgets.CircleImageView;
import com.drasavio.futures.widgets.TextViewGradient;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DistributionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and null marks the bindings as already
     * cleared.
     */
    private DistributionActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners: view2131297353 holds
     * tv_to_url and view2131296839 holds ll_topbar_Left.
     */
    private View view2131297353;
    private View view2131296839;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's
     * hierarchy are found.
     */
    public DistributionActivity_ViewBinding(DistributionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
        this.target = target;

        // The description string of each lookup goes into the exception message when the view is
        // missing or has the wrong type.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextViewGradient.class);
        // tv_to_url is found once as a plain View for its listener and then cast to TextView for
        // the field, so both refer to the same view.
        view2131297353 = Utils.findRequiredView(source, R.id.tv_to_url, "field 'tvToUrl' and method 'onViewClicked'");
        target.tvToUrl = Utils.castView(view2131297353, R.id.tv_to_url, "field 'tvToUrl'", TextView.class);
        // Clicks go through ButterKnife's debouncing listener, which drops repeat clicks arriving
        // in quick succession before they reach onViewClicked.
        view2131297353.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLabel1Num = Utils.findRequiredViewAsType(source, R.id.tv_label1_num, "field 'tvLabel1Num'", TextView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2Num = Utils.findRequiredViewAsType(source, R.id.tv_label2_num, "field 'tvLabel2Num'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.tvLabel3Num = Utils.findRequiredViewAsType(source, R.id.tv_label3_num, "field 'tvLabel3Num'", TextView.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
        target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        // ll_topbar_Left has no field in the activity and is held only here, for its listener.
        view2131296839 = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
        view2131296839.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DistributionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.topbarUnderline = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvUrl = null;
        target.tvToUrl = null;
        target.tvLabel1Num = null;
        target.tvLabel1 = null;
        target.tvLabel2Num = null;
        target.tvLabel2 = null;
        target.tvLabel3Num = null;
        target.tvLabel3 = null;
        target.stlLabel = null;
        target.vpContent = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
    }
}
