/*
 * Builds the news page: a styled top bar, an optional advertising banner, and a tab strip whose
 * pages come from a server tag list. After inflation and view binding, initView styles the bar and
 * tabs, then sizes and fills the banner from the "p.advertising.news_banner" node of Pdu.dp.
 * onConstructUnitData takes the unit JSON, fills the top bar from its data.topbar node and
 * requests the tags. The tag response creates or refreshes the pager adapter, which receives the
 * base unit key and the stored unit JSON. The activity field, set in onAttach and cast to
 * MainPage, supplies the screen width, the unit key and the Api context.
 */
package com.drasavio.futures.units.user_news.page;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.model.ADBannerBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseMainFragment;
import com.drasavio.futures.units.user_news.adapter.UserNewsPageAdapter;
import com.drasavio.futures.units.user_news.model.NewsTabBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserNewsFragment extends BaseMainFragment {

    @BindView(R.id.stl_label)
    TabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.news_banner_view_pager)
    BGABanner newsbanner;
    @BindView(R.id.news_banner_view_linear)
    LinearLayout newslinear;

    /**
     * Null until the first successful tag response creates it; later responses reuse it.
     */
    UserNewsPageAdapter pagerAdapter;
    /**
     * Set in onAttach, which runs before onCreateView in the fragment lifecycle, so initView and
     * initBanner can already use it.
     */
    MainPage activity;
    /**
     * Raw unit JSON kept so the pager adapter can pass it on; it is assigned in
     * onConstructUnitData before the tag request is sent.
     */
    private String pb_unitData;
    private String btnRightCmdType;
    private String btnRightParam;
    private String btnLeftIcon;
    private String topbarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_user_news_list, null);
        // Must run before initView, because it fills the @BindView fields through
        // UserNewsFragment_ViewBinding and they are null until then.
        ButterKnife.bind(this, rv);

        initView();
        return rv;
    }

    private void initView() {
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        ColorStateList stateList = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setTabMode(TabLayout.MODE_SCROLLABLE);
        stlLabel.setSelectedTabIndicatorColor(Style.themeA1);
        stlLabel.setTabTextColors(stateList);
        //banner适配
        JSONObject banner = JsonUtil.toJSONObject(Pdu.dp.get("p.advertising.news_banner"));
        // The banner keeps the configured aspect ratio across screens: width 750 and height 300
        // give a ratio of 2.5, so a display 1080 pixels wide gets a banner 432 pixels high.
        if (banner != null) {
            JSONObject config = banner.getJSONObject("config");
            // The values are held as floats so that the ratio is not cut down by integer division;
            // 750 / 300 in ints would give 2.
            float w = config.getIntValue("width");
            float h = config.getIntValue("height");
            w = w / h;
            float he = activity.getWindowManager().getDefaultDisplay().getWidth() / w;
            ViewGroup.LayoutParams para = newsbanner.getLayoutParams();
            para.height = (int) he;
            newsbanner.setLayoutParams(para);
        } else {
            // With no banner node, the whole banner container is hidden, not just the pager.
            newslinear.setVisibility(View.GONE);
        }
        // initBanner reads the same node again and fills in the images and the click handling.
        initBanner();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainPage.
        activity = (MainPage) context;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean before, String ext_params) {
        this.pb_unitData = pb_unitData;
        JSONObject unitData = JsonUtil.toJSONObject(pb_unitData);
        JSONObject topbarData = JsonUtil.toJSONObject(JsonUtil.getJsonData(unitData, "data.topbar"));

        this.btnLeftIcon = JsonUtil.getJsonData(topbarData,"btn_left.icon");
        // The icon value from the JSON is a key that SkbApp.style.iconStr turns into what
        // bindImgWithColor draws.
        btnLeftIcon = SkbApp.style.iconStr(btnLeftIcon);

        this.topbarTitle = JsonUtil.getJsonData(topbarData,"title");
        // A failure to draw the tinted icon is only logged, so the title and the tag request still
        // go ahead.
        try {
            CommonUtil.bindImgWithColor(btnLeftIcon, Style.gray2, ivTopbarLeft);
        }catch (Exception e){
            LogUtil.e("usernews color显示失败");
        }
        tvTopbarTitle.setText(this.topbarTitle);
        // Called last, after pb_unitData is stored, because a new adapter receives that value.
        getNewsList();
    }

    @Override
    public void reload(String param) {
    }

    /**
     * Turns each "datas" entry into an ADBannerBean and shows their img URLs in the banner. The
     * container is hidden when the node is missing or the list is empty, but a missing "datas" key
     * returns and leaves it as it is.
     */
    private void initBanner(){
        JSONObject banner = Pdu.dp.getJsonObject("p.advertising.news_banner");
        final List<ADBannerBean> finalBannerDatas = new ArrayList<>();
        if (banner != null) {
            JSONArray datas =  banner.getJSONArray("datas");
            if (datas == null) return;
            if (datas!=null){
                for (int i = 0; i < datas.size(); i++) {
                    // The bean list is final because the click delegate reads it later by
                    // position.
                    finalBannerDatas.add((ADBannerBean) JsonUtil.toJSONObject(datas.getJSONObject(i), ADBannerBean.class));
                }
            }
            if (finalBannerDatas.size()>0) {
                    final List<String> imgList = new ArrayList<>();
                    for (int i = 0; i < finalBannerDatas.size(); i++) {
                        // imgList is built in the same order as finalBannerDatas, so a banner
                        // position is also an index into the bean list.
                        imgList.add(finalBannerDatas.get(i).img);
                    }
                    newsbanner.setVisibility(View.VISIBLE);
                        newsbanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                // Each page's URL is loaded by Picasso straight into the item's
                                // ImageView.
                                Picasso.with(activity).load(model).into(itemView);
                            }
                        });
                    // A single image stays still; auto-play starts only with two or more.
                    newsbanner.setAutoPlayAble(imgList.size() > 1);
                    newsbanner.setData(imgList, Arrays.asList("", "", ""));
                    newsbanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            ADBannerBean bannerBean = finalBannerDatas.get(position);
                            // A bean without a click object does nothing when tapped.
                            if (bannerBean.click != null) {
                                String cmdType = bannerBean.click.cmdType;
                                String uniKey = bannerBean.click.param.unitKey;
                                String cmds = bannerBean.click.param.action;
                                // The target unit key, its options and the action are combined
                                // into one JSON string, which is run as a command of the bean's
                                // cmdType.
                                String paramStr = CommonUtil.genClickEventJson(uniKey, bannerBean.click.param.options, cmds);
                                Pdu.cmd.run(activity, cmdType, paramStr);
                            }
                        }
                    });

            }else {
                newslinear.setVisibility(View.GONE);
            }
        }else {
            newslinear.setVisibility(View.GONE);
        }
    }

    private void getNewsList() {
        // Asks the base unit for "get_news_tags" with an empty parameter string; the response's
        // rt.s is the success flag and rt.d the payload.
        new Api(activity.baseUnit.unitKey, "get_news_tags", "", new ApiCallBack() {
            @Override
            public void onResponse(String jsonStr, boolean errCode) {
                JSONObject respObj = JsonUtil.toJSONObject(jsonStr);
                // A response that does not parse as JSON is dropped without any message.
                if (respObj != null) {
                    boolean s = respObj.getJSONObject("rt").getBooleanValue("s");
                    JSONObject jsonObject = respObj.getJSONObject("rt").getJSONObject("d");
                    if (s) {
                        JSONArray dataJsArray = jsonObject.getJSONArray("data");
                        List<NewsTabBean> datas = dataJsArray.toJavaList(NewsTabBean.class);

                        if (datas != null) {
                            // The adapter is built from the first tag list. Later responses hand
                            // it the new list and notify it.
                            if (pagerAdapter == null) {
                                pagerAdapter = new UserNewsPageAdapter(getChildFragmentManager(), datas, activity.baseUnit.unitKey, pb_unitData);
                                vpContent.setAdapter(pagerAdapter);
                            } else {
                                pagerAdapter.beanList = datas;
                                pagerAdapter.notifyDataSetChanged();
                            }
                            // Run again after each response so the tabs are rebuilt from the
                            // adapter's current pages.
                            stlLabel.setupWithViewPager(vpContent);
                            // The limit equals the tag count, so once created, tag pages stay
                            // alive; with 5 tags, up to 5 pages on each side are kept.
                            vpContent.setOffscreenPageLimit(datas.size());
                            // The tab strip is hidden when there are zero or one tags, since it
                            // has nothing to switch between.
                            if (datas.size() <= 1) {
                                stlLabel.setVisibility(View.GONE);
                            } else {
                                stlLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Alert.open(jsonObject.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(String err) {
                // A request error is logged and shown, and the pager keeps whatever it showed
                // before.
                LogUtil.e(err);
                Alert.open(err);
            }
        }, activity).request();
    }
}
