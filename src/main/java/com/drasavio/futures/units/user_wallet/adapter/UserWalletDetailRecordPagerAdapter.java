/*
 * Feeds a ViewPager with one wallet record page per switch entry. getCount and getPageTitle read
 * the list, and getItem makes a UserWalletDetailRecordFragment from the entry's k. updateData
 * swaps the list and has the pager recount.
 */
package com.drasavio.futures.units.user_wallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drasavio.futures.units.user_wallet.model.UserWalletSwitchBean;
import com.drasavio.futures.units.user_wallet.page.UserWalletDetailRecordFragment;

import java.util.List;

/**
 * One record page per switch entry: its label is the tab title and its k the record type the
 * page asks for.
 */
public class UserWalletDetailRecordPagerAdapter extends FragmentPagerAdapter {
    private List<UserWalletSwitchBean> switchList;

    public UserWalletDetailRecordPagerAdapter(FragmentManager fm, List<UserWalletSwitchBean> switchList) {
        super(fm);
        this.switchList = switchList;
    }

    public void updateData(List<UserWalletSwitchBean> switchList) {
        this.switchList = switchList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for that
        // position yet, so pages made earlier keep the k they were made with.
        return UserWalletDetailRecordFragment.newInstance(switchList.get(position).k);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager then asks for no item or title.
        return switchList != null ? switchList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return switchList.get(position).label;
    }
}
