/*
 * Lists prompt strings from a JSONArray in a RecyclerView, one item_prompt row with gray text per
 * element.
 */
package com.drasavio.futures.units.user_order_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;

public class PromptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The array is kept by reference, so changes to it appear only after the adapter is notified.
     */
    private JSONArray js;
    /**
     * Overwritten on every bind with the holder bound last.
     */
    private ListViewHolder holder;

    public PromptAdapter(Context context, JSONArray data) {
        this.mContext = context;
        this.js = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_prompt, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder only creates ListViewHolder.
        holder = (ListViewHolder) h;
        holder.customText.setTextColor(Style.gray2);
        // The element at position is read as a string, so row 0 shows the array's first entry.
        holder.customText.setText(js.getString(position));
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows instead of an exception.
        return js != null ? js.size() : 0;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        TextView customText;

        public ListViewHolder(View view) {
            super(view);
            // Binding fills customText from the row's tv TextView.
            ButterKnife.bind(this, view);
        }
    }
}
