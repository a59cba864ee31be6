/*
 * Binds one text option to a checkbox in a recycler row. The user's check state is written back
 * into the bound CorrectionBean and passed on to an optional listener. setData raises the binding
 * flag around setChecked, so restoring a recycled row's state is not mistaken for a user tap. The
 * change listener reads the stored bean, so it relies on setData having run first.
 */
package com.drasavio.futures.units.exer_doexercise.viewholder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.model.CorrectionBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CorrectionViewHolder extends BaseViewHolder<CorrectionBean> {

    private CorrectionBean data;

    FrameLayout itemCorrection;
    CheckBox checkbox;

    private CheckedChangedListener checkedChangedListener;

    /**
     * True only while setData pushes the bean's state into the checkbox; the change listener
     * returns early during that window.
     */
    private boolean binding;

    public CorrectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_correction);
        itemCorrection = (FrameLayout) $(R.id.item_correction);
        checkbox = (CheckBox) $(R.id.checkbox);
        checkbox.setTextSize(SkbApp.style.fontsize(30, false)); // 多选字体大小

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked in setData fires this callback too; without the early return the
                // outside listener would be told of a change the user never made.
                if (binding) {
                    return;
                }
                // Keeping the state on the bean lets a recycled holder show the right check mark
                // when it is bound to this bean again.
                data.isChecked = b;
                if (checkedChangedListener != null) {
                    checkedChangedListener.onCheckedChanged(compoundButton, b);
                }
            }
        });

    }

    @Override
    public void setData(CorrectionBean data) {
        super.setData(data);
        this.data = data;

        itemCorrection.setBackgroundColor(Style.white1);
        checkbox.setTextColor(Style.gray1);

        checkbox.setText(data.text);
        // Set just before and cleared just after, so only this one programmatic change is ignored.
        binding = true;
        checkbox.setChecked(data.isChecked);
        binding = false;

    }

    public void setCheckedChangedListener(CheckedChangedListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    public interface CheckedChangedListener {
        void onCheckedChanged(CompoundButton compoundButton, boolean b);
    }
}
