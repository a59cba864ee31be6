package com.drasavio.futures.units.user_subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

/**
 * Cells of the subject picker's first step (p.exam_group_t): each category's picture and name.
 */
public class SubjectImageAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray array;

    public SubjectImageAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array == null ? new JSONArray() : array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return array.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item, parent, false);
        }
        JSONObject item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getString("name"));
        Glide.with(context).load(item.getString("img")).into((ImageView) convertView.findViewById(android.R.id.icon));
        return convertView;
    }
}
