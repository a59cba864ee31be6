/*
 * Drives a password-change screen whose layout text and commands come from a JSON page description
 * passed in the launch bundle. initData reads the top-bar command, icon and title plus font sizes,
 * and initView must run after it: it styles the widgets and fills hints and button labels from the
 * same JSON. onClick handles taps on the back area, the clear buttons, resend and complete; resend
 * posts the mobile number to "submit_2" and on success starts a 60-second countdown driven by
 * handler messages, while complete posts the password and code to "submit_userinfo" and runs the
 * server's next command. MyWatcher and the countdown share btn_submit_1_text as the marker that no
 * countdown is running.
 */
package com.drasavio.futures.units.user_center.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * <p>
 * 用户中心 修改密码页
 * </p>
 */
public class UserCenterInfoPasswordActivity extends BaseActivity {
    /**
     * Views assigned by the binding class from layout ids; they are null until ButterKnife.bind in
     * initView runs and are set back to null by unbind.
     */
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
    MaterialEditText metAuthcode;
    Button authcodeClear;
    StateButton btnResend;
    MaterialEditText metPassword;
    Button passwordClear;
    StateButton btnComplete;
    LinearLayout activityUserCenterInfoPassword;

    /**
     * Raw page JSON from the launch bundle, parsed once in initData for top-bar values and again
     * in initView for form values.
     */
    private String pages_userinfo_password; // 页面数据
    private String btn_left_icon;
    /**
     * Mobile number from form.input_mobile.value after Pdu.dp.str; it is the only field sent by
     * the resend request.
     */
    private String input_mobile_value;
    private String topbar_title;
    /**
     * Command type and parameter shared by the top-bar back tap and the hardware back key, so both
     * leave the page the same way.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * Text sizes from the app style for the keys 28, 32 and 36, computed once in initData before
     * any view is styled.
     */
    private int fontSize28;
    private int fontSize32;
    private int fontSize36;

    public UserCenterInfoPasswordActivity() {
    }

    @Override
    public void initData(Bundle arguments) {
        fontSize28 = SkbApp.style.fontsize(28, false);
        fontSize32 = SkbApp.style.fontsize(32, false);
        fontSize36 = SkbApp.style.fontsize(36, false);

        // pages_userinfo_password
        pages_userinfo_password = arguments.getString("pages_userinfo_password");
        JSONObject object = JsonUtil.toJSONObject(pages_userinfo_password);
        topbar_btn_left_cmdType = JsonUtil.getJsonData(object, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(object, "topbar.btn_left.cmd_click.param");
        btn_left_icon = JsonUtil.getJsonData(object, "topbar.btn_left.icon");
        btn_left_icon = SkbApp.style.iconStr(btn_left_icon);  // 原生端文字转图标
        topbar_title = JsonUtil.getJsonData(object, "topbar.title");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info_password;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must come first: every later line here dereferences bound view fields.
        ButterKnife.bind(this, view);

        tvTopbarTitle.setTextSize(fontSize36);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterInfoPassword.setBackgroundColor(Style.white1);

        metPassword.setTextSize(fontSize32);
        metPassword.setHintTextColor(Style.gray3);
        metPassword.setTextColor(Style.black1);
        metPassword.setPrimaryColor(Style.themeA1);
        metPassword.setUnderlineColor(Style.gray3);
        // Each field gets its own watcher instance so onTextChanged can tell whether the password
        // or the code changed.
        metPassword.addTextChangedListener(new MyWatcher(metPassword));
        metPassword.requestFocus();

        metAuthcode.setTextSize(fontSize32);
        metAuthcode.setHintTextColor(Style.gray3);
        metAuthcode.setTextColor(Style.black1);
        metAuthcode.setPrimaryColor(Style.themeA1);
        metAuthcode.setUnderlineColor(Style.gray3);
        metAuthcode.addTextChangedListener(new MyWatcher(metAuthcode));

        btnResend.setTextSize(fontSize28);
        btnResend.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
        btnResend.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
        // Both buttons start disabled; MyWatcher enables them once the input meets its length
        // rules.
        btnResend.setEnabled(false);
        btnComplete.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnComplete.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        btnComplete.setEnabled(false);

        tvTopbarTitle.setText(topbar_title);

        CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, ivTopbarLeft);

        JSONObject object = JsonUtil.toJSONObject(pages_userinfo_password);

        // form
        // 密码
        String hint_password = JsonUtil.getJsonData(object, "form.input_password.placeholder");
        input_mobile_value = JsonUtil.getJsonData(object, "form.input_mobile.value");
        input_mobile_value = Pdu.dp.str(input_mobile_value);
        metPassword.setHint(hint_password);
        // 验证码
        String hint = JsonUtil.getJsonData(object, "form.input_code.placeholder");
        metAuthcode.setHint(hint);
        // 重新发送验证码button
        btn_submit_1_text = JsonUtil.getJsonData(object, "form.btn_submit_1.text");
        btnResend.setText(btn_submit_1_text);
        // 完成button
        String btn_submit_2_text = JsonUtil.getJsonData(object, "form.btn_submit_2.text");
        btnComplete.setText(btn_submit_2_text);
    }

    @Override
    public void reload(String pageData) {

    }

    @Override
    public void doBusiness() {
    }

    /**
     * Reached through the click listeners set in the binding class; dispatches on the tapped
     * view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.authcode_clear:
                metAuthcode.setText("");
                break;
            case R.id.password_clear:
                metPassword.setText("");
                break;
            case R.id.btn_resend:
                // Request body is {"mobile": input_mobile_value}.
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", input_mobile_value);
                String data = new JSONObject(map).toJSONString();
                // The loading indicator is started just before the request and finished in both
                // callbacks, so each path must call loading.finish().
                Api api = new Api(unit.unitKey, "submit_2", data, new ApiCallBack() {
                    @Override
                    public void onResponse(String response, boolean success) {
                        loading.finish();

                        // Expects a response shaped {"rt":{"s":bool,"d":{"msg":...}}}; the message
                        // is shown whether or not s is true.
                        JSONObject obj_rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                        boolean s = obj_rt.getBooleanValue("s");
                        JSONObject obj_d = obj_rt.getJSONObject("d");
                        String msg = obj_d.getString("msg");
                        Alert.open(msg);

                        if (s) {
                            // The button stays disabled through the countdown, and shows the count
                            // at once, so typing cannot re-enable it before the first tick.
                            btnResend.setEnabled(false);
                            btnResend.setText(timeCount + "s");
                            // First tick arrives after 1000 ms; the handler then shows 59s, 58s
                            // and so on, one per second.
                            Message message = handler.obtainMessage(1);
                            handler.sendMessageDelayed(message, 1000);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Unlike the complete request, a resend failure only stops the loading
                        // indicator and shows nothing.
                        loading.finish();
                    }
                }, this);
                loading.start();
                api.request();
                break;
            case R.id.btn_complete:
                // Trimming means a password of only spaces becomes empty and is rejected here with
                // an alert.
                String password = metPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Alert.open("密码不能含有空格");
                    return;
                }

                String authcode = metAuthcode.getText().toString().trim();

                // Builds the body {"data":{"password":{"v":password,"vc":authcode}}}.
                Map<String, Object> mapType3 = new HashMap<>();
                Map<String, Object> mapType3_d = new HashMap<>();
                Map<String, Object> mapType3_password = new HashMap<>();
                mapType3_password.put("v", password); // 密码
                mapType3_password.put("vc", authcode); // 验证码
                JSONObject jsonObject_type3_password = new JSONObject(mapType3_password);
                mapType3_d.put("password", jsonObject_type3_password);
                mapType3.put("data", new JSONObject(mapType3_d));
                String dataType3 = new JSONObject(mapType3).toJSONString();

                Api api1 = new Api(unit.unitKey, "submit_userinfo", dataType3, new ApiCallBack() {
                    @Override
                    public void onResponse(String response, boolean success) {
                        loading.finish();

                        JSONObject obj_rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                        boolean s = obj_rt.getBooleanValue("s");
                        JSONObject obj_d = obj_rt.getJSONObject("d");
                        String msg = obj_d.getString("msg");
                        Alert.open(msg);

                        if (s) {
                            // When s is true, d.cmd_next must be present; its param object is
                            // optional and an empty string is passed when it is missing.
                            JSONObject next_cmd = obj_d.getJSONObject("cmd_next");
                            String cmdType = next_cmd.getString("cmdType");
                            JSONObject param = obj_d.getJSONObject("cmd_next").getJSONObject("param");
                            String param_str = "";
                            if (null != param) {
                                param_str = param.toJSONString();
                            }
                            Pdu.cmd.run(UserCenterInfoPasswordActivity.this, cmdType, param_str);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        loading.finish();
                        // Network or request errors are shown to the user as-is.
                        Alert.open(error);
                    }
                }, this);
                loading.start();
                api1.request();
                break;
        }
    }

    @Override
    public void onConstructUnitData(String unitKey, boolean change, String data) {

    }

    /**
     * Starts as "" and is replaced in initView; while the button text equals it, no countdown is
     * running.
     */
    private String btn_submit_1_text = "";
    /**
     * Seconds left in the resend countdown; reset to 60 when it reaches zero.
     */
    private int timeCount = 60;
    // 重新发送验证码倒计时
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                timeCount--;
                btnResend.setText(timeCount + "s");
                if (timeCount > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    timeCount = 60;
                    btnResend.setText(btn_submit_1_text);
                    btnResend.setEnabled(metPassword.getText().length() >= 6);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Drops any pending tick so no message touches the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Keeps the clear buttons and the two action buttons in step with the text of both fields
     * after every change.
     */
    public class MyWatcher implements TextWatcher {

        private EditText editText;

        public MyWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Clear buttons are shown only while their field has text, checked for both fields on
            // any change.
            passwordClear.setVisibility(metPassword.getText().length() == 0 ? View.GONE : View.VISIBLE);
            authcodeClear.setVisibility(metAuthcode.getText().length() == 0 ? View.GONE : View.VISIBLE);
            // Only password edits toggle resend, and only when its text equals the idle label;
            // during a countdown the text is e.g. "45s", so the button stays disabled.
            if (editText == metPassword) {
                String text = btnResend.getText().toString().trim();
                if (btn_submit_1_text.equals(text)) {
                    if (metPassword.getText().length() >= 6) {
                        btnResend.setEnabled(true);
                    } else {
                        btnResend.setEnabled(false);
                    }
                }
            }

            // Complete needs a password of at least 6 characters and a non-empty code, e.g.
            // "abc123" plus "7" enables it, "abc12" does not.
            if (metPassword.getText().length() >= 6 && metAuthcode.getText().length() > 0) {
                btnComplete.setEnabled(true);
            } else {
                btnComplete.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onBackPressed() {
        // Runs the top-bar back command instead of the default back handling, without calling
        // super.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
