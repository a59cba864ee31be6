/*
 * Shows a user's orders split into tabs. `initView` styles the top bar and tab strip and starts
 * the loading indicator. `doBusiness` calls `constructUnitData`, whose result arrives in
 * `onConstructUnitData`, which reads the title, back icon, back command, tab names and area list
 * and then requests the order list. The first successful response builds the pager with those tabs
 * and the order array. Later refreshes through `getRefreshList` post the raw response on
 * `EventBus` as a `RefreshMsgEvent` instead. Both the top-bar taps and the system back button run
 * the configured back command.
 */
package com.drasavio.futures.units.user_order.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.drasavio.futures.units.user_order.adapter.UserOrderPageAdapter;
import com.drasavio.futures.units.user_order.model.RefreshMsgEvent;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserOrderActivity extends BaseActivity {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(R.id.stl_label)
    TabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_view)
    LinearLayout llView;

    /**
     * Command type read from the unit data and run on back. It stays null until
     * `onConstructUnitData` succeeds.
     */
    private String BackcmdType;
    /**
     * Tab titles taken from `data.area_menu`.
     */
    private List<String> list_menu;
    private UserOrderPageAdapter pagerAdapter;
    /**
     * Raw `data.area_list` JSON text handed to the page adapter.
     */
    private String areaList;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here so it exists before `onConstructUnitData` appends to it.
        list_menu = new ArrayList<>();

    }

    @Override
    public void initView(Bundle savedInstanceState, View mainView) {
        ButterKnife.bind(this, mainView);
        // Stopped only inside the `getListData` callbacks.
        loading.start();

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);

        llView.setBackgroundColor(Style.gray4);
        barLayout.setBackgroundColor(Style.white1);
        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setTabMode(TabLayout.MODE_FIXED);
        // Tab text uses a selected-state colour list built from `gray1` and `themeA1`, and the
        // indicator uses `themeA1`.
        ColorStateList csl = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setSelectedTabIndicatorColor(Style.themeA1);
        stlLabel.setTabTextColors(csl);

    }

    @Override
    public void doBusiness() {
        constructUnitData();

    }

    @Override
    public void onConstructUnitData(String data, boolean ok, String msg) {
        // Builds the screen only once and only on success. After the pager exists, further results
        // are ignored, and a failed result leaves the loading indicator running.
        if (pagerAdapter == null && ok) {
            JSONObject object = JsonUtil.toJSONObject(data);
            // `getJsonData` reads values by dotted path inside the parsed object.
            areaList = JsonUtil.getJsonData(object, "data.area_list");
            String title = JsonUtil.getJsonData(object, "data.topbar.title");
            String iconLeft = JsonUtil.getJsonData(object, "data.topbar.btn_left.icon");
            BackcmdType = JsonUtil.getJsonData(object, "data.topbar.btn_left.cmd_click.cmdType");

            tvTopbarTitle.setText(title);
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconLeft), Style.gray2, ivTopbarLeft);

            JSONArray menuArray = JsonUtil.toJSONArray(JsonUtil.getJsonData(object, "data.area_menu"));
            for (int i = 0; i < menuArray.size(); i++) {
                list_menu.add(menuArray.getString(i));
            }

            // `false` marks the first load, which builds the pager instead of posting an event.
            getListData(false);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void reload(String msg) {

    }

    //获取订单数据
    public void getRefreshList() {
        // Repeats the same request but sends the result to subscribers through `EventBus`.
        getListData(true);
    }

    public void getListData(final boolean refresh) {
        Map<String,Object> params = new HashMap<String,Object>();
        // The same fixed parameters are sent on every call, so a refresh fetches the same list as
        // the first load.
        params.put("last_no","");
        params.put("status","0");
        JSONObject jsonObject = new JSONObject(params);
        String param = jsonObject.toJSONString();
        // The request is made under this unit's key with the action "get_order_list", the JSON
        // parameter string and this activity.
        Api api = new Api(unit.unitKey, "get_order_list",param, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean cached) {
                LogUtil.e(response);
                JSONObject orders = JsonUtil.toJSONObject(response);
                // If the response cannot be parsed as JSON, the activity shows an alert and closes
                // itself.
                if(orders != null){
                    JSONObject rt = orders.getJSONObject("rt");
                    // `rt.s` marks success, and `rt.d` holds the order array for the first page
                    // build.
                    boolean s = rt.getBooleanValue("s");
                    if (s){
                        if (!refresh){
                            loading.finish();
                            JSONArray array = rt.getJSONArray("d");
                            pagerAdapter = new UserOrderPageAdapter(getSupportFragmentManager(), list_menu, areaList, array);
                            vpContent.setAdapter(pagerAdapter);
                            stlLabel.setupWithViewPager(vpContent);

                            // Keeps every tab page alive beside the current one. Four tabs give a
                            // limit of 3. With zero tabs the value is -1, which `ViewPager` raises
                            // to 1.
                            vpContent.setOffscreenPageLimit(list_menu.size() - 1);
                        }else{
                            Object postdata = response;
                            // The refresh branch does not call `loading.finish`.
                            EventBus.getDefault().post(new RefreshMsgEvent((String) postdata));
                        }
                    }else{
                        // When the server reports failure, loading stops and nothing else is
                        // shown.
                        loading.finish();
                    }
                }else{
                    loading.finish();
                    Alert.open("服务器忙");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.e(error);
                // On a network error an alert shows the error text and the activity stays open.
                loading.finish();
                Alert.open(error);
            }
        },this);
        api.request();
    }

    @OnClick({R.id.iv_topbar_left, R.id.tv_topbar_title})
    public void onViewClicked() {
        Pdu.cmd.run(this, BackcmdType, null);
    }

    @Override
    public void onBackPressed() {
        // System back is routed through the same command instead of the default finish.
        Pdu.cmd.run(this, BackcmdType, null);
    }
}
