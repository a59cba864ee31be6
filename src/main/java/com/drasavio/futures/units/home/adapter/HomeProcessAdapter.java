/*
 * Grid adapter that renders one item_home_process cell per HomeProcessBean. num is shown large in
 * black1 and title smaller in the theme color, at style sizes 32 and 24. Cells are reused through
 * convertView, and positions serve as item ids.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeProcessBean;

import java.util.List;

/**
 * Cells of the study-progress grid: the number (with its unit) above the cell's label.
 */
public class HomeProcessAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, held by reference; getCount follows its current size.
     */
    private final List<HomeProcessBean> list;

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeProcessBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only without a recycled cell; text, color and size of both fields are reset on
        // every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_process, parent, false);
        }
        HomeProcessBean bean = list.get(position);
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        num.setText(bean.num);
        num.setTextColor(Style.black1);
        // Sizes are queried from the style on each bind rather than stored.
        num.setTextSize(SkbApp.style.fontsize(32, false));
        title.setText(bean.title);
        title.setTextColor(Style.themeA1);
        title.setTextSize(SkbApp.style.fontsize(24, false));
        return convertView;
    }
}
