/*
 * Shows a section title string in a note list row, with colors and font size applied once in the
 * constructor. setData gives every row below the first a top margin, so sections are spaced apart.
 * It resets the first row's margin to zero so a recycled holder carries no gap into position 0.
 */
package com.drasavio.futures.units.exer_doexercise.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExerMoreNoteTitleViewHolder extends BaseViewHolder<String> {

    /**
     * Field initializers run right after the super constructor inflates the layout, so these
     * lookups find the inflated views.
     */
    private LinearLayout ll_note_title = $(R.id.ll_note_title);
    private TextView tv_note_title = $(R.id.tv_note_title);
    private View underline = $(R.id.underline);

    public ExerMoreNoteTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_note_title);

        ll_note_title.setBackgroundColor(Style.white1);
        // 底部分割下划
        underline.setBackgroundColor(Style.gray4);

        tv_note_title.setTextSize(SkbApp.style.fontsize(32, false));
    }

    @Override
    public void setData(String noteTitle) {
        tv_note_title.setText(noteTitle);
        // A row at position 3, for example, gets fresh LinearLayout params with topMargin 20 (raw
        // pixels) that replace whatever params the view had.
        if (getLayoutPosition() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 20;
            ll_note_title.setLayoutParams(layoutParams);
        } else if (ll_note_title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_note_title.getLayoutParams();
            layoutParams.topMargin = 0;
            ll_note_title.setLayoutParams(layoutParams);
        }
    }
}
