/*
 * Binds a two-level expandable list of subjects and their child subjects, picking the row layout
 * by item type. Level 0 rows show the subject's name, subtitle and selection colour. A subject
 * with children shows a tinted plus or minus marker and hides its progress ring; a subject without
 * children shows the ring and a small round dot. Level 1 rows show the child's progress ring, and
 * the connector lines under a child are hidden on the last child of its group. All colours and
 * font sizes come from the app's shared style.
 */
package com.drasavio.futures.units.user_subject.adapter;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_subject.model.SubjectLevel0Item;
import com.drasavio.futures.units.user_subject.model.SubjectLevel1Item;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.widgets.DonutProgress;

import java.util.List;

public class SubjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private static final String TAG = SubjectAdapter.class.getSimpleName();

    public SubjectAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's type must be one of these two constants, or the adapter has no layout for
        // it.
        addItemType(TYPE_LEVEL_0, R.layout.item_subject_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_subject_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts below rely on every item of type TYPE_LEVEL_0 being a SubjectLevel0Item and
        // every item of TYPE_LEVEL_1 being a SubjectLevel1Item.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final SubjectLevel0Item lv0 = (SubjectLevel0Item) item;
                // A selected subject's title uses the theme colour, and an unselected one uses
                // gray1.
                helper.setBackgroundColor(R.id.fl_container, Style.white1)
                        .setText(R.id.title, lv0.subjectBean.name)
                        .setTextColor(R.id.title, lv0.subjectBean.isSelected ? Style.themeA1 : Style.gray1)
                        .setText(R.id.subtitle, lv0.subjectBean.subtitle)
                        .setTextColor(R.id.subtitle, Style.gray3);
                ((TextView) helper.getView(R.id.title)).setTextSize(SkbApp.style.fontsize(30, false));
                ((TextView) helper.getView(R.id.subtitle)).setTextSize(SkbApp.style.fontsize(24, false));

                ImageView iv = (ImageView) helper.getView(R.id.iv_dot);

                DonutProgress donut = helper.getView(R.id.donut_process);
                donut.setProgress(lv0.subjectBean.process);
                donut.setTextSize(SkbApp.style.fontsize(20, false));
                donut.setSuffixTextSize(SkbApp.style.fontsize(14, false));
                donut.setTextColor(Style.themeA1);
                donut.setFinishedStrokeColor(Style.themeA1);
                donut.setUnfinishedStrokeColor(Style.gray3);

                View topline = helper.getView(R.id.top_line);
                View bottomLine = helper.getView(R.id.bottom_line);

                // A level 0 row never shows its top connector, because nothing sits above a
                // subject.
                topline.setVisibility(View.INVISIBLE);

                // Items with children show an expand/collapse marker instead of the progress ring
                if ((lv0.getSubItems() != null) && (lv0.getSubItems().size() > 0)) {
                    donut.setVisibility(View.INVISIBLE);
                    // When expanded, the marker becomes round_sub and the bottom line is shown to
                    // join the row to its children. When collapsed, the marker is round_add and
                    // the line is hidden.
                    if (lv0.isExpanded()) {
                        iv.setImageDrawable(DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1));

                        bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        iv.setImageDrawable(DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null), Style.themeA1));
                        bottomLine.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A subject with no children, or with a null child list, is a leaf: it shows
                    // its own progress and has no connector below it.
                    donut.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                    // The dot is a 3dp shape converted to pixels for the current screen, coloured
                    // by selection like the title.
                    iv.setImageDrawable(DrawableUtil.genRoundDrawable(lv0.subjectBean.isSelected ? Style.themeA1 : Style.gray1, DensityUtil.dp2px(SkbApp.getmContext(), 3)));
                }

                break;
            case TYPE_LEVEL_1:
                final SubjectLevel1Item lv1 = (SubjectLevel1Item) item;
                helper.setBackgroundColor(R.id.fl_container, Style.gray6)
                        .setText(R.id.subtitle, lv1.childSubjectBean.subtitle)
                        .setTextColor(R.id.subtitle, Style.gray3)
                        .setTextColor(R.id.title, lv1.childSubjectBean.isSelected ? Style.themeA1 : Style.gray1)
                        .setBackgroundColor(R.id.underline, Style.gray4)
                        .setText(R.id.title, lv1.childSubjectBean.name);

                View ll1 = helper.getView(R.id.underline);
                View bottomline1 = helper.getView(R.id.bottom_line);
                ImageView iv1 = (ImageView) helper.getView(R.id.iv_dot);
                // A child's dot always uses the theme colour; its selection shows only in the
                // title colour.
                iv1.setImageDrawable(DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3)));

                // Unlike level 0, no text sizes are set on the child ring, so it keeps the sizes
                // it already has.
                DonutProgress donut1 = helper.getView(R.id.donut_process);

                donut1.setProgress(lv1.childSubjectBean.process);
                donut1.setTextColor(Style.themeA1);
                donut1.setFinishedStrokeColor(Style.themeA1);
                donut1.setUnfinishedStrokeColor(Style.gray3);

                // isLastIndex is read from the bean and not worked out from the list, so it must
                // be set correctly for the last child of each group.
                if (lv1.childSubjectBean.isLastIndex) {
                    bottomline1.setVisibility(View.INVISIBLE);
                    ll1.setVisibility(View.INVISIBLE);
                } else {
                    bottomline1.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
