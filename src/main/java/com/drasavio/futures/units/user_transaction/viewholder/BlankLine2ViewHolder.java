/*
 * Inflates view_blank_line2 as a spacer row and paints its blank_line view gray4 once in the
 * constructor, so every row built by this holder looks the same.
 */
package com.drasavio.futures.units.user_transaction.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BlankLine2ViewHolder extends BaseViewHolder<String> {
    /**
     * Java runs field initializers after super(...) returns, so the layout is already inflated
     * when $ looks up the view.
     */
    private final View blank_line = $(R.id.blank_line);

    public BlankLine2ViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_blank_line2);
        blank_line.setBackgroundColor(Style.gray4);
    }
}
