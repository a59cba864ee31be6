/*
 * Turns a list of strings into text views for a flow layout, each styled with the theme's gray
 * text colour and a font size scaled from 28. The view for a tag is inflated fresh on every
 * getView call.
 */
package com.drasavio.futures.units.shop_productlist.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagsAdapter extends TagAdapter<String> {

    int sp28;
    Context context;
    GradientDrawable gd;

    public TagsAdapter(List<String> tagList, Context mContext) {
        super(tagList);
        this.context = mContext;
        gd = new GradientDrawable();
        gd.setColor(Style.gray4);
        gd.setCornerRadius(60);
        // Computed once here and applied to every tag view.
        sp28 = SkbApp.style.fontsize(28, false);
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_product_flow_tv, null);
        tv.setTextColor(Style.gray2);
        tv.setTextSize(sp28);
        tv.setText(t);
        return tv;
    }
}
