/*
 * Shows one note entry in a list row. The constructor looks up the row's views and gives them
 * fixed colours and font sizes once for each holder. `setData` then fills the views for each bind.
 * It hides the top divider on the first row, loads the avatar through Glide as a circle, and tints
 * the thumbs-up icon gray. Because holders are recycled, anything set only in the constructor
 * stays the same across binds, while `setData` must reset whatever can differ between rows.
 */
package com.drasavio.futures.units.user_note.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.GlideCircleTransform;
import com.drasavio.futures.units.user_note.model.UserNoteListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserNoteListViewHolder extends BaseViewHolder<UserNoteListBean> {
    private final TextView                      tv_question_content;
    private final LinearLayout                  ll_item_user_note_list;
    private       LinearLayout                  ll_note;
    private       ImageView                     iv_user_head;
    private       TextView                      tv_user_nick_name;
    private       LinearLayout                  ll_thumbsup_container;
    private       ImageView                     iv_thumbsup;
    private       TextView                      tv_thumbsup_sum;
    private       TextView                      tv_note_time;
    private       TextView                      tv_note_content;
    private       View                          tv_question_underline;
    private       View                          tv_question_underline_top;
    private       View                          tv_question_underline_bottom;


    /**
     * Inflates `item_user_note_list` through the base class, so every `$()` lookup below only
     * works after `super` has run.
     */
    public UserNoteListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_note_list);
        this.tv_question_content       = $(R.id.tv_question_content);
        this.ll_item_user_note_list    = $(R.id.ll_item_user_note_list);
        this.ll_note                   = $(R.id.ll_note);
        this.iv_user_head              = $(R.id.iv_user_head);
        this.tv_user_nick_name         = $(R.id.tv_user_nick_name);
        this.ll_thumbsup_container     = $(R.id.ll_thumbsup_container);
        this.iv_thumbsup               = $(R.id.iv_thumbsup);
        this.tv_thumbsup_sum           = $(R.id.tv_thumbsup_sum);
        this.tv_note_time              = $(R.id.tv_note_time);
        this.tv_note_content           = $(R.id.tv_note_content);
        this.tv_question_underline_top    = $(R.id.tv_question_underline_top);
        this.tv_question_underline     = $(R.id.tv_question_underline);
        this.tv_question_underline_bottom = $(R.id.tv_question_underline_bottom);

        // All three divider lines share the same gray, and the row and note backgrounds share the
        // same white.
        tv_question_underline_top.setBackgroundColor(Style.gray4);
        tv_question_underline.setBackgroundColor(Style.gray4);
        tv_question_underline_bottom.setBackgroundColor(Style.gray4);
        ll_item_user_note_list.setBackgroundColor(Style.white1);
        ll_note.setBackgroundColor(Style.white1);
        tv_note_content.setTextColor(Style.gray1);
        tv_user_nick_name.setTextColor(Style.black1);
        tv_note_time.setTextColor(Style.gray3);
        // Font sizes come from `SkbApp.style.fontsize` with base values 28 for the nickname, 24
        // for time, count and question, and 30 for the note body.
        tv_user_nick_name.setTextSize(SkbApp.style.fontsize(28,false));
        tv_note_time.setTextSize(SkbApp.style.fontsize(24,false));
        tv_thumbsup_sum.setTextSize(SkbApp.style.fontsize(24,false));
        tv_note_content.setTextSize(SkbApp.style.fontsize(30,false));
        tv_question_content.setTextSize(SkbApp.style.fontsize(24,false));
        tv_question_content.setTextColor(Style.gray3);

    }

    @Override
    public void setData(UserNoteListBean data) {
        // The position is read at bind time, so only the row bound at position 0 loses its top
        // divider. The else branch is needed because a recycled holder that was once at position 0
        // would otherwise keep the divider hidden.
        if(getAdapterPosition() == 0){
            tv_question_underline_top.setVisibility(View.GONE);
        } else {
            tv_question_underline_top.setVisibility(View.VISIBLE);
        }
        tv_question_content.setText(data.qc);
        tv_user_nick_name.setText(data.n);
        // The value is concatenated into a `String` so `setText` receives text.
        tv_thumbsup_sum.setText(data.up+"");
        tv_note_time.setText(data.d);
        tv_note_content.setText(data.nc);
        String  url  =data.p;
        // A new circle-transform option is built on every bind from the image view's context,
        // while the Glide request itself is started from `SkbApp.getmContext()`.
        RequestOptions myOptions = new RequestOptions().transform(new GlideCircleTransform(iv_user_head.getContext()));
        Glide.with(SkbApp.getmContext())
                .load(url)
                .apply(myOptions)
                .into(iv_user_head);

        // The thumbs-up container and time are made visible on every bind, so recycled rows always
        // show them.
        ll_thumbsup_container.setVisibility(View.VISIBLE);
        tv_note_time.setVisibility(View.VISIBLE);
        tv_note_time.setText(data.d);
        tv_note_content.setText(data.nc);
        tv_thumbsup_sum.setText(data.up+"");
        // The count text and the thumbs-up icon use the same `gray2` tint.
        tv_thumbsup_sum.setTextColor(Style.gray2);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("thumbsup"), Style.gray2, iv_thumbsup);
    }
}
