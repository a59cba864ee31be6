package com.drasavio.futures.units.user_subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Rows of the subject picker's text steps (exams, subject groups): each entry's name.
 */
public class SubjectTextAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray array;

    public SubjectTextAdapter(Context context, JSONArray array) {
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getString("name"));
        return convertView;
    }
}
