/*
 * Supplies one product list page per entry of a tags JSON array, each page built from the entry's
 * "p_arrange" array, its "id" tag and a shared unit data string. Page titles come from each
 * entry's "name".
 */
package com.drasavio.futures.units.shop_productlist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.drasavio.futures.units.shop_productlist.page.ShopProductListFragment;

public class ShopProductPageAdapter extends FragmentPagerAdapter {

    JSONArray tagsArray;
    String pb_unitData;

    public ShopProductPageAdapter(FragmentManager fm, JSONArray tagsArray, String pb_unitData) {
        super(fm);
        this.tagsArray = tagsArray;
        this.pb_unitData = pb_unitData;
    }

    @Override
    public Fragment getItem(int position) {
        // The p_arrange array is passed to the page as a JSON string.
        String p_arrange = tagsArray.getJSONObject(position).getJSONArray("p_arrange").toJSONString();
        String tag = tagsArray.getJSONObject(position).getString("id");

        return ShopProductListFragment.newInstance(pb_unitData, p_arrange, tag);
    }

    @Override
    public int getCount() {
        // A null tags array yields no pages, but getItem and getPageTitle still assume it is set.
        if (tagsArray != null) {
            return tagsArray.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagsArray.getJSONObject(position).getString("name");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
