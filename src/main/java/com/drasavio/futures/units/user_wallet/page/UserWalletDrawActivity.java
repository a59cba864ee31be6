/*
 * Withdrawal screen: the user enters an amount, prefilled with the stored balance, and taps the
 * button to send a draw_money request. Screen texts, the back icon and the explanation list come
 * from the json extra of the starting intent, so doBusiness needs initData to have stored that
 * string and initView to have bound the views. A reply whose s flag is true opens a confirmation
 * dialog whose confirm button closes the screen with result code 17. Empty input, a failed reply
 * or a request error each show an alert instead.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_order_details.adapter.PromptAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.dialog.ConfirmDialog;

public class UserWalletDrawActivity extends BaseActivity {

    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    View topbarUnderline;
    TextView tvLabel;
    EditText etCode;
    StateButton btnCode;
    RecyclerView rvPrompt;
    /**
     * Raw json extra from the starting intent, read once in doBusiness to fill the texts, the icon
     * and the prompts.
     */
    private String jsonStr;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.btn_code:
                // Sent as the trimmed text, so " 100.5 " becomes "100.5", and only an empty entry
                // is stopped before the request.
                String money = etCode.getText().toString().trim();
                if (money.equals("")) {
                    Alert.open("请输入提现金额");
                    break;
                }
                JSONObject json = new JSONObject();
                json.put("money", money);
                // Each tap sends a new draw request. The button stays disabled while a reply is
                // pending.
                btnCode.setEnabled(false);
                new Api(unit.unitKey, "draw_money", json.toJSONString(), new ApiCallBack() {
                    @Override
                    public void onResponse(String data, boolean s) {
                        // Re-enabled before parsing, so the user can try again whatever the reply
                        // holds.
                        btnCode.setEnabled(true);
                        Log.e("TAG", "onResponse: " + data);
                        JSONObject jsonObject = JsonUtil.toJSONObject(data);
                        // An unparseable reply gets a server-busy alert and no dialog.
                        if (jsonObject == null) {
                            Alert.open("服务器忙");
                            return;
                        }
                        JSONObject rt = jsonObject.getJSONObject("rt");
                        boolean booleanValue = rt.getBooleanValue("s");
                        if (booleanValue) {
                            new ConfirmDialog(UserWalletDrawActivity.this, R.style.AlertDialogStyle, new ConfirmDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // Result code 17 is what this screen hands back to its
                                        // caller after a successful draw; closing the dialog
                                        // without confirming keeps the screen open.
                                        setResult(17);
                                        finish();
                                    }
                                }
                            }).setTitle("提示").setDesc("提现成功").setPositiveButton("确认").show();
                        } else {
                            Alert.open("提现失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Both failure paths re-enable the button so that another attempt is
                        // possible.
                        btnCode.setEnabled(true);
                        Alert.open("提现失败");
                    }
                }, this).request();
                break;
                default:
                    break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.jsonStr = intent.getStringExtra("json");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_wallet_code;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        this.tvLabel.setTextColor(Style.gray2);
        this.btnCode.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        this.btnCode.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        this.topbarUnderline.setBackgroundColor(Style.gray4);
        // The amount field starts with the stored balance and the cursor is placed after it, so
        // drawing the full balance needs only a tap.
        String balance = Pdu.dp.get("p.user.balance.amount.balance");
        this.etCode.setText(balance);
        etCode.setSelection(etCode.getText().length());
    }

    @Override
    public void doBusiness() {
        JSONObject json = JsonUtil.toJSONObject(this.jsonStr);
        String title = JsonUtil.getJsonData(json, "topbar.title");
        this.tvTopbarTitle.setText(title);
        String iconStr = JsonUtil.getJsonData(json, "topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconStr), Style.gray2, ivTopbarLeft);
        String label = JsonUtil.getJsonData(json, "content.label");
        this.tvLabel.setText(label);
        String code = JsonUtil.getJsonData(json, "content.btn");
        this.btnCode.setText(code);
        String explain = JsonUtil.getJsonData(json, "content.explain.text");
        // The explain text is itself a JSON array string, and its entries become the rows of the
        // prompt list.
        JSONArray explainArr = JsonUtil.toJSONArray(explain);
        this.rvPrompt.setLayoutManager(new LinearLayoutManager(this));
        PromptAdapter promptAdapter = new PromptAdapter(this, explainArr);
        this.rvPrompt.setAdapter(promptAdapter);
    }

    @Override
    public void onConstructUnitData(String flag, boolean s, String rt) {
    }

    @Override
    public void reload(String event) {
    }
}
