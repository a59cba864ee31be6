/*
 * Registration flow driven by BaseActivity. initView binds and styles the views and hangs a
 * watcher on each field. doBusiness calls constructUnitData, whose response in onConstructUnitData
 * fills the labels, the back command and the resend text. The watcher keeps the clear buttons and
 * both submit buttons enabled or disabled. onClick handles every button, and a main-thread Handler
 * runs the countdown ticks and the delayed command after registration. A running countdown is
 * detected by comparing the resend button's text with btn_submit1, so the watcher, the handler and
 * onConstructUnitData share that field and that button text.
 */
package com.drasavio.futures.units.user_reg.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Registration screen: nickname, phone, SMS code and password, with the agreement tick that must
 * be set before submitting. Labels come from the unit's construct data; submit_1 sends the code
 * (60 s countdown before it can be sent again) and submit_2 creates the account.
 */
public class UserRegActivity extends BaseActivity {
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
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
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
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick)
    MaterialEditText etNick;
    @BindView(R.id.nick_clear)
    Button nickClear;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.phone_clear)
    Button phoneClear;
    @BindView(R.id.et_authcode)
    MaterialEditText etAuthcode;
    @BindView(R.id.authcode_clear)
    Button authcodeClear;
    @BindView(R.id.btn_resend)
    StateButton btnResend;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.password_clear)
    Button passwordClear;
    @BindView(R.id.loging)
    StateButton loging;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Set by a successful submit_2 just before the what=2 message is queued, and read when that
     * message is handled.
     */
    private String cmdType;
    /**
     * The resend button shows exactly this text only while no countdown is running.
     */
    private String btn_submit1 = "";
    /**
     * Seconds left before the code can be requested again.
     */
    private int timeCount = 60;
    /**
     * Both stay null until onConstructUnitData runs; the top-bar left button and the back key pass
     * them to Pdu.cmd.run.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    /**
     * Agreement tick state. It starts unticked and changes only through iv_check.
     */
    boolean isCheck = false;

    /**
     * what=1 is one countdown tick, what=2 runs the next command after a successful registration.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: submit_1 shows "60s" at once; each tick a second later shows 59s,
                    // 58s and so on down to 1s. The sixtieth tick reaches 0 and lands in the else
                    // branch, which restores the label right away.
                    timeCount--;
                    btnResend.setText(timeCount + "s");
                    if (timeCount > 0) {
                        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                    } else {
                        //还原时间，准备重复获取验证码。
                        timeCount = 60;
                        btnResend.setText(btn_submit1);
                        // Re-enabling uses the same 11-character rule as the watcher, because the
                        // watcher does not change the button while the countdown text is shown.
                        btnResend.setEnabled(etPhone.getText().length() == 11);
                    }
                    break;
                case 2:
                    // Both cmdType and msg.obj come from the rt.d.cmd_next part of the submit_2
                    // response.
                    Pdu.cmd.run(UserRegActivity.this, cmdType, (String) msg.obj);
                    break;
            }
            // Returning false lets Handler's own handleMessage run as well; it is not overridden
            // here.
            return false;
        }
    });

    @Override
    public int bindLayout() {
        return R.layout.activity_user_reg;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must come first, because everything below uses the bound fields.
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);

        // Each watcher remembers its field so a phone edit can be told apart; every watcher
        // recomputes all the buttons.
        etNick.addTextChangedListener(new MyWatcher(etNick));
        etPhone.addTextChangedListener(new MyWatcher(etPhone));
        etAuthcode.addTextChangedListener(new MyWatcher(etAuthcode));
        etPassword.addTextChangedListener(new MyWatcher(etPassword));
        // Resend stays off until the phone has 11 characters, and submit stays off until all four
        // fields have text.
        btnResend.setEnabled(false);
        loging.setEnabled(false);
        etNick.requestFocus();

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(70, false));
        tvTitle.setTextColor(Style.black1);
        for (MaterialEditText et : new MaterialEditText[]{etNick, etPhone, etAuthcode, etPassword}) {
            et.setTextSize(SkbApp.style.fontsize(32, false));
            et.setHintTextColor(Style.gray3);
            et.setTextColor(Style.black1);
            et.setPrimaryColor(Style.themeA1);
            et.setUnderlineColor(Style.gray3);
        }
        btnResend.setTextSize(SkbApp.style.fontsize(28, false));
        btnResend.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
        btnResend.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
        loging.setTextSize(SkbApp.style.fontsize(36, false));
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        // The unticked image matches the initial isCheck of false.
        ivCheck.setImageResource(R.drawable.ic_un_mq_check);
        SpannableString spanStr = new SpannableString("我已阅读并同意《用户协议及隐私条款》");
        // Characters from index 7 to the end, the bracketed title, are drawn in blue1. The index
        // is tied to this exact text, so changing the text means changing the start as well.
        spanStr.setSpan(new ForegroundColorSpan(Style.blue1), 7, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(spanStr);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarLeft);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void reload(String action) {

    }

    @Override
    public void onConstructUnitData(String response, boolean isSuccess, String msg) {
        JSONObject obj = JsonUtil.toJSONObject(response);
        btn_left_cmdType = JsonUtil.getJsonData(obj, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(obj, "data.topbar.btn_left.cmd_click.param");
        tvTitle.setText(JsonUtil.getJsonData(obj, "data.title"));
        etNick.setHint(JsonUtil.getJsonData(obj, "data.form.input_nickname.placeholder"));
        etPhone.setHint(JsonUtil.getJsonData(obj, "data.form.input_mobile.placeholder"));
        etAuthcode.setHint(JsonUtil.getJsonData(obj, "data.form.input_authcode.placeholder"));
        etPassword.setHint(JsonUtil.getJsonData(obj, "data.form.input_password.placeholder"));
        // Stored before being put on the button; the watcher and the tick handler compare against
        // it and restore it, so it has to equal the button text whenever no countdown runs.
        btn_submit1 = JsonUtil.getJsonData(obj, "data.form.btn_submit_1.text");
        btnResend.setText(btn_submit1);
        // A phone number typed before the construct data arrived is taken into account here.
        btnResend.setEnabled(etPhone.getText().length() == 11);
        loging.setText(JsonUtil.getJsonData(obj, "data.form.btn_submit_2.text"));
    }

    public class MyWatcher implements TextWatcher {
        private EditText editText;

        public MyWatcher(EditText editText) {
            this.editText = editText;
        }

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Runs on every edit of any of the four fields.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each clear button is shown only while its field holds text.
            nickClear.setVisibility(etNick.getText().length() == 0 ? View.GONE : View.VISIBLE);
            phoneClear.setVisibility(etPhone.getText().length() == 0 ? View.GONE : View.VISIBLE);
            authcodeClear.setVisibility(etAuthcode.getText().length() == 0 ? View.GONE : View.VISIBLE);
            passwordClear.setVisibility(etPassword.getText().length() == 0 ? View.GONE : View.VISIBLE);

            //手机号变化且按钮未在倒计时时，按手机号长度启用获取验证码按钮
            if (editText == etPhone && btn_submit1.equals(btnResend.getText().toString().trim())) {
                btnResend.setEnabled(etPhone.getText().length() == 11);
            }
            // Length here includes spaces; the click handler trims before checking. The agreement
            // tick is not part of this rule and is checked on click.
            loging.setEnabled(etNick.getText().length() > 0 && etPhone.getText().length() > 0
                    && etAuthcode.getText().length() > 0 && etPassword.getText().length() > 0);
        }
    }

    @OnClick({R.id.ll_topbar_Left, R.id.nick_clear, R.id.phone_clear, R.id.authcode_clear, R.id.btn_resend,
            R.id.password_clear, R.id.loging, R.id.iv_check, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // The same command the back key runs.
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.nick_clear:
                // setText("") fires the watcher, which hides this clear button and disables
                // submit.
                etNick.setText("");
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.authcode_clear:
                etAuthcode.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.iv_check:
                isCheck = !isCheck;
                ivCheck.setImageResource(isCheck ? R.drawable.ic_mq_check : R.drawable.ic_un_mq_check);
                break;
            case R.id.tv_check:
                // The same agreement page as the login screen.
                Map<String, Object> params = new HashMap<>();
                params.put("url", "http://app.example/v1/wv" + "/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w11954");
                params.put("model", "url");
                JSONObject clickJson = new JSONObject();
                clickJson.put("wv", new JSONObject(params));
                JSONObject cmdParam = new JSONObject();
                cmdParam.put("constructParam", clickJson);
                Pdu.cmd.run(this, "openUnit", CommonUtil.genClickEventJson("user_webview", cmdParam, ""));
                break;
            case R.id.btn_resend:
                // The trimmed number is sent; an empty one shows an alert and sends no request.
                String mobile = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Alert.open("手机号不能为空");
                    return;
                }
                JSONObject codeObj = new JSONObject();
                codeObj.put("mobile", mobile);
                // Both callbacks finish the loading indicator.
                loading.start();
                new Api(unit.unitKey, "submit_1", codeObj.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(String result, boolean Netsuccess) {
                        loading.finish();
                        JSONObject jsonObj = JsonUtil.toJSONObject(result);
                        // Only a sent code starts the countdown; the server message is shown in
                        // every case.
                        if ("true".equals(JsonUtil.getJsonData(jsonObj, "rt.s"))) {
                            // The button is disabled at once and shows the current timeCount; the
                            // first tick is queued one second later.
                            btnResend.setEnabled(false);
                            btnResend.setText(timeCount + "s");
                            handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                        }
                        Alert.open(JsonUtil.getJsonData(jsonObj, "rt.d.msg"));
                    }

                    @Override
                    public void onError(String result) {
                        loading.finish();
                        Alert.open(result);
                    }
                }, this).request();
                break;
            case R.id.loging:
                // The tick is checked first, so an unticked box shows the agreement alert even
                // when the fields are empty.
                if (!isCheck) {
                    Alert.open("请阅读并勾选用户协议及隐私条款");
                    return;
                }
                String nickname = etNick.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String authcode = etAuthcode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Checks stop at the first empty field, in the order nickname, code, password,
                // each with its own alert.
                if (TextUtils.isEmpty(nickname)) {
                    Alert.open("昵称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(authcode)) {
                    Alert.open("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Alert.open("密码不能含有空格");
                    return;
                }
                // All four values are sent trimmed.
                JSONObject regObj = new JSONObject();
                regObj.put("nickname", nickname);
                regObj.put("mobile", phone);
                regObj.put("authcode", authcode);
                regObj.put("password", password);
                Api api = new Api(unit.unitKey, "submit_2", regObj.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(String result, boolean Netsuccess) {
                        loading.finish();
                        LogUtil.e("success_result=" + result);
                        JSONObject jsonObj = JsonUtil.toJSONObject(result);
                        Alert.open(JsonUtil.getJsonData(jsonObj, "rt.d.msg"));
                        // The server message was already shown; only success queues the next
                        // command, which runs two seconds later through what=2.
                        if ("true".equals(JsonUtil.getJsonData(jsonObj, "rt.s"))) {
                            cmdType = JsonUtil.getJsonData(jsonObj, "rt.d.cmd_next.cmdType");
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = JsonUtil.getJsonData(jsonObj, "rt.d.cmd_next.param");
                            // The next command runs two seconds after the message shows.
                            handler.sendMessageDelayed(message, 2000);
                        }
                    }

                    @Override
                    public void onError(String result) {
                        loading.finish();
                        Alert.open(result);
                    }
                }, this);
                loading.start();
                api.request();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same command as the top-bar left button.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and a queued next command so none of them runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        loading.finish();
    }
}
