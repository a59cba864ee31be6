/*
 * Makes one UserOrderListFragment per tab title. Each fragment gets the shared area_list text, its
 * tab index and the JSON text of its own order list.
 */
package com.drasavio.futures.units.user_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.drasavio.futures.units.user_order.page.UserOrderListFragment;

import java.util.List;

/**
 * One tab per status of area_menu; tab i shows the orders of list i of the first answer
 * (get_order_list gives one list per tab).
 */
public class UserOrderPageAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final String areaList;
    private final JSONArray lists;

    public UserOrderPageAdapter(FragmentManager fm, List<String> titles, String areaList, JSONArray lists) {
        super(fm);
        this.titles = titles;
        this.areaList = areaList;
        this.lists = lists;
    }

    @Override
    public Fragment getItem(int position) {
        // A missing lists array, or one shorter than the titles, gives that tab an empty "[]"
        // list.
        JSONArray list = lists != null && position < lists.size() ? lists.getJSONArray(position) : new JSONArray();
        return UserOrderListFragment.newInstance(areaList, position, list.toJSONString());
    }

    @Override
    public int getCount() {
        // The tab count follows the titles, not the number of lists.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
