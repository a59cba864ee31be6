/*
 * Lists PointBean items with UserNoteChapterViewHolder rows and passes taps on a row's right icon
 * to a listener the owner registers. Each holder gets the context and the key passed in as
 * courseKey, and registers this adapter as its listener. The adapter then hands view and position
 * to ervRightOnItemClickListener when one is set.
 */
package com.drasavio.futures.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.ui.viewholder.UserNoteChapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 笔记 章节列表项数据适配器
 */
public class UserNoteChapterAdapter extends RecyclerArrayAdapter<PointBean> implements UserNoteChapterViewHolder.ERVRightOnItemClickListener {
    /**
     * Null until setErvRightOnItemClickListener is called. It can be set after rows exist, because
     * each holder calls through the adapter rather than holding this listener.
     */
    private UserNoteChapterAdapter.ErvRightOnItemClickListener ervRightOnItemClickListener;
    private Context context;
    private String chapterKey;

    public UserNoteChapterAdapter(Context context, String courseKey) {
        super(context);
        this.context = context;
        this.chapterKey = courseKey;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        UserNoteChapterViewHolder userChapterNoteHolder = new UserNoteChapterViewHolder(parent, context, chapterKey);
        // Every holder reports right-icon taps to the adapter, not straight to the owner.
        userChapterNoteHolder.setErvRightOnItemClickListener(this);
        return userChapterNoteHolder;
    }

    @Override
    public void rightIconItemERVOnClick(View view, int position) {
        // Taps that arrive before a listener is set are dropped.
        if (ervRightOnItemClickListener != null) {
            ervRightOnItemClickListener.rightIconItemERVOnClick(view, position);
        }
    }

    public void setErvRightOnItemClickListener(ErvRightOnItemClickListener ervRightOnItemClickListener) {
        this.ervRightOnItemClickListener = ervRightOnItemClickListener;
    }

    /**
     * The owner implements this to receive the tapped view and its position.
     */
    public interface ErvRightOnItemClickListener {
        void rightIconItemERVOnClick(View v, int position);
    }
}
