/*
 * Shows a page where the user types a code and sends it to the server for checking. initData
 * stores the page JSON from the intent extra "json". doBusiness fills the title, back icon, label,
 * button text and a prompt list from that JSON, so it needs both initData and the view binding in
 * initView to have run first. Pressing the code button posts the trimmed code to the "check_code"
 * action. On success a confirm dialog opens, and confirming finishes the page with result code 17.
 * On failure an alert is shown.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class UserWalletCodeActivity extends BaseActivity {

  /**
   * Raw page configuration text from the launching intent. It is parsed only in doBusiness.
   */
  private String jsonStr;

  @BindView(R.id.iv_topbar_left)
  ImageView ivTopbarLeft;
  @BindView(R.id.tv_topbar_title)
  TextView tvTopbarTitle;
  @BindView(R.id.topbar_underline)
  View topbarUnderline;
  @BindView(R.id.tv_label)
  TextView tvLabel;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.btn_code)
  StateButton btnCode;
  @BindView(R.id.rv_prompt)
  RecyclerView rvPrompt;

  @Override
  public int bindLayout() {
    return R.layout.activity_user_wallet_code;
  }

  @Override
  public void onConstructUnitData(String unitKey, boolean isDestroy, String data) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    jsonStr = getIntent().getStringExtra("json");
  }

  @Override
  public void reload(String key) {

  }

  @Override
  public void initView(Bundle savedInstanceState, View view) {
    // The bound fields stay null until this call, so every styling line below must come after it.
    ButterKnife.bind(this, view);
    tvLabel.setTextColor(Style.gray2);
    btnCode.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
    btnCode.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
    topbarUnderline.setBackgroundColor(Style.gray4);

  }

  @Override
  public void doBusiness() {
    JSONObject jsonObject = JsonUtil.toJSONObject(jsonStr);
    String topbar_title_text = JsonUtil.getJsonData(jsonObject, "topbar.title");
    tvTopbarTitle.setText(topbar_title_text);
    String topbar_btn_left_icon = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.icon");
    CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbar_btn_left_icon), Style.gray2, ivTopbarLeft);

    String label = JsonUtil.getJsonData(jsonObject, "content.label");
    tvLabel.setText(label);

    String btn_text = JsonUtil.getJsonData(jsonObject, "content.btn");
    btnCode.setText(btn_text);

    // The explain text is itself a JSON array string, so it is parsed a second time. Each array
    // element becomes one row in the prompt list.
    String explainJson = JsonUtil.getJsonData(jsonObject, "content.explain.text");

    JSONArray explainArray = JsonUtil.toJSONArray(explainJson);

    // Rows stack vertically, one prompt per row, in array order.
    rvPrompt.setLayoutManager(new LinearLayoutManager(this));
    PromptAdapter promptAdapter = new PromptAdapter(this,explainArray);
    rvPrompt.setAdapter(promptAdapter);


  }


  /**
   * One method serves both ids. ll_topbar_Left has no field in this class but is still found and
   * listened to by id.
   */
  @OnClick({R.id.ll_topbar_Left, R.id.btn_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_topbar_Left:
        finish();
        break;

      case R.id.btn_code:
        // Trimming makes an input of only spaces count as empty, which shows an alert and returns
        // before any request.
        String charge_code = etCode.getText().toString().trim();
        if (charge_code.equals("")) {
          Alert.open("请输入充值码");
          return;
        }
        // The request body holds only the code. For example, typing " AB12 " sends
        // {"code":"AB12"}.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("code", charge_code);

        String json = jsonObject.toJSONString();


        // The request goes to the "check_code" action under this page's unit key. The response is
        // handled in the callback below, not in this method.
        Api api = new Api(unit.unitKey, "check_code", json, new ApiCallBack() {
          @Override
          public void onResponse(String s, boolean b) {
            Log.e("TAG", "onResponse: "+s );
            JSONObject responseObj = JsonUtil.toJSONObject(s);
            // A reply that does not parse as JSON is shown to the user as raw text.
            if (responseObj == null) {
              Alert.open(s);
              return;
            }

            JSONObject rt = responseObj.getJSONObject("rt");
            // Success is the boolean "s" inside the "rt" object. fastjson's getBooleanValue yields
            // false when "s" is absent, which takes the failure branch.
            boolean success = rt.getBooleanValue("s");
            if (success) {


              ConfirmDialog dialog = new ConfirmDialog(UserWalletCodeActivity.this,
                  R.style.AlertDialogStyle, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                  // Only the confirm choice leaves the page. Closing the dialog any other way
                  // keeps the user here.
                  if (confirm) {
                    // Result code 17 goes back to the activity that started this one before it
                    // finishes.
                    setResult(17);
                    finish();
                  }
                }
              }).setTitle("提示").setDesc("充值成功").setPositiveButton("确认");
              dialog.show();
            } else {
              Alert.open("充值失败");
            }


          }

          @Override
          public void onError(String s) {
            // Transport or server errors are shown as their message string.
            Alert.open(s);
          }
        }, UserWalletCodeActivity.this);
        api.request();

        break;
    }
  }
}
