/*
 * Renders one option row of a popup list: a text label plus an icon that Glide loads as a bitmap
 * and tints with the theme color before showing it. The constructor applies fixed colors and font
 * size once per holder. setData runs on every bind and cancels the previous icon request before
 * starting a new one.
 */
package com.drasavio.futures.ui.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.PopOptionsBtnBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PopOptionsViewHolder extends BaseViewHolder<PopOptionsBtnBean> {

    private ImageView ivIcon;
    private TextView tvLabel;
    /**
     * Holds the current icon load so the next bind can clear it; it is null until the first
     * setData.
     */
    private SimpleTarget<Bitmap> iconTarget;

    public PopOptionsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_pop_options);

        LinearLayout llContainer = $(R.id.ll_container);
        ivIcon = $(R.id.iv_icon);
        tvLabel = $(R.id.tv_label);

        llContainer.setBackgroundColor(Style.white1);
        tvLabel.setTextColor(Style.gray1);
        tvLabel.setTextSize(SkbApp.style.fontsize(30, false));

    }

    @Override
    public void setData(PopOptionsBtnBean data) {
        super.setData(data);

        String icon = SkbApp.style.iconStr(data.icon);
        tvLabel.setText(data.text);
        if (iconTarget != null) {
            // Clearing the old target stops a slow earlier load from putting another item's icon
            // into this recycled row.
            Glide.with(SkbApp.getmContext()).clear(iconTarget);
        }
        iconTarget = Glide.with(SkbApp.getmContext()).asBitmap().load(icon).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                // The decoded bitmap is wrapped as a Drawable and tinted with themeA1, so icons
                // match the theme whatever their source color.
                Drawable d = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                ivIcon.setImageDrawable(d);
            }
        });
    }
}
