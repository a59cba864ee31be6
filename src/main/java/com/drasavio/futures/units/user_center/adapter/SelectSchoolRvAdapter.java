package com.drasavio.futures.units.user_center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.units.user_center.model.SchoolBean;

import java.util.List;

public class SelectSchoolRvAdapter extends RecyclerView.Adapter<SelectSchoolRvAdapter.ViewHolder> {

    private List<SchoolBean> mData;
    private LayoutInflater mInflater;

    private Context mContext;
    //Item click listener
    private OnItemClickListener mOnItemClickListener;

    public  SelectSchoolRvAdapter(Context context, List<SchoolBean> data) {

        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }


    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the index of the first item whose upper-cased first letter has the char code
     * section, or -1 if none matches. This is a linear scan over all items on every call.
     */
    public int getPositionForSection(int section) {
        int i ;
        for (i = 0; i < getItemCount(); ++i) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the first character of the item's letters as an int char code, which is the value
     * getPositionForSection compares against.
     */
    public int getSectionForPosition(int position){
        return mData.get(position).getLetters().charAt(0);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        int section = getSectionForPosition(position);
        // A header shows only on the first row of each letter group. For example, with letters A,
        // A, B, rows 0 and 2 show the tags "A" and "B", and row 1 hides its tag.
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            // The tag must be hidden explicitly because recycled holders may still be visible from
            // an earlier header row.
            holder.tvTag.setVisibility(View.GONE);
        }
        // The click handler is attached only when a listener was set before this bind. Rows bound
        // earlier get it only after they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        holder.tvName.setText(mData.get(position).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_rv_school, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTag = (TextView) view.findViewById(R.id.tag);
        viewHolder.tvName = (TextView) view.findViewById(R.id.name);
        return viewHolder;
    }

    public void setOnItemClickListener(
            OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag, tvName;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Swaps in a new list reference and redraws every row, since the section headers may change
     * anywhere in the list.
     */
    public void updateList(List<SchoolBean> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
