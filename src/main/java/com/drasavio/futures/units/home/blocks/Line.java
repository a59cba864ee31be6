/*
 * Shows or hides a divider block from the block before it in the home config array: a divider
 * right after another divider is hidden, and otherwise the result flag decides.
 */
package com.drasavio.futures.units.home.blocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.home.viewholder.HomeHolder;

/**
 * 分割线
 */

public class Line {
    /**
     * At position 0 there is no previous block, so the divider's visibility is left as it was.
     */
    public static void setVisiable(final HomeHolder.LineViewHolder holder, boolean result, final RecyclerView recyclerView, final int position, final JSONArray jsonArray) {
        if (position > 0) {
            JSONObject last_json = jsonArray.getJSONObject(position - 1);
            if (last_json.getString("blockID").equals("blocks_line")) {
                //上一个展示也是分割线,隐藏
                holder.llView.setVisibility(View.GONE);
            } else {
                if (result)
                    holder.llView.setVisibility(View.VISIBLE);
                else
                    holder.llView.setVisibility(View.GONE);
            }
        }
    }
}
