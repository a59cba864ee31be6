/*
 * Builds a settings screen from a JSON page description and sends each tap either to the command
 * runner or to a built-in action. The page JSON comes from the "pages_setting" launch extra,
 * applied in doBusiness, or from unit data delivered to onConstructUnitData. Both paths go through
 * setPageData, which fills the top bar and flattens the grouped button list into the adapter. The
 * left top-bar command is stored in two fields and reused by both the top-bar click and the back
 * key, so setPageData must run before either fires. Item taps switch on each button's type: plain
 * commands, a theme toggle, logout, and an account-removal request behind a dialog.
 */
package com.drasavio.futures.units.user_center.page;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_center.adapter.UserCenterSettingAdapter;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.dialog.UnRegDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心设置 activity
 */

public class UserCenterSettingActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Raw JSON of the setting page, read from the launch bundle in initData; it is null if the
     * extra was absent.
     */
    private String pages_setting;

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
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    @BindView(R.id.activity_user_center_setting)
    LinearLayout activityUserCenterSetting;


    // 设置页面返回按钮的cmd
    private String topbar_btn_left_cmdType;
    /**
     * Paired with topbar_btn_left_cmdType; both stay null until setPageData runs, and then both
     * the top-bar click and the back key pass them unchanged to the command runner.
     */
    private String topbar_btn_left_param;
    // 按钮的recycler adapter
    private UserCenterSettingAdapter btnAdapter;
    /**
     * Title text size taken from the app style scale for size 36, computed in initData and applied
     * to the title in initView.
     */
    private int sp36;

    @Override
    public void initData(Bundle bundle) {
        sp36 = SkbApp.style.fontsize(36, false);
        // A missing key yields null here, which doBusiness later hands to setPageData as the page
        // JSON.
        pages_setting = bundle.getString("pages_setting");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // Style
        tvTopbarTitle.setTextSize(sp36);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterSetting.setBackgroundColor(Style.gray6);
        // Recycler View
        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        // Divider
        DividerDecoration divider = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f),
                DensityUtil.dp2px(this, 12.0f), DensityUtil.dp2px(this, 12.0f));
        // Dividers are half a dp high, gray4, and inset 12 dp at both ends; none is drawn after
        // the final row.
        divider.setDrawLastItem(false);
        ervBtn.addItemDecoration(divider);
        btnAdapter = new UserCenterSettingAdapter(this);
        ervBtn.setAdapter(btnAdapter);
        // The activity itself receives item taps in onItemClick, which looks items up in this same
        // adapter by position.
        btnAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        // Uses the JSON passed in at launch; onConstructUnitData feeds the same method from unit
        // data instead.
        setPageData(pages_setting);
    }

    @Override
    public void onConstructUnitData(String s, boolean b, String s1) {
        // Unit data wraps the setting page under data.pages.setting, so only that subtree is
        // passed on and both entry points parse the same shape.
        setPageData(JsonUtil.getJsonData(JsonUtil.toJSONObject(s), "data.pages.setting"));
    }

    /**
     * Reads fields by dotted path from the page JSON, stores the back command, sets title and
     * tinted back icon, then flattens btnlist, an array of button groups, into one adapter list.
     * For btnlist [[a,b],[c]] the list becomes a, b with isEnd, "", c with isEnd. The empty string
     * is a separator placed only between groups, never after the last.
     */
    private void setPageData(String setting_jsonData) {
        JSONObject setting = JsonUtil.toJSONObject(setting_jsonData);
        // topbar的返回按钮cmd
        topbar_btn_left_cmdType = JsonUtil.getJsonData(setting, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(setting, "topbar.btn_left.cmd_click.param");
        // topbar的title
        String title = JsonUtil.getJsonData(setting, "topbar.title");
        tvTopbarTitle.setText(title);
        // topbar的返回按钮icon
        String back_icon = JsonUtil.getJsonData(setting, "topbar.btn_left.icon");
        // The icon name is resolved through the app style and drawn tinted gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(back_icon), Style.gray2, ivTopbarLeft);
        // 构造btn list的数据
        JSONArray btnlist = JsonUtil.toJSONArray(JsonUtil.getJsonData(setting, "btnlist"));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < btnlist.size(); i++) {
            JSONArray btns = btnlist.getJSONArray(i);
            for (int j = 0; j < btns.size(); j++) {
                UserCenterBtnBean btnBean = btns.getJSONObject(j).toJavaObject(UserCenterBtnBean.class);
                // The last button of each group is flagged isEnd, so a one-button group has its
                // only item flagged.
                if (j == btns.size() - 1) {
                    btnBean.isEnd = true;
                }
                list.add(btnBean);
            }
            // Adds a separator after every group except the last; an empty group still gets one.
            if (i < btnlist.size() - 1) {
                list.add("");
            }
        }
        // Clearing first makes repeated calls, such as after reload, replace the rows instead of
        // appending to them.
        btnAdapter.clear();
        btnAdapter.addAll(list);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_setting;
    }

    @Override
    public void reload(String msg) {
        // Asks for the unit data again with LOCAL; the msg argument is ignored.
        constructUnitData(LOCAL);
    }

    /**
     * Runs the same stored command as onBackPressed; before setPageData has run, both values are
     * still null.
     */
    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        // 执行返回按钮的cmd
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        // Items are either UserCenterBtnBean rows or empty-string separators; the instanceof check
        // makes taps on separators do nothing.
        Object object = btnAdapter.getItem(position);
        if (object instanceof UserCenterBtnBean) {
            UserCenterBtnBean btnBean = (UserCenterBtnBean) object;
            // Normal buttons run their own command; a missing cmd_click makes the tap a no-op, and
            // a missing param is sent as an empty string.
            if ("normal".equals(btnBean.type)) {
                if (btnBean.cmd_click != null) {
                    String cmdType = btnBean.cmd_click.cmdType;
                    String param = "";
                    if (btnBean.cmd_click.param != null) {
                        param = btnBean.cmd_click.param.toString();
                    }
                    Pdu.cmd.run(this, cmdType, param);
                }
            } else {
                // Types not listed below, and user_fontsize, fall through without any action.
                switch (btnBean.type) {
                    // Flips dark mode to the inverse of the isDark flag in the private "config"
                    // preferences, false when unset, then redraws only the tapped row.
                    case "pattern":
                        // 切换主题
                        ScreenUtils.setDarkMode(this, !getSharedPreferences("config", MODE_PRIVATE).getBoolean("isDark", false));
                        btnAdapter.notifyItemChanged(position);
                        break;
                    case "user_fontsize":
                        break;
                    case "logout":
                        // Logout request for this unit with an empty body; both callbacks close
                        // the loading indicator if it is still shown.
                        Api logoutApi = new Api(unit.unitKey, "logout", "", new ApiCallBack() {
                            @Override
                            public void onResponse(String response, boolean isLocal) {
                                if (loading.isShow()) {
                                    loading.finish();
                                }
                                JSONObject js = JsonUtil.toJSONObject(response);
                                JSONObject rt = js.getJSONObject("rt");
                                // The response is read as rt with s and d: on success d.cmd_next
                                // supplies the next command and its param, serialized back to a
                                // JSON string; on failure d.msg is shown in an alert.
                                if (rt.getBooleanValue("s")) {
                                    JSONObject d = rt.getJSONObject("d");
                                    JSONObject cmd_next = d.getJSONObject("cmd_next");
                                    String cmdType = cmd_next.getString("cmdType");
                                    String param = cmd_next.getJSONObject("param").toJSONString();
                                    Pdu.cmd.run(UserCenterSettingActivity.this, cmdType, param);
                                } else {
                                    String msg = rt.getJSONObject("d").getString("msg");
                                    Alert.open(msg);
                                }
                            }

                            @Override
                            public void onError(String failed_result) {
                                if (loading.isShow()) {
                                    loading.finish();
                                }
                                Alert.open(failed_result);
                            }
                        }, UserCenterSettingActivity.this);
                        // The indicator is started before request() so the callbacks can close it.
                        loading.start();
                        logoutApi.request();
                        break;
                    case "useroff":
                        // Account removal first shows a dialog; the request is sent from the
                        // dialog's close listener, and no loading indicator is used, unlike
                        // logout.
                        new UnRegDialog(this, R.style.AlertDialogStyle, new UnRegDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                new Api(unit.unitKey, "useroff", "", new ApiCallBack() {
                                    @Override
                                    public void onResponse(String response, boolean isLocal) {
                                        JSONObject js = JsonUtil.toJSONObject(response);
                                        JSONObject rt = js.getJSONObject("rt");
                                        // Same rt, s, d handling as the logout response.
                                        if (rt.getBooleanValue("s")) {
                                            JSONObject d = rt.getJSONObject("d");
                                            JSONObject cmd_next = d.getJSONObject("cmd_next");
                                            String cmdType = cmd_next.getString("cmdType");
                                            String param = cmd_next.getJSONObject("param").toJSONString();
                                            Pdu.cmd.run(UserCenterSettingActivity.this, cmdType, param);
                                        } else {
                                            String msg = rt.getJSONObject("d").getString("msg");
                                            Alert.open(msg);
                                        }
                                    }

                                    @Override
                                    public void onError(String failed_result) {
                                        // The error is logged and then shown in an alert.
                                        Log.e("ok", "failed_result = " + failed_result);
                                        Alert.open(failed_result);
                                    }
                                }, UserCenterSettingActivity.this).request();
                            }
                        }).show();
                        break;
                    case "subject":
                        // Subject buttons run their command the same way normal buttons do, with
                        // the same null handling.
                        if (btnBean.cmd_click != null) {
                            String cmdType = btnBean.cmd_click.cmdType;
                            String param = "";
                            if (btnBean.cmd_click.param != null) {
                                param = btnBean.cmd_click.param.toString();
                            }
                            Pdu.cmd.run(this, cmdType, param);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The default back handling is not called, so the activity does not finish by itself; only the
     * configured command runs.
     */
    @Override
    public void onBackPressed() {
        // 执行返回按钮的cmd
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
