/*
 * Shows one AreaListBean as a single text row, with the bean's label as its text and colors that
 * mark whether the item is selected. The constructor sets the text size once for the holder, and
 * setData restyles the row on each bind.
 */
package com.drasavio.futures.units.user_area.viewholder;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_area.model.AreaListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AreaViewHolder1 extends BaseViewHolder<AreaListBean> {
    private TextView tv_area_1;

    public AreaViewHolder1(ViewGroup parent){
        super(parent, R.layout.item_area_1);

        tv_area_1 = $(R.id.tv_area_1);
        tv_area_1.setTextSize(SkbApp.style.fontsize(28,false));
    }

    @Override
    public void setData(AreaListBean school) {
        Log.i("ViewHolder","position"+getDataPosition());
        tv_area_1.setText(school.label);
        // Both branches set the text and background colors, so a row that was selected before and
        // is now bound to an unselected bean does not keep its old highlight.
        if(school.isSelected){
            tv_area_1.setTextColor(Style.themeA1);
            tv_area_1.setBackgroundColor(Style.gray5);
        }else{
            tv_area_1.setTextColor(Style.gray1);
            tv_area_1.setBackgroundColor(Style.white1);
        }
    }

}
