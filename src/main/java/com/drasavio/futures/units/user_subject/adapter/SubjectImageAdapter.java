/*
 * Adapts a JSONArray to a grid, treating a null array as empty; the row count is the array size.
 * getView reuses cells by keeping a ViewHolder in the view's tag. Text size is set once per new
 * cell, while the name, color and image are set on every bind.
 */
package com.drasavio.futures.units.user_subject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;

/**
 * Grid of exam categories (entries of p.exam_group_t): each cell shows the category's image
 * ("img") above its name ("name"). Position i is entry i of the array.
 */
public class SubjectImageAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public SubjectImageAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 and no cell is drawn.
        this.array = array == null ? new JSONArray() : array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the JSONObject at that position, the same entry getView shows.
        return array.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the array's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is offered; the holder in its tag
        // spares later binds the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject_image, null);
            holder = new ViewHolder();
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            // The size does not depend on the entry, so it is set only once per created cell.
            holder.tv_name.setTextSize(SkbApp.style.fontsize(28, false));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject obj = array.getJSONObject(position);
        holder.tv_name.setText(obj.getString("name"));
        holder.tv_name.setTextColor(Style.gray1);
        // The image is loaded on every bind so a recycled cell replaces the previous category's
        // picture.
        Glide.with(context).load(obj.getString("img")).into(holder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
    }
}
