/*
 * Adapts a list of class entries to a ListView. It inflates one row per entry and fills that row's
 * text view with the entry's name, in the app's gray and font size. A null list counts as empty,
 * and rows the list view hands back are reused instead of being inflated again.
 */
package com.drasavio.futures.units.user_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_center.model.SchoolBean;

import java.util.List;

/**
 * The classes of one school, one name a row.
 */
public class SelectClassAdapter extends BaseAdapter {
    private final List<SchoolBean.ChildBean> list;
    private final LayoutInflater inflater;

    public SelectClassAdapter(Context context, List<SchoolBean.ChildBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an entry's id changes whenever the list above it
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_class, parent, false);
        }
        // The text view is looked up again on every call, reused rows included, because no holder
        // is kept.
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setTextColor(Style.gray1);
        name.setTextSize(SkbApp.style.fontsize(32, false));
        name.setText(list.get(position).getName());
        return convertView;
    }
}
