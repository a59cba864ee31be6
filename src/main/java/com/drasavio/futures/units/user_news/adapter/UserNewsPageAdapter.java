/*
 * Pages one news-list fragment per tab. Each fragment is built from its tab's id plus the shared
 * keys and pb_unitData strings, and tab names serve as page titles.
 */
package com.drasavio.futures.units.user_news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_news.model.NewsTabBean;
import com.drasavio.futures.units.user_news.page.UserNewsListFragment;

import java.util.List;

public class UserNewsPageAdapter extends FragmentPagerAdapter {
    public List<NewsTabBean> beanList;
    String keys;
    String pb_unitData;
    public UserNewsPageAdapter(FragmentManager fm, List<NewsTabBean> beanList, String keys, String pb_unitData) {
        super(fm);
        this.beanList = beanList;
        this.keys = keys;
        this.pb_unitData = pb_unitData;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet.
        return UserNewsListFragment.newInstance(beanList.get(position).getId(),keys,pb_unitData);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem and getPageTitle read the list without this
        // check.
        return beanList!=null?beanList.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beanList.get(position).getName();
    }

    /**
     * Empty and not calling super, so pages moved out of range stay attached instead of being
     * detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
