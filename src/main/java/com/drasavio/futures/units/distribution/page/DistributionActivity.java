/*
 * Builds the distribution screen from the unit's data JSON. doBusiness calls constructUnitData,
 * and onConstructUnitData takes a data string and fills the screen: topbar, three overview labels
 * with their counts, the user's name, portrait and link, then one pager tab per catalog entry.
 * onViewClicked either runs the back command from the topbar data or opens a web view unit for the
 * stored url. Both of these use fields set in onConstructUnitData.
 */
package com.drasavio.futures.units.distribution.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.distribution.adapter.DisPagerAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.CircleImageView;
import com.drasavio.futures.widgets.TextViewGradient;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionActivity extends BaseActivity {

    /**
     * View fields are assigned by DistributionActivity_ViewBinding and stay null until it has run.
     */
    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    View topbarUnderline;
    CircleImageView ivHead;
    TextView tvName;
    TextViewGradient tvUrl;
    TextView tvToUrl;
    TextView tvLabel1Num;
    TextView tvLabel1;
    TextView tvLabel2Num;
    TextView tvLabel2;
    TextView tvLabel3Num;
    TextView tvLabel3;
    SmartTabLayout stlLabel;
    ViewPager vpContent;

    DisPagerAdapter adapter;
    /**
     * Back command, its parameter and icon come from the topbar's btn_left entry; onViewClicked
     * runs the command when ll_topbar_Left is tapped.
     */
    private String backCmd;
    private String backParam;
    private String backIcon;
    /**
     * Link from area_info: it is shown in tvUrl and handed to the web view unit when tv_to_url is
     * tapped.
     */
    String url;

    @Override
    public int bindLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The view fields must be bound here before onConstructUnitData writes to them.
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String uData, boolean isOk, String msg) {
        // isOk and msg are not consulted; every value is read by a dotted path under
        // data.pages.main of the parsed string.
        JSONObject data = JsonUtil.toJSONObject(uData);
        String title = JsonUtil.getJsonData(data, "data.pages.main.topbar.title");
        backIcon = JsonUtil.getJsonData(data, "data.pages.main.topbar.btn_left.icon");
        // The raw icon name is mapped through SkbApp.style.iconStr before being drawn in
        // Style.gray2.
        backIcon = SkbApp.style.iconStr(backIcon);
        backCmd = JsonUtil.getJsonData(data, "data.pages.main.topbar.btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(data, "data.pages.main.topbar.btn_left.cmd_click.param");

        tvTopbarTitle.setText(title);
        CommonUtil.bindImgWithColor(backIcon, Style.gray2, ivTopbarLeft);

        String month_revenue = JsonUtil.getJsonData(data, "data.pages.main.area_overview.month_revenue");
        String team = JsonUtil.getJsonData(data, "data.pages.main.area_overview.team");
        String total_revenue = JsonUtil.getJsonData(data, "data.pages.main.area_overview.total_revenue");
        // The label texts come from area_overview, while the matching numbers come from Pdu.dp
        // keys under p.user.distribution. Label 2 pairs with month_revenue, and label 3 pairs with
        // the key "revenue" for the total.
        tvLabel1.setText(team);
        tvLabel2.setText(month_revenue);
        tvLabel3.setText(total_revenue);

        String dp_team = Pdu.dp.get("p.user.distribution.team");
        String dp_total_revenue = Pdu.dp.get("p.user.distribution.revenue");
        String dp_month_revenue = Pdu.dp.get("p.user.distribution.month_revenue");
        tvLabel1Num.setText(dp_team);
        tvLabel2Num.setText(dp_month_revenue);
        tvLabel3Num.setText(dp_total_revenue);

        // The variable names differ from the keys they read: promotion_leveler holds text1,
        // invite_code holds text2 and created holds nickname.
        String promotion_leveler = JsonUtil.getJsonData(data, "data.pages.main.area_info.text1");
        String invite_code = JsonUtil.getJsonData(data, "data.pages.main.area_info.text2");
        String created = JsonUtil.getJsonData(data, "data.pages.main.area_info.nickname");
        url = JsonUtil.getJsonData(data, "data.pages.main.area_info.url");
        String portrait = JsonUtil.getJsonData(data, "data.pages.main.area_info.portrait");

        // With text1 "Link" and url "u", tvUrl shows "Link:u"; text2 becomes the text of the
        // tv_to_url button.
        tvUrl.setText(promotion_leveler + ":" + url);
        tvToUrl.setText(invite_code);

        String dp_created ;
        // Nickname and portrait are passed through Pdu.dp.str before they are displayed.
        dp_created = Pdu.dp.str(created);

        String dp_portrait;
        dp_portrait = Pdu.dp.str(portrait);

        tvName.setText(dp_created);
        Glide.with(this).load(dp_portrait)
                .into(ivHead);

        JSONArray tabList;
        // The catalog value is a JSON string of its own and is parsed again into an array; each
        // entry's "label" becomes one tab title, in array order.
        String str_catalog = JsonUtil.getJsonData(data, "data.pages.main.area_list.catalog");
        tabList = JsonUtil.toJSONArray(str_catalog);
        List<String> tabs = new ArrayList<>();


        for (int i = 0; i < tabList.size(); i++) {
            JSONObject comm = tabList.getJSONObject(i);
            tabs.add(comm.getString("label"));
        }

        // The whole data object goes to DisPagerAdapter together with the titles. setViewPager
        // comes after setAdapter because SmartTabLayout builds its tabs from the pager's adapter.
        adapter = new DisPagerAdapter(getSupportFragmentManager(), tabs,data);
        vpContent.setAdapter(adapter);
        stlLabel.setViewPager(vpContent);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void reload(String param) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // The back button runs whatever command and parameter the unit data supplied.
                Pdu.cmd.run(this, backCmd, backParam);
                break;
            case R.id.tv_to_url:
                // Builds {"constructParam":{"wv":{"url":url,"model":"url"}}} and wraps it with
                // genClickEventJson for the user_webview unit; openUnit then runs with that JSON.
                Map<String, Object> map = new HashMap<>();
                map.put("url", url);
                map.put("model","url");

                JSONObject wv=new JSONObject();
                wv.put("wv",new JSONObject(map));
                JSONObject param = new JSONObject();
                param.put("constructParam", wv);
                String jsonParam = CommonUtil.genClickEventJson("user_webview", param, "");

                Pdu.cmd.run(this, "openUnit", jsonParam);
                break;
        }
    }
}
