/*
 * Shows the wallet page. initView styles the ButterKnife-bound views, and doBusiness starts unit
 * data construction. onConstructUnitData parses the returned JSON to fill the balances, button
 * labels and title. It also stores the command type/param pairs and sub-page JSON strings that
 * onClick and onBackPressed later use. Those fields are null until that method has run. The code
 * and draw pages are started for a result, and a matching result triggers a full rebuild.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.RotateTransformation;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.StateButton;

public class UserWalletActivity extends BaseActivity {
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_arrow_r)
    ImageView ivArrowR;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_balance)
    StateButton btnBalance;
    @BindView(R.id.btn_code)
    StateButton btnCode;
    @BindView(R.id.btn_draw)
    StateButton btnDraw;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.tv_coupon_label)
    TextView tvCouponLabel;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    /**
     * Despite its name, this field is the coupon area. It is also a click target in onClick.
     */
    @BindView(R.id.ll_area_coupon)
    LinearLayout activityMyWallet;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // This must come first: it fills every @BindView field from v and wires the @OnClick
        // handler. Every styling call below would hit null without it.
        ButterKnife.bind(this, v);

        // The sizes passed to fontsize range from 28 for labels to 90 for the main balance. The
        // same call is used throughout.
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityMyWallet.setBackgroundColor(Style.white1);
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarRight.setTextSize(SkbApp.style.fontsize(32, false));
        ColorStateList colorStatue = DrawableUtil.createColorStateList(Style.themeA1, Style.gray3, Style.gray3);
        tvTopbarRight.setTextColor(colorStatue);

        tvLabel.setTextColor(Style.gray2);
        tvLabel.setTextSize(SkbApp.style.fontsize(28, false));

        tvCurrency.setTextColor(Style.themeA1);
        tvCurrency.setTextSize(SkbApp.style.fontsize(28, false));

        tvMoney.setTextColor(Style.themeA1);
        // The main balance gets the largest size used on this page.
        tvMoney.setTextSize(SkbApp.style.fontsize(90, false));

        tvLabel2.setTextColor(Style.gray2);
        tvLabel2.setTextSize(SkbApp.style.fontsize(28, false));
        tvMoney2.setTextColor(Style.black1);
        tvMoney2.setTextSize(SkbApp.style.fontsize(28, false));

        tvLabel3.setTextColor(Style.gray2);
        tvLabel3.setTextSize(SkbApp.style.fontsize(28, false));
        tvMoney3.setTextColor(Style.black1);
        tvMoney3.setTextSize(SkbApp.style.fontsize(28, false));

        // All three buttons share the same three-state background and text palettes.
        btnBalance.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBalance.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        btnCode.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnCode.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        btnDraw.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnDraw.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        tvCouponLabel.setTextColor(Style.themeA1);
        tvCouponLabel.setTextSize(SkbApp.style.fontsize(28, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {
        // The page content comes from onConstructUnitData, which fills every view and click field.
        constructUnitData();
    }

    /**
     * The cmdType/param pairs are handed unchanged to Pdu.cmd.run by onClick and onBackPressed.
     */
    private String coupon_cmdType;
    private String coupon_param;
    private String recharge_cmdType;
    private String recharge_param;
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * The sub-page JSON strings are passed unparsed as Intent extras to the detail, code and draw
     * pages.
     */
    private String page_detail;
    private String codeJson;
    private String drawJson;

    @Override
    public void onConstructUnitData(String data, boolean useCache, String constrctMode) {
        LogUtil.e(data);
        // Values are read by dotted path, such as "data.pages.main", and come back as strings.
        JSONObject jObj = JsonUtil.toJSONObject(data);
        page_detail = JsonUtil.getJsonData(jObj, "data.pages.detail");
        //维护各个子页面的json参数
        //维护最外侧业务布局json参数
        String mainJson = JsonUtil.getJsonData(jObj, "data.pages.main");
        //提币
        codeJson = JsonUtil.getJsonData(jObj, "data.pages.code");
        //提现
        drawJson = JsonUtil.getJsonData(jObj, "data.pages.draw");
        // The main page is parsed a second time from its string form, so nested paths can be read
        // relative to it.
        JSONObject jObjMain = JsonUtil.toJSONObject(mainJson);
        topbar_btn_left_cmdType = JsonUtil.getJsonData(jObjMain, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(jObjMain, "topbar.btn_left.cmd_click.param");
        String topbarTitle = JsonUtil.getJsonData(jObjMain, "topbar.title");
        tvTopbarTitle.setText(topbarTitle);
        String icon = JsonUtil.getJsonData(jObjMain, "topbar.btn_left.icon");
        // The same iconStr serves both the left icon here and, rotated, the right arrow loaded
        // further down.
        String iconStr = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(iconStr, Style.gray2, ivTopbarLeft);
        String topbar_btn_right_text = JsonUtil.getJsonData(jObjMain, "topbar.btn_right.text");
        tvTopbarRight.setText(topbar_btn_right_text);

        String area1_currency = JsonUtil.getJsonData(jObjMain, "area1.currency");
        String area1_label = JsonUtil.getJsonData(jObjMain, "area1.label");
        String area1_money = JsonUtil.getJsonData(jObjMain, "area1.money");
        // The amount passes through Pdu.dp.str before display, as do both area2 amounts below.
        area1_money = Pdu.dp.str(area1_money);
        tvLabel.setText(area1_label);
        tvCurrency.setText(area1_currency);
        tvMoney.setText(area1_money);

        //中间
        JSONArray area2Array = JsonUtil.toJSONArray(JsonUtil.getJsonData(jObjMain, "area2"));
        //区域2
        JSONObject jObj0 = area2Array.getJSONObject(0);
        // area2 must hold at least two objects. Index 0 fills label2/money2 and index 1 fills
        // label3/money3, and a shorter array makes getJSONObject(1) throw.
        String currency0 = jObj0.getString("currency");
        String label0 = jObj0.getString("label");
        String money0 = jObj0.getString("money");
        money0 = Pdu.dp.str(money0);
        tvLabel2.setText(label0);
        // Currency and amount are joined with no separator: a currency "$" and an amount "5"
        // display as "$5".
        tvMoney2.setText(currency0 + money0);
        //区域3
        JSONObject jObj1 = area2Array.getJSONObject(1);
        String currency1 = jObj1.getString("currency");
        String label1 = jObj1.getString("label");
        String money1 = jObj1.getString("money");
        money1 = Pdu.dp.str(money1);
        tvLabel3.setText(label1);
        tvMoney3.setText(currency1 + money1);

        //按钮
        String btnJson = JsonUtil.getJsonData(jObjMain, "btnlist");
        // btnlist supplies commands only for coupon and recharge. For code and draw it gives
        // labels alone, since their pages come from data.pages.code and data.pages.draw.
        JSONObject btnJobj = JsonUtil.toJSONObject(btnJson);
        coupon_cmdType = JsonUtil.getJsonData(btnJobj, "coupon.cmd_click.cmdType");
        coupon_param = JsonUtil.getJsonData(btnJobj, "coupon.cmd_click.param");

        recharge_cmdType = JsonUtil.getJsonData(btnJobj, "recharge.cmd_click.cmdType");
        recharge_param = JsonUtil.getJsonData(btnJobj, "recharge.cmd_click.param");
        String valueR = JsonUtil.getJsonData(btnJobj, "recharge.label");
        btnBalance.setText(valueR);

        String valueC = JsonUtil.getJsonData(btnJobj, "code.label");
        btnCode.setText(valueC);
        String valueD = JsonUtil.getJsonData(btnJobj, "draw.label");
        btnDraw.setText(valueD);
        String valueCo = JsonUtil.getJsonData(btnJobj, "coupon.label");
        tvCouponLabel.setText(valueCo);

        // The right arrow reuses the left icon rotated 180 degrees and tinted themeA1. The load is
        // asynchronous and tied to the application context, so ivArrowR changes only once the
        // bitmap is ready.
        RequestOptions options = new RequestOptions();
        options.transform(new RotateTransformation(this, 180));
        Glide.with(SkbApp.getmContext())
                .asBitmap().load(iconStr)
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is turned into a Drawable first so it can be tinted.
                Drawable bitmapToDrawable = DrawableUtil.bitmap2drawable(resource);
                Drawable drawable = DrawableUtil.tintDrawable(bitmapToDrawable, Style.themeA1);
                ivArrowR.setImageDrawable(drawable);
            }
        });
    }

    @Override
    public void reload(String data) {
        // The data argument is ignored: the page is rebuilt from scratch in LOCAL mode.
        constructUnitData(LOCAL);
    }

    @OnClick({R.id.ll_topbar_Left, R.id.ll_topbar_right, R.id.btn_balance, R.id.btn_code, R.id.btn_draw, R.id.ll_area_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left://返回
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            // The detail page is started without a result, so returning from it never refreshes
            // this screen.
            case R.id.ll_topbar_right: {//详情
                Intent intent = new Intent(this, UserWalletDetailActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("page_detail", page_detail);
                startActivity(intent);
                break;
            }
            case R.id.btn_balance://充值
                Pdu.cmd.run(this, recharge_cmdType, recharge_param);
                break;
            case R.id.btn_code: {//提币
                Intent intent = new Intent(this, UserWalletCodeActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("json", codeJson);
                // Request code 16 pairs with the check in onActivityResult. The draw branch uses
                // the same code, so either page can trigger a refresh.
                startActivityForResult(intent, 16);
                break;
            }
            case R.id.btn_draw: {//提现
                Intent intent = new Intent(this, UserWalletDrawActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("json", drawJson);
                startActivityForResult(intent, 16);
                break;
            }
            case R.id.ll_area_coupon://优惠券
                Pdu.cmd.run(this, coupon_cmdType, coupon_param);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so returning with any result code other than 17 leaves the screen
        // as it was.
        if (requestCode == 16 && resultCode == 17) {
            constructUnitData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same command as the top-left button. super.onBackPressed is not called, so
        // that command decides what happens.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

}
