/*
 * Builds a full-screen entry page whose logo, two buttons and optional text link all come from
 * server-built unit data. onConstructUnitData stores each control's command type and parameter in
 * fields, and onClick passes the matching pair to Pdu.cmd.run. failInfo swaps the content for a
 * retry panel, and the retry button restores the content and requests the unit data again.
 * tourist_reg is a command entry point that calls the registration request on the given activity;
 * when the request succeeds, the command the server returns is run.
 */
package com.drasavio.futures.units.portal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.StateButton;
import com.jaeger.library.StatusBarUtil;

public class PortalActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.btn_register)
    StateButton btnRegister;
    @BindView(R.id.tv_user_try)
    TextView tvUserTry;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.shuaxin_text)
    TextView shuaxinText;
    @BindView(R.id.shuaxin_button)
    Button shuaxinButton;
    @BindView(R.id.shuaxin_linear)
    LinearLayout shuaxinLinear;
    /**
     * These six command fields stay null until onConstructUnitData fills them, so a click before
     * then passes null values to Pdu.cmd.run.
     */
    private String btn1param;
    private String btn1cmdType;
    private String btn2param;
    private String btn2cmdType;
    private String link1param;
    private String link1cmdType;

    @Override
    public int bindLayout() {
        return R.layout.activity_portal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // The page starts with its content shown and the retry panel hidden; failInfo and the
        // retry button switch between the two.
        linearlayout.setVisibility(View.VISIBLE);
        shuaxinLinear.setVisibility(View.GONE);

        int mainColor = Style.themeA1;
        int bgColor = Style.gray3;
        int strokeColor = Style.gray3;
        //btnLogin
        btnLogin.setTextSize(SkbApp.style.fontsize(32,false));
        // Both buttons get identical state colors, so they look alike and differ only in their
        // text.
        btnLogin.setStateStrokeColor(mainColor, bgColor, strokeColor);
        btnLogin.setStateTextColor(mainColor, bgColor, strokeColor);
        //btnRegister
        btnRegister.setTextSize(SkbApp.style.fontsize(32,false));
        btnRegister.setStateStrokeColor(mainColor, bgColor, strokeColor);
        btnRegister.setStateTextColor(mainColor, bgColor, strokeColor);

        tvUserTry.setTextSize(SkbApp.style.fontsize(28,false));

    }

    public void doBusiness() {
        constructUnitData();
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent with alpha 0, so the full-screen layout shows beneath
        // it.
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void onConstructUnitData(String resultData, boolean error, String type) {
        JSONObject data = JsonUtil.toJSONObject(resultData);
        String logo = JsonUtil.getJsonData(data, "data.layout.logo");
        String btn2 = JsonUtil.getJsonData(data, "data.layout.btn2.text");
        String btn1 = JsonUtil.getJsonData(data, "data.layout.btn1.text");
        String link1 = JsonUtil.getJsonData(data, "data.layout.link1.text");
        btn1cmdType = JsonUtil.getJsonData(data, "data.layout.btn1.cmd_click.cmdType");
        btn1param = JsonUtil.getJsonData(data, "data.layout.btn1.cmd_click.param");
        btn2cmdType = JsonUtil.getJsonData(data, "data.layout.btn2.cmd_click.cmdType");
        btn2param = JsonUtil.getJsonData(data, "data.layout.btn2.cmd_click.param");
        link1cmdType = JsonUtil.getJsonData(data, "data.layout.link1.cmd_click.cmdType");
        link1param = JsonUtil.getJsonData(data, "data.layout.link1.cmd_click.param");


        // The logo value goes through Pdu.dp.str, and Glide loads the resulting string into the
        // image view.
        String imageUrl = Pdu.dp.str(logo);
        Glide.with(SkbApp.getmContext())
                .load(imageUrl)
                .into(image);
        // The mapping is crossed on purpose: btn2 labels btnLogin and btn1 labels btnRegister, and
        // onClick follows the same pairing.
        btnLogin.setText(btn2);
        btnRegister.setText(btn1);
        // A null or empty link text hides the link with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        if (TextUtils.isEmpty(link1)) {
            tvUserTry.setVisibility(View.INVISIBLE);
        }
        else {
            tvUserTry.setVisibility(View.VISIBLE);
            tvUserTry.setText(link1);
        }
    }

    @Override
    public void reload(String cmdParam) {

    }

    @Override
    public void failInfo(String url) {
        // The url argument is not used; any failure simply replaces the content with the retry
        // panel.
        linearlayout.setVisibility(View.GONE);
        shuaxinLinear.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_user_try,R.id.shuaxin_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                Pdu.cmd.run(this,btn2cmdType,btn2param);
                break;
            case R.id.btn_register:
                Pdu.cmd.run(this,btn1cmdType,btn1param);
                break;
            case R.id.tv_user_try:
                Pdu.cmd.run(this,link1cmdType,link1param);
                break;
            case R.id.shuaxin_button:
                // Retry shows the content again and rebuilds the unit data from scratch.
                linearlayout.setVisibility(View.VISIBLE);
                shuaxinLinear.setVisibility(View.GONE);
                constructUnitData();
                break;
            default:
                break;
        }
    }



    /**
     * 访客注册命令；
     */
    public void tourist_reg(Activity from) {
        // The from argument must be a PortalActivity or the cast throws. The request runs on that
        // activity, not on the instance this method is called on.
        PortalActivity ac = (PortalActivity) from;
        ac.postTouristReg();
    }

    /**
     * 请求服务端注册一位新访客，成功后执行返回的下一条命令；
     */
    private void postTouristReg() {

        // No parameters are sent; the reply is read as rt.s for success and rt.d for the payload.
        Api api = new Api(unit.unitKey,"tourist_reg","", new ApiCallBack() {
            @Override
            public void onResponse(String response,boolean fromCache) {
                JSONObject responseObject = JsonUtil.toJSONObject(response);
                if (responseObject != null) {
                    JSONObject rt = responseObject.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    JSONObject dataObj = rt.getJSONObject("d");
                    if (s) {

                        // On success, rt.d.cmd_next supplies the next command's type and an
                        // optional param object; a missing param becomes "" before the command
                        // runs against this activity.
                        JSONObject cmd_next = dataObj.getJSONObject("cmd_next");
                        String cmdType = cmd_next.getString("cmdType");
                        JSONObject param = cmd_next.getJSONObject("param");
                        String cmdParam = param != null ? param.toJSONString() : "";

                        Pdu.cmd.run(PortalActivity.this,cmdType,cmdParam);
                    } else {
                        // A server-side failure shows rt.d.msg, while a reply that cannot be
                        // parsed is ignored without any message.
                        Alert.open(dataObj.getString("msg"));
                    }
                }
            }

            // A failure is shown; the screen stays as it was.
            @Override
            public void onError(String errorMsg) {
                Alert.open(errorMsg);
            }
        },this);
        api.request();
    }
}
