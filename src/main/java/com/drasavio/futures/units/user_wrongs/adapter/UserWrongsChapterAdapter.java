/*
 * Feeds a list of PointBean items to a recycler view, with one UserWrongsChapterViewHolder per
 * row. Each holder is given the context and the subject key, and reports its left and right clicks
 * back to this adapter. The adapter passes those clicks on unchanged to the listener installed
 * with setErvOnItemClickListener. That listener has to be set before any row is clicked, because
 * forwarding calls it without a check.
 */
package com.drasavio.futures.units.user_wrongs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.units.user_wrongs.viewholder.UserWrongsChapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserWrongsChapterAdapter extends RecyclerArrayAdapter<PointBean> implements UserWrongsChapterViewHolder.ErvOnItemClickListener{
    private Context context;
    private String subjectKey;

    /**
     * 构造函数
     * @param context
     * @param subjectKey
     */
    public UserWrongsChapterAdapter(Context context, String subjectKey){
        super(context);
        this.context = context;
        this.subjectKey = subjectKey;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new holder gets this adapter as its click listener, so row clicks always come back
        // here before reaching the outside listener.
        UserWrongsChapterViewHolder holder = new UserWrongsChapterViewHolder(parent, context, subjectKey);
        holder.setErvOnItemClickListener(this);
        return holder;
    }


    /**
     * 设置左右按钮点击监听
     * @param ervOnItemClickListener
     */
    private UserWrongsChapterViewHolder.ErvOnItemClickListener ervOnItemClickListener;
    public void setErvOnItemClickListener(final UserWrongsChapterViewHolder.ErvOnItemClickListener ervOnItemClickListener){
        this.ervOnItemClickListener = ervOnItemClickListener;
    }

    /**
     * Forwards the clicked view and the row position exactly as the holder reported them.
     */
    @Override
    public void leftItemERVOnClick(View view, int postion) {
        ervOnItemClickListener.leftItemERVOnClick(view, postion);
    }

    @Override
    public void rightItemERVOnClick(View view, int postion) {
        ervOnItemClickListener.rightItemERVOnClick(view, postion);
    }

    public interface ErvOnItemClickListener {
        void leftItemERVOnClick(View view , int postion);
        void rightItemERVOnClick(View view , int postion);
    }
}
