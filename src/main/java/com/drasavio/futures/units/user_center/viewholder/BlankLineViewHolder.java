/*
 * Row holder for a blank separator line in the user-center list. It paints its top line, middle
 * band and bottom line in fixed style colors once, and it has no per-item data to bind.
 */
package com.drasavio.futures.units.user_center.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BlankLineViewHolder extends BaseViewHolder<String> {
    /**
     * Field initializers run after the super constructor has inflated view_blank_line, so these
     * lookups find the inflated views before the constructor body colors them.
     */
    private final View blank_line_topline = $(R.id.blank_line_topline);
    private final View blank_line = $(R.id.blank_line);
    private final View blank_line_underline = $(R.id.blank_line_underline);

    public BlankLineViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_blank_line);
        blank_line_topline.setBackgroundColor(Style.gray4);
        blank_line.setBackgroundColor(Style.gray6);
        blank_line_underline.setBackgroundColor(Style.gray4);
    }
}
