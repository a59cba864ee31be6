/*
 * Lists team members in an EasyRecyclerView, one item_dis_tem row each. A row shows the nickname
 * with the mobile number in brackets, a portrait loaded by Glide, and a line built from the
 * config's "text1" and "text2" templates. Every "-" in the built line is replaced with the
 * member's consumption. When flag is false, the line also gets a run of spaces, then text2 and
 * exercise_total.
 */
package com.drasavio.futures.units.distribution.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.units.distribution.model.TeamBean;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TeamAdapter extends RecyclerArrayAdapter<TeamBean> {

    JSONObject json;

    /**
     * Templates are read once in the constructor; text1 is where "-" stands in for the consumption
     * value.
     */
    public String text1;
    public String text2;

    public TeamAdapter(Context context, JSONObject json) {
        super(context);
        this.json = json;
        text1 = JsonUtil.getJsonData(json, "text1");
        text2 = JsonUtil.getJsonData(json, "text2");


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<TeamBean> {

        TextView tvName = (TextView) $(R.id.tv_name);
        TextView tvUrl = (TextView) $(R.id.tv_url);
        CircleImageView ivHead = (CircleImageView) $(R.id.iv_head);
        /**
         * iv_right exists in the layout but is hidden on every bind.
         */
        ImageView iv_right = (ImageView) $(R.id.iv_right);

        public ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_dis_tem);

        }

        @Override
        public void setData(TeamBean data) {
            super.setData(data);
            // A nickname "A" and mobile "1" give "A(1)".
            tvName.setText(data.nickname + "(" + data.mobile + ")");
            Glide.with(ivHead.getContext()).load(data.portrait).into(ivHead);
            String s;

            // With text1 "Spent -" and consumption "30", a flagged member shows "Spent 30". An
            // unflagged member with text2 "Trades:" and exercise_total "5" shows "Spent 30
            // Trades:5". The replace runs over the whole joined string, so a "-" inside text2 or
            // exercise_total is replaced too.
            if (data.flag) {
                // Appending "" turns a null consumption into the text "null".
                s = text1.replace("-", data.consumption + "");
                tvUrl.setText(s);
            } else {
                s = (text1 + "           "+text2+data.exercise_total).replace("-", data.consumption + "");
                tvUrl.setText(s);
            }

            iv_right.setVisibility(View.GONE);

        }
    }


}
