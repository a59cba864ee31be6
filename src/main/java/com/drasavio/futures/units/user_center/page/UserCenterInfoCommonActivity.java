/*
 * Lets the user change one user-info item, chosen by the "page" extra, through a single text field
 * and a submit button. initData reads page and two font sizes, initView styles the views and
 * starts with the button disabled, and doBusiness asks for the unit data that comes back in
 * onConstructUnitData, which fills the top bar and form from paths built with page. Typing toggles
 * the clear and submit buttons through MyWatcher. onClick posts the trimmed text to
 * submit_userinfo, and onResponse or onError ends the loading indicator. The left button and Back
 * both run the command read from the data.
 */
package com.drasavio.futures.units.user_center.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.edittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置 - 通用信息修改（由 page 决定修改项）
 */

public class UserCenterInfoCommonActivity extends BaseActivity implements ApiCallBack {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    MaterialEditText metNickname;
    StateButton btnComplete;
    LinearLayout activityUserCenterInfoNickname;
    Button nicknameClear;

    /**
     * Key of the item being edited; it selects the JSON paths read in onConstructUnitData and is
     * the key of the submitted value, so it must be set before both.
     */
    private String page;
    private String btn_left_icon;
    private String topbar_title;
    /**
     * Command and parameter for the left button and Back; they stay null until onConstructUnitData
     * has run.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * Font sizes from the app style, used for the input (32) and the title (36).
     */
    private int sp32;
    private int sp36;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info_common;
    }

    @Override
    public void initData(Bundle bundle) {
        sp32 = SkbApp.style.fontsize(32, false);
        sp36 = SkbApp.style.fontsize(36, false);
        // Read once here; a bundle without "page" leaves it null, and the paths then become, for
        // example, "data.pages.userinfo_null".
        page = bundle.getString("page");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextSize(sp36);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterInfoNickname.setBackgroundColor(Style.white1);
        metNickname.setTextSize(sp32);
        metNickname.setHintTextColor(Style.gray3);
        metNickname.setTextColor(Style.black1);
        metNickname.setPrimaryColor(Style.themeA1);
        metNickname.setUnderlineColor(Style.gray3);
        metNickname.addTextChangedListener(new MyWatcher(metNickname));
        metNickname.requestFocus();
        btnComplete.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnComplete.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        // Stays disabled until MyWatcher sees text, because the field starts empty.
        btnComplete.setEnabled(false);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String response, boolean pullToRefresh, String param) {
        // For page "nickname" this reads data.pages.userinfo_nickname from the response; every
        // later path is relative to that object.
        JSONObject data = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(response), "data.pages.userinfo_" + page));
        topbar_btn_left_cmdType = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.param");
        topbar_title = JsonUtil.getJsonData(data, "topbar.title");
        btn_left_icon = JsonUtil.getJsonData(data, "topbar.btn_left.icon");
        // The raw icon value is converted by style.iconStr before it is bound, tinted gray2, to
        // the left icon.
        btn_left_icon = SkbApp.style.iconStr(btn_left_icon);

        tvTopbarTitle.setText(topbar_title);
        CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, new ImageView[]{ivTopbarLeft});

        // With page "nickname" these read form.input_nickname.placeholder and
        // form.input_nickname.value.
        String placeholder = JsonUtil.getJsonData(data, "form.input_" + page + ".placeholder");
        String str_value = JsonUtil.getJsonData(data, "form.input_" + page + ".value");
        String str_nickname = Pdu.dp.str(str_value);
        // The current value is shown only as the hint, so the field itself stays empty; the
        // placeholder is the fallback when that value is empty.
        if (TextUtils.isEmpty(str_nickname)) {
            metNickname.setHint(placeholder);
        } else {
            metNickname.setHint(str_nickname);
        }
        String str_submit = JsonUtil.getJsonData(data, "form.btn_submit_1.text");
        btnComplete.setText(str_submit);
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.btn_complete:
                // Trimmed, so input of only spaces counts as empty and raises the prompt instead
                // of sending a request.
                String nickname = metNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Alert.open("请输入修改内容");
                    return;
                }
                Map<String, Object> form = new HashMap<>();
                Map<String, Object> submit = new HashMap<>();
                Map<String, Object> input_page = new HashMap<>();
                input_page.put("v", nickname);
                submit.put(page, new JSONObject(input_page));
                form.put("data", new JSONObject(submit));
                // For page "nickname" and the input " Tom " this gives
                // {"data":{"nickname":{"v":"Tom"}}}.
                String params = new JSONObject(form).toJSONString();
                Api api = new Api(unit.unitKey, "submit_userinfo", params, this, this);
                // The indicator started here is ended in onResponse or onError.
                loading.start();
                api.request();
                break;
            case R.id.nickname_clear:
                metNickname.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String code, boolean finish) {
        loading.finish();
        JSONObject rt = JsonUtil.toJSONObject(code).getJSONObject("rt");
        // When s is false, nothing happens beyond ending the loading indicator, and the form stays
        // open.
        if (rt.getBooleanValue("s")) {
            JSONObject data = rt.getJSONObject("d");
            Alert.open(data.getString("msg"));
            String cmdType = data.getJSONObject("cmd_next").getString("cmdType");
            JSONObject param = data.getJSONObject("cmd_next").getJSONObject("param");
            // cmd_next may carry no param, and an empty string is passed in that case.
            String str_param = param == null ? "" : param.toJSONString();
            Pdu.cmd.run(this, cmdType, str_param);
        }
    }

    @Override
    public void onError(String msg) {
        loading.finish();
        Alert.open(msg);
    }

    @Override
    public void reload(String reload_data) {

    }

    public class MyWatcher implements TextWatcher {
        private EditText editText;

        public MyWatcher(EditText mEditText) {
            this.editText = mEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both the clear button and the submit button follow whether the field is empty,
            // checked on each change, including a clear from nickname_clear.
            nicknameClear.setVisibility(metNickname.getText().length() == 0 ? View.GONE : View.VISIBLE);
            if (metNickname.getText().length() > 0) {

                btnComplete.setEnabled(true);
            } else {
                btnComplete.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity by itself; it runs the same command as the left
        // button, whose values are null before the data arrives.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
