/*
 * ListView adapter that fills one item_home_news row per HomeNewsBean, with four text fields and
 * no image. The title is black1 and the tag uses the theme color, while time and number share
 * gray4. Rows are reused through convertView, and positions serve as item ids.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeNewsBean;

import java.util.List;

/**
 * Rows of the home news list: the title, then the tag, the time and the read count.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference; getCount and getView read it live, so changes show after
     * notifyDataSetChanged.
     */
    private final List<HomeNewsBean> list;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeNewsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row exists; all four texts are set on every bind, so a
        // reused row shows no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        }
        HomeNewsBean bean = list.get(position);
        // Looked up on each call, since the row keeps no holder.
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tag = (TextView) convertView.findViewById(R.id.tv_tag);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView number = (TextView) convertView.findViewById(R.id.tv_number);
        title.setText(bean.title);
        title.setTextColor(Style.black1);
        tag.setText(bean.tag);
        tag.setTextColor(Style.themeA1);
        time.setText(bean.time);
        time.setTextColor(Style.gray4);
        number.setText(bean.number);
        number.setTextColor(Style.gray4);
        return convertView;
    }
}
