/*
 * Renders shipment rows from a list of DeliveryBean, using labels that are read once from a JSON
 * config in the constructor and then reused for every row. Taps are not handled here: each row
 * passes its click and current adapter position to an optional listener, which decides what to do.
 */
package com.drasavio.futures.units.user_order_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_order_details.model.DeliveryBean;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

/**
 * The order's shipments: the carrier and the tracking number, which a tap copies. The labels
 * come from the page's area_express (text_logistics, text_logistics_order, text_copy).
 */
public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.DeliveryHolder> {
    private final Context mContext;
    private final List<DeliveryBean> list;
    private final String textLogistics;
    private final String textLogisticsOrder;
    private final String textCopy;
    /**
     * Optional and may stay null, in which case row taps do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public DeliveryAdapter(Context context, List<DeliveryBean> list, String areaExpress) {
        this.mContext = context;
        this.list = list;
        // Parsed once here rather than on each bind, so the labels stay fixed for the adapter's
        // lifetime.
        JSONObject config = JsonUtil.toJSONObject(areaExpress);
        textLogistics = JsonUtil.getJsonData(config, "text_logistics");
        textLogisticsOrder = JsonUtil.getJsonData(config, "text_logistics_order");
        textCopy = JsonUtil.getJsonData(config, "text_copy");
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public DeliveryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        return new DeliveryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeliveryHolder holder, int position) {
        DeliveryBean bean = list.get(position);
        // Label and value are joined by a full-width colon, so label L and carrier C give "L：C".
        holder.tvLogistics.setText(textLogistics + "：" + bean.logistics);
        holder.tvLogisticsOrder.setText(textLogisticsOrder + "：" + bean.logistics_order);
        holder.tvCopy.setText(textCopy);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reads the position at tap time rather than the bound position, so it stays
                    // correct after inserts or moves; it is RecyclerView.NO_POSITION if the row
                    // has just been removed.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    static class DeliveryHolder extends RecyclerView.ViewHolder {
        TextView tvLogistics;
        TextView tvLogisticsOrder;
        TextView tvCopy;

        DeliveryHolder(View view) {
            super(view);
            tvLogistics = (TextView) view.findViewById(R.id.tv_logistics);
            tvLogisticsOrder = (TextView) view.findViewById(R.id.tv_logistics_order);
            tvCopy = (TextView) view.findViewById(R.id.tv_copy);
            // Colors do not depend on the item, so they are set once per holder.
            tvLogistics.setTextColor(Style.gray1);
            tvLogisticsOrder.setTextColor(Style.gray2);
            tvCopy.setTextColor(Style.themeA1);
        }
    }
}
