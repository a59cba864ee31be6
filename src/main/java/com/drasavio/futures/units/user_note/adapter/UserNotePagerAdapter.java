package com.drasavio.futures.units.user_note.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drasavio.futures.units.user_note.model.UserNoteSwitchBean;
import com.drasavio.futures.units.user_note.page.UserNoteFragment;

import java.util.List;

/**
 * The note page's tabs, one for each entry of the top bar's switch: its label is the tab's title
 * and its k the kind of notes the page lists ("mynote", "updnote").
 */
public class UserNotePagerAdapter extends FragmentStatePagerAdapter {
    private List<UserNoteSwitchBean> switchBeanList;

    public UserNotePagerAdapter(FragmentManager fm, List<UserNoteSwitchBean> switchBeanList) {
        super(fm);
        this.switchBeanList = switchBeanList;
    }

    /** New tabs; the pages are made again, so they show the pool's data as it is now. */
    public void updateData(List<UserNoteSwitchBean> switchBeanList) {
        this.switchBeanList = switchBeanList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return UserNoteFragment.newInstance(switchBeanList.get(position).k);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return switchBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return switchBeanList.get(position).label;
    }
}
