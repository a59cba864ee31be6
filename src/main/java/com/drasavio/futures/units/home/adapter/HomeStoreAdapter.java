/*
 * RecyclerView adapter that shows one item_home_store card per HomeCourseBean, with name, price
 * and a Glide-loaded picture. onCreateViewHolder inflates the card, and ViewHolder looks up its
 * three views once. onBindViewHolder fills them and sets a click listener that reports to the
 * optional OnItemClickListener. The listener field is read at tap time, so one set after binding
 * still receives taps.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeCourseBean;

import java.util.List;

/**
 * Cards of the home product strip: picture, name and price; a tap reports the card's position.
 */
public class HomeStoreAdapter extends RecyclerView.Adapter<HomeStoreAdapter.ViewHolder> {
    private final Context context;
    private final List<HomeCourseBean> list;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HomeStoreAdapter(Context context, List<HomeCourseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_store, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeCourseBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        holder.tvName.setTextColor(Style.black1);
        holder.tvPrice.setText(bean.price);
        holder.tvPrice.setTextColor(Style.red1);
        Glide.with(context).load(bean.img).into(holder.iv);
        // Set anew on each bind; it captures the holder rather than the bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the card's position at tap time, so inserts or
                    // removals since binding are accounted for. It can be RecyclerView.NO_POSITION
                    // (-1) while adapter updates are pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three views, found once per card, so binds avoid findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
