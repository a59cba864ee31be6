/*
 * Shows wallet records as swipeable pages with a tab strip, all described by a JSON string.
 * initData reads that string from the bundle under "page_detail", and doBusiness passes it to
 * setPageData. setPageData reads the title, back icon, back command and "noitem" text. It then
 * turns the "catalog.switch" array into UserWalletSwitchBean entries that feed the pager adapter,
 * and gives each tab a custom TextView. A selection listener recolors those TextViews, and both
 * the top-left button and the system back key run the same command from the JSON.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_wallet.adapter.UserWalletDetailRecordPagerAdapter;
import com.drasavio.futures.units.user_wallet.model.UserWalletSwitchBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UserWalletDetailActivity extends BaseActivity {
  /**
   * Holds the "noitem" value from the page JSON. It is overwritten on every setPageData call.
   */
  public String noitem;
  @BindView(R.id.iv_topbar_left)
  ImageView ivTopbarLeft;
  @BindView(R.id.tv_topbar_title)
  TextView tvTopbarTitle;
  @BindView(R.id.ll_topbar_Left)
  LinearLayout llTopbarLeft;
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
  @BindView(R.id.tl_record)
  TabLayout tlRecord;
  @BindView(R.id.vp_record)
  ViewPager vpRecord;
  @BindView(R.id.activity_user_wallet_detail)
  LinearLayout activityUserWalletDetail;
  @BindView(R.id.tablayout_underline)
  View tablayoutUnderline;
  @BindView(R.id.tablayout_container)
  FrameLayout tablayoutContainer;

  private String page_detail;
  /**
   * The back command's type and parameter, set by setPageData. onClick and onBackPressed both run
   * them.
   */
  private String topbar_btn_left_cmdType;
  private String topbar_btn_left_param;
  private UserWalletDetailRecordPagerAdapter adapter;
  /**
   * One custom tab TextView per pager page, where list index equals tab position. The selection
   * listener recolors tabs through this list.
   */
  private List<TextView> textViewList;

  @Override
  public int bindLayout() {
    return R.layout.activity_user_wallet_detail;
  }

  @Override
  public void onConstructUnitData(String s, boolean b, String s1) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The page JSON comes from the passed-in bundle under the key "page_detail", not from the
    // intent.
    page_detail = savedInstanceState.getString("page_detail");

  }

  @Override
  public void reload(String key) {

  }

  @Override
  public void initView(Bundle savedInstanceState, View view) {
    ButterKnife.bind(this, view);
    tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
    barLayout.setBackgroundColor(Style.white1);
    topbarUnderline.setBackgroundColor(Style.gray4);
    activityUserWalletDetail.setBackgroundColor(Style.white1);
    // The pager is linked before it has an adapter. When setPageData sets one, the TabLayout
    // rebuilds its tabs from that adapter, so getTabAt(i) can find one tab per page.
    tlRecord.setupWithViewPager(vpRecord);
    tlRecord.setTabMode(TabLayout.MODE_FIXED);
    // Unselected and selected text colors for default tabs. The custom TextViews set in
    // setPageData carry their own colors.
    tlRecord.setTabTextColors(Style.gray1, Style.themeA1);
    tlRecord.setSelectedTabIndicatorColor(Style.themeA1);
    tablayoutContainer.setBackgroundColor(Style.white1);
    tablayoutUnderline.setBackgroundColor(Style.gray4);
  }

  @Override
  public void doBusiness() {
    setPageData(page_detail);
  }

  @OnClick(R.id.ll_topbar_Left)
  public void onClick() {
    // Runs whatever command the page JSON set for the back button, the same as the system back
    // key.
    Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
  }

  public void setPageData(String strPageDetail) {

    JSONObject jsonObject = JsonUtil.toJSONObject(strPageDetail);

    noitem = JsonUtil.getJsonData(jsonObject, "noitem");
    // The two literals join into the path "topbar.btn_left.cmd_click.cmdType".
    topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.cmd_click" +
        ".cmdType");
    topbar_btn_left_param = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.cmd_click.param");

    String topbar_title_text = JsonUtil.getJsonData(jsonObject, "topbar.title");
    tvTopbarTitle.setText(topbar_title_text);


    String topbar_btn_left_icon = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.icon");
    CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbar_btn_left_icon), Style.gray2,
        ivTopbarLeft);

    //tab布局
    //tab 的标题  可以是从接口中获取

    String switchJson = JsonUtil.getJsonData(jsonObject, "catalog.switch");

    // Each array element is written back to a string and parsed into a UserWalletSwitchBean, one
    // bean per tab, in array order.
    JSONArray jsonArray = JsonUtil.toJSONArray(switchJson);
    List<UserWalletSwitchBean> recordFragmentList = new ArrayList<>();
    for (int i = 0; i < jsonArray.size(); i++) {
      JSONObject object = jsonArray.getJSONObject(i);
      String jsonString = object.toJSONString();
      UserWalletSwitchBean userWalletSwitchBean = JsonUtil.toJSONObject(jsonString,
          UserWalletSwitchBean.class);
      recordFragmentList.add(userWalletSwitchBean);
    }


    // The first call creates the adapter and attaches it to the pager. Later calls pass the new
    // list to the existing adapter instead.
    if (adapter == null) {
      adapter = new UserWalletDetailRecordPagerAdapter(getSupportFragmentManager(),
          recordFragmentList);
      vpRecord.setAdapter(adapter);
    } else {
      adapter.updateData(recordFragmentList);
    }
    // The list is rebuilt on each call so it matches the adapter's current page count.
    textViewList = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      TextView customView = new TextView(this);
      customView.setText(adapter.getPageTitle(i));
      customView.setTextSize(SkbApp.style.fontsize(30, false));
      customView.setGravity(Gravity.CENTER);
      TextPaint tp = customView.getPaint();
      tp.setFakeBoldText(true);
      // Tab 0 starts in the selected color and the others in gray. This matches a first page of 0
      // until the listener recolors.
      if (i == 0) {
        customView.setTextColor(Style.themeA1);
      } else {
        customView.setTextColor(Style.gray1);
      }
      textViewList.add(customView);
      tlRecord.getTabAt(i).setCustomView(customView);

    }
    // On each selection, the chosen position gets themeA1 and every other tab gets gray1. For
    // example, selecting tab 2 of 3 colors indexes 0 and 1 gray.
    tlRecord.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        for (int i = 0; i < textViewList.size(); i++) {
          if (i == position) {
            textViewList.get(i).setTextColor(Style.themeA1);
          } else {
            textViewList.get(i).setTextColor(Style.gray1);
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }

  @Override
  public void onBackPressed() {
    // The back key does not finish the activity by default. Leaving depends on the configured
    // command.
    Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
  }

}
