/*
 * Connects UserTransactionActivity's view fields to its layout and routes six clickable views to
 * the activity's onClick. The constructor looks each view up by resource id, casts it and stores
 * it on the activity, and unbind later clears those fields and detaches the listeners. Besides the
 * activity, the binding keeps its own references to the six clickable views so it can remove their
 * listeners. unbind works only once; a second call throws.
 */
package com.drasavio.futures.units.user_transaction.page;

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
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.edittext.MaterialEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserTransactionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here marks a binding that has already
     * been cleared, which is how unbind detects a second call.
     */
    private UserTransactionActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * references to remove the click listeners.
     */
    private View llTopbarLeftView;
    private View llAlipayView;
    private View llWxView;
    private View btnPayView;
    private View btnBuyView;
    private View llAreaAddressView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs; otherwise a required lookup fails and throws.
     */
    public UserTransactionActivity_ViewBinding(UserTransactionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, provided every id used below resolves under source. The description
     * strings passed to the Utils calls only feed the error message when a lookup or cast fails.
     */
    public UserTransactionActivity_ViewBinding(final UserTransactionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. A missing id or a view
        // of the wrong class throws instead of leaving the field null.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        View view;
        // A clickable view is first looked up as a plain View and held in a local, then cast for
        // the activity field. This lets the same object receive a listener and also be remembered
        // for unbind.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        llTopbarLeftView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs,
        // which filters out rapid double taps. All six wired views call the same target.onClick,
        // which has to tell them apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are not clickable use the one-step lookup and need no remembered copy.
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        // Bound without a class check, so any View subclass at this id is accepted; the same holds
        // for underline, underline2, underline3 and underline4.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvTransactionTitle = Utils.findRequiredViewAsType(source, R.id.tv_transaction_title, "field 'tvTransactionTitle'", TextView.class);
        target.ervTransaction = Utils.findRequiredViewAsType(source, R.id.erv_transaction, "field 'ervTransaction'", EasyRecyclerView.class);
        target.llAreaTransaction = Utils.findRequiredViewAsType(source, R.id.ll_area_transaction, "field 'llAreaTransaction'", LinearLayout.class);
        target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
        target.tvAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'tvAmountUnit'", TextView.class);
        // The lookup uses R.id.met_amount_default and requires a MaterialEditText at that id.
        target.etAmountDefault = Utils.findRequiredViewAsType(source, R.id.met_amount_default, "field 'etAmountDefault'", MaterialEditText.class);
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.tvPaymentTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_payment_title2, "field 'tvPaymentTitle2'", TextView.class);
        target.ivAlipayLeft = Utils.findRequiredViewAsType(source, R.id.iv_alipay_left, "field 'ivAlipayLeft'", ImageView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        target.ivAlipayRight = Utils.findRequiredViewAsType(source, R.id.iv_alipay_right, "field 'ivAlipayRight'", ImageView.class);
        // Follows the same pattern as llTopbarLeft: look up, cast, remember, then attach a
        // listener. llWx, btnPay, btnBuy and llAreaAddress below repeat it.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        llAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
        target.ivWxLeft = Utils.findRequiredViewAsType(source, R.id.iv_wx_left, "field 'ivWxLeft'", ImageView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.ivWxRight = Utils.findRequiredViewAsType(source, R.id.iv_wx_right, "field 'ivWxRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        llWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.underline4 = Utils.findRequiredView(source, R.id.underline4, "field 'underline4'");
        target.underline3 = Utils.findRequiredView(source, R.id.underline3, "field 'underline3'");
        target.llAreaPaymentOap = Utils.findRequiredViewAsType(source, R.id.ll_area_payment_oap, "field 'llAreaPaymentOap'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        // btnPay and btnBuy are cast to StateButton, so the layout must use that widget at both
        // ids or the cast throws.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", StateButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAreaBtn = Utils.findRequiredViewAsType(source, R.id.ll_area_btn, "field 'llAreaBtn'", LinearLayout.class);
        target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tvExplainTitle'", TextView.class);
        target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
        target.llAreaExplain = Utils.findRequiredViewAsType(source, R.id.ll_area_explain, "field 'llAreaExplain'", LinearLayout.class);
        target.activityUserTranscation = Utils.findRequiredViewAsType(source, R.id.activity_user_transcation, "field 'activityUserTranscation'", LinearLayout.class);
        target.tvAmountDefault = Utils.findRequiredViewAsType(source, R.id.tv_amount_default, "field 'tvAmountDefault'", TextView.class);
        target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name_phone, "field 'tvUserNamePhone'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        target.ivAddressBack = Utils.findRequiredViewAsType(source, R.id.iv_address_back, "field 'ivAddressBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_area_address, "field 'llAreaAddress' and method 'onClick'");
        target.llAreaAddress = Utils.castView(view, R.id.ll_area_address, "field 'llAreaAddress'", LinearLayout.class);
        llAreaAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAreatitle = Utils.findRequiredViewAsType(source, R.id.tv_areatitle, "field 'tvAreatitle'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    }

    /**
     * Reverses the constructor. It clears target first so that a second call throws
     * IllegalStateException, then nulls every bound field on the activity and detaches the six
     * listeners so the views stop calling into it.
     */
    @Override
    public void unbind() {
        // Copied to a local so this.target can be nulled before the fields are cleared, while the
        // local keeps the activity reachable for the rest of the method.
        UserTransactionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is reset, so activity code that reads one of these
        // after unbind gets null.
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
        target.tvTransactionTitle = null;
        target.ervTransaction = null;
        target.llAreaTransaction = null;
        target.tvPaymentTitle = null;
        target.tvAmountUnit = null;
        target.etAmountDefault = null;
        target.underline = null;
        target.tvPaymentTitle2 = null;
        target.ivAlipayLeft = null;
        target.tvAlipay = null;
        target.ivAlipayRight = null;
        target.llAlipay = null;
        target.underline2 = null;
        target.ivWxLeft = null;
        target.tvWx = null;
        target.ivWxRight = null;
        target.llWx = null;
        target.underline4 = null;
        target.underline3 = null;
        target.llAreaPaymentOap = null;
        target.btnPay = null;
        target.btnBuy = null;
        target.llAreaBtn = null;
        target.tvExplainTitle = null;
        target.tvExplainContent = null;
        target.llAreaExplain = null;
        target.activityUserTranscation = null;
        target.tvAmountDefault = null;
        target.tvUserNamePhone = null;
        target.tvUserAddress = null;
        target.ivAddressBack = null;
        target.llAreaAddress = null;
        target.tvAreatitle = null;
        target.ivAddress = null;

        // Each anonymous listener captures target, so without this the views would keep the
        // activity reachable and keep sending it clicks after unbind.
        llTopbarLeftView.setOnClickListener(null);
        llTopbarLeftView = null;
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWxView.setOnClickListener(null);
        llWxView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        llAreaAddressView.setOnClickListener(null);
        // Once this line runs, the binding holds no references to any view or to the activity.
        llAreaAddressView = null;
    }
}
