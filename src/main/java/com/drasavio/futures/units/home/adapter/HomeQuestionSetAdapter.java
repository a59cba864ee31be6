/*
 * Adapter that renders one item_home_question_set cell per HomeQuestionSetBean, showing only its
 * img, loaded by Glide into the cell's ImageView. Cells are reused through convertView, and
 * positions serve as item ids.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.units.home.model.HomeQuestionSetBean;

import java.util.List;

/**
 * Cells of the recommended question sets: each set's cover image.
 */
public class HomeQuestionSetAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference; getCount follows the list's current size.
     */
    private final List<HomeQuestionSetBean> list;

    public HomeQuestionSetAdapter(Context context, List<HomeQuestionSetBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeQuestionSetBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled cell exists. On a reused cell, the new Glide request
        // replaces the one still pending on that ImageView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_question_set, parent, false);
        }
        Glide.with(context).load(list.get(position).img).into((ImageView) convertView.findViewById(R.id.iv));
        return convertView;
    }
}
