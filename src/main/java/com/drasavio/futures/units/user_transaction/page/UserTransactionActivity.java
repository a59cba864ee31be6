/*
 * Drives a payment screen whose layout is built from server JSON: onConstructUnitData reads the
 * page description, and setAreasUIData shows only the areas it lists (items, delivery address,
 * amount and payment method, buy button, notes). A pay click validates the input, then
 * prepared_pay sends the order request and launches WeChat Pay or Alipay with the returned data.
 * While a payment is in progress, a 5-second poll (createIntervalTask) and the
 * PayBroadCastRecevier both call checkPayResult. payResultHandle opens the success or failure
 * dialog once per attempt. The fields subscriber, no, paymentMethodDefault and
 * isAlreadyShowPayResult are shared across these steps.
 */
package com.drasavio.futures.units.user_transaction.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.AddressBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Confirm;
import com.drasavio.futures.ui.adapter.RotateTransformation;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_transaction.adapter.UserTransactionAdapter;
import com.drasavio.futures.units.user_transaction.model.AlipayResult;
import com.drasavio.futures.units.user_transaction.model.UserTransactionAreaBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.edittext.MaterialEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserTransactionActivity extends BaseActivity {


    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_transaction)
    EasyRecyclerView ervTransaction;
    @BindView(R.id.tv_transaction_title)
    TextView tvTransactionTitle;
    @BindView(R.id.ll_area_transaction)
    LinearLayout llAreaTransaction;
    @BindView(R.id.tv_areatitle)
    TextView tvAreatitle;
    @BindView(R.id.iv_address_back)
    ImageView ivAddressBack;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_user_name_phone)
    TextView tvUserNamePhone;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_area_address)
    LinearLayout llAreaAddress;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.tv_payment_title2)
    TextView tvPaymentTitle2;
    @BindView(R.id.met_amount_default)
    MaterialEditText etAmountDefault;
    @BindView(R.id.tv_amount_default)
    TextView tvAmountDefault;
    @BindView(R.id.tv_amount_unit)
    TextView tvAmountUnit;
    @BindView(R.id.underline2)
    View underline2;
    @BindView(R.id.iv_alipay_left)
    ImageView ivAlipayLeft;
    @BindView(R.id.iv_alipay_right)
    ImageView ivAlipayRight;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.underline3)
    View underline3;
    @BindView(R.id.iv_wx_left)
    ImageView ivWxLeft;
    @BindView(R.id.iv_wx_right)
    ImageView ivWxRight;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_area_payment_oap)
    LinearLayout llAreaPaymentOap;
    @BindView(R.id.tv_explain_title)
    TextView tvExplainTitle;
    @BindView(R.id.tv_explain_content)
    TextView tvExplainContent;
    @BindView(R.id.underline4)
    View underline4;
    @BindView(R.id.ll_area_explain)
    LinearLayout llAreaExplain;
    @BindView(R.id.btn_pay)
    StateButton btnPay;
    @BindView(R.id.ll_area_btn)
    LinearLayout llAreaBtn;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.activity_user_transcation)
    LinearLayout activityUserTranscation;


    /**
     * Holds the item list built by genTransactionAreaList; it is cleared and refilled on each
     * area_transaction pass.
     */
    private UserTransactionAdapter adapter;
    /**
     * Raw "parameter" JSON from the unit data; prepared_pay and buy parse it and add their own
     * keys before sending.
     */
    private String parameter;
    /**
     * Saved addresses read from Pdu.dp under "p.user.address"; the first with defaultX == 1 fills
     * the address area.
     */
    List<AddressBean> addressBeen;
    /**
     * Icon URLs for the unselected and selected marks on the payment rows, resolved in initData
     * and used by selectPayWay.
     */
    private String no_xuanzhong;
    private String xuanzhong;
    /**
     * Resolved "back" icon; the address area draws it rotated 180 degrees as its arrow.
     */
    private String icBackUrl;
    /**
     * Command type and param run when the address area is tapped; addressParam is rewritten by
     * setAreasUIData and bindAddressData.
     */
    private String addressCmdType;
    private String addressParam;
    /**
     * JSON of the bound AddressBean, sent as address_data by prepared_pay (transaction) and buy;
     * stays null until an address is bound.
     */
    private String addressData;
    /**
     * Created and registered at most once by registorPayBroadCast, and unregistered in onDestroy.
     */
    PayBroadCastRecevier mPayBroadCastRecevier;
    /**
     * Currently selected method, "alipay" or "weixin"; prepared_pay only launches a wallet for
     * those two values, so any other value sends the request but opens no payment client.
     */
    private String paymentMethodDefault = "";
    /**
     * Order number from the prepared_pay response; checkPayResult sends it, so it must be set
     * before polling starts.
     */
    private String no;
    /**
     * WeChat API handle created in initView; prepared_pay sends PayReq through it.
     */
    private IWXAPI msgApi;
    /**
     * Amount parsed from the edit text on the pay click; a recharge request sends it as "amount".
     */
    private float inputAmount = 0;

    /**
     * The active poll subscription; it is replaced in createIntervalTask and unsubscribed on a
     * final status, on cancel, or in onDestroy.
     */
    private Subscriber<Long> subscriber;
    /**
     * Command type and serialized param for the pay and buy buttons, taken from each area's
     * cmd_click.
     */
    private String btn_pay_param;
    private String btn_buy_param;
    private String btn_buy_cmdType;
    private String btn_pay_cmdType;
    /**
     * Minimum amount from amount_mini; it stays 0 if that key is empty, so then any amount of zero
     * or more passes the check.
     */
    private float amount_min=0;
    /**
     * Makes sure only one result dialog opens per attempt; it is reset to false just before the
     * pay command runs.
     */
    private boolean isAlreadyShowPayResult= false;
    /**
     * Dialog title and button config for each outcome, read from pay_result and used by
     * payResultHandle.
     */
    private String failed_title;
    private String failed_btns;
    private String success_title;
    private String success_btns;
    /**
     * Command run by both the top-left button and onBackPressed.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Resolves the named icons to URLs through the app style.
        xuanzhong = SkbApp.style.icon("xuanzhong");
        no_xuanzhong = SkbApp.style.icon("no_xuanzhong");
        icBackUrl = SkbApp.style.icon("back");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must happen first; every styling call below uses the injected views.
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserTranscation.setBackgroundColor(Style.white1);
        //area Transaction
        tvTransactionTitle.setTextColor(Style.black1);
        tvTransactionTitle.setTextSize(SkbApp.style.fontsize(36, false));
        //area address
        tvAreatitle.setTextColor(Style.black1);
        tvAreatitle.setTextSize(SkbApp.style.fontsize(36, false));
        //area_payment
        tvPaymentTitle.setTextColor(Style.black1);
        tvPaymentTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvPaymentTitle2.setTextColor(Style.black1);
        tvPaymentTitle2.setTextSize(SkbApp.style.fontsize(36, false));
        tvAmountUnit.setTextSize(SkbApp.style.fontsize(30, false));
        tvAmountUnit.setTextColor(Style.gray1);
        etAmountDefault.setTextSize(SkbApp.style.fontsize(60, false));
        etAmountDefault.setTextColor(Style.black1);
        tvAmountDefault.setTextSize(SkbApp.style.fontsize(60, false));
        tvAmountDefault.setTextColor(Style.black1);
        //area_explain
        tvExplainTitle.setTextSize(SkbApp.style.fontsize(28, false));
        tvExplainTitle.setTextColor(Style.black1);
        tvExplainContent.setTextSize(SkbApp.style.fontsize(24, false));
        tvExplainContent.setTextColor(Style.gray2);
        tvUserNamePhone.setTextSize(SkbApp.style.fontsize(28, false));
        tvUserNamePhone.setTextColor(Style.gray1);
        tvUserAddress.setTextSize(SkbApp.style.fontsize(24, false));
        tvUserAddress.setTextColor(Style.gray2);
        underline.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);
        underline3.setBackgroundColor(Style.gray4);
        underline4.setBackgroundColor(Style.gray4);

        // The list cannot scroll on its own, so the items show inline and only the page around
        // them scrolls.
        ervTransaction.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new UserTransactionAdapter(this);
        ervTransaction.setAdapter(adapter);
        //button
        btnPay.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnPay.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        // Creates and registers the WeChat client that prepared_pay later uses to send the payment
        // request.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver is registered here so WeChat result broadcasts reach the activity while it
        // is alive.
        registorPayBroadCast();

    }

    @Override
    public void doBusiness() {
        // Requests the unit data; onConstructUnitData then parses the result.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitKey, boolean success, String data) {
        LogUtil.e(" curUnitData  :" + data);
        // When success is false, nothing below runs and the page is left unfilled.
        if (success) {
            loading.finish();
            JSONObject result = JsonUtil.toJSONObject(data);
            // An unparsable response shows a server-busy alert and closes the screen.
            if (result == null) {
                Alert.open("服务器忙");
                finish();
                return;
            }
            JSONObject rt = result.getJSONObject("rt");
            boolean s = rt.getBooleanValue("s");
            // If rt.s is false, no fields or areas are filled, so the buttons have no commands.
            if (s) {
                JSONObject d = rt.getJSONObject("d");

                JSONObject pageJson = JsonUtil.toJSONObject(JsonUtil.getJsonData(d, "page"));
                // Stored as text and parsed again by each request, so every request starts from
                // the original keys.
                parameter = JsonUtil.getJsonData(d, "parameter");
                JSONObject payResult= JsonUtil.toJSONObject(JsonUtil.getJsonData(d, "pay_result"));
                // Dialog titles and buttons are read by dotted key path and only used later, when
                // payResultHandle opens the result dialog.
                failed_title=JsonUtil.getJsonData(payResult, "failed.title");
                failed_btns=JsonUtil.getJsonData(payResult, "failed.btns");
                success_title=JsonUtil.getJsonData(payResult, "success.title");
                success_btns=JsonUtil.getJsonData(payResult, "success.btns");
                topbar_btn_left_cmdType=JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.cmdType");
                topbar_btn_left_param=JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.param");
                String topbar_title = JsonUtil.getJsonData(pageJson, "topbar.title");
                tvTopbarTitle.setText(topbar_title);
                String topbar_icon = JsonUtil.getJsonData(pageJson, "topbar.btn_left.icon");
                // The back icon is tinted gray2, matching the other secondary icons.
                CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbar_icon), Style.gray2, new ImageView[]{ivTopbarLeft});
                setAreasUIData(JsonUtil.getJsonData(pageJson, "areas"));
            }
        }
    }

    /**
     * Goes through the areas array in order and fills one block per known key, making it visible;
     * unknown keys are skipped, and a null key throws a NullPointerException in the string switch.
     */
    private void setAreasUIData(String jsonData) {
        JSONArray areas = JsonUtil.toJSONArray(jsonData);

        for (int i = 0; i < areas.size(); i++) {
            JSONObject jsonObject = areas.getJSONObject(i);
            String key = jsonObject.getString("key");
            switch (key) {
                case "area_transaction":
                    llAreaTransaction.setVisibility(View.VISIBLE);
                    String areatitle = jsonObject.getString("areatitle");
                    tvTransactionTitle.setText(areatitle);
                    JSONArray area1 = jsonObject.getJSONArray("area1");
                    JSONArray area2 = jsonObject.getJSONArray("area2");
                    // The bean list is built on an io thread, and the adapter is updated on the
                    // main thread; clear() before addAll replaces any earlier items instead of
                    // adding to them.
                    Observable.create(new Observable.OnSubscribe<List<Object>>() {
                        @Override
                        public void call(Subscriber<? super List<Object>> subscriber) {
                            List<Object> objects = genTransactionAreaList(area1, area2);
                            subscriber.onNext(objects);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<Object>>() {
                                @Override
                                public void call(List<Object> objects) {
                                    adapter.clear();
                                    adapter.addAll(objects);
                                }
                            });
                    break;
                case "area_address":
                    llAreaAddress.setVisibility(View.VISIBLE);
                    // jsonObject now points to the nested area_address object, so text1, text2,
                    // icon and cmd_click below are all read from it.
                    jsonObject = jsonObject.getJSONObject("area_address");
                    areatitle = jsonObject.getString("areatitle");
                    tvAreatitle.setText(areatitle);
                    addressCmdType = JsonUtil.getJsonData(jsonObject, "cmd_click.cmdType");
                    addressParam = JsonUtil.getJsonData(jsonObject, "cmd_click.param");
                    RequestOptions requestOptions = new RequestOptions();
                    // Rotating the back icon by 180 degrees turns it into the row's forward arrow;
                    // it is then tinted gray2 when loaded.
                    requestOptions.transform(new RotateTransformation(this, 180F));
                    Glide.with(this).asBitmap().load(icBackUrl).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                            drawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
                            ivAddressBack.setImageDrawable(drawable);
                        }
                    });
                    addressBeen = JsonUtil.toJSONArray(Pdu.dp.get("p.user.address"), AddressBean.class);


                    // Sets constructParam.action to "select"; type is set below to 2 when saved
                    // addresses exist and to 1 when there are none.
                    addressParam = Pdu.dp.updateNode(addressParam, "options.constructParam.action", "select");
                    if (addressBeen.size() > 0) {
                        addressParam = Pdu.dp.updateNode(addressParam, "options.constructParam.type", 2);

                        boolean hasDefaultAddress = false;

                        // Only the first address flagged default is bound; the loop stops there.
                        for (int j = 0; j < addressBeen.size(); j++) {
                            AddressBean addressBean = addressBeen.get(j);
                            if (addressBean.defaultX == 1) {
                                //当前是默认地址
                                bindAddressData(addressBean);
                                hasDefaultAddress = true;
                                break;
                            }
                        }
                        // With saved addresses but no default, the server placeholders are shown
                        // and addressData stays unset.
                        if (hasDefaultAddress == false) {
                            String text1 = jsonObject.getString("text1");
                            if (TextUtils.isEmpty(text1)) {
                                // An empty text1 hides the name line and leaves its text empty, so
                                // a pay or buy click is stopped until an address is picked.
                                tvUserNamePhone.setVisibility(View.GONE);
                            } else {
                                tvUserNamePhone.setVisibility(View.VISIBLE);
                            }
                            tvUserNamePhone.setText(text1);
                            String text2 = jsonObject.getString("text2");
                            tvUserAddress.setText(text2);
                        }
                    } else {
                        String text1 = jsonObject.getString("text1");
                        if (TextUtils.isEmpty(text1)) {
                            tvUserNamePhone.setVisibility(View.GONE);
                        } else {
                            tvUserNamePhone.setVisibility(View.VISIBLE);
                        }
                        tvUserNamePhone.setText(text1);
                        String text2 = jsonObject.getString("text2");
                        tvUserAddress.setText(text2);
                        // No saved addresses at all, so the address command is set to type 1.
                        addressParam = Pdu.dp.updateNode(addressParam, "options.constructParam.type", 1);
                    }
                    String icon = jsonObject.getString("icon");
                    CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.gray2, new ImageView[]{ivAddress});
                    break;
                case "area_payment_oap":
                    llAreaPaymentOap.setVisibility(View.VISIBLE);
                    JSONObject areaAmount = jsonObject.getJSONObject("area_amount");
                    String areatitle1 = areaAmount.getString("areatitle");
                    String amount_default = areaAmount.getString("amount_default");
                    // The minimum is parsed only when present; otherwise amount_min stays at its
                    // current value.
                    String amount_mini= areaAmount.getString("amount_mini");
                    if(!TextUtils.isEmpty(amount_mini)){
                        amount_min= Float.parseFloat(amount_mini);
                    }
                    String currency = areaAmount.getString("currency");
                    boolean changeable = areaAmount.getBooleanValue("changeable");
                    tvPaymentTitle.setText(areatitle1);
                    tvAmountUnit.setText(currency);
                    // The edit text always gets the default amount, even when it is hidden,
                    // because the pay click reads the amount from it in both modes.
                    etAmountDefault.setText(amount_default);
                    // INVISIBLE rather than GONE keeps both views in place, so the amount row
                    // keeps the same size whichever is shown.
                    if (changeable) {
                        etAmountDefault.setVisibility(View.VISIBLE);
                        tvAmountDefault.setVisibility(View.INVISIBLE);
                    } else {
                        tvAmountDefault.setText(amount_default);
                        etAmountDefault.setVisibility(View.INVISIBLE);
                        tvAmountDefault.setVisibility(View.VISIBLE);
                    }


                    JSONObject areaPaymentmethod = jsonObject.getJSONObject("area_paymentmethod");
                    String areatitle2 = areaPaymentmethod.getString("areatitle");
                    // The server default becomes the starting selection; selectPayWay below draws
                    // its mark.
                    paymentMethodDefault = areaPaymentmethod.getString("default");
                    JSONObject list = areaPaymentmethod.getJSONObject("list");
                    JSONObject alipay = list.getJSONObject("alipay");
                    // A method missing from "list" hides its row, so the user can't select it.
                    if (alipay != null) {
                        llAlipay.setVisibility(View.VISIBLE);
                        String theIcon = alipay.getString("icon");
                        String realIconUrl = SkbApp.style.iconStr(theIcon);
                        String titleAlipay = alipay.getString("label");
                        Glide.with(SkbApp.getmContext()).load(realIconUrl).into(ivAlipayLeft);
                        tvAlipay.setText(titleAlipay);
                    } else {
                        llAlipay.setVisibility(View.GONE);
                    }
                    JSONObject wx = list.getJSONObject("weixin");
                    if (wx != null) {
                        llWx.setVisibility(View.VISIBLE);
                        String theIcon = wx.getString("icon");
                        String realIconUrl = SkbApp.style.iconStr(theIcon);
                        String titleWx = wx.getString("label");
                        Glide.with(SkbApp.getmContext()).load(realIconUrl).into(ivWxLeft);
                        tvWx.setText(titleWx);
                    } else {
                        llWx.setVisibility(View.GONE);
                    }
                    tvPaymentTitle2.setText(areatitle2);
                    // Marks the server default as selected; a null default would throw inside
                    // selectPayWay's switch.
                    selectPayWay(paymentMethodDefault);
                    JSONObject btn = jsonObject.getJSONObject("btn");
                    String labelPay = btn.getString("label");
                    btn_pay_cmdType = btn.getJSONObject("cmd_click").getString("cmdType");
                    // The param object is stored as a JSON string, the form Pdu.cmd.run receives
                    // in onClick.
                    btn_pay_param = btn.getJSONObject("cmd_click").getJSONObject("param").toJSONString();
                    btnPay.setText(labelPay);
                    break;

                case "area_buy":
                    llAreaBtn.setVisibility(View.VISIBLE);
                    JSONObject jsonBtn = jsonObject.getJSONObject("btn");
                    String labelBuy = jsonBtn.getString("label");
                    btn_buy_cmdType = jsonBtn.getJSONObject("cmd_click").getString("cmdType");
                    // Same cmd_click layout as the pay button; it is used by the btn_buy branch of
                    // onClick.
                    btn_buy_param = jsonBtn.getJSONObject("cmd_click").getJSONObject("param").toJSONString();
                    btnBuy.setText(labelBuy);
                    break;

                case "area_explain":
                    llAreaExplain.setVisibility(View.VISIBLE);
                    String title = jsonObject.getString("title");
                    tvExplainTitle.setText(title);
                    JSONArray content = jsonObject.getJSONArray("content");
                    StringBuilder stringBuilder= new StringBuilder();
                    // Joins the lines with newlines and no trailing one; for example ["a","b"]
                    // becomes "a\nb".
                    for (int j = 0; j < content.size(); j++) {
                        stringBuilder.append(content.getString(j));
                        if(j<content.size()-1){
                            stringBuilder.append('\n');
                        }
                    }
                    tvExplainContent.setText(stringBuilder.toString());
                    break;
            }


        }
    }

    /**
     * 绑定地址数据到UI   用于填充服务器的订单数据
     *
     * @param addressBean
     */
    private void bindAddressData(AddressBean addressBean) {
        // Any bound address switches the address command to type 2.
        addressParam = Pdu.dp.updateNode(addressParam, "options.constructParam.type", 2);

        // Kept as JSON so the order requests can send the chosen address as-is.
        addressData = JSONObject.toJSONString(addressBean);
        tvUserNamePhone.setVisibility(View.VISIBLE);
        tvUserNamePhone.setText(addressBean.consignee + "  " + addressBean.phone);
        // Commas are removed from the region text and the street address is appended directly; for
        // example text "A,B" and address "C" show as "ABC".
        tvUserAddress.setText(addressBean.text.replace(",", "") + addressBean.address);
        //添加缓存的参数，以便打开地址页面的时候能填充address
        JSONObject jsonObject = JsonUtil.toJSONObject(addressParam);
        JSONObject options = jsonObject.getJSONObject("options");
        JSONObject constructParam = options.getJSONObject("constructParam");
        constructParam.put("consignee", addressBean.consignee);
        constructParam.put("phone", addressBean.phone);
        constructParam.put("text", addressBean.text);
        constructParam.put("address", addressBean.address);
        addressParam = jsonObject.toJSONString();
    }

    /**
     * 更新选中的支付方式及其图标
     *
     * @param theDefault
     */
    private void selectPayWay(String theDefault) {
        // The choice is stored before the switch, so a value other than the two known ones still
        // becomes the selection but leaves both marks as they were.
        paymentMethodDefault = theDefault;
        switch (theDefault) {
            case "alipay":
                // The chosen row gets the theme-colored selected icon, and the other row gets the
                // gray unselected icon.
                CommonUtil.bindImgWithColor(xuanzhong, Style.themeA1, new ImageView[]{ivAlipayRight});
                CommonUtil.bindImgWithColor(no_xuanzhong, Style.gray2, new ImageView[]{ivWxRight});
                break;

            case "weixin":
                CommonUtil.bindImgWithColor(xuanzhong, Style.themeA1, new ImageView[]{ivWxRight});
                CommonUtil.bindImgWithColor(no_xuanzhong, Style.gray2, new ImageView[]{ivAlipayRight});
                break;
        }
    }

    /**
     * Converts each entry to a UserTransactionAreaBean and adds a String between the two groups;
     * for example 2 area1 items and 1 area2 item give [bean, bean, "", bean], four entries.
     */
    private List<Object> genTransactionAreaList(JSONArray area1, JSONArray area2) {
        List<Object> list = new ArrayList<>();

        for (int i = 0; i < area1.size(); i++) {
            JSONObject jsonObject = area1.getJSONObject(i);
            UserTransactionAreaBean trasactionBean = (UserTransactionAreaBean) JsonUtil.toJSONObject(jsonObject.toJSONString(), UserTransactionAreaBean.class);
            list.add(trasactionBean);
        }
        String betweenAreaFlag = "";
        list.add(betweenAreaFlag);
        for (int j = 0; j < area2.size(); j++) {
            JSONObject jsonObject1 = area2.getJSONObject(j);
            UserTransactionAreaBean trasactionBean = (UserTransactionAreaBean) JsonUtil.toJSONObject(jsonObject1.toJSONString(), UserTransactionAreaBean.class);
            list.add(trasactionBean);

        }
        return list;
    }

    @Override
    public void reload(String data) {
        // Parses the returned address and binds it, which updates the labels, addressData and
        // addressParam together.
        AddressBean addressBean = JsonUtil.toJSONObject(data, AddressBean.class);
        if (addressBean != null) { //被删除的数据返回时，可能是空的
            bindAddressData(addressBean);
        }
    }


    @OnClick({R.id.ll_topbar_Left, R.id.ll_area_address, R.id.ll_alipay, R.id.ll_wx, R.id.btn_pay, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // The top-left button runs the server command, not a plain finish.
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_area_address:
                // addressParam carries action, type and any cached address fields for the address
                // command.
                Pdu.cmd.run(this, addressCmdType, addressParam);
                break;
            case R.id.ll_alipay:
                selectPayWay("alipay");
                break;
            case R.id.ll_wx:
                selectPayWay("weixin");
                break;
            case R.id.btn_pay:
                // When the address area is shown, both its labels must have text; the placeholder
                // case with an empty text1 fails here.
                if (llAreaAddress.getVisibility() == View.VISIBLE && (tvUserAddress.getText().toString().equals("") || tvUserNamePhone.getText().toString().equals(""))) {
                    Alert.open("请填写收货地址");
                    return;
                }
                // Read from the edit text even when the amount is fixed, since setAreasUIData also
                // puts the default there.
                String amount = etAmountDefault.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    Alert.open("金额不能为空");
                    return;
                }
                try {
                    // A value like "12.5" parses; anything non-numeric shows a format alert and
                    // stops here.
                    inputAmount = Float.parseFloat(amount);
                } catch (NumberFormatException e) {
                    Alert.open("金额格式不正确");
                    return;
                }
                // WeChat Pay needs the WeChat app, so its absence is caught before any order is
                // created.
                if (paymentMethodDefault.equals("weixin") && !CommonUtil.isWeChatAppInstalled(this)) {
                    Alert.open("请先安装微信");
                    return;
                }
                // The amount must be at least the minimum; with amount_min 10 and input 9.5, the
                // alert shows "10.0" because the float is printed with one decimal.
                if (amount_min<=inputAmount) {
                    // Resetting the guard before each attempt lets this attempt's result dialog
                    // open.
                    isAlreadyShowPayResult=false;
                    Pdu.cmd.run(this, btn_pay_cmdType, btn_pay_param);
                }else {
                    Alert.open("充值金额不能低于"+amount_min+"元");
                }

                break;
            case R.id.btn_buy:
                // The buy path only checks the address; it has no amount or payment-method checks.
                if (llAreaAddress.getVisibility() == View.VISIBLE && (tvUserAddress.getText().toString().equals("") || tvUserNamePhone.getText().toString().equals(""))) {
                    Alert.open("请填写收货地址");
                    return;
                }
                Pdu.cmd.run(this, btn_buy_cmdType, btn_buy_param);
                break;
        }
    }

    /**
     * Expects the passed activity to be a UserTransactionActivity; all state is read from that
     * cast instance, not from this.
     */
    public void prepared_pay(final Activity activity) {
        final UserTransactionActivity mActivity = (UserTransactionActivity) activity;
        JSONObject jsonObject = JsonUtil.toJSONObject(mActivity.parameter);
        // "recharge" adds amount and paymentmethod, "transaction" adds paymentmethod and
        // address_data, and other reasons send parameter unchanged; a missing reason throws in the
        // switch.
        switch (jsonObject.getString("reason")) {
            case "recharge":
                jsonObject.put("amount", mActivity.inputAmount);
                jsonObject.put("paymentmethod", mActivity.paymentMethodDefault);
                break;
            case "transaction":
                jsonObject.put("paymentmethod", mActivity.paymentMethodDefault);
                jsonObject.put("address_data", mActivity.addressData);
                break;
        }
        String json = jsonObject.toJSONString();
        // Loading starts before the request and is finished on every callback path below.
        mActivity.loading.start();
        new Api(mActivity.unit.unitKey, "prepared_pay", json, new ApiCallBack() {

            @Override
            public void onResponse(String responseString, boolean status) {
                LogUtil.e("success_result=" + responseString);
                JSONObject result = JsonUtil.toJSONObject(responseString);
                // A response with no JSON or no rt ends loading silently, with no alert.
                if (result == null) {
                    mActivity.loading.finish();
                    return;
                }
                JSONObject rt = result.getJSONObject("rt");
                if (rt == null) {
                    mActivity.loading.finish();
                    return;
                }
                JSONObject data0 = rt.getJSONObject("d");
                // Any msg in d is shown whether s is true or false.
                if (data0 != null) {
                    String msg = data0.getString("msg");
                    Alert.open(msg);
                }
                mActivity.loading.finish();
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    // The wallet is picked from the current selection, not from anything in the
                    // response.
                    switch (mActivity.paymentMethodDefault) {
                        case "weixin":
                            JSONObject data = rt.getJSONObject("d");
                            JSONObject create_data = data.getJSONObject("create_data");
                            // The order number is saved before polling starts, because every poll
                            // sends it.
                            mActivity.no = data.getString("no");
                            // Polling starts before the wallet opens, so the result is still found
                            // if the client callback never arrives.
                            mActivity.createIntervalTask();//创建定时任务
                            //封装请求参数
                            PayReq req = new PayReq();
                            // Each PayReq field is copied directly from the matching create_data
                            // key.
                            req.appId = create_data.getString("appid");
                            req.partnerId = create_data.getString("partnerid");
                            req.prepayId = create_data.getString("prepayid");
                            req.nonceStr = create_data.getString("noncestr");
                            req.timeStamp = create_data.getString("timestamp");
                            req.packageValue = create_data.getString("package");
                            req.sign = create_data.getString("paysign");
                            //调用微信支付api，传入PayReq对象，就会拉起微信支付客户端
                            Alert.open("正在调起支付，请稍后...");
                            mActivity.msgApi.sendReq(req);

                            break;
                        case "alipay":
                            data = rt.getJSONObject("d");
                            // For Alipay, create_data is the order string itself, not an object.
                            final String orderInfo = data.getString("create_data");    // 订单信息
                            mActivity.no = data.getString("no");
                            mActivity.createIntervalTask();//创建定时任务


                            // payV2 blocks until the Alipay flow ends, so it runs on an io thread
                            // and its result is handled on the main thread.
                            Observable.create(new Observable.OnSubscribe<AlipayResult>() {
                                @Override
                                public void call(Subscriber<? super AlipayResult> subscriber) {
                                    PayTask alipay = new PayTask(mActivity);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    subscriber.onNext(new AlipayResult(result));
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<AlipayResult>() {
                                        @Override
                                        public void call(AlipayResult alipayResult) {
                                            String resultInfo = alipayResult.getResult();// 同步返回需要验证的信息
                                            String resultStatus = alipayResult.getResultStatus();
                                            // Status 6001 shows a cancel alert and stops polling;
                                            // any other status asks the server with checkPayResult
                                            // instead of trusting the client result.
                                            if (TextUtils.equals(resultStatus, "6001")) {
                                                Alert.open("用户取消");
                                                // subscriber is non-null here because
                                                // createIntervalTask ran just before the payment
                                                // launched.
                                                mActivity.subscriber.unsubscribe();
                                                mActivity.loading.finish();
                                            } else {
                                                mActivity.checkPayResult();
                                            }

                                        }
                                    });
                            break;

                    }
                } else {
                    // When rt.s is false, no wallet is launched and no polling starts.
                    Alert.open("创建订单失败");
                    mActivity.loading.finish();
                }
            }

            @Override
            public void onError(String error) {
                Alert.open(error);
                mActivity.loading.finish();
            }
        }, activity).request();
    }

    /**
     * Same cast pattern as prepared_pay: the request is built from the passed activity's parameter
     * and addressData.
     */
    public void buy(final Activity activity) {
        final UserTransactionActivity mActivity= (UserTransactionActivity) activity;
        JSONObject jsonObject = JsonUtil.toJSONObject(mActivity.parameter);
        // address_data is added for every buy request; it is null if no address was ever bound.
        jsonObject.put("address_data", mActivity.addressData);
        String json = jsonObject.toJSONString();
        Api api = new Api(mActivity.unit.unitKey, "buy", json, new ApiCallBack() {
            @Override
            public void onResponse(String responseString, boolean status) {
                Log.e("TAG", "onResponse: " + responseString);
                JSONObject jsonResult = JsonUtil.toJSONObject(responseString);
                if (jsonResult == null) {
                    mActivity.loading.finish();
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt = jsonResult.getJSONObject("rt");
                // The outcome goes straight to the result dialog; a buy needs no polling.
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    mActivity.payResultHandle(true);
                } else {
                    mActivity.payResultHandle(false);
                }
            }

            @Override
            public void onError(String error) {
                mActivity.loading.finish();
                Alert.open(error);
            }
        }, activity);
        // Loading starts just before the request and is finished in payResultHandle or onError.
        mActivity.loading.start();
        api.request();
    }

    /**
     * Only one poll runs at a time: any previous live subscription is cancelled before the new one
     * is created.
     */
    private void createIntervalTask() {
        Observable<Long> observable = interval();
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber= new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                LogUtil.d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("onError:" + e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                LogUtil.d("interval:" + aLong);
                // Each tick asks the server once; for example, with a launch at t=0, checks happen
                // at 5, 10 and 15 seconds until a final status unsubscribes.
                checkPayResult();
            }
        } ;
        observable.subscribe(subscriber);
    }
    private void registorPayBroadCast() {
        // The null check stops a second registration of the same receiver.
        if (mPayBroadCastRecevier != null) {
            return;
        }
        mPayBroadCastRecevier = new PayBroadCastRecevier();
        // Listens for broadcasts with the "WXPayCallBack" action, which carry an int extra named
        // "code".
        IntentFilter intentFilter = new IntentFilter("WXPayCallBack");
        registerReceiver(mPayBroadCastRecevier, intentFilter);

    }

    /**
     * 查询订单的支付结果
     */
    private void checkPayResult() {

        // The request body is {"no": no}, using the order number saved by prepared_pay.
        Map<String, Object> params = new HashMap<>();
        params.put("no", no);
        String json = new JSONObject(params).toJSONString();
        new Api(unit.unitKey, "check_pay_result", json, new ApiCallBack() {
            @Override
            public void onResponse(String responseString, boolean status) {
                LogUtil.d("success_result:" + responseString);
                JSONObject result = JsonUtil.toJSONObject(responseString);
                // An unparsable reply stops polling, ends loading and shows a server-busy alert.
                if (result==null) {
                    if(subscriber!=null&& !subscriber.isUnsubscribed()) {
                        subscriber.unsubscribe();
                    }
                    loading.finish();
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt = result.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    JSONObject data = rt.getJSONObject("d");
                    // Status 1 means success and 3 means failure, and both stop polling; 2 keeps
                    // the poll running, and any other status is ignored.
                    switch (data.getIntValue("status")) {
                        case 1:
                            if(subscriber!=null&& !subscriber.isUnsubscribed()) {
                                subscriber.unsubscribe();
                            }
                            payResultHandle(true);
                            break;
                        case 2: //继续等待

                            break;
                        case 3:
                            if(subscriber!=null&& !subscriber.isUnsubscribed()) {
                                subscriber.unsubscribe();
                            }
                            payResultHandle(false);
                            break;

                    }
                } else {
                    if(subscriber!=null&& !subscriber.isUnsubscribed()) {
                        subscriber.unsubscribe();
                    }

                    payResultHandle(false);

                }
            }

            @Override
            public void onError(String error) {
                // A network error only shows an alert; polling continues, so the next tick tries
                // again.
                Alert.open(error);
            }
        },this).request();

    }

    /**
     * Turns WeChat result broadcasts into server checks or a cancel; it is registered in initView
     * and unregistered in onDestroy.
     */
    class PayBroadCastRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which, like 0, only triggers a server check instead of
            // being taken as the outcome.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 0:
                case -1:
                    checkPayResult();
                    break;
                // -2 stops polling and ends loading without opening a result dialog.
                case -2: //取消
                    loading.finish();
                    if (subscriber!=null&&!subscriber.isUnsubscribed()) {
                        subscriber.unsubscribe();
                    }
                    Alert.open("取消支付");
                    break;
            }
        }
    }
    /**
     * Emits on the main thread every 5 seconds, with the first tick 5 seconds after subscribing,
     * so checkPayResult and its UI updates run on the UI thread.
     */
    private Observable<Long> interval() {
        return Observable.interval( 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the poll here stops any broadcast or tick from reaching a
        // destroyed activity.
        if (mPayBroadCastRecevier != null) {
            unregisterReceiver(mPayBroadCastRecevier);
        }
        if (subscriber!=null&&!subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * 同步和异步返回的结果统一在这里处理
     *
     * @param isSuccess
     */
    private void payResultHandle(boolean isSuccess) {
       // The polling result, the Alipay callback and the broadcast can all report an outcome; the
       // synchronized check-and-set lets only the first one open a dialog.
       synchronized (this){
           if (isAlreadyShowPayResult) {// 如果弹窗已经显示，则直接 return
               return;
           }
           isAlreadyShowPayResult = true;
       }
        // Loading ends before the dialog opens, for success and failure alike.
        loading.finish();
        if (isSuccess) {
            Confirm.open(this, success_title, "", success_btns);
        } else {
            Confirm.open(this, failed_title,"", failed_btns);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key runs the same server command as the top-left button, and super is
        // not called.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
    @Override
    public int bindLayout() {
        // Layout that holds every view bound above.
        return R.layout.activity_user_transaction;
    }

}
