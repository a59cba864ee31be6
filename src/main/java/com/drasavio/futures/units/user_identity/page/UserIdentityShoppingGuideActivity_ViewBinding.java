/*
 * Binds the shopping-guide activity's views to its fields and wires its click handling, and undoes
 * both on unbind. The constructor looks up every view under a root view, casts it to the field's
 * declared type, and assigns it straight into the activity. Three of those views also get click
 * listeners that forward to the activity's single onClick; they are kept here so the listeners can
 * be removed later. unbind must be called at most once; it nulls the activity fields, detaches the
 * three listeners and drops the activity reference.
 */
package com.drasavio.futures.units.user_identity.page;

import android.support.v4.view.ViewPager;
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
import com.drasavio.futures.widgets.ScrollableLayout;
import com.drasavio.futures.widgets.StateButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Holds the activity only between construction and unbind, and keeps the click-wired views so
 * their listeners can be detached.
 */
public class UserIdentityShoppingGuideActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private UserIdentityShoppingGuideActivity target;

    /**
     * These three fields hold the views given click listeners: the topbar left area, the buy-left
     * area and the buy button. unbind reads them to detach those listeners.
     */
    private View view2131296839;
    private View view2131296758;
    private View view2131296384;

    /**
     * Activity form: the window's decor view is the lookup root, so every id below must be in the
     * activity's current content.
     */
    public UserIdentityShoppingGuideActivity_ViewBinding(UserIdentityShoppingGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it. Lookups run in this order
     * and stop at the first missing view.
     */
    public UserIdentityShoppingGuideActivity_ViewBinding(final UserIdentityShoppingGuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the given class. A missing view or
        // a wrong type throws, and the quoted text names the field in the message.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        // Click-wired views are found as a plain View first. The same reference is cast into the
        // field and also kept in a local field for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        view2131296839 = view;
        // Debouncing collapses rapid repeat clicks into one call. The listener only forwards the
        // clicked view, so target.onClick must tell the three sources apart from that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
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
        // Bound as a plain View with no type check, so any widget with this id is accepted.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.blankLineTopline = Utils.findRequiredView(source, R.id.blank_line_topline, "field 'blankLineTopline'");
        target.blankLine = Utils.findRequiredView(source, R.id.blank_line, "field 'blankLine'");
        target.blankLineUnderline = Utils.findRequiredView(source, R.id.blank_line_underline, "field 'blankLineUnderline'");
        target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
        target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
        target.tvBuyInfo = Utils.findRequiredViewAsType(source, R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
        target.ivArrowT = Utils.findRequiredViewAsType(source, R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
        target.llAreaBuyLeft = Utils.castView(view2, R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
        view2131296758 = view2;
        // Same pattern as the topbar left area: the buy-left area also routes into target.onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view3, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
        view2131296384 = view3;
        // The buy button is the third click source; its listener is removed in unbind like the
        // other two.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAreaBuy = Utils.findRequiredViewAsType(source, R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
        target.areaBuyUnderline = Utils.findRequiredView(source, R.id.area_buy_underline, "field 'areaBuyUnderline'");
        target.activityUserIdentity = Utils.findRequiredViewAsType(source, R.id.activity_user_identity, "field 'activityUserIdentity'", RelativeLayout.class);
        target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
        target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
        target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.llPromptBg = Utils.findRequiredViewAsType(source, R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
        target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        // Also bound as a plain View, unlike its tvSubtitle neighbour, so any widget type with
        // this id passes.
        target.tv_subtitlev = Utils.findRequiredView(source, R.id.tv_subtitlev, "field 'tv_subtitlev'");
    }

    @Override
    public void unbind() {
        UserIdentityShoppingGuideActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Dropping the view references lets the view tree be collected even if the activity object
        // stays reachable.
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
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.ivIcon1 = null;
        target.tvLabel1 = null;
        target.ivIcon2 = null;
        target.tvLabel2 = null;
        target.blankLineTopline = null;
        target.blankLine = null;
        target.blankLineUnderline = null;
        target.llAreaInfo = null;
        target.stlLabel = null;
        target.vpContent = null;
        target.slRoot = null;
        target.tvBuyInfo = null;
        target.ivArrowT = null;
        target.llAreaBuyLeft = null;
        target.btnBuy = null;
        target.llAreaBuy = null;
        target.areaBuyUnderline = null;
        target.activityUserIdentity = null;
        target.llTags = null;
        target.tvText1 = null;
        target.tvText2 = null;
        target.llAreaBuyLeft2 = null;
        target.ivPrompt = null;
        target.tvPrompt = null;
        target.llPromptBg = null;
        target.llPrompt = null;
        target.tv_subtitlev = null;

        // Removing the listeners breaks the path from each view back to the activity, which the
        // anonymous listeners hold through the captured target.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
    }
}
