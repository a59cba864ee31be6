/*
 * Hosts the note pages. initView binds the views and styles the top bar and the tab strip, and
 * doBusiness starts constructUnitData. onConstructUnitData receives the unit's JSON text and
 * stores the sub-page JSON and command strings. It also paints the left icon and turns the topbar
 * "switch" array into tabs backed by UserNotePagerAdapter. reload rebuilds from local data and
 * reuses the existing adapter. The left top-bar button and the back key run the same configured
 * command.
 */
package com.drasavio.futures.units.user_note.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_note.adapter.UserNotePagerAdapter;
import com.drasavio.futures.units.user_note.model.UserNoteSwitchBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserNoteActivity extends BaseActivity {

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
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.activity_user_note)
    LinearLayout activityUserNote;

    /**
     * These two fields stay null until onConstructUnitData has run.
     */
    private String btn_left_cmdType, btn_left_param;
    /**
     * Public, and filled from data.pages.catalog.subjectswitchbar, so code outside this class can
     * read them.
     */
    public String subjectswitchbar_label, subjectswitchbar_cmdType, subjectswitchbar_param;
    /**
     * These hold raw JSON strings and are not parsed here.
     */
    public String listarea, notelist;

    private UserNotePagerAdapter userNotePagerAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_note;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // The second middle layout, which holds the tab strip, is shown in place of the first.
        llMiddleType1.setVisibility(View.GONE);
        llMiddleType2.setVisibility(View.VISIBLE);
        stlMiddle.setBackgroundColor(Style.white1);
        stlMiddle.setSelectedIndicatorColors(Style.themeA1);
        // Tab text switches between gray1 and themeA1 according to the selected state, and the
        // indicator uses themeA1.
        final ColorStateList colorStateListSelected = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlMiddle.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(UserNoteActivity.this).inflate(R.layout.view_tab_text, container, false);
                TextView tv = null;
                // Size, colour and title are set only when the inflated root is a TextView. Any
                // other root is returned unstyled and without a title.
                if (TextView.class.isInstance(tabView)) {
                    tv = (TextView) tabView;
                    tv.setTextSize(SkbApp.style.fontsize(36, false));
                    tv.setTextColor(colorStateListSelected);
                }
                if (tv != null) {
                    // The tab title comes from the pager adapter, so the tab text follows the
                    // current switch list.
                    tv.setText(adapter.getPageTitle(position));
                }
                return tabView;
            }
        });
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String localData, boolean isLocalData, String constructMode) {
        // getJsonData takes a dotted path into the object. Nested parts such as topbar are pulled
        // out as strings and then parsed again with toJSONObject.
        JSONObject dataObj = JsonUtil.toJSONObject(localData);
        String topbarStr = JsonUtil.getJsonData(dataObj, "data.pages.catalog.topbar");
        listarea = JsonUtil.getJsonData(dataObj, "data.pages.catalog.listarea");
        notelist = JsonUtil.getJsonData(dataObj, "data.pages.notelist");
        JSONObject topbarObj = JsonUtil.toJSONObject(topbarStr);
        btn_left_cmdType = JsonUtil.getJsonData(topbarObj, "btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbarObj, "btn_left.cmd_click.param");
        String subjectswitchbarStr = JsonUtil.getJsonData(dataObj, "data.pages.catalog.subjectswitchbar");
        JSONObject subjectswitchbarObj = JsonUtil.toJSONObject(subjectswitchbarStr);
        subjectswitchbar_label = JsonUtil.getJsonData(subjectswitchbarObj, "label");
        subjectswitchbar_cmdType = JsonUtil.getJsonData(subjectswitchbarObj, "cmd_click.cmdType");
        subjectswitchbar_param = JsonUtil.getJsonData(subjectswitchbarObj, "cmd_click.param");

        String leftIcon = JsonUtil.getJsonData(topbarObj, "btn_left.icon");
        // The icon name from btn_left.icon is turned into an icon string by the app style and
        // drawn in gray2.
        String iconStr = SkbApp.style.iconStr(leftIcon);
        CommonUtil.bindImgWithColor(iconStr, Style.gray2, ivTopbarLeft);
        String switchDataStr = JsonUtil.getJsonData(topbarObj, "switch");
        JSONArray switchDataArray = JsonUtil.toJSONArray(switchDataStr);
        // When switchDataArray is null, the tabs and the pager are left exactly as they were.
        if (switchDataArray != null) {
            List<UserNoteSwitchBean> switchBeanList = new ArrayList<>();
            for (int i = 0; i < switchDataArray.size(); i++) {
                // Each element is serialised again and parsed into a UserNoteSwitchBean. For
                // example, {"label":"A","k":"x"} becomes a bean with label "A" and k "x".
                UserNoteSwitchBean switchBean = JsonUtil.toJSONObject(switchDataArray.getJSONObject(i).toJSONString(), UserNoteSwitchBean.class);
                switchBeanList.add(switchBean);
            }
            // The adapter is created once. Later rebuilds pass the new list to updateData and do
            // not replace the pager's adapter.
            if (userNotePagerAdapter == null) {
                userNotePagerAdapter = new UserNotePagerAdapter(getSupportFragmentManager(), switchBeanList);
                vpContent.setAdapter(userNotePagerAdapter);
            } else {
                userNotePagerAdapter.updateData(switchBeanList);
            }
            // Called after every rebuild, so the tab strip makes its tabs again from the adapter's
            // current titles.
            stlMiddle.setViewPager(vpContent);
        }
    }

    @Override
    public void reload(String reloadMode) {
        // reloadMode is ignored, and the data is always rebuilt from LOCAL.
        constructUnitData(LOCAL);
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        // Runs the command read from btn_left.cmd_click.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the configured command alone decides what the back
        // key does.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

}
