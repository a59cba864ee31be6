/*
 * Feeds a ViewPager one page per image URL, inflating a layout for each page and loading the image
 * into it with Glide. The drawable given to the constructor is used as Glide's error image. An
 * empty list still yields a single page, loaded from an empty URL, so the pager never reports zero
 * pages.
 */
package com.drasavio.futures.units.shop_product.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasavio.futures.R;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    Context mContext;
    List<String> imgs;
    Drawable drawable;
    public MyViewPagerAdapter(Context mContext, List<String> list,Drawable drawable) {
        this.mContext = mContext;
        this.imgs = list;
        this.drawable=drawable;
    }

    @Override
    public int getCount() {
        // Counts one page for an empty list; instantiateItem has a matching guard so that page
        // index 0 does not read past the list.
        return imgs.size()==0?1:imgs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its inflated layout itself, as returned by instantiateItem and
        // removed by destroyItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Covers the single page counted for an empty list; otherwise position indexes the list
        // directly.
        String imageUrl = imgs.size() > 0 ? imgs.get(position) : "";
        // Inflated without a parent and attached to the pager a few lines below, then returned as
        // the page key.
        FrameLayout imgLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_log_viewpager_item, null);
        ImageView log_image = (ImageView) imgLayout.findViewById(R.id.log_image);
        RequestOptions options = new RequestOptions();
        // Shown when Glide's load fails, including the load for the empty URL of the placeholder
        // page.
        options.error(drawable);
        Glide.with(mContext).load(imageUrl).apply(options).into(log_image);
        ((ViewPager) container).addView(imgLayout);
        return imgLayout;
    }

}
