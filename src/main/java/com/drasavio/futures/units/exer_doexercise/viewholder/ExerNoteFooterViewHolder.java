/*
 * Renders the "more notes" footer under a question's note list and, when tapped, opens
 * ExerMoreNoteActivity for that question. The question id and the placeholder text for an empty
 * note are fixed per holder when it is constructed. They are sent on as intent extras together
 * with the hosting activity's unit. setData only reapplies the theme colors to the divider, label
 * and arrow. The result comes back to the hosting activity under request code 9.
 */
package com.drasavio.futures.units.exer_doexercise.viewholder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.page.ExerMoreNoteActivity;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExerNoteFooterViewHolder extends BaseViewHolder<Object> implements View.OnClickListener{

    private BaseUnitActivity activity;
    private final RelativeLayout view_note_footer;
    private final View underline;
    private final TextView tv_more_btn;
    private final ImageView iv_arrow_r;

    private String qId;
    private String notearea_text_noselfnote;

    public ExerNoteFooterViewHolder(final ViewGroup parent, String qId, String notearea_text_noselfnote) {
        super(parent, R.layout.view_note_footer);
        this.qId = qId;
        this.notearea_text_noselfnote = notearea_text_noselfnote;
        // The holder's context must be a BaseUnitActivity, because its unit field is read on
        // click; any other context makes this cast throw ClassCastException.
        activity = (BaseUnitActivity) getContext();

        view_note_footer = $(R.id.view_note_footer);
        underline = $(R.id.underline);
        tv_more_btn = $(R.id.tv_more_btn);
        iv_arrow_r = $(R.id.iv_arrow_r);

        view_note_footer.setOnClickListener(this);

    }

    @Override
    public void setData(Object o) {
        // The bound item is not read; the footer looks the same for every list.
        super.setData(o);

        // 底部分割下划
        underline.setBackgroundColor(Style.gray4);

        // 展开更多按钮
        tv_more_btn.setTextColor(Style.gray1);

        // Tints the arrow's current drawable with gray2 on each bind and puts the returned
        // drawable back into the view.
        Drawable drawable = iv_arrow_r.getDrawable();
        Drawable tintDrawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
        iv_arrow_r.setImageDrawable(tintDrawable);
    }

    @Override
    public void onClick(View v) {
        // Started from the activity so the result returns there; request code 9 lets its
        // onActivityResult tell this result apart from others.
        Intent intent = new Intent(activity, ExerMoreNoteActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("notearea_text_noselfnote", notearea_text_noselfnote);
        activity.startActivityForResult(intent, 9);
    }

}
