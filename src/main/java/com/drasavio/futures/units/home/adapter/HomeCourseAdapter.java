/*
 * ListView adapter that fills one item_home_course row per HomeCourseBean. Name, learner count and
 * price are set as text in fixed style colors, and the picture is loaded through Glide. Rows are
 * reused through convertView, and positions double as item ids.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeCourseBean;

import java.util.List;

/**
 * Rows of the recommended courses: picture, name, learners and price.
 */
public class HomeCourseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is held by reference, so its changes show after notifyDataSetChanged.
     */
    private final List<HomeCourseBean> list;

    public HomeCourseAdapter(Context context, List<HomeCourseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeCourseBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row; a reused row is fully rewritten
        // below, so no old text survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false);
        }
        HomeCourseBean bean = list.get(position);
        // Views are looked up on every call because the row keeps no holder.
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        TextView price = (TextView) convertView.findViewById(R.id.tv_price);
        name.setText(bean.name);
        name.setTextColor(Style.black1);
        num.setText(bean.num);
        num.setTextColor(Style.gray3);
        price.setText(bean.price);
        price.setTextColor(Style.red1);
        // Glide loads the picture asynchronously into the row's ImageView, so the image can appear
        // after the text.
        Glide.with(context).load(bean.img).into((ImageView) convertView.findViewById(R.id.iv));
        return convertView;
    }
}
