/*
 * Adapts a JSONArray to a text list, turning null into an empty array, with one row per entry.
 * Rows are reused through a ViewHolder stored in the view's tag. The name, text color and
 * underline color are applied on every bind, and the text size only when a row is first created.
 */
package com.drasavio.futures.units.user_subject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;

/**
 * Text list of the subject choice steps: the exams of a category, or the subject groups of an
 * exam. Each row shows its entry's "name". Position i is entry i of the array.
 */
public class SubjectTextAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public SubjectTextAdapter(Context context, JSONArray array) {
        this.context = context;
        // With null the list shows no rows instead of failing in getCount.
        this.array = array == null ? new JSONArray() : array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow the array's current order and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing recycled view causes an inflate; otherwise the holder saved in its tag is
        // reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject_text, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.underline = convertView.findViewById(R.id.underline);
            // The size is the same for every row, so it is set once at creation.
            holder.tv_name.setTextSize(SkbApp.style.fontsize(30, false));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject obj = array.getJSONObject(position);
        // Set on every bind, because a recycled row still shows the name of the entry it held
        // before.
        holder.tv_name.setText(obj.getString("name"));
        holder.tv_name.setTextColor(Style.gray1);
        holder.underline.setBackgroundColor(Style.gray4);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        View underline;
    }
}
