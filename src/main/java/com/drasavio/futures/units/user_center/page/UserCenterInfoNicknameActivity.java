/*
 * Runs the screen where the user changes their nickname, driven by a JSON page description passed
 * in the Bundle under "pages_userinfo_nickname". initData reads the top bar title, left icon and
 * left-button command from that JSON and stores them in fields; initView then binds the views,
 * styles them and uses those fields, so it depends on initData having run first. A text watcher
 * keeps the complete and clear buttons in step with whether the field holds text. Pressing
 * complete sends the trimmed nickname through Api with this activity as the callback, and
 * onResponse shows the returned message and runs the returned next command.
 */
package com.drasavio.futures.units.user_center.page;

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
 * Implements ApiCallBack so the submit request in onClick can report back to onResponse or onError
 * on this same activity.
 */
public class UserCenterInfoNicknameActivity extends BaseActivity implements ApiCallBack {

    //------------------------------- 注册绑定视图 Start --------------------------
    ImageView ivTopbarLeft;
    /**
     * These view fields are package-private so the generated binding class in this package can
     * assign them; they stay null until the ButterKnife.bind call in initView and are set to null
     * again on unbind.
     */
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

    //------------------------------ 变量 Start -------------------------------
    private int sp32;
    /**
     * Text sizes from SkbApp.style.fontsize, filled in initData: sp32 is used for the nickname
     * input and sp36 for the top bar title.
     */
    private int sp36;

    /**
     * Raw page JSON kept as a string so initView can parse it again for the form fields.
     */
    private String pages_userinfo_nickname;
    /**
     * Clear button, shown only while the nickname field has text.
     */
    Button nicknameClear;

    /**
     * The left-button command type and param are used both by the top bar left button and by
     * onBackPressed, so both leave the page the same way.
     */
    private String topbar_title;
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    private String btn_left_icon;


    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info_nickname;
    }

    @Override
    public void initData(Bundle bundle) {
        sp32 = SkbApp.style.fontsize(32,false);
        sp36 = SkbApp.style.fontsize(36,false);

        pages_userinfo_nickname = bundle.getString("pages_userinfo_nickname");
        JSONObject  data = JsonUtil.toJSONObject(pages_userinfo_nickname);
        // Each value is looked up with a dotted path string into the parsed page JSON.
        topbar_btn_left_cmdType = JsonUtil.getJsonData(data,"topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(data,"topbar.btn_left.cmd_click.param");
        topbar_title = JsonUtil.getJsonData(data,"topbar.title");
        btn_left_icon = JsonUtil.getJsonData(data,"topbar.btn_left.icon");
        // Turns the icon name into the string form that bindImgWithColor receives in initView.
        btn_left_icon  = SkbApp.style.iconStr(btn_left_icon);

    }

    @Override
    public void initView(Bundle bundle, View contentView) {
        // Must come first: every view field used below is null until this bind assigns it.
        ButterKnife.bind(this,contentView);
        //字体
        tvTopbarTitle.setTextSize(sp36);
        //bar颜色
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        //背景色
        activityUserCenterInfoNickname.setBackgroundColor(Style.white1);
        //text状态颜色处理
        metNickname.setTextSize(sp32);
        metNickname.setHintTextColor(Style.gray3);
        metNickname.setTextColor(Style.black1);

        metNickname.setPrimaryColor(Style.themeA1);
        metNickname.setUnderlineColor(Style.gray3);
        metNickname.addTextChangedListener(new MyWatcher(metNickname));
        metNickname.requestFocus();

        //设置按钮状态颜色样式
        btnComplete.setStateBackgroundColor(Style.themeA1,Style.themeA2,Style.themeA2);
        btnComplete.setStateTextColor(Style.white1,Style.themeA3,Style.themeA3);

        //初始化按钮状态
        btnComplete.setEnabled(false);

        //设置标题
        tvTopbarTitle.setText(topbar_title);
        //设置左侧图标
        CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, ivTopbarLeft);

        // The page JSON is parsed again here for the form section instead of reusing the object
        // from initData.
        JSONObject jsonObject = JsonUtil.toJSONObject(pages_userinfo_nickname);

        String placeholder = JsonUtil.getJsonData(jsonObject,"form.input_nickname.placeholder");
        String defaultValue = JsonUtil.getJsonData(jsonObject,"form.input_nickname.value");
        String value = Pdu.dp.str(defaultValue);

        // The current nickname goes in as a hint, not as text, so the field stays empty and
        // complete stays disabled until the user types; the placeholder is used only when there is
        // no current value.
        if(TextUtils.isEmpty(value)){
            metNickname.setHint(placeholder);
        }else{
            metNickname.setHint(value);
        }

        String btnText = JsonUtil.getJsonData(jsonObject,"form.btn_submit_1.text");
        btnComplete.setText(btnText);

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean isCache, String source) {

    }

    @Override
    public void reload(String source) {

    }

    /**
     * Receives clicks from the three listeners set up by the binding class, chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
                break;
            case R.id.btn_complete:
                // Trimmed because the watcher enables the button for any text, spaces included; a
                // field of only spaces trims to "" and gets the alert instead of a request.
                String nickname = metNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Alert.open("请输入修改昵称");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> srcMap = new HashMap<>();
                    Map<String, Object> inMap = new HashMap<>();
                    inMap.put("v",nickname);
                    srcMap.put("nickname",new JSONObject(inMap));
                    map.put("data",new JSONObject(srcMap));
                    // For input " Tom " this builds {"data":{"nickname":{"v":"Tom"}}}.
                    String data = new JSONObject(map).toJSONString();
                    Api api = new Api(unit.unitKey, "submit_userinfo",data,this,this);
                    // The loading started here is finished by onResponse and by onError.
                    loading.start();
                    api.request();
                }
                break;
            case R.id.nickname_clear:
                metNickname.setText(""); //清空昵称
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String data, boolean fromCache) {

        // Loading is finished before the response is examined, so it closes on both success and
        // failure.
        loading.finish();

        JSONObject jsonObj = JsonUtil.toJSONObject(data);

        // Expects a body like
        // {"rt":{"s":true,"d":{"msg":"...","cmd_next":{"cmdType":"...","param":{...}}}}}; when "s"
        // is false nothing is shown and the page stays open.
        JSONObject rt = jsonObj.getJSONObject("rt");
        if(rt.getBooleanValue("s")){
            JSONObject content = rt.getJSONObject("d");
            Alert.open(content.getString("msg"));
            JSONObject cmd_next = content.getJSONObject("cmd_next");
            String cmdType = cmd_next.getString("cmdType");
            JSONObject param = cmd_next.getJSONObject("param");
            // A missing "param" is passed to the command as an empty string rather than null.
            String param_str = "";
            if(param != null){
                param_str = param.toJSONString();
            }
            Pdu.cmd.run(this,cmdType,param_str);

        }

    }

    @Override
    public void onError(String tips) {

        loading.finish();
        Alert.open(tips);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour (super is not called), so back runs the same command
        // as the top bar left button.
        Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
    }

    /**
     * Keeps the clear button and the complete button in step with the field's text on every
     * change.
     */
    public class MyWatcher implements TextWatcher{
        private EditText editText;

        public MyWatcher(EditText editText){
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads metNickname directly: empty text hides the clear button and any text shows it.
            nicknameClear.setVisibility(metNickname.getText().length()==0 ? View.GONE : View.VISIBLE);

            // The button follows the raw text length, so one typed space enables it; onClick's
            // trim check catches that case.
            if(metNickname.getText().length() > 0){
                btnComplete.setEnabled(true);
            }else{
                btnComplete.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
