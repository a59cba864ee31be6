/*
 * Fills the home page's wrong-question block from the note-chapter data stored under "wrong". A
 * progress bar shows the consolidated share of wrong questions, with the consolidated count on the
 * left and the still-pending count on the right. Labels and the two tap commands come from the
 * block JSON, and each side's layout runs its own command when tapped. Returns true only when that
 * data exists and at least one of the two counts is non-zero, so the caller can hide an empty
 * block.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.NoteChapterBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

//错题
public class Wrong {
    public static boolean setUI(HomeHolder.WrongsViewHolder holder, Context context, JSONObject jsonObject) {
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));
        String titleStr = JsonUtil.getJsonData(jsonObject, "title");
        holder.tvTitle.setText(titleStr);
        String leftConsolidateStr = JsonUtil.getJsonData(jsonObject, "btn_consolidated.text");
        holder.tvLeftConsolidate.setText(leftConsolidateStr + "\t");
        String rightConsolidateStr = JsonUtil.getJsonData(jsonObject, "btn_pengding.text");
        holder.tvRightConsolidate.setText(rightConsolidateStr + "\t");

        // These are read once here and captured by the click listeners below, so later JSON
        // changes take effect only through another setUI call.
        final String leftCmdType = JsonUtil.getJsonData(jsonObject, "btn_consolidated.cmd_click.cmdType");
        final String leftCmdParam = JsonUtil.getJsonData(jsonObject, "btn_consolidated.cmd_click.param");
        final String rightCmdType = JsonUtil.getJsonData(jsonObject, "btn_pengding.cmd_click.cmdType");
        final String rightCmdParam = JsonUtil.getJsonData(jsonObject, "btn_pengding.cmd_click.param");

        boolean isShow = false;
        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");
        if (noteChapterBean != null) {
            // Gives the percentage already consolidated, using float division and then truncation:
            // consolidate 3 of wrong 8 gives 300/8 = 37.5, shown as 37. When both are zero, the
            // float division yields NaN and the cast gives 0.
            int progress = (int) ((float) noteChapterBean.consolidate * 100 / noteChapterBean.wrong);
            holder.npbConsolidate.setProgress(progress);
            holder.npbConsolidate.setUnreachedBarColor(Style.red1);
            holder.npbConsolidate.setReachedBarColor(Style.green1);
            // The pending count is the remainder, e.g. 8 - 3 = 5 in the example above.
            int right = noteChapterBean.wrong - noteChapterBean.consolidate;
            holder.tvRightConsolidateCount.setText(String.valueOf(right));
            int left = noteChapterBean.consolidate;
            holder.tvLeftConsolidateCount.setText(String.valueOf(left));
            // Only the consolidated side is hidden when its count is zero; the pending side keeps
            // its layout visibility.
            if (left == 0){
                holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            }else {
                holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            }
            // Data that exists but has both counts at zero is treated like missing data: the block
            // is hidden and false is returned.
            if (left == 0 && right == 0) {
                isShow = false;
                CommonUtil.setRvVisibility(false, holder.llView);
            } else {
                isShow = true;
                CommonUtil.setRvVisibility(true, holder.llView);
            }
        } else {
            isShow = false;
            CommonUtil.setRvVisibility(false, holder.llView);
        }

        // The listeners are attached in every case, including when the block is hidden.
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, leftCmdType, leftCmdParam);
            }
        });
        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, rightCmdType, rightCmdParam);
            }
        });

        return isShow;
    }
}
