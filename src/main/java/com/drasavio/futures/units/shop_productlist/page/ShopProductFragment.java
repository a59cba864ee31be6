package com.drasavio.futures.units.shop_productlist.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseMainFragment;
import com.drasavio.futures.units.shop_productlist.adapter.ShopProductPageAdapter;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;

/**
 * The shop tab of the main page: a tab strip over a ViewPager with one page per category of the
 * catalogue (p.store.tags), each the category's products (ShopProductListFragment) with the
 * shop's unit data (data.area_list).
 */
public class ShopProductFragment extends BaseMainFragment {

    @BindView(R.id.stl_label)
    TabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;

    ShopProductPageAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_shop_product, null);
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
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean before, String ext_params) {
        JSONObject unitData = JsonUtil.toJSONObject(pb_unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "data.topbar.title"));
        // The category pages are built once, from the first unit data: each page keeps the data it
        // was given.
        if (pagerAdapter == null) {
            JSONArray tags = Pdu.dp.getJsonArray("p.store.tags");
            pagerAdapter = new ShopProductPageAdapter(getChildFragmentManager(), tags, pb_unitData);
            vpContent.setAdapter(pagerAdapter);
            stlLabel.setupWithViewPager(vpContent);
            vpContent.setOffscreenPageLimit(pagerAdapter.getCount());
            // With zero or one category the tab strip is hidden.
            stlLabel.setVisibility(pagerAdapter.getCount() <= 1 ? View.GONE : View.VISIBLE);
        }
    }

    /** Back from a page above (a product, the cart), the category pages show the cart again. */
    @Override
    public void onResume() {
        super.onResume();
        reload("");
    }

    @Override
    public void reload(String param) {
        for (Fragment page : getChildFragmentManager().getFragments()) {
            ((ShopProductListFragment) page).refresh();
        }
    }
}
