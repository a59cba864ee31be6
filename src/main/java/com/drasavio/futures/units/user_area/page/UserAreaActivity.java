/*
 * Lets the user pick an area from two panes: a left list of top-level cities parsed from
 * data.arealist, and a right pane holding a fragment with the chosen city's groups, plus an
 * optional "recent" tab built from data.stick. onConstructUnitData fills the top bar and calls
 * genAreaListBean, which parses the lists, highlights the city holding the stored area key and
 * starts the Baidu location client. The first location result is passed to location2City, which
 * may move the selection on the UI thread. The choice lives in the public static cityKey,
 * curAreaKey and selectedNum, and sendReqSelectArea submits it and runs the command the server
 * returns.
 */
package com.drasavio.futures.units.user_area.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_area.model.AreaListBean;
import com.drasavio.futures.units.user_area.model.GroupsBean;
import com.drasavio.futures.units.user_area.model.StickyAreaBean;
import com.drasavio.futures.units.user_area.viewholder.AreaViewHolder1;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class UserAreaActivity extends BaseActivity {

    /**
     * Key of the top-level city shown in the right pane, or "-1" while the recent tab is shown;
     * setCurrentFragment is the only place in this class that writes it.
     */
    public static String cityKey = "-1";
    /**
     * Area key handed to the most recent setCurrentFragment call; being static it outlives this
     * activity instance.
     */
    public static String curAreaKey = "-1";
    /**
     * Set to 0 by row and recent-tab clicks; sendReqSelectArea submits curAreaKey only when this
     * is above 0, otherwise cityKey.
     */
    public static int selectedNum = -1;
    @BindView(R.id.iv_topbar_left)
    ImageView ivBack;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout linearLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView titleRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout linearRight;
    @BindView(R.id.bar_layout)
    RelativeLayout titleBg;
    @BindView(R.id.rv_area1)
    EasyRecyclerView rvArea1;
    @BindView(R.id.activity_user_area)
    LinearLayout activityUserArea;
    @BindView(R.id.fl_list_right)
    FrameLayout fl_list_right;
    @BindView(R.id.fl_list_left)
    LinearLayout flListLeft;
    @BindView(R.id.tv_recently)
    TextView tvRecently;
    @BindView(R.id.recentyl_underline)
    View recentylUnderline;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    private RecyclerArrayAdapter<AreaListBean> adapter;
    private List<AreaListBean> areaListBeen;
    private String nextaction;
    /**
     * Index of the left-list row that currently has isSelected set; each handler clears that row
     * before flagging another, so at most one row is highlighted.
     */
    private int tempPosition = 0;
    /**
     * When null, the recent tab and its underline are hidden, and location2City falls back to the
     * first city instead of the recent tab.
     */
    private StickyAreaBean stickyAreaBean;
    private LinearLayoutManager layoutManager;

    /**
     * Command type and parameter of the top bar's left button, run both on that button's click and
     * on the back key.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    public LocationClient mLocationClient = null;
    private MyLocationListener myLocationListener;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_area;
    }

    @Override
    public void initView(final Bundle savedInstanceState, final View contentView) {
        // Must run before any bound view field is touched below.
        ButterKnife.bind(this, contentView);
        // Created here so that initLocation in doBusiness and the start call in genAreaListBean
        // both find a client; results arrive through myLocationListener.
        mLocationClient = new LocationClient(getApplicationContext());
        if (null == myLocationListener) {
            myLocationListener = new MyLocationListener();
        }
        mLocationClient.registerLocationListener(myLocationListener);    //注册监听函数
        titleBg.setBackgroundColor(Style.white1);
        tvTopbarTitle.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        linearRight.setVisibility(View.VISIBLE);
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        titleRight.setTextSize(SkbApp.style.fontsize(32, false));

        tvRecently.setTextSize(SkbApp.style.fontsize(28, false));

        layoutManager = new LinearLayoutManager(this);
        rvArea1.setLayoutManager(layoutManager);
        adapter = new RecyclerArrayAdapter<AreaListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AreaViewHolder1(parent);
            }
        };
        rvArea1.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A city row was clicked: leave the recent tab's styling and show this city.
                selectedNum = 0;
                tvRecently.setTextColor(Style.gray1);
                tvRecently.setBackgroundColor(Style.white1);
                List<AreaListBean> allData = adapter.getAllData();
                AreaListBean areaListBean = adapter.getItem(position);
                // curAreaKey is passed through unchanged, so only cityKey changes to the clicked
                // row's key.
                setCurrentFragment(areaListBean.groups, curAreaKey, position);
                // The old row is cleared before tempPosition moves; each notifyItemChanged rebinds
                // just that one row.
                allData.get(tempPosition).isSelected = false;
                adapter.notifyItemChanged(tempPosition);
                tempPosition = position;
                allData.get(tempPosition).isSelected = true;
                adapter.notifyItemChanged(tempPosition);
                // Re-enables submit, which the recent tab disables.
                titleRight.setEnabled(true);
            }
        });
        flListLeft.setBackgroundColor(Style.white1);
        recentylUnderline.setBackgroundColor(Style.gray4);
        topbarUnderline.setBackgroundColor(Style.gray4);
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        rvArea1.addItemDecoration(itemDecoration);
        ColorStateList list = DrawableUtil.createColorStateList(Style.themeA1, Style.gray3, Style.gray3);
        titleRight.setTextColor(list);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReqSelectArea();
            }
        });
    }


    @Override
    public void doBusiness() {
        // Options are set first, because the response path of constructUnitData starts the client.
        initLocation();//定位设置
        constructUnitData();
    }

    /**
     * 跳转到fragment
     *
     * @param groups
     * @param curAreakey
     * @param cityIndex
     */
    private void setCurrentFragment(List<GroupsBean> groups, String curAreakey, int cityIndex) {
        // A fresh fragment is built on every call and replaces whatever fl_list_right holds.
        AreaListFragment listFragment = new AreaListFragment();
        listFragment.setArealistBean(groups);
        curAreaKey = curAreakey;
        // cityIndex -1 marks the recent tab; for example, cityIndex 2 sets cityKey to
        // areaListBeen.get(2).key.
        cityKey = -1 != cityIndex ? areaListBeen.get(cityIndex).key : "-1";
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // such as when a location result lands late; in that case the change may be lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list_right, listFragment).commitAllowingStateLoss();
    }

    @Override
    public void onConstructUnitData(String responseData, boolean isCached, String unitId) {
        JSONObject jsonObject = JsonUtil.toJSONObject(responseData);
        nextaction = JsonUtil.getJsonData(jsonObject, "data.nextaction");
        btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(jsonObject, "data.topbar.title");
        String text = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_right.text");
        // An absent btn_left hides the left button with INVISIBLE, so it still takes up its space.
        if (TextUtils.isEmpty(JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left"))) {
            linearLeft.setVisibility(View.INVISIBLE);
        } else {
            linearLeft.setVisibility(View.VISIBLE);
            String iconCode = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconCode), Style.gray2, new ImageView[]{ivBack});
        }
        tvTopbarTitle.setText(title);
        titleRight.setText(text);
        // Must come before the sticky check below, because it assigns stickyAreaBean.
        genAreaListBean(responseData);
        if (null == stickyAreaBean) {
            tvRecently.setVisibility(View.GONE);
            recentylUnderline.setVisibility(View.GONE);
        } else {
            tvRecently.setVisibility(View.VISIBLE);
            recentylUnderline.setVisibility(View.VISIBLE);
            tvRecently.setText(stickyAreaBean.label);
        }
    }

    @Override
    public void reload(String error) {
        // A reload only logs the class name; nothing is fetched again.
        LogUtil.e("当前是" + getClass().getName());
    }

    /**
     * 生成地区列表和数据
     *
     * @param responseData
     */
    private void genAreaListBean(String responseData) {
        JSONObject areaListsJsonObject;
        JSONObject responseDataJsonObject = JsonUtil.toJSONObject(responseData);
        // The "data" node is read as a string and parsed again below.
        String data = JsonUtil.getJsonData(responseDataJsonObject, "data");
        String stickyData = JsonUtil.getJsonData(responseDataJsonObject, "data.stick");
        // The stored area setting decides which city is highlighted first.
        String curAreakey = Pdu.dp.get("p.user.setting.area");//当前选择的地区的areakey
        // Any parse failure, null node or bad index lands in the catch, which only logs and leaves
        // the list and pane as they were.
        try {
            areaListsJsonObject = JsonUtil.toJSONObject(data);
            JSONArray areaListJsonArray = areaListsJsonObject.getJSONArray("arealist");

            areaListBeen = areaListJsonArray.toJavaList(AreaListBean.class);
            stickyAreaBean = JsonUtil.toJSONObject(stickyData, StickyAreaBean.class);

            // Clears every flag so that only the row chosen below is marked.
            for (AreaListBean datum : areaListBeen) {
                datum.isSelected = false;
            }
            // Started only after areaListBeen is assigned, since location2City reads it.
            mLocationClient.start();

            // Gives 0 when the key is not found; an empty arealist makes the get below throw,
            // which the catch absorbs.
            int cityIndex = getCurrentCityIndex(curAreakey);
            tempPosition = cityIndex;
            areaListBeen.get(cityIndex).isSelected = true;
            adapter.clear();
            adapter.addAll(areaListBeen);
            // The right pane opens on that city, and curAreaKey becomes the stored setting.
            setCurrentFragment(areaListBeen.get(cityIndex).groups, curAreakey, cityIndex);
        } catch (Exception e) {
            LogUtil.e("地区 error");
            e.printStackTrace();
        }
    }

    /**
     * 获取默认地区的level1城市索引
     *
     * @param curAreaKey
     * @return
     */
    private int getCurrentCityIndex(String curAreaKey) {
        // Returns i at once when a top-level key matches; a match on a nested area key sets flag,
        // which ends the outer loops, and its city index is returned. For example, a key found in
        // city 3's second group gives 3. If nothing matches, the result is 0. curAreaKey must be
        // non-null, since equals is called on it.
        int cityIndex = 0;
        int flag = 0;
        for (int i = 0; i < areaListBeen.size() && flag == 0; i++) {
            AreaListBean areaListBean = areaListBeen.get(i);
            if (curAreaKey.equals(areaListBean.key)) {
                return i;
            }
            // groups may be null and is skipped; each group's areas list is read without a null
            // check.
            for (int j = 0; null != areaListBean.groups && j < areaListBean.groups.size() && flag == 0; j++) {
                GroupsBean groupsBean = areaListBean.groups.get(j);
                for (int k = 0; k < groupsBean.areas.size(); k++) {
                    GroupsBean.AreasBean areasBean = groupsBean.areas.get(k);
                    if (curAreaKey.equals(areasBean.key)) {
                        flag = 1;
                        cityIndex = i;
                        break;
                    }
                }
            }
        }
        return cityIndex;
    }


    @OnClick({R.id.ll_topbar_Left, R.id.tv_recently})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.tv_recently:
                /**
                 * 点击了“最近”tab
                 */
                selectedNum = 0;
                // The size check keeps an empty list from failing on get(tempPosition).
                List<AreaListBean> allData = adapter.getAllData();
                if (allData.size() > 0) {
                    allData.get(tempPosition).isSelected = false;
                    adapter.notifyItemChanged(tempPosition);
                }
                // This tab is only visible when stickyAreaBean was parsed non-null, so it can be
                // read here without a check.
                setCurrentFragment(stickyAreaBean.groups, curAreaKey, -1);
                tvRecently.setTextColor(Style.themeA1);
                tvRecently.setBackgroundColor(Style.gray5);
                // Submit stays off while recent is shown, until a city row is clicked or a
                // location match selects a city.
                titleRight.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void sendReqSelectArea() {
        JSONObject json = new JSONObject();
        // With selectedNum at 0 or -1, the chosen city's cityKey is sent.
        json.put("area", selectedNum > 0 ? curAreaKey : cityKey);
        json.put("nextaction", nextaction);
        // The loading indicator is closed in both callbacks below.
        loading.start();
        new Api("user_area", "submit", json.toString(), new ApiCallBack() {
            @Override
            public void onResponse(String successResult, boolean isOne) {
                loading.finish();
                LogUtil.e("设置地区成功,success_result=" + successResult);
                JSONObject jsonObject = JsonUtil.toJSONObject(successResult);
                // The next command runs only when rt.s is the string "true"; any other reply just
                // closes loading.
                if ("true".equals(JsonUtil.getJsonData(jsonObject, "rt.s"))) {
                    String cmdType = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                    String param = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                    Pdu.cmd.run(UserAreaActivity.this, cmdType, param);
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
                LogUtil.e("设置地区失败,failed_result=" + error);
            }
        }, this).request();
    }

    /**
     * 实时定位到区域
     *
     * @param areaName
     */
    private void location2City(String areaName) {
        // Looks for the first address match in two passes: first against second-level areas and
        // then against top-level cities. A match means the address text contains the entry's
        // andkey. UI changes are posted with runOnUiThread.
        String areaKey = "";
        int cityIndex = -1;
        //二级地区匹配
        for (int i = 0; i < areaListBeen.size(); i++) {
            AreaListBean areaListBean = areaListBeen.get(i);
            for (int j = 0; null != areaListBean.groups && j < areaListBean.groups.size(); j++) {
                GroupsBean groupsBean = areaListBean.groups.get(j);
                for (int k = 0; k < groupsBean.areas.size(); k++) {
                    GroupsBean.AreasBean areasBean = groupsBean.areas.get(k);
                    if (areaName.contains(areasBean.andkey)) {
                        areaKey = areasBean.key;
                        LogUtil.i("二级地区定位结果：cityIndex=" + i + ",areaKey=" + areaKey);
                        cityIndex = i;
                        break;
                    }
                }
            }
        }
        // No second-level match, so fall back to the top-level andkey values.
        if (-1 == cityIndex || TextUtils.isEmpty(areaKey)) {
            //二级未匹配到时匹配一级城市
            for (int i = 0; i < areaListBeen.size(); i++) {
                AreaListBean areaListBean = areaListBeen.get(i);
                if (areaName.contains(areaListBean.andkey)) {
                    areaKey = areaListBean.key;
                    LogUtil.i("一级地区定位结果：cityIndex=" + i + ",areaKey=" + areaKey);
                    cityIndex = i;
                    break;
                }
            }
        }
        // No match at either level: prefer the recent tab, or else the first city.
        if (-1 == cityIndex || TextUtils.isEmpty(areaKey)) {
            //未匹配到地区时选中“最近”或第一个城市
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is refilled from areaListBeen before tempPosition is cleared.
                    adapter.clear();
                    adapter.addAll(areaListBeen);
                    List<AreaListBean> allData = adapter.getAllData();
                    if (tempPosition < allData.size()) {
                        allData.get(tempPosition).isSelected = false;
                        adapter.notifyItemChanged(tempPosition);
                    }
                    // Without a recent tab, city 0 is flagged and shown, using its own key as
                    // curAreaKey.
                    if (null != stickyAreaBean) {
                        setCurrentFragment(stickyAreaBean.groups, curAreaKey, -1);
                        tvRecently.setTextColor(Style.themeA1);
                        tvRecently.setBackgroundColor(Style.gray5);
                        titleRight.setEnabled(false);
                    } else if (areaListBeen.size() > 0) {
                        areaListBeen.get(0).isSelected = true;
                        tempPosition = 0;
                        adapter.clear();
                        adapter.addAll(areaListBeen);
                        AreaListBean areaListBean = areaListBeen.get(0);
                        setCurrentFragment(areaListBean.groups, areaListBean.key, 0);
                    }
                }
            });
            return;
        }
        // Copies for the Runnable, which can only capture effectively final locals.
        final int finalCityIndex = cityIndex;
        final String finalAreaKey = areaKey;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != areaListBeen && areaListBeen.size() > 0) {
                    // Clears the previous row, then flags the matched city and shows it with the
                    // matched area key.
                    areaListBeen.get(tempPosition).isSelected = false;
                    tempPosition = finalCityIndex;
                    areaListBeen.get(finalCityIndex).isSelected = true;
                    adapter.clear();
                    adapter.addAll(areaListBeen);
                    setCurrentFragment(areaListBeen.get(finalCityIndex).groups, finalAreaKey, finalCityIndex);
                    tvRecently.setTextColor(Style.gray1);
                    tvRecently.setBackgroundColor(Style.white1);
                    titleRight.setEnabled(true);
                }
            }
        });
    }

    /**
     * 实时定位配置
     */
    private void initLocation() {
        // Address info is required, because location2City matches on the address string.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setCoorType("bd09ll");//返回百度经纬度坐标

        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setIgnoreKillProcess(false);

        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the top bar's left button.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates when the activity is destroyed.
        mLocationClient.stop();
    }

    /**
     * 定位结果回调
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores results that arrive while the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // The buffer is only used for the log line at the end.
            StringBuffer sb = new StringBuffer(256);
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            // Only network-type fixes are matched to an area; every other type is logged as a
            // failure. The client is stopped in both branches, so just this first result is
            // handled.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());

                location2City(location.getAddrStr());

                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                LogUtil.e("网络定位成功");
                mLocationClient.stop();
            } else {
                sb.append("\ndescribe : ");
                sb.append("网络定位失败");
                LogUtil.e("网络定位失败");
                mLocationClient.stop();
            }
            LogUtil.i("BaiduLocationApiDem" + sb.toString());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
