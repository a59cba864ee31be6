/*
 * Turns course labels into ViewPager pages: "list" gives a UserCourseVodListDetailFragment,
 * "handouts" a ShoppingGuideWebviewFragment built from the label's wv JSON, and "chatroom" a
 * ChatRoomFragment. Each fragment and its label are appended in the same pass, so index i in both
 * lists describes one page. The list and handouts fragments are also kept in fields for callers
 * that need them directly.
 */
package com.drasavio.futures.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drasavio.futures.model.UserCourseVideoLabelBean;
import com.drasavio.futures.ui.fragment.ChatRoomFragment;
import com.drasavio.futures.ui.fragment.ShoppingGuideWebviewFragment;
import com.drasavio.futures.ui.fragment.UserCourseVodListDetailFragment;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewpager的 FragmentPagerAdapter，按标签类型生成对应的子页面Fragment
 */

public class UserCourseVodPagerAdapter extends FragmentPagerAdapter {
    private List<UserCourseVideoLabelBean> labelBeanList; // 页面数据
    private List<Fragment> fragments; // fragments集合( 每个页面对应一个fragment )

    /**
     * Holds the most recent "list" fragment built; null when no label had that type.
     * handoutsWebviewFragment follows the same rule for "handouts".
     */
    private UserCourseVodListDetailFragment listDetailFragment;
    private ShoppingGuideWebviewFragment handoutsWebviewFragment;

    public UserCourseVodListDetailFragment getListDetailFragment() {
        return listDetailFragment;
    }

    public ShoppingGuideWebviewFragment getHandoutsWebviewFragment() {
        return handoutsWebviewFragment;
    }

    public UserCourseVodPagerAdapter(FragmentManager fm, List<UserCourseVideoLabelBean> labelBeanList, String courseid, String courseName) {
        super(fm);
        // Builds a new list holding only the accepted labels, separate from the list passed in.
        this.labelBeanList = new ArrayList<UserCourseVideoLabelBean>(); // 子页面数据集合
        fragments = new ArrayList<Fragment>();
        for (int idx = 0; idx < labelBeanList.size(); idx++) {
            UserCourseVideoLabelBean item = labelBeanList.get(idx);
            // Unknown types add neither a fragment nor a label, so getCount, getItem and
            // getPageTitle stay in step.
            switch (item.type) {
                case "list":
                    listDetailFragment = UserCourseVodListDetailFragment.newInstance(item.data, courseid, courseName);
                    fragments.add(listDetailFragment);
                    break;
                case "handouts":
                    // The wv JSON is parsed once for each of its url, html and model values.
                    String url = JsonUtil.getJsonData(JsonUtil.toJSONObject(item.wv), "url");
                    handoutsWebviewFragment = ShoppingGuideWebviewFragment.newInstance(
                            JsonUtil.getJsonData(JsonUtil.toJSONObject(item.wv), "html"),
                            url,
                            JsonUtil.getJsonData(JsonUtil.toJSONObject(item.wv), "model"));
                    fragments.add(handoutsWebviewFragment);
                    break;
                case "chatroom":
                    fragments.add(ChatRoomFragment.newInstance(item.data));
                    break;
                default:
                    // continue skips the labelBeanList.add below, so a label of unknown type gets
                    // neither a title nor a page.
                    continue;
            }
            this.labelBeanList.add(item);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns fragments built ahead of time in the constructor.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return labelBeanList == null ? 0 : labelBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the accepted labels, in page order.
        return labelBeanList.get(position).name;
    }
}
