/*
 * Binds the shopping-guide activity's views to its fields, sends clicks on four of them to the
 * activity's onClick, and undoes all of this on unbind. The constructor runs each lookup in order
 * and throws on the first id that is missing or of the wrong type, leaving later fields unset. The
 * four clickable views are also held here, because unbind clears their listeners after the
 * target's fields are nulled. A second unbind throws.
 */
package com.drasavio.futures.units.user_course.page;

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

public class UserCourseShoppingGuideActivity_ViewBinding implements Unbinder {
    private UserCourseShoppingGuideActivity target;

    /**
     * These are the four views that get click listeners. Each is stored right after its field is
     * set, so unbind can remove the listener later.
     */
    private View view2131296839;
    private View view2131296840;
    private View view2131296758;
    private View view2131296384;

    /**
     * Searches the window's decor view, so call this only after the content view is set; otherwise
     * the lookups find nothing and throw.
     */
    public UserCourseShoppingGuideActivity_ViewBinding(UserCourseShoppingGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the listeners created below capture it and call its onClick.
     */
    public UserCourseShoppingGuideActivity_ViewBinding(final UserCourseShoppingGuideActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is fetched untyped first, so the same instance can be
        // cast into the field, stored in a listener field and given a listener.
        View view;
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        // The description names both the field and the method, and it appears in the exception
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        view2131296839 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onClick once. Every listener passes the clicked
        // view, so one onClick serves all four.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        // The right top-bar container is wired the same way as the left one and shares the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
        target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        view2131296840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Fields bound without a type only need a View, so any view class with this id passes.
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
        // The class given here must match the one the layout declares, or binding throws at this
        // line.
        target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
        target.tvBuyInfo = Utils.findRequiredViewAsType(source, R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
        target.ivArrowT = Utils.findRequiredViewAsType(source, R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
        target.llAreaBuyLeft = Utils.castView(view, R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
        view2131296758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvBuyInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
        target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        // Cast to StateButton, so the layout must declare that class for btn_buy.
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
        view2131296384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llAreaBuy = Utils.findRequiredViewAsType(source, R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
        target.areaBuyUnderline = Utils.findRequiredView(source, R.id.area_buy_underline, "field 'areaBuyUnderline'");
        target.activityUserCourseShoppingGuide = Utils.findRequiredViewAsType(source, R.id.activity_user_course_shopping_guide, "field 'activityUserCourseShoppingGuide'", RelativeLayout.class);
        target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.llPromptBg = Utils.findRequiredViewAsType(source, R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
        target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        // Looked up untyped, so unlike the other text fields it is not checked as TextView.
        target.tv_subtitlev = Utils.findRequiredView(source, R.id.tv_subtitlev, "field 'tv_subtitlev'");
    }

    /**
     * Clears the stored target first, so a repeated call throws IllegalStateException instead of
     * touching an activity that was already released.
     */
    @Override
    public void unbind() {
        UserCourseShoppingGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views. This list must stay in
        // step with the constructor's, or a view stays referenced.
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
        target.tvBuyInfo2 = null;
        target.llAreaBuyLeft2 = null;
        target.btnBuy = null;
        target.llAreaBuy = null;
        target.areaBuyUnderline = null;
        target.activityUserCourseShoppingGuide = null;
        target.ivPrompt = null;
        target.tvPrompt = null;
        target.llPromptBg = null;
        target.llPrompt = null;
        target.llCoupon = null;
        target.tv_subtitlev = null;

        // Listeners are cleared through the stored views, because the target fields were just
        // nulled. This also stops the anonymous listeners from holding target.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296840.setOnClickListener(null);
        view2131296840 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
    }
}
