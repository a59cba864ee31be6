/*
 * Displays one user's note on a question, with avatar, nickname, time, like count and content, and
 * handles its two tappable areas. Tapping the like area posts a "submit_praise" request carrying
 * the question id and note id. A fresh inner listener instance acts as the callback, remembers the
 * note, copies the returned count and liked flag into it, and asks the shared adapter to redraw
 * that row. Tapping the content opens WriteNoteActivity under request code 7. setData decides
 * which tap is live: the current user's own note (isSelf) allows editing and blocks liking, and
 * any other note does the reverse.
 */
package com.drasavio.futures.units.exer_doexercise.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.GlideCircleTransform;
import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.units.exer_doexercise.page.WriteNoteActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class ExerNoteViewHolder extends BaseViewHolder<NoteBean> {

    /**
     * The hosting activity, whose unit is sent with each request and intent, and which receives
     * the WriteNoteActivity result.
     */
    private BaseUnitActivity activity;
    private String qId;
    private String notearea_text_noselfnote;

    private LinearLayout ll_note;
    private ImageView iv_user_head;
    private TextView tv_user_nick_name;
    private LinearLayout ll_thumbsup_container;
    private ImageView iv_thumbsup;
    private TextView tv_thumbsup_sum;
    private TextView tv_note_time;
    private TextView tv_note_content;
    private View note_underline;

    private NoteBean data;

    /**
     * The adapter this holder belongs to, used after a like response to find the liked note's row
     * and refresh it, since by then the holder may show a different note.
     */
    private RecyclerArrayAdapter exerNoteAdapter;

    public ExerNoteViewHolder(ViewGroup parent, String qId, RecyclerArrayAdapter exerNoteAdapter, String notearea_text_noselfnote) {
        super(parent, R.layout.item_note);
        // The context must be a BaseUnitActivity or this cast throws ClassCastException.
        activity = (BaseUnitActivity) getContext();
        this.qId = qId;
        this.exerNoteAdapter = exerNoteAdapter;
        this.notearea_text_noselfnote = notearea_text_noselfnote;

        ll_note = $(R.id.ll_note);
        iv_user_head = $(R.id.iv_user_head);
        tv_user_nick_name = $(R.id.tv_user_nick_name);
        ll_thumbsup_container = $(R.id.ll_thumbsup_container);
        iv_thumbsup = $(R.id.iv_thumbsup);
        tv_thumbsup_sum = $(R.id.tv_thumbsup_sum);
        tv_note_time = $(R.id.tv_note_time);
        tv_note_content = $(R.id.tv_note_content);
        note_underline = $(R.id.note_underline);

        // 字号
        tv_user_nick_name.setTextSize(SkbApp.style.fontsize(28, false));
        tv_note_time.setTextSize(SkbApp.style.fontsize(24, false));
        tv_thumbsup_sum.setTextSize(SkbApp.style.fontsize(24, false));
        tv_note_content.setTextSize(SkbApp.style.fontsize(30, false));

        // One listener serves both tappable children. Each like request gets its own instance as
        // its callback, holding the note it was sent for.
        NoteChildWidgetOnClickListener noteChildWidgetOnClickListener = new NoteChildWidgetOnClickListener();
        ll_thumbsup_container.setOnClickListener(noteChildWidgetOnClickListener);
        tv_note_content.setOnClickListener(noteChildWidgetOnClickListener);
    }

    @Override
    public void setData(NoteBean noteBean) {
        data = noteBean;

        // A disabled view does not call its click listener, so users can like only other people's
        // notes and edit only their own.
        if (!noteBean.isSelf) {
            tv_note_content.setEnabled(false);
            ll_thumbsup_container.setEnabled(true);
        } else {
            tv_note_content.setEnabled(true);
            ll_thumbsup_container.setEnabled(false);
        }

        // 背景
        ll_note.setBackgroundColor(Style.white1);
        // 字体颜色
        tv_note_content.setTextColor(Style.gray2);
        tv_user_nick_name.setTextColor(Style.black1);
        tv_note_time.setTextColor(Style.gray3);

        // isEnd marks the last note in the list, which gets no divider below it.
        if (noteBean.isEnd) {
            note_underline.setVisibility(View.GONE);
        } else {
            note_underline.setVisibility(View.VISIBLE);
            // 底部分割下划
            note_underline.setBackgroundColor(Style.gray4);
        }

        tv_user_nick_name.setText(noteBean.n);
        tv_thumbsup_sum.setText(noteBean.up + "");
        tv_note_time.setText(noteBean.d);
        // For a note without an id this text is replaced further down by the placeholder.
        tv_note_content.setText(noteBean.c);

        // 用户头像加载
        String user_avatar_src = TextUtils.isEmpty(noteBean.p) ? SkbApp.style.icon("kongtouxiang") : noteBean.p;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideCircleTransform(iv_user_head.getContext()));
        // Loading through the application context ties the image request to the app's lifecycle
        // rather than to the activity's.
        Glide.with(SkbApp.getmContext()).load(user_avatar_src)
                .apply(requestOptions)
                .into(iv_user_head);

        // 有笔记
        if (!TextUtils.isEmpty(noteBean.id)) {
            tv_note_content.setTextColor(Style.gray2);

            ll_thumbsup_container.setVisibility(View.VISIBLE);
            tv_note_time.setVisibility(View.VISIBLE);

            tv_note_time.setText(noteBean.d);
            tv_note_content.setText(noteBean.c);
            tv_thumbsup_sum.setText(noteBean.up + "");
            // upd is the current user's liked flag: true shows the active icon and count in
            // yellow1, false shows the plain icon in gray2.
            if (noteBean.upd) {
                tv_thumbsup_sum.setTextColor(Style.yellow1);
                CommonUtil.bindImgWithColor(SkbApp.style.icon("thumbsup_active"), Style.yellow1, iv_thumbsup);
            } else {
                tv_thumbsup_sum.setTextColor(Style.gray2);
                CommonUtil.bindImgWithColor(SkbApp.style.icon("thumbsup"), Style.gray2, iv_thumbsup);
            }
        }
        // 无笔记
        else {
            ll_thumbsup_container.setVisibility(View.INVISIBLE);
            tv_note_time.setVisibility(View.INVISIBLE);

            tv_note_content.setText(notearea_text_noselfnote);
            tv_note_content.setTextColor(Style.gray4);
        }
    }

    private class NoteChildWidgetOnClickListener implements View.OnClickListener, ApiCallBack {
        // The note a like request was sent for; set on the per-request callback instance.
        private NoteBean likedBean;

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.ll_thumbsup_container) {
                // The body becomes {"q_id":...,"n_id":...}, built from the note bound at tap time.
                Map<String, Object> noteParamObj = new HashMap<>();
                noteParamObj.put("q_id", qId);
                noteParamObj.put("n_id", data.id);
                String postParam = new JSONObject(noteParamObj).toJSONString();
                // Each like gets its own callback holding the tapped note, so the reply updates
                // that note even if this holder is rebound before it arrives.
                NoteChildWidgetOnClickListener callBack = new NoteChildWidgetOnClickListener();
                callBack.likedBean = data;
                Api api = new Api(activity.unit.unitKey, "submit_praise", postParam, callBack, activity);
                api.request();

            } else if (i == R.id.tv_note_content) {
                // An empty slot shows the placeholder text, so an empty string is sent instead.
                // Otherwise the displayed note text is sent, trimmed.
                String noteContent = TextUtils.isEmpty(data.id) ? "" : tv_note_content.getText().toString().trim();
                openWriteNoteActivity(qId, noteContent);

            }
        }

        @Override
        public void onResponse(String result, boolean isCache) {
            // The reply is read as {"rt":{"s":..., "d":{"up":..., "upd":...}}}.
            JSONObject resultObj = JsonUtil.toJSONObject(result);
            // 解析点赞问题
            JSONObject rt = resultObj.getJSONObject("rt");

            // getBooleanValue yields false when "s" is missing, and then nothing is updated.
            boolean success = rt.getBooleanValue("s");
            if (success) {
                JSONObject data = rt.getJSONObject("d");
                // For example, d = {"up":5,"upd":true} sets the note's count to 5 and marks it
                // liked.
                int up = data.getIntValue("up");
                boolean upDone = data.getBooleanValue("upd");

                likedBean.up = up;
                likedBean.upd = upDone;

                // getPosition counts only data items, so the header count is added to get the
                // row's position in the RecyclerView. A result of -1 means the note is no longer
                // in the list, and nothing is redrawn.
                int position = exerNoteAdapter.getPosition(likedBean);
                if (position >= 0) {
                    exerNoteAdapter.notifyItemChanged(position + exerNoteAdapter.getHeaderCount());
                }
            }
        }

        @Override
        public void onError(String result) {
            // A failed like is only logged; the count and icon on screen stay as they were.
            LogUtil.e("点赞failed_result=" + result);
        }
    }

    /**
     * 新增我的笔记
     */
    private void openWriteNoteActivity(String qId, String noteContent) {
        // Request code 7 lets the hosting activity's onActivityResult recognise the return from
        // the note editor.
        Intent intent = new Intent(activity, WriteNoteActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("noteContent", noteContent);
        activity.startActivityForResult(intent, 7);
    }

}
