/*
 * Renders one selectable subject-group row in an EasyRecyclerView list. The constructor inflates
 * item_subject_group and fixes the font size and background colours once, and setData then writes
 * the bean's name and picks the text colour from its isSelected flag.
 */
package com.drasavio.futures.units.user_subject.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_subject.model.SubjectGroupModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SubjectGroupViewHolder extends BaseViewHolder<SubjectGroupModel.SubjectgroupBean> {
    private TextView tv_subject_group;
    private LinearLayout ll_container;
    private View underline;
    public SubjectGroupViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_subject_group);
        tv_subject_group = $(R.id.tv_subject_group);
        ll_container = $(R.id.fl_container);
        underline = $(R.id.underline);
        // Styling is applied here, once per holder, so setData only has to touch what differs from
        // one bean to the next.
        tv_subject_group.setTextSize(SkbApp.style.fontsize(28,false));
        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
    }

    @Override
    public void setData(SubjectGroupModel.SubjectgroupBean bean) {
        tv_subject_group.setText(bean.name);
        // The colour is set in both branches because a reused holder may still show the previous
        // bean's highlight.
        if (bean.isSelected) {
            tv_subject_group.setTextColor(Style.themeA1);
        } else {
            tv_subject_group.setTextColor(Style.gray2);
        }
    }
}
