/*
 * Shows one order's details: number, time, status, amount, consignee, delivery entries, products
 * and prompt texts. initData creates the progress dialog and empty lists, initView binds the
 * views, shows the dialog and applies colors and sizes, and doBusiness starts the load, whose
 * result arrives in onConstructUnitData or failInfo. The local JSON supplies labels, the back
 * command and the currency and address prefixes, and the network JSON's rt.d supplies the order
 * values. The dialog stays up until setData finishes, the response is unusable, or failInfo runs.
 */
package com.drasavio.futures.units.user_order_details.page;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Paste;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_order_details.adapter.DeliveryAdapter;
import com.drasavio.futures.units.user_order_details.adapter.ProductsAdapter;
import com.drasavio.futures.units.user_order_details.adapter.PromptAdapter;
import com.drasavio.futures.units.user_order_details.model.DeliveryBean;
import com.drasavio.futures.units.user_order_details.model.ProductsBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户下单详情
 */
public class UserOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.ll_express_info)
    LinearLayout llExpressInfo;
    @BindView(R.id.ll_products)
    LinearLayout llProducts;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(R.id.rv_express)
    RecyclerView rvExpress;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_money_label)
    TextView tvOrderMoneyLabel;
    @BindView(R.id.tv_order_no_label)
    TextView tvOrderNoLabel;
    @BindView(R.id.tv_order_time_label)
    TextView tvOrderTimeLabel;
    @BindView(R.id.v_order_info)
    View vOrderInfo;
    @BindView(R.id.tv_express_info)
    TextView tvExpressInfo;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rv_prompt)
    RecyclerView rvPrompt;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_products_info)
    TextView tvProductsInfo;
    @BindView(R.id.v_products_info)
    View vProductsInfo;
    @BindView(R.id.tv_prompt_label)
    TextView tvPromptLabel;
    @BindView(R.id.v_prompt)
    View vPrompt;
    @BindView(R.id.v_user_info)
    View vUserInfo;

    private Paste paste;
    private ProgressDialog progressDialog;
    private List<DeliveryBean> list_delivery;
    private List<ProductsBean> list_prodicts;
    private String cmdtype, currency, area_express, text_address, area_products;

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior with the command read from the top bar's left button,
        // the same one the icon click runs.
        Pdu.cmd.run(this, cmdtype, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user, so only the code paths that handle the load
        // result close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Both lists start empty and are replaced wholesale by setData, not appended to.
        list_delivery = new ArrayList<>();
        list_prodicts = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState, View vview) {
        ButterKnife.bind(this, vview);
        paste = new Paste(UserOrderDetailsActivity.this);
        // Shown before the load starts in doBusiness and stays visible until a result or failure
        // closes it.
        progressDialog.show();
        init();
    }

    @Override
    public void doBusiness() {
        // Results come back through onConstructUnitData, or through failInfo when the request
        // fails.
        constructUnitData();
    }

    @Override
    public void reload(String unitDataUpdatdCmd) {

    }

    /**
     * Local data is bound before network data because setData reads currency and text_address,
     * which bindLocalData sets. When resStatus is false, nothing is bound and nothing here
     * dismisses the dialog; a failed request dismisses it in failInfo.
     */
    @Override
    public void onConstructUnitData(String localData, boolean resStatus, String netData) {
        if (resStatus) {
            JSONObject jsonObject = JsonUtil.toJSONObject(localData);
            bindLocalData(jsonObject);

            JSONObject networkData = JsonUtil.toJSONObject(netData);

            if (networkData != null) {
                JSONObject data = networkData.getJSONObject("rt");
                // Only a response whose rt.s is true is rendered; a missing rt or a false s just
                // closes the dialog, leaving the labels from local data without values.
                if (data != null && data.getBooleanValue("s")) {
                    JSONObject jsonData = data.getJSONObject("d");
                    setData(jsonData);
                } else {
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void failInfo(String msg) {
        progressDialog.dismiss();
        // The dialog is closed before the base class handles the message.
        super.failInfo(msg);
    }

    private void setData(JSONObject jsobj) {
        tvOrderNo.setText(jsobj.getString("no"));
        tvOrderTime.setText(jsobj.getString("time"));
        tvStatus.setText(jsobj.getString("status"));
        // currency is a plain prefix: with currency "$" and amount "120.00" the text is "$120.00".
        tvOrderMoney.setText(currency + jsobj.getString("amount"));
        // The express section and its list are filled only when the order carries an express
        // object.
        if (jsobj.getJSONObject("express") != null) {
            llExpressInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(JsonUtil.getJsonData(jsobj, "express.consignee"));
            tvUserPhone.setText(JsonUtil.getJsonData(jsobj, "express.phone"));
            // The address line is the localized label, a full-width colon, then the address, e.g.
            // "Address：12 Main St".
            tvUserAddress.setText(text_address + "：" + JsonUtil.getJsonData(jsobj, "express.address"));
            // The field is reassigned, and the click listener below reads the field at click time,
            // so it indexes this same list the adapter is built with.
            list_delivery = JsonUtil.toJSONArray(JsonUtil.getJsonData(jsobj, "express.delivery"), DeliveryBean.class);

            rvExpress.setLayoutManager(new LinearLayoutManager(this));
            DeliveryAdapter deliveryAdapter = new DeliveryAdapter(UserOrderDetailsActivity.this, list_delivery, area_express);
            rvExpress.setAdapter(deliveryAdapter);
            deliveryAdapter.setOnItemClickListener(new DeliveryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position comes from the adapter, so it indexes list_delivery, the same list
                    // the adapter displays.
                    paste.open(list_delivery.get(position).logistics_order);
                }
            });
        }
        // Products are bound whether or not the order has express data.
        list_prodicts = JsonUtil.toJSONArray(JsonUtil.getJsonData(jsobj, "products"), ProductsBean.class);

        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        ProductsAdapter productsAdapter = new ProductsAdapter(UserOrderDetailsActivity.this, list_prodicts, area_products);
        rvProducts.setAdapter(productsAdapter);
        // Closed only after both lists are attached, so the user never sees a half-filled page
        // under a hidden dialog.
        progressDialog.dismiss();
    }

    private void bindLocalData(JSONObject jsobj) {
        tvTopbarTitle.setText(JsonUtil.getJsonData(jsobj, "data.topbar.title"));
        String iconStr = JsonUtil.getJsonData(jsobj, "data.topbar.btn_left.icon");
        // The top-left icon is tinted gray2 regardless of the icon named in the local data.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconStr), Style.gray2, new ImageView[]{ivTopbarLeft});
        //左上角返回图标绑定cmd
        cmdtype = JsonUtil.getJsonData(jsobj, "data.topbar.btn_left.cmd_click.cmdType");

        //订单信息
        tvOrderInfo.setText(JsonUtil.getJsonData(jsobj, "data.area_info.label"));
        // Each info label gets a full-width colon appended, so the value views hold only the raw
        // values.
        tvOrderMoneyLabel.setText(JsonUtil.getJsonData(jsobj, "data.area_info.text_amount") + "：");
        tvOrderNoLabel.setText(JsonUtil.getJsonData(jsobj, "data.area_info.text_no") + "：");
        tvOrderTimeLabel.setText(JsonUtil.getJsonData(jsobj, "data.area_info.text_time") + "：");

        //快递信息
        tvExpressInfo.setText(JsonUtil.getJsonData(jsobj, "data.area_express.label"));

        //产品信息
        tvProductsInfo.setText(JsonUtil.getJsonData(jsobj, "data.area_products.label"));

        //提示
        tvPromptLabel.setText(JsonUtil.getJsonData(jsobj, "data.area_prompt.label"));
        // The prompt texts are a JSON array handed directly to the adapter, one row per element.
        JSONArray jsarr = JsonUtil.toJSONArray(JsonUtil.getJsonData(jsobj, "data.area_prompt.text"));
        rvPrompt.setLayoutManager(new LinearLayoutManager(this));
        PromptAdapter promptAdapter = new PromptAdapter(this, jsarr);
        rvPrompt.setAdapter(promptAdapter);

        // These four fields are stored for setData, which runs after this method; area_express and
        // area_products are kept as JSON text and passed whole to their adapters.
        currency = JsonUtil.getJsonData(jsobj, "data.area_products.currency");
        area_express = JsonUtil.getJsonData(jsobj, "data.area_express");
        text_address = JsonUtil.getJsonData(jsobj, "data.area_express.text_address");
        area_products = JsonUtil.getJsonData(jsobj, "data.area_products");
    }

    private void init() {

        // Colors and text sizes are applied in code rather than in the layout; this must run after
        // ButterKnife.bind, since it touches the bound views.
        llView.setBackgroundColor(Style.gray5);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray5);
        tvTopbarTitle.setTextColor(Style.black1);
        tvExpressInfo.setTextColor(Style.black1);
        tvProductsInfo.setTextColor(Style.black1);
        tvPromptLabel.setTextColor(Style.black1);
        tvUserName.setTextColor(Style.black1);
        tvUserPhone.setTextColor(Style.black1);
        tvOrderTime.setTextColor(Style.gray1);
        tvOrderNo.setTextColor(Style.gray1);
        tvOrderTimeLabel.setTextColor(Style.gray2);
        tvOrderNoLabel.setTextColor(Style.gray2);
        tvOrderMoneyLabel.setTextColor(Style.gray2);
        tvUserAddress.setTextColor(Style.gray2);
        tvStatus.setTextColor(Style.themeA1);
        tvOrderMoney.setTextColor(Style.themeA1);
        vOrderInfo.setBackgroundColor(Style.themeA1);
        vProductsInfo.setBackgroundColor(Style.themeA1);
        vPrompt.setBackgroundColor(Style.themeA1);

        // Sizes are converted through SkbApp.style.fontsize so they follow the app's style
        // scaling.
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvOrderInfo.setTextSize(SkbApp.style.fontsize(30, false));
        tvExpressInfo.setTextSize(SkbApp.style.fontsize(30, false));
        tvProductsInfo.setTextSize(SkbApp.style.fontsize(30, false));
        tvPromptLabel.setTextSize(SkbApp.style.fontsize(30, false));
        tvUserName.setTextSize(SkbApp.style.fontsize(30, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        // Every @BindView id above must exist in this layout, or binding fails.
        return R.layout.activity_user_order_detail;
    }

    @OnClick(R.id.iv_topbar_left)
    public void onViewClicked() {
        // Runs the same command as the back key, so both exits leave the page the same way.
        Pdu.cmd.run(this, cmdtype, null);
    }
}
