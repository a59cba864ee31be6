/*
 * Binds one ChatRoomBean to an item_chat_room row. The constructor finds and styles the three text
 * views once per holder. setData only sets their texts, so recycled rows keep the same styling.
 */
package com.drasavio.futures.units.user_course_live.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_course_live.model.ChatRoomBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * One chat message: who, when, what.
 */
public class ChatRoomViewHolder extends BaseViewHolder<ChatRoomBean> {
    private final TextView tvNickname;
    private final TextView tvTime;
    private final TextView tvContent;

    public ChatRoomViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_chat_room);
        tvNickname = $(R.id.tv_nickname);
        tvTime = $(R.id.tv_time);
        tvContent = $(R.id.tv_content);
        tvNickname.setTextColor(Style.themeA1);
        tvNickname.setTextSize(SkbApp.style.fontsize(24, false));
        tvTime.setTextColor(Style.gray3);
        tvTime.setTextSize(SkbApp.style.fontsize(22, false));
        tvContent.setTextColor(Style.gray1);
        tvContent.setTextSize(SkbApp.style.fontsize(28, false));
    }

    @Override
    public void setData(ChatRoomBean data) {
        // The base holder keeps the bound item before the texts are set.
        super.setData(data);
        tvNickname.setText(data.nickname);
        tvTime.setText(data.time);
        tvContent.setText(data.content);
    }
}
