/*
 * Feeds MessageBean items to an EasyRecyclerView list through a single view holder type. Each
 * holder sets its font sizes and the time and text colours once, when it is created. setData()
 * then fills in the texts, picks the title colour by read state and installs a click listener.
 * That listener turns the message's pdu JSON into a command and runs it with Pdu.cmd.
 */
package com.drasavio.futures.units.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.message.model.MessageBean;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The message list: title, time and text of each message; tapping one runs its action.
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageBean> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses item_message.
        return new MessageViewHolder(parent);
    }

    static class MessageViewHolder extends BaseViewHolder<MessageBean> {
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvContent;

        MessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            tvTitle = $(R.id.tv_title);
            tvTime = $(R.id.tv_time);
            tvContent = $(R.id.tv_content);
            tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
            tvTime.setTextColor(Style.gray3);
            tvTime.setTextSize(SkbApp.style.fontsize(24, false));
            tvContent.setTextColor(Style.gray2);
            tvContent.setTextSize(SkbApp.style.fontsize(28, false));
        }

        @Override
        public void setData(final MessageBean data) {
            tvTitle.setText(data.getTitle());
            // An unread message's title stands out in the theme colour.
            tvTitle.setTextColor(data.isRead() ? Style.black1 : Style.themeA1);
            tvTime.setText(data.getTime());
            tvContent.setText(data.getContent());
            // Set on every bind, so a recycled row runs the action of the message it now shows,
            // not the action of an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject action = JsonUtil.toJSONObject(data.getPdu());
                    // If a message's pdu yields no object or an empty cmdType, tapping it does
                    // nothing.
                    if (action != null && !TextUtils.isEmpty(action.getString("cmdType"))) {
                        // The param member, read with JsonUtil.getJsonData, is passed on as the
                        // command's argument.
                        Pdu.cmd.run(getContext(), action.getString("cmdType"), JsonUtil.getJsonData(action, "param"));
                    }
                }
            });
        }
    }
}
