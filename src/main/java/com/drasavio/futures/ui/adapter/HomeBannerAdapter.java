/*
 * Supplies pages to a looping banner pager: each ADBannerBean becomes a full-size, centre-cropped
 * ImageView filled from its img address. getRealCount gives the LoopPagerAdapter base the number
 * of real pages. setNewDatas swaps the list and redraws.
 */
package com.drasavio.futures.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.model.ADBannerBean;
import com.drasavio.futures.widgets.banner.RollPagerView;
import com.drasavio.futures.widgets.banner.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Banner适配器 *
 */
public class HomeBannerAdapter extends LoopPagerAdapter {

    private List<ADBannerBean> bannerDatas;
    private Activity activity;

    public HomeBannerAdapter(RollPagerView viewPager, List<ADBannerBean> bannerDatas, Activity activity) {
        super(viewPager);
        this.bannerDatas = bannerDatas;
        this.activity = activity;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, for both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // An empty img goes to Glide and any other value to Picasso; both load straight into the
        // new view.
        if(bannerDatas.get(position).img.equals("")) {
            Glide.with(activity).load(bannerDatas.get(position).img).into(view);
        }else {
            Picasso.with(activity).load(bannerDatas.get(position).img).into(view);
        }
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerDatas.size();
    }

    /**
     * Empties the list object held until now (unless it is datas itself), then adopts datas and redraws.
     */
    public void setNewDatas(List<ADBannerBean> datas) {
        if (this.bannerDatas != datas) {
            // clear() acts on the old list object itself, so a caller still holding the list
            // passed to the constructor sees it emptied.
            this.bannerDatas.clear();
        }
        this.bannerDatas = datas;
        notifyDataSetChanged();
    }
}
