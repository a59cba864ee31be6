/*
 * Runs the screen for changing the account's mobile number, driven by a page-config JSON string
 * passed in the launch bundle. initData reads the top bar settings from that string and initView
 * styles the views and sets their texts and hints from it. MyWatcher keeps the clear buttons, the
 * resend button and the complete button in step with what is typed. onClick sends the "submit_1"
 * request for a code, which starts a one-second Handler countdown on success, and the
 * "submit_userinfo" request with the new number and code, which runs the returned next command.
 * The countdown state timeCount and the label btn_submit_1_text are shared by the click callback,
 * the watcher and the handler.
 */
package com.drasavio.futures.units.user_center.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

//修改手机号
public class UserCenterInfoMobileActivity extends BaseActivity {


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

    MaterialEditText metMobile;
    Button mobileClear;
    MaterialEditText metAuthcode;
    Button authcodeClear;
    StateButton btnResend;
    StateButton btnComplete;
    LinearLayout activityUserCenterInfoMobile;

    /**
     * Font sizes are resolved once from the app style in initData and applied to views in
     * initView.
     */
    private int sp28;
    private int sp32;
    private int sp36;
    /**
     * Raw config JSON for the page, kept so initView can parse it again for form texts.
     */
    private String pages_userinfo_mobile;

    //顶部栏
    private String topbar_title;//标题
    /**
     * Both the top-left button and the back key pass this and the command type below to
     * Pdu.cmd.run, so the two act the same.
     */
    private String topbar_btn_left_param;//顶部栏左边按钮事件附带的参数
    private String topbar_btn_left_cmdType; //顶部栏左边按钮的类型
    private String btn_left_icon;

    /**
     * Label of the resend button; onTextChanged also uses it as the marker that no countdown is
     * running. It starts empty and is replaced in initView.
     */
    private String btn_submit_1_text = "";
    /**
     * Reads the page config from the bundle into fields; initView uses topbar_title, btn_left_icon
     * and pages_userinfo_mobile, so it relies on this having run first.
     */
    @Override
    public void initData(Bundle data) {
        sp28 = SkbApp.style.fontsize(28, false);
        sp32 = SkbApp.style.fontsize(32, false);
        sp36 = SkbApp.style.fontsize(36, false);

        pages_userinfo_mobile = data.getString("pages_userinfo_mobile");

        //顶部栏
        JSONObject json = JsonUtil.toJSONObject(pages_userinfo_mobile);
        topbar_btn_left_cmdType = JsonUtil.getJsonData(json, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(json, "topbar.btn_left.cmd_click.param");
        topbar_title = JsonUtil.getJsonData(json, "topbar.title");

        btn_left_icon = JsonUtil.getJsonData(json, "topbar.btn_left.icon");
        // The icon value read from the config is mapped through the app style before initView
        // binds it to the left image.
        btn_left_icon = SkbApp.style.iconStr(btn_left_icon);

    }

    /**
     * Binds view fields, styles them, and fills their texts and hints from the config.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must run before anything else here, because every view field stays null until binding.
        ButterKnife.bind(this, contentView);

        //顶部栏
        this.tvTopbarTitle.setTextSize(this.sp36);

        //顶部导航栏
        this.barLayout.setBackgroundColor(Style.white1);
        this.topbarUnderline.setBackgroundColor(Style.gray4);

        this.activityUserCenterInfoMobile.setBackgroundColor(Style.white1);

        //手机号输入框
        metMobile.setTextSize(sp32);
        metMobile.setHintTextColor(Style.gray3);
        metMobile.setTextColor(Style.black1);
        metMobile.setPrimaryColor(Style.themeA1);
        metMobile.setUnderlineColor(Style.gray3);
        // Each field gets its own watcher, but every watcher re-evaluates both fields; the watched
        // field only matters for the resend check.
        metMobile.addTextChangedListener(new MyWatcher(metMobile));
        metMobile.requestFocus();

        //输入验证码框
        metAuthcode.setTextSize(sp32);
        metAuthcode.setHintTextColor(Style.gray3);
        metAuthcode.setTextColor(Style.black1);
        metAuthcode.setPrimaryColor(Style.themeA1);
        metAuthcode.setUnderlineColor(Style.gray3);
        metAuthcode.addTextChangedListener(new MyWatcher(metAuthcode));

        //发送验证码的按钮
        this.btnResend.setTextSize(sp28);
        this.btnResend.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
        this.btnResend.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
        // Both action buttons start disabled; only the watcher or the countdown's end enables
        // them.
        this.btnResend.setEnabled(false);

        //完成按钮
        this.btnComplete.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        this.btnComplete.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        this.btnComplete.setEnabled(false);

        //顶部栏标题
        this.tvTopbarTitle.setText(this.topbar_title);

        //左边按钮图标和颜色
        CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, this.ivTopbarLeft);

        // Parses the stored config string again rather than reusing the object built in initData.
        JSONObject json = JsonUtil.toJSONObject(pages_userinfo_mobile);

        //手机号提示文字
        String met_mobile_str = JsonUtil.getJsonData(json, "form.input_mobile.placeholder");
        metMobile.setHint(met_mobile_str);

        //验证码提示文字
        String met_code_str = JsonUtil.getJsonData(json, "form.input_code.placeholder");
        metAuthcode.setHint(met_code_str);


        //获取验证码按钮
        btn_submit_1_text = JsonUtil.getJsonData(json, "form.btn_submit_1.text");
        // The label is stored before it is set on the button, so the watcher's text comparison
        // matches while no countdown runs.
        btnResend.setText(btn_submit_1_text);

        //完成按钮
        String btn_complete_str = JsonUtil.getJsonData(json, "form.btn_submit_2.text");
        btnComplete.setText(btn_complete_str);

    }

    /**
     * Left empty, like reload below: this screen does nothing with unit data or reload requests.
     */
    @Override
    public void onConstructUnitData(String key, boolean success, String json) {

    }

    @Override
    public void reload(String args) {

    }

    //监听器
    public class MyWatcher implements TextWatcher {
        /**
         * The field this watcher listens to; it decides only whether the resend button's state may
         * change.
         */
        private EditText editText;

        public MyWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Recomputes all button states on every edit. For example, with 10 mobile characters both
         * action buttons are off; typing the 11th enables resend, and also enables complete if the
         * code field is non-empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //设置清空内容按钮
            mobileClear.setVisibility(metMobile.getText().length() == 0 ? View.GONE: View.VISIBLE);
            authcodeClear.setVisibility(metAuthcode.getText().length() == 0 ? View.GONE: View.VISIBLE);

            //设置验证码按钮可否被点击
            if (editText == metMobile && btn_submit_1_text.equals(btnResend.getText().toString().trim())) {
                if (metMobile.getText().length() == 11) {
                    btnResend.setEnabled(true);
                } else {
                    btnResend.setEnabled(false);
                }
            }

            //设置完成按钮可否被点击
            if (metMobile.getText().length() == 11 && metAuthcode.getText().length() > 0) {
                btnComplete.setEnabled(true);
            } else {
                btnComplete.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Receives clicks from the five views wired in the binding class and dispatches on their ids.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mobile_clear://清除手机号输入框内容

                metMobile.setText("");
                break;

            case R.id.authcode_clear://清除验证码输入框内容

                metAuthcode.setText("");
                break;

            case R.id.btn_resend://点击发送短信验证码

                // The trim applies only to the sent value; the resend button's 11-character check
                // counts untrimmed text.
                final String mobile = metMobile.getText().toString().trim();

                //请求发送验证码
                Map<String, Object> json_data_map_1 = new HashMap<>();
                json_data_map_1.put("mobile", mobile);

                // Request body is {"mobile": <number>}.
                String requestJsonStr_1 = new JSONObject(json_data_map_1).toJSONString();

                // Sends action "submit_1" under this unit's key; this activity is passed as the
                // last constructor argument.
                Api codeApi = new Api(this.unit.unitKey, "submit_1", requestJsonStr_1, new ApiCallBack() {
                    @Override
                    public void onResponse(String callJsonStr, boolean cached) {

                        // Both callbacks end the loading indicator started just before the
                        // request.
                        loading.finish();

                        JSONObject resultJsonObj = JsonUtil.toJSONObject(callJsonStr);
                        // The reply is read as rt.s for success and rt.d.msg for the message; the
                        // message is shown whether or not s is true.
                        JSONObject rtObj = resultJsonObj.getJSONObject("rt");
                        boolean s = rtObj.getBooleanValue("s");
                        JSONObject dJsonObj = rtObj.getJSONObject("d");
                        String msg = dJsonObj.getString("msg");

                        Alert.open(msg);

                        // On success the button shows "60s" and a message with code 1 is posted
                        // for one second later, which starts the handler's ticks.
                        if (s) {
                            //发送短信验证码按钮不能被点击
                            btnResend.setEnabled(false);
                            btnResend.setText(timeCount + "s");

                            //开始倒计时
                            Message message = handler.obtainMessage(1);//消息代号为1
                            handler.sendMessageDelayed(message, 1000);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        loading.finish();
                        Alert.open(msg);
                    }

                }, this);

                // Loading starts before the request, so a callback always finds it running.
                loading.start();
                codeApi.request();

                break;

            case R.id.btn_complete://提交新手机号和验证码

                final String mobile_new = metMobile.getText().toString().trim();
                final String authCode_new = metAuthcode.getText().toString().trim();

                // Builds the body {"data": {"mobile": {"v": <number>, "vc": <code>}}} by nesting
                // three maps.
                Map<String, Object> jsonmap_attr4_new = new HashMap<>();
                jsonmap_attr4_new.put("v", mobile_new);
                jsonmap_attr4_new.put("vc", authCode_new);
                Map<String, Object> jsonmap_attr3_new = new HashMap<>();
                jsonmap_attr3_new.put("mobile", new JSONObject(jsonmap_attr4_new));
                Map<String, Object> jsonmap_attr2_new = new HashMap<>();
                jsonmap_attr2_new.put("data", new JSONObject(jsonmap_attr3_new));

                String bind_params_new = new JSONObject(jsonmap_attr2_new).toJSONString();

                Api api_new = new Api(this.unit.unitKey, "submit_userinfo", bind_params_new, new ApiCallBack() {
                    @Override
                    public void onResponse(String s, boolean b) {
                        loading.finish();

                        JSONObject submitModelObj = JsonUtil.toJSONObject(s);
                        JSONObject rtJsonObj = submitModelObj.getJSONObject("rt");
                        boolean s_param = rtJsonObj.getBooleanValue("s");
                        JSONObject dJsonObj = rtJsonObj.getJSONObject("d");
                        String msg = dJsonObj.getString("msg");

                        Alert.open(msg);
                        // On success the next step comes from d.cmd_next; a missing param is sent
                        // as an empty string.
                        if (s_param) {
                            String cmdType = dJsonObj.getJSONObject("cmd_next").getString("cmdType");
                            JSONObject param = dJsonObj.getJSONObject("cmd_next").getJSONObject("param");
                            String param_str = "";
                            if (param != null) {
                                param_str = param.toJSONString();
                            }
                            Pdu.cmd.run(UserCenterInfoMobileActivity.this, cmdType, param_str);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        loading.finish();
                        Alert.open(s);
                    }

                }, this);

                loading.start();
                api_new.request();

                break;

            case R.id.ll_topbar_Left://顶部栏左边按钮

                // Runs the top-left command read from the config in initData.
                Pdu.cmd.run(this, this.topbar_btn_left_cmdType, this.topbar_btn_left_param);

                break;

            default:
                break;
        }
    }

    /**
     * Seconds left in the countdown; the handler decrements it and resets it to 60 when it reaches
     * zero.
     */
    private int timeCount = 60;//倒计时,60秒之后可以再次发送验证码
    /**
     * Drives the countdown by reposting message 1 to itself each second.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Each tick decrements and shows the count. From 60, ticks show 59s, 58s and so on,
            // one second apart; the tick that reaches 0 restores the label instead of reposting,
            // so the button is locked for about 60 seconds.
            if (msg.what == 1) {
                timeCount--;
                btnResend.setText(timeCount + "s");

                if (timeCount > 0) {
                    Message message = handler.obtainMessage(1);//消息代号为1
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    //倒计时结束,恢复获取验证码按钮
                    timeCount = 60;
                    btnResend.setText(btn_submit_1_text);
                    btnResend.setEnabled(metMobile.getText().length() == 11);
                }
            }

            // Returning false lets the Handler's own handleMessage run as well; a plain Handler
            // does nothing there.
            return false;
        }

    });

    @Override
    protected void onDestroy() {
        // Drops any pending tick, so no callback touches views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back runs the same command as the top-left button; super is not called, so the default
        // back handling does not run.
        Pdu.cmd.run(UserCenterInfoMobileActivity.this, this.topbar_btn_left_cmdType, this.topbar_btn_left_param);
    }

    @Override
    public int bindLayout() {
        // Layout whose ids the binding class looks up.
        return R.layout.activity_user_center_info_mobile;
    }

    @Override
    public void doBusiness() {

    }

}
