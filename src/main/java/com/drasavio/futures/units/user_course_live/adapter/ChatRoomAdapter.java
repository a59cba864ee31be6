/*
 * Backs a chat-room list: a RecyclerArrayAdapter over ChatRoomBean items whose rows all use
 * ChatRoomViewHolder.
 */
package com.drasavio.futures.units.user_course_live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_course_live.model.ChatRoomBean;
import com.drasavio.futures.units.user_course_live.viewholder.ChatRoomViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChatRoomAdapter extends RecyclerArrayAdapter<ChatRoomBean> {
    public ChatRoomAdapter(Context context) {
        super(context);

    }


    /**
     * viewType is ignored, so every row gets a ChatRoomViewHolder built on parent.
     */
    @Override
    public BaseViewHolder
    OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ChatRoomViewHolder(parent);
    }

}
