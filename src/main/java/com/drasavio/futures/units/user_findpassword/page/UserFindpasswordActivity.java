/*
 * Runs the password-reset screen: a phone field, an auth-code field with a send button, a
 * new-password field and a submit button. doBusiness asks the unit for its data, and
 * onConstructUnitData fills texts, hints, colours, the default phone and the back-button command.
 * The send button posts "submit_1" with the phone and, on success, starts a sixty-second countdown
 * driven by handler messages. The submit button posts "submit_2" with phone, password, code and
 * nextaction; on success it runs the returned next command two seconds later through the same
 * handler. MyWatcher keeps the clear buttons and both buttons' enabled states in step with the
 * text.
 */
package com.drasavio.futures.units.user_findpassword.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class UserFindpasswordActivity extends BaseActivity {
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbarLeft)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_top_bar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.iv_topbarRight)
    ImageView ivTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.flTopbarMiddle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.phone)
    MaterialEditText etPhone;
    @BindView(R.id.authcode)
    MaterialEditText etAuthcode;
    @BindView(R.id.btn_resend)
    StateButton btnResend;
    @BindView(R.id.password)
    MaterialEditText etPassword;

    @BindView(R.id.loging)
    StateButton loging;

    @BindView(R.id.phone_clear)
    Button phoneClear;
    @BindView(R.id.authcode_clear)
    Button authcodeClear;
    @BindView(R.id.password_clear)
    Button passwordClear;

    /**
     * Next command type from a successful submit_2 reply; the delayed message 2 reads it when it
     * runs.
     */
    private String cmdType;
    /**
     * Label of the send button, from the server. It also marks the idle state: while the button
     * shows exactly this text no countdown is running, which MyWatcher checks before touching the
     * button.
     */
    private String btn_submit1="";
    /**
     * Seconds left in the countdown, reset to 60 when it ends.
     */
    private int timeCount=60;
    private String btn_left_cmdType;
    private String btn_left_param;
    private String nextaction;
    private InputMethodManager manager;

    /**
     * Created on the activity's thread, so its callbacks run on the main looper and may touch
     * views. What 1 is one countdown tick; what 2 runs the stored next command.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Each tick takes one second off and shows it, then schedules the next tick
                    // one second later while time is left. From 60 the first tick shows "59s". The
                    // tick that reaches 0 restores the label at once, so "0s" is replaced in the
                    // same call and the button stays blocked for 60 seconds.
                    timeCount--;
                    btnResend.setText(timeCount +"s");
                    if(timeCount > 0){
                        Message message= handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);
                    }else{
                        //还原时间，准备重复获取验证码。
                        timeCount=60;
                        btnResend.setText(btn_submit1);
                        // After the countdown the button re-enables only if the phone field holds
                        // exactly 11 characters, the same rule used elsewhere.
                        btnResend.setEnabled(etPhone.getText().length()==11);
                    }
                    break;
                case 2:
                    // The parameter travels in msg.obj, while the command type comes from the
                    // cmdType field stored with it.
                    String cmd = (String) msg.obj;
                    Pdu.cmd.run(UserFindpasswordActivity.this,cmdType, cmd);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; it adds nothing
            // here.
            return false;
        }
    });

    @Override
    public int bindLayout() {
        return R.layout.activity_user_findpwd;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must come first; every view field used below is null until it runs.
        ButterKnife.bind(this, contentView);

        tvTopbarTitle.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);

        manager = ((InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE));

        // Each watcher holds its own field, so only edits to the phone field change the send
        // button.
        this.etPhone.addTextChangedListener( new  MyWatcher(etPhone));
        this.etAuthcode.addTextChangedListener( new  MyWatcher(etAuthcode));
        this.etPassword.addTextChangedListener( new  MyWatcher(etPassword));

        //帐号验证。
        loging.setEnabled(false);

        /*手机号输入框获取焦点*/
        etPhone.requestFocus();

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // The unit's data arrives later in onConstructUnitData.
        this.constructUnitData();
    }

    @Override
    public void reload(String targetUnitKey) {

    }

    @Override
    public void onConstructUnitData(String response, boolean isSuccess, String msg) {
        // Reads every value by dotted path from the response; the texts and the back command come
        // from the server, not from resources.
        JSONObject obj = JsonUtil.toJSONObject(response);
        btn_left_cmdType = JsonUtil.getJsonData(obj, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param= JsonUtil.getJsonData(obj, "data.topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(obj, "data.title");

        //获取默认手机号
        String default_mobile=JsonUtil.getJsonData(obj, "data.default_mobile");
        // Stored here and sent back unchanged with submit_2.
        nextaction = JsonUtil.getJsonData(obj, "data.nextaction");

        //获取form的值
        btn_submit1 = JsonUtil.getJsonData(obj, "data.form.btn_submit_1.text");
        String btn_submit2 = JsonUtil.getJsonData(obj, "data.form.btn_submit_2.text");
        //输入框提示语
        String ph_authcode = JsonUtil.getJsonData(obj, "data.form.input_authcode.placeholder");
        String ph_mobile= JsonUtil.getJsonData(obj, "data.form.input_mobile.placeholder");
        String ph_password= JsonUtil.getJsonData(obj, "data.form.input_password.placeholder");

        tvTitle.setText(title);
        tvTitle.setTextSize(SkbApp.style.fontsize(70,false));
        tvTitle.setTextColor(Style.black1);
        /*输入框*/
        etPhone.setText(default_mobile);
        etPhone.setHint(ph_mobile);
        etPhone.setTextSize(SkbApp.style.fontsize(32, false));
        etPhone.setHintTextColor(Style.gray3);
        etPhone.setTextColor(Style.black1);
        etPhone.setPrimaryColor(Style.themeA1);
        etPhone.setUnderlineColor(Style.gray3);
        etAuthcode.setHint(ph_authcode);
        etAuthcode.setTextSize(SkbApp.style.fontsize(32, false));
        etAuthcode.setHintTextColor(Style.gray3);
        etAuthcode.setTextColor(Style.black1);
        etAuthcode.setPrimaryColor(Style.themeA1);
        etAuthcode.setUnderlineColor(Style.gray3);
        /*发送验证码*/
        btnResend.setText(btn_submit1);

        etPassword.setHint(ph_password);
        etPassword.setTextSize(SkbApp.style.fontsize(32, false));
        etPassword.setHintTextColor(Style.gray3);
        etPassword.setTextColor(Style.black1);
        etPassword.setPrimaryColor(Style.themeA1);
        etPassword.setUnderlineColor(Style.gray3);

        /*提交按钮*/
        loging.setText(btn_submit2);
        loging.setTextSize(SkbApp.style.fontsize(36,false));
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        /*获取验证码*/
        btnResend.setTextSize(SkbApp.style.fontsize(28,false));
        int btnResendColor = Style.themeA1;
        int btnTheme3 = Style.gray3;
        btnResend.setStateStrokeColor(btnResendColor,btnTheme3, btnTheme3);
        btnResend.setStateTextColor(btnResendColor,btnTheme3, btnTheme3);
        //帐号验证。
        if (default_mobile.length()==11){
            btnResend.setEnabled(true);
        }else{
            btnResend.setEnabled(false);
        }

        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"),Style.gray2,ivTopbarLeft);
    }

    /**
     * Listens on one field but re-checks all three fields on every change.
     */
    public class MyWatcher implements TextWatcher {
        private EditText editText;
        public MyWatcher(EditText editText){
            super();
            this.editText = editText;
        }

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A clear button shows only while its field has text; an edit in any field refreshes
            // all three.
            phoneClear.setVisibility(etPhone.getText().length() == 0 ? View.GONE : View.VISIBLE);
            passwordClear.setVisibility(etPassword.getText().length() == 0 ? View.GONE :View.VISIBLE);
            authcodeClear.setVisibility(etAuthcode.getText().length() == 0 ? View.GONE :View.VISIBLE);

            //手机号变化且按钮未在倒计时时，按手机号长度启用获取验证码按钮
            if((editText ==etPhone)&&(btn_submit1.equals(btnResend.getText().toString().trim()))){

                if(etPhone.getText().length()==11){
                    btnResend.setEnabled(true);
                }else{
                    btnResend.setEnabled(false);
                }
            }

            // Submit needs all three fields non-empty; no format is checked here.
            if (etPhone.getText().length()>0 && etPassword.getText().length()>0  &&
            etAuthcode.getText().length()>0){
                loging.setEnabled(true);
            }else{
                loging.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.phone_clear,R.id.password_clear,R.id.authcode_clear,R.id.btn_resend,R.id.loging,R.id.ll_topbar_Left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.authcode_clear:
                etAuthcode.setText("");
                break;
            case R.id.btn_resend:
                // Only emptiness is checked before sending; the length rule applies to the
                // button's enabled state, not here.
                String mobile=etPhone.getText().toString().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Alert.open("手机号不能为空");
                    return;
                }
                JSONObject btn_resendobj = new JSONObject();
                btn_resendobj.put("mobile", mobile);
                // The loading indicator starts before the request, and each callback finishes it.
                loading.start();
                new Api(unit.unitKey,"submit_1",btn_resendobj.toString(), new ApiCallBack(){
                    @Override
                    public void onResponse(String result, boolean Netsuccess) {
                        loading.finish();
                        //请求成功
                        LogUtil.e("success_result=" + result);
                        JSONObject jsonObj = JsonUtil.toJSONObject(result);
                        String success_Rt = JsonUtil.getJsonData(jsonObj, "rt.s");
                        // Only the string "true" starts the countdown. The button is disabled
                        // and shows the count at once, so a second countdown cannot start while
                        // one runs. The server message is shown in every case.
                        if("true".equals(success_Rt)){
                            btnResend.setEnabled(false);
                            btnResend.setText(timeCount +"s");
                            Message message= handler.obtainMessage(1);
                            handler.sendMessageDelayed(message,1000);
                        }
                        String msg = JsonUtil.getJsonData(jsonObj, "rt.d.msg");
                        Alert.open(msg);
                    }

                    // On failure the button state and countdown are left untouched, so the user
                    // can retry at once.
                    @Override
                    public void onError(String result) {
                        loading.finish();
                        Alert.open(result);
                        //请求失败
                        LogUtil.e("failed_result="+ result);
                    }

                }, this).request();
                break;
            case R.id.ll_topbar_Left:
                // Runs the back command from the server data; the same command runs on the system
                // back key.
                Pdu.cmd.run(this,btn_left_cmdType, btn_left_param);
                break;
            case R.id.loging:
                // Values are trimmed, so a code or password of only spaces counts as empty and is
                // rejected below.
                String authcode = etAuthcode.getText().toString().trim();
                //没有做正则验证
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if(TextUtils.isEmpty(authcode)){
                    Alert.open("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Alert.open("密码不能含有空格");
                    return;
                }

                // Request body: the three trimmed values plus nextaction from the screen data.
                JSONObject loginObj = new JSONObject();
                loginObj.put("mobile", phone);
                loginObj.put("password", password);
                loginObj.put("authcode", authcode);
                loginObj.put("nextaction", nextaction);

                Api api = new Api(unit.unitKey, "submit_2", loginObj.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(String result, boolean Netsuccess) {
                        loading.finish();
                        //请求成功
                        LogUtil.e("success_result=" + result);
                        JSONObject jsonObj = JsonUtil.toJSONObject(result);
                        String success_Rt = JsonUtil.getJsonData(jsonObj, "rt.s");
                        String msg = JsonUtil.getJsonData(jsonObj, "rt.d.msg");
                        Alert.open(msg);
                        // The alert shows first; on "true" the next command is queued as message 2
                        // and runs 2000 ms later. Its type is kept in cmdType and its parameter
                        // travels in the message.
                        if("true".equals(success_Rt)){
                            cmdType = JsonUtil.getJsonData(jsonObj, "rt.d.cmd_next.cmdType");
                            String cmd = JsonUtil.getJsonData(jsonObj, "rt.d.cmd_next.param");
                            Message message = Message.obtain();
                            message.what=2;
                            message.obj=cmd;
                            handler.sendMessageDelayed(message,2000);
                        }
                    }

                    @Override
                    public void onError(String result) {
                        loading.finish();
                        Alert.open(result);
                        //请求失败
                        LogUtil.e("failed_result="+ result);
                    }

                }, this);
                // The indicator starts only after the request object is built, right before
                // sending.
                loading.start();
                api.request();
                break;
        }
    }

    /**
     * Back does not call super: it runs the same server command as the top-bar left button and
     * then turns off the transition animation.
     */
    @Override
    public void onBackPressed(){
        Pdu.cmd.run(this,btn_left_cmdType, btn_left_param);
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks and any queued message 2 so neither runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
