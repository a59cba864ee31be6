/*
 * Shows the login screen and sends the entered mobile number and password to the unit's "submit"
 * API. Texts and the topbar back command come from the unit data handled in onConstructUnitData,
 * and the back button and back key both run that command. A text watcher on both inputs toggles
 * the clear buttons and enables the login button. Login also needs the agreement checkbox ticked
 * via isCheck. A successful response runs the server-supplied next command, and the
 * forgot-password and agreement links open other units.
 */
package com.drasavio.futures.units.user_login.page;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.StateButton;
import com.drasavio.futures.widgets.edittext.MaterialEditText;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the TextWatcher of both inputs, so any edit in either field goes through
 * onTextChanged.
 */
public class UserLoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.phone_clear)
    Button phoneClear;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.password_clear)
    Button passwordClear;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.loging)
    StateButton loging;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.stl_label)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_pager1)
    LinearLayout llPager1;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    private InputMethodManager manager;//软键盘管理器
    /**
     * Set from unit data in onConstructUnitData and used by both the topbar left click and
     * onBackPressed; both are null until that data has been read.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    /**
     * Back-icon source resolved in initData and used in initView to tint the topbar left icon.
     */
    private String back_url;
    /**
     * Agreement checkbox state; it starts unticked and only the iv_check click flips it.
     */
    boolean isCheck = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initData(Bundle bundle) {


        // initView reads this to paint the back icon.
        back_url = SkbApp.style.icon("back");


    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Binds the annotated fields against the passed view, so no field may be used before this
        // line.
        ButterKnife.bind(this, view);
        tvTopbarTitle.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // Focus starts in the phone field.
        etPhone.requestFocus();

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(70, false));
        tvTitle.setTextColor(Style.black1);
        etPhone.setTextSize(SkbApp.style.fontsize(32, false));
        etPhone.setHintTextColor(Style.gray3);
        etPhone.setTextColor(Style.black1);
        etPhone.setPrimaryColor(Style.themeA1);
        etPhone.setUnderlineColor(Style.gray3);

        etPassword.setTextSize(SkbApp.style.fontsize(32, false));
        etPassword.setHintTextColor(Style.gray3);
        etPassword.setTextColor(Style.black1);
        etPassword.setPrimaryColor(Style.themeA1);
        etPassword.setUnderlineColor(Style.gray3);

        loging.setTextSize(SkbApp.style.fontsize(36, false));
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        // The button starts disabled; onTextChanged enables it once both fields have text.
        loging.setEnabled(false);

        forgetPassword.setTextSize(SkbApp.style.fontsize(28, false));
        forgetPassword.setTextColor(Style.gray2);


        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        // The checkbox image starts unticked, in step with isCheck = false.
        ivCheck.setImageResource(R.drawable.ic_un_mq_check);
        SpannableString spanStr = new SpannableString("我已阅读并同意《用户协议及隐私条款》");
        ForegroundColorSpan fsg = new ForegroundColorSpan(Style.blue1);
        // The colour span runs from index 7, the opening 《, to the end, so only the agreement
        // title is highlighted.
        spanStr.setSpan(fsg, 7, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(spanStr);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
    }

    @Override
    public void doBusiness() {
        // Starts building the unit data; texts and the back command are filled in later from its
        // pack.
        constructUnitData();
    }


    // Reads the topbar back command and the form texts from the unit data
    @Override
    public void onConstructUnitData(String pack, boolean isOk, String errorMsg) {
        // Missing paths go through getJsonData as they are, so the views get whatever it returns
        // for an absent key.
        JSONObject rt = JsonUtil.toJSONObject(pack);
        btn_left_cmdType = JsonUtil.getJsonData(rt, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(rt, "data.topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(rt, "data.title");
        String input_mob_ph = JsonUtil.getJsonData(rt, "data.form.input_mobile.placeholder");
        String input_pwd_ph = JsonUtil.getJsonData(rt, "data.form.input_password.placeholder");
        String btn_submit = JsonUtil.getJsonData(rt, "data.form.btn_submit.text");
        String link_findpassword = JsonUtil.getJsonData(rt, "data.form.link_findpassword.text");

        tvTitle.setText(title);
        etPhone.setHint(input_mob_ph);
        etPassword.setHint(input_pwd_ph);
        loging.setText(btn_submit);
        forgetPassword.setText(link_findpassword);
    }

    /**
     * One handler for all clickable views; the switch on the view id picks the action.
     */
    @OnClick({R.id.password_clear, R.id.phone_clear, R.id.forget_password, R.id.loging, R.id.ll_topbar_Left, R.id.iv_check, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // Runs the command read from unit data; before that data arrives both arguments
                // are still null.
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;

            case R.id.forget_password:
                // Opens the find-password unit with the local data from genParam, so the number
                // typed here carries over.
                String cmdData = CommonUtil.genClickEventJson("user_findpassword", genParam(), "");
                Pdu.cmd.run(this, "openUnit", cmdData);
                break;

            case R.id.loging:
                // The agreement check comes first: with the box unticked, no emptiness check or
                // request happens.
                if (!isCheck) {
                    Alert.open("请阅读并勾选用户协议及隐私条款");
                    return;
                }

                // The button is enabled on raw length, but the values are trimmed here. For
                // example, a phone field holding only "  " enables the button, then trims to ""
                // and shows the empty-input alert.
                String userPhone = etPhone.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(pwd)) {

                    Map<String, Object> apiData = new HashMap<>();
                    apiData.put("mobile", userPhone);
                    apiData.put("password", pwd);
                    JSONObject param = new JSONObject(apiData);

                    // Posts {"mobile","password"} as a JSON string to the current unit's "submit"
                    // API; the callback handles both outcomes.
                    Api login = new Api(this.unit.unitKey, "submit", param.toJSONString(), new ApiCallBack() {

                        @Override
                        public void onResponse(String success_result, boolean rt) {
                            // The loading indicator is started just before the request, so it is
                            // finished first on every response.
                            if (loading != null) loading.finish();
                            JSONObject rt_json = JsonUtil.toJSONObject(success_result);
                            // Success only when rt.s is exactly the string "true"; any other value
                            // takes the failure branch.
                            boolean isOk = "true".equals(JsonUtil.getJsonData(rt_json, "rt.s"));
                            if (isOk) {
                                LogUtil.e("登录成功,success_result=" + success_result);
                                String cmdType = JsonUtil.getJsonData(rt_json, "rt.d.cmd_next.cmdType");
                                String param = JsonUtil.getJsonData(rt_json, "rt.d.cmd_next.param");
                                // Navigation after login is chosen by the server through
                                // rt.d.cmd_next, not by this screen.
                                Pdu.cmd.run(UserLoginActivity.this, cmdType, param);
                            } else {
                                // Failure shows the server's rt.d.msg text to the user.
                                Alert.open(JsonUtil.getJsonData(rt_json, "rt.d.msg"));
                                LogUtil.e("登录失败,success_result=" + success_result);
                            }
                        }

                        @Override
                        public void onError(String failed_result) {
                            loading.finish();
                            Alert.open(failed_result);
                            LogUtil.e("登录失败,failed_result=" + failed_result);
                        }
                    }, this);

                    // Started before request() so the indicator is already showing when a callback
                    // finishes it.
                    loading.start();
                    login.request();


                } else {
                    Alert.open("用户名或密码不能为空");
                }
                break;
            case R.id.iv_check:
                // Toggles both the image and the flag together so the picture always matches
                // isCheck.
                if (isCheck) {
                    ivCheck.setImageResource(R.drawable.ic_un_mq_check);
                    isCheck = false;
                } else {
                    ivCheck.setImageResource(R.drawable.ic_mq_check);
                    isCheck = true;
                }
                break;

            case R.id.tv_check:
                Map<String, Object> params = new HashMap<>();
                String urlName = "http://app.example/v1/wv" + "/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w11954";
                params.put("url", urlName);
                // The page address and the "url" model go under a "wv" key, which itself sits
                // under "constructParam".
                params.put("model", "url");
                JSONObject clickJson = new JSONObject();
                clickJson.put("wv", new JSONObject(params));

                JSONObject cmdParam = new JSONObject();
                cmdParam.put("constructParam", clickJson);

                // Opens the web-view unit with that construct parameter as the agreement page.
                String json = CommonUtil.genClickEventJson("user_webview", cmdParam, "");
                Pdu.cmd.run(this, "openUnit", json);
                break;
        }
    }



    // Local unit data for the find-password unit, prefilled with the entered mobile number
    private JSONObject genParam() {
        String phone = etPhone.getText().toString().trim();
        // Builds a Local-construct pack with two key/value entries: data.default_mobile is the
        // trimmed phone (or "" when empty) and data.nextaction is "login". For example, phone
        // "138" gives the entry v "138".
        String param = "{\"construct\": \"Local\",\"unitData\": [{\"k\": \"data.default_mobile\",\"v\": \"" + (TextUtils.isEmpty(phone) ? "" : phone) + "\"},{\"k\": \"data.nextaction\",\"v\": \"login\"}]}";
        JSONObject cmdParam = JsonUtil.toJSONObject(param, JSONObject.class);
        return cmdParam;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both clear buttons are recomputed on every edit, whichever field changed. For example,
        // phone "138" and empty password show phoneClear, hide passwordClear and keep login
        // disabled.
        phoneClear.setVisibility(etPhone.getText().length() == 0 ? View.GONE : View.VISIBLE);
        passwordClear.setVisibility(etPassword.getText().length() == 0 ? View.GONE : View.VISIBLE);
        // Login is enabled only while both fields are non-empty, before any trimming.
        if (etPhone.getText().length() > 0 && etPassword.getText().length() > 0) {
            loging.setEnabled(true);
        } else {
            loging.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * A container reload leaves this page unchanged.
     */
    @Override
    public void reload(String containerKey) {

    }


    @Override
    public void onBackPressed() {
        // The system back key runs the same server command as the topbar left area. super is not
        // called, so back never finishes the activity on its own.
        Pdu.cmd.run(this, btn_left_cmdType,btn_left_param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.finish();
    }
}
