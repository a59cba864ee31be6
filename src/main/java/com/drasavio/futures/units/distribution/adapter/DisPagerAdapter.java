/*
 * Pager adapter whose page count and titles come from tabs, while each page's fragment is chosen
 * from the catalog in data. getItem reads the entry's k at that position, takes the config stored
 * under area_list.k, and makes a team page when k is "team", otherwise a revenue page.
 */
package com.drasavio.futures.units.distribution.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.distribution.page.MyRevenueFragment;
import com.drasavio.futures.units.distribution.page.MyTeamFragment;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

/**
 * The dashboard's list pages, one per catalog entry of data.pages.main.area_list: the entry's k
 * names its config beside the catalog ("team" is the team list, any other a revenue list).
 */
public class DisPagerAdapter extends FragmentPagerAdapter {
    private final List<String> tabs;
    private final JSONObject data;

    public DisPagerAdapter(FragmentManager fm, List<String> tabs, JSONObject data) {
        super(fm);
        this.tabs = tabs;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // The catalog is parsed again on each getItem; tabs and catalog line up by position.
        JSONArray catalog = JsonUtil.toJSONArray(JsonUtil.getJsonData(data, "data.pages.main.area_list.catalog"));
        String k = catalog.getJSONObject(position).getString("k");
        // For example, k = "team" reads data.pages.main.area_list.team.
        String config = JsonUtil.getJsonData(data, "data.pages.main.area_list." + k);
        if ("team".equals(k)) {
            return MyTeamFragment.newInstance(config);
        }
        return MyRevenueFragment.newInstance(config);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
