/*
 * Binds an expandable list of fields, each of which opens to show a set of options. Level 0 rows
 * show the field name and subtitle, with an arrow for their state; tapping one collapses or
 * expands it at its current adapter position. Level 1 rows show an option label, and only a
 * selected option shows a themed checkmark. The checkmark icon is looked up once, when the adapter
 * is built.
 */
package com.drasavio.futures.units.user_subject.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_subject.model.SubjectExtendLevel0Item;
import com.drasavio.futures.units.user_subject.model.SubjectExtendLevel1Item;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;

import java.util.List;

public class SubjectExtendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private static final String TAG = SubjectExtendAdapter.class.getSimpleName();
    private UserSubjectActivity activity;
    /**
     * Filled once in the constructor from the style's checkmark icon and reused for every selected
     * option.
     */
    private String checkmark_icon = "";

    public SubjectExtendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_subject_extend_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_subject_extend_lv1);
        checkmark_icon = SkbApp.style.icon("checkmark");
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final SubjectExtendLevel0Item lv0 = (SubjectExtendLevel0Item) item;
                helper.setBackgroundColor(R.id.fl_container, Style.white1)
                        .setText(R.id.title, lv0.subjectExtendBean.fieldname)
                        .setTextColor(R.id.title, Style.gray2)
                        .setText(R.id.subtitle, lv0.subjectExtendBean.subTitle)
                        .setTextColor(R.id.subtitle, Style.gray1)
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.arrow_b : R.drawable.arrow_r);
                ((TextView) helper.getView(R.id.title)).setTextSize(SkbApp.style.fontsize(30, false));
                ((TextView) helper.getView(R.id.subtitle)).setTextSize(SkbApp.style.fontsize(28, false));

                // Tapping a level 0 row toggles its options
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    // A new listener replaces the old one on every bind, so it always holds the
                    // item currently shown in this holder.
                    @Override
                    public void onClick(View v) {
                        // Read when the tap happens rather than at bind time, so the position
                        // stays correct after rows above it are inserted or removed.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            // The second argument turns off the animation for the expand or
                            // collapse.
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final SubjectExtendLevel1Item lv1 = (SubjectExtendLevel1Item) item;
                helper.setBackgroundColor(R.id.fl_container, Style.gray6)
                        .setText(R.id.title, lv1.optionsBean.label)
                        .setTextColor(R.id.title, lv1.optionsBean.isSelected ? Style.themeA1 : Style.gray1)
                        .setBackgroundColor(R.id.underline, Style.gray4);
                ((TextView) helper.getView(R.id.title)).setTextSize(SkbApp.style.fontsize(28, false));

                ImageView checkmark = helper.getView(R.id.iv_checkmark);
                // A selected option shows the checkmark tinted with the theme colour, matching its
                // title colour.
                if (lv1.optionsBean.isSelected) {
                    checkmark.setVisibility(View.VISIBLE);

                    CommonUtil.bindImgWithColor(checkmark_icon, Style.themeA1, checkmark);

                } else {
                    // Uses GONE rather than INVISIBLE, so an unselected row gives up the
                    // checkmark's space.
                    checkmark.setVisibility(View.GONE);

                }

                break;
        }
    }

    /**
     * Stores the owning activity on the adapter.
     */
    public void setActivity(UserSubjectActivity instance){
        this.activity = instance;
    }
}
