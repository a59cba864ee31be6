/*
 * Fills the home banner from the stored advertising data. setUI keeps the last banner view and the
 * last shown ad list in static fields, sizes the banner, and filters the ads to the user's subject
 * group. It rebuilds the pages, click handler and looping only when compare finds that the list
 * differs from the last one. BannerViewHolder renders each page as an image loaded by Glide.
 */
package com.drasavio.futures.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.ADBannerBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.units.home.widght.MZBannerView;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Adavertis {

    /**
     * Shared across calls and cleared when a different banner view arrives, so a new view is
     * filled again unless the filtered list is empty.
     */
    public static List<ADBannerBean> oldBanner;
    public static MZBannerView banner;

    public static boolean setUI(final HomeHolder.AdvertisViewHolder holder, final Activity context){
        if (banner != holder.banner) {
            oldBanner = null;
        }
        banner = holder.banner;
        // Height keeps a 345:163 aspect ratio; for a 1080px-wide display the ratio is about 2.117
        // and the height about 510px.
        float radio = DensityUtil.dp2px(context, 345.0f) * 1.0f / DensityUtil.dp2px(context, 163.0f);
        float bannerWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        float bannerHeight = bannerWidth / radio;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.height = (int) bannerHeight;
        banner.setLayoutParams(params);

        JSONObject data = Pdu.dp.getJsonObject("p.advertising.home_banner");
        boolean isIshCh = false;
        if (data != null) {
            String sg = Pdu.dp.get("p.user.setting.subjectgroup");
            final List<ADBannerBean> finalBannerDatas = data.getJSONArray("datas").toJavaList(ADBannerBean.class);
            // 只保留当前科目组的广告
            for (int i = 0; i < finalBannerDatas.size(); i++) {
                // Within the loop, this local banner hides the static banner field.
                ADBannerBean banner = finalBannerDatas.get(i);
                if (!sg.equals(banner.sg_key)) {
                    finalBannerDatas.remove(i);
                    i--;
                }
            }
            if (oldBanner == null) {
                oldBanner = new ArrayList<>();
            }
            // When the ads are unchanged, all page setup is skipped, yet start is still called
            // below and the method returns false.
            if (!compare(finalBannerDatas, oldBanner)) {
                oldBanner = finalBannerDatas;
                if (finalBannerDatas.size() > 0) {
                    // Only a changed, non-empty list makes setUI return true; missing data, an
                    // unchanged list or an empty list return false.
                    isIshCh = true;
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < finalBannerDatas.size(); i++) {
                        imgs.add(finalBannerDatas.get(i).home_img);
                    }

                    banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int i) {
                            // Page index i matches finalBannerDatas because imgs was built from
                            // that list in the same order.
                            ADBannerBean bean = finalBannerDatas.get(i);
                            if (bean.click != null) {
                                String ct = bean.click.cmdType;
                                String unitKey = bean.click.param.unitKey;
                                String cmdtyp = bean.click.param.action;
                                String data = CommonUtil.genClickEventJson(unitKey, bean.click.param.options, cmdtyp);

                                Pdu.cmd.run(context, ct, data);
                            }
                        }
                    });

                    // A single image neither loops nor shows the indicator; two or more images
                    // loop with a delay of 6000 and show dot indicators.
                    if (imgs.size() == 1) {
                        banner.CanLoop(false);
                        banner.setIndicatorVisible(false);
                    } else {
                        banner.CanLoop(true);
                        banner.setDelayedTime(6000);
                        banner.setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus);
                        banner.setIndicatorVisible(true);
                    }
                    banner.setVisibility(View.VISIBLE);
                    banner.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
            banner.start();
        }
        return isIshCh;
    }

    /**
     * Two lists are equal only when they have the same length and the same img at every index;
     * order matters, and no field other than img, including home_img, is compared.
     */
    public static boolean compare(List<ADBannerBean> datas, List<ADBannerBean> olds) {
        if (datas.size() != olds.size()) {
            return false;
        }
        for (int k = 0; k < datas.size(); k++) {
            if (!datas.get(k).img.equals(olds.get(k).img)) {
                return false;
            }
        }
        return true;
    }

    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(SkbApp.getmContext())
                    .load(data)
                    .into(mImageView);
        }
    }
}
