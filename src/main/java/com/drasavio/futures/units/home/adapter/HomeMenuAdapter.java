/*
 * Grid adapter that renders one item_grid_menu cell per HomeMenuNewBean. Each cell shows the
 * bean's name in gray1 at style font size 24, with its icon loaded by Glide. Cells are reused
 * through convertView; the bean's status, subject keys and click command are not read here.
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
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeMenuNewBean;

import java.util.List;

/**
 * Cells of the home shortcut grid: the item's icon above its name.
 */
public class HomeMenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so the caller's later changes appear after notifyDataSetChanged.
     */
    private final List<HomeMenuNewBean> list;

    public HomeMenuAdapter(Context context, List<HomeMenuNewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeMenuNewBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled cell is offered; every bind resets the text, color, size
        // and image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_menu, parent, false);
        }
        HomeMenuNewBean bean = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.text_item);
        name.setText(bean.getName());
        name.setTextColor(Style.gray1);
        // The size is fetched from SkbApp.style on each bind rather than cached.
        name.setTextSize(SkbApp.style.fontsize(24, false));
        Glide.with(context).load(bean.getIcon()).into((ImageView) convertView.findViewById(R.id.img_item));
        return convertView;
    }
}
