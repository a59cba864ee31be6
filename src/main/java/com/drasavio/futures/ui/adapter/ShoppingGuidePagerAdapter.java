/*
 * Makes one ShoppingGuideWebviewFragment for each IntroBean of type "webview", built from the
 * html, url and model in its wv, and serves them as ViewPager pages. Entries of any other type get
 * no page. introBeanList is kept only for getPageTitle, which counts webview entries to match a
 * title to its page. setNewData rebuilds the fragments the same way, and getItemPosition returns
 * POSITION_NONE so the pager drops its old pages and calls getItem again after a change.
 */
package com.drasavio.futures.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.drasavio.futures.model.IntroBean;
import com.drasavio.futures.ui.fragment.ShoppingGuideWebviewFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGuidePagerAdapter extends FragmentStatePagerAdapter {
    private List<IntroBean> introBeanList; // 页面数据
    private List<ShoppingGuideWebviewFragment> mFragmentList; // fragments集合( 每个页面对应一个fragment )

    // 获取各子页面对应的Fragment对象
    public List<ShoppingGuideWebviewFragment> getmFragmentList() {
        // Returns the adapter's own list, which setNewData clears and refills in place, so a
        // caller holding it sees the new fragments.
        return mFragmentList;
    }

    public ShoppingGuidePagerAdapter(FragmentManager fm, List<IntroBean> introBeanList) {
        super(fm);
        this.introBeanList = introBeanList;
        mFragmentList = new ArrayList<>();
        // 购物指南子页面 仅处理 webview类型
        for (final IntroBean introBean : introBeanList) {
            String type = introBean.getType();
            // A switch on a String throws NullPointerException when getType returns null, so each
            // entry needs a type.
            switch (type) {
                case "webview":
                    mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(introBean.getWv().getHtml(), introBean.getWv().getUrl(), introBean.getWv().getModel()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the page count returns null instead of throwing.
        return getCount() > position ? mFragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setNewData(List<IntroBean> introBeanList) {
        this.introBeanList = introBeanList;
        // The old fragments are cleared first, so the page list holds only those built from the
        // new data.
        mFragmentList.clear();
        // 购物指南子页面 仅处理 webview类型
        for (final IntroBean introBean : introBeanList) {
            String type = introBean.getType();
            switch (type) {
                case "webview":
                    mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(introBean.getWv().getHtml(), introBean.getWv().getUrl(), introBean.getWv().getModel()));
                    break;
                default:
                    break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the position-th entry of type "webview", so they line up with the pages.
        int index = 0;
        for (IntroBean introBean : introBeanList) {
            // With types webview, image, webview and position 1, the image is skipped without
            // advancing index because && short-circuits, so the second webview matches at index 1
            // and its title is returned.
            if ("webview".equals(introBean.getType()) && index++ == position) {
                return introBean.getTitle();
            }
        }
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // A NullPointerException from the superclass is caught and printed to standard output.
            // Any other exception still propagates.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged, rather than keep fragments from the old list.
        return POSITION_NONE;
    }
}
