/*
 * Shows a row of menu items, each an icon with a name, using a fixed item width worked out once in
 * the constructor from the screen width and whether the row overflows. Binding applies that width,
 * the text style and an icon loaded by Picasso, and forwards taps with their position to the
 * listener set through setOnItemClickLitener.
 */
package com.drasavio.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeMenuNewBean;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalTagAdapter extends RecyclerView.Adapter<HorizontalTagAdapter.ViewHolder> {
    private static final String TAG = "HorizontalTagAdapter";

    private List<HomeMenuNewBean> list;
    private Activity activity;
    private LayoutInflater mInflater;

    private int     itemWidth;

    public HorizontalTagAdapter(Context context, List<HomeMenuNewBean> data, boolean isOverflow) {
        activity = (Activity) context;
        this.list = data;
        mInflater = LayoutInflater.from(context);

        int s_width = ScreenUtils.getScreenWidth();
        // Removes 14dp of margin on each side; on a 1080px screen at 3x density that gives 1080 -
        // 42*2 = 996px.
        s_width = s_width - DensityUtil.dp2px(context, 14.0f) * 2;
        if (isOverflow) {
            // Dividing by 4.5 makes four and a half items fit across the row; with 996px each item
            // is 221px, against 249px for four equal columns.
            itemWidth = (int) (s_width / 4.5f);
        } else {
            itemWidth = s_width / 4;
        }

        // With four items or fewer, the overflow width is dropped and the row is split into four
        // equal columns.
        itemWidth = (this.list.size() > 4) ? itemWidth : s_width / 4;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_grid_menu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HomeMenuNewBean bean = list.get(position);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.width = itemWidth;
        // The width is set on every bind because the view is inflated with no parent, so the
        // layout params from its XML are not applied.
        holder.ll_container.setLayoutParams(mLayoutParams);
        String name = bean.getName();
        String image = bean.getIcon();
        holder.mTextView.setText(name);
        holder.mTextView.setTextColor(Style.gray1);
        holder.mTextView.setTextSize(SkbApp.style.fontsize(24, false));
        Picasso.with(activity).load(image).into(holder.img_item);

        // The listener is called without a null check, so setOnItemClickLitener must be called
        // before any item can be tapped.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView img_item;
        public LinearLayout ll_container;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.text_item);
            img_item = (ImageView) view.findViewById(R.id.img_item);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        }
    }
}
