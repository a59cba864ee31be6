/*
 * Drives a two-level expandable list of wrong questions. Groups are the QuestionSetBean entries in
 * nwFdata, and children are the QuestionVolumeBean entries in each group's questionVolumeBeanList.
 * Each row shows a name, a consolidated count, an unconsolidated count equal to wrong minus
 * consolidate, and a progress bar of the consolidated share. Theme colours and font sizes are
 * reapplied on every bind because rows are recycled. Taps on a row's left (consolidated) or right
 * (unconsolidated) panel are passed by position to the UserWrongsItemOnClicklistener. Group and
 * child rows also differ in background colour, dot icon and divider handling.
 */
package com.drasavio.futures.units.user_wrongs.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.QuestionVolumeBean;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.widgets.NumberProgressBar;

import java.util.List;

public class UserWrongsExpandListAdapter extends BaseExpandableListAdapter {
    //屏幕宽
    private final int screenWidth;
    /**
     * Text sizes for the three size levels, looked up once from the app style here rather than on
     * every bind.
     */
    private final int sp20;
    private final int sp30;
    private final int sp40;

    /**
     * Backing list for every group and child position; setNwFdata only swaps this reference.
     */
    private List<QuestionSetBean> nwFdata;

    private BaseUnitActivity activity;


    /**
     * Replaces the list reference; nothing in this method redraws the list.
     */
    public void setNwFdata(List<QuestionSetBean> nwFdata) {
        this.nwFdata = nwFdata;
    }

    /**
     * The activity passed in must be a BaseUnitActivity, or the cast throws ClassCastException.
     * The list must be non-null, because getGroupCount reads its size directly.
     */
    public UserWrongsExpandListAdapter(Activity activity, List<QuestionSetBean> datas) {
        this.activity = (BaseUnitActivity) activity;
        this.nwFdata = datas;
        //字体像素
        sp20 = SkbApp.style.fontsize(20, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp40 = SkbApp.style.fontsize(40, false);

        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }


    @Override
    public int getGroupCount() {
        return nwFdata.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupView, this reads questionVolumeBeanList without a null check, so each
        // group needs a non-null list when the widget counts its children.
        return nwFdata.get(groupPosition).questionVolumeBeanList.size();
    }

    @Override
    public QuestionSetBean getGroup(int groupPosition) {
        return nwFdata.get(groupPosition);
    }

    @Override
    public QuestionVolumeBean getChild(int groupPosition, int childPosition) {
        return nwFdata.get(groupPosition).questionVolumeBeanList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag; only a fresh inflation creates
        // and attaches one.
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.item_wrong_lv0, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        // All styling below is reapplied on each call, so a recycled row always matches the
        // current Style values.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        //---底部线
        holder.bottomLine.setBackgroundColor(Style.themeA1);
        //---项目容器
        holder.llContainer.setBackgroundColor(Style.white1);
        //---题集题名
        holder.title.setTextColor(Style.gray1);
        holder.title.setTextSize(sp30);
        //---左侧__巩固
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvLeftConsolidate.setTextSize(sp20);
        //---左侧__单位
        holder.tvLeftConsolidateUnit.setTextColor(Style.gray2);
        holder.tvLeftConsolidateUnit.setTextSize(sp20);
        //---左侧__数量
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(sp40);
        //---右侧__未巩固
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextSize(sp20);
        //---右侧__单位
        holder.tvRightConsolidateUnit.setTextColor(Style.gray2);
        holder.tvRightConsolidateUnit.setTextSize(sp20);
        //---右侧__数量
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(sp40);

        // Group rows read name, wrong and consolidate from the QuestionSetBean at this position.
        final QuestionSetBean bean = nwFdata.get(groupPosition);
        //---巩固试题数量
        holder.tvLeftConsolidateCount.setText(bean.consolidate + "");
        //---未巩固试题数量
        int rightConsolidateCount = bean.wrong - bean.consolidate;
        // The unconsolidated count is computed here, not stored: with wrong 7 and consolidate 3,
        // the left count shows 3 and this one shows 4.
        holder.tvRightConsolidateCount.setText(rightConsolidateCount + "");
        //---巩固进度条
        holder.npbConsolidate.setUnreachedBarColor(Style.red1);
        holder.npbConsolidate.setReachedBarColor(Style.green1);
        //1.设置名称
        holder.title.setText(bean.name);

        //2.设置左右按钮点击事件
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition is final, so each listener reports the position this row was bound
                // to; rebinding a recycled row replaces both listeners.
                userWrongsItemOnClicklistener.leftItemGroupOnClick(v,groupPosition);
            }
        });

        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userWrongsItemOnClicklistener.rightItemGroupOnClick(v,groupPosition);
            }
        });

        //3.巩固进度百分比：巩固数量占错题数量的比例
        int percent = (int) (100 * bean.consolidate / (bean.wrong*1f));
        // Multiplying wrong by 1f makes the division floating-point, and the cast truncates. For
        // example, consolidate 3 of wrong 7 gives 42.86, which is shown as 42. With both values 0
        // the result is NaN, which casts to 0.
        holder.npbConsolidate.setProgress(percent);

        // A side with nothing to show is hidden. With nothing consolidated the consolidated panel
        // goes, and at 100 the unconsolidated panel goes. Because of truncation, 100 appears only
        // once consolidated reaches the wrong count.
        if (bean.consolidate == 0){
            holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            holder.llWrongRightConsolidate.setVisibility(View.VISIBLE);
        }
        else if (percent == 100){
            holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            holder.llWrongRightConsolidate.setVisibility(View.GONE);
        }
        else {
            holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            holder.llWrongRightConsolidate.setVisibility(View.VISIBLE);
        }

        //4.设置左侧圆点图标
        //---题集节点圆点图片
        if (//是否存在子节点：
            bean.questionVolumeBeanList != null && bean.questionVolumeBeanList.size() != 0) {
            // A group with children gets the round_sub drawable when expanded and round_add when
            // collapsed, both tinted themeA1. The divider under the title shows only in the
            // expanded case.
            if (isExpanded) {
                //有子项并且是展开的
                Drawable wrongSubDrawable =
                        DrawableUtil.tintDrawable(
                                ResourcesCompat.getDrawable(
                                        SkbApp.getmContext().getResources(), R.drawable.round_sub, null)
                                , Style.themeA1);
                holder.ivDot.setImageDrawable(wrongSubDrawable);
                //题名下边的线
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                //有子项，但是没有展开
                Drawable wrongAddDrawable =
                        DrawableUtil.tintDrawable(
                                ResourcesCompat.getDrawable(
                                        SkbApp.getmContext().getResources(), R.drawable.round_add, null)
                                , Style.themeA1);
                holder.ivDot.setImageDrawable(wrongAddDrawable);
                //题名下边的线
                holder.bottomLine.setVisibility(View.INVISIBLE);
            }
        } else {
            //没有子项，只有叶子
            Drawable wrongRoundDrawable =
                    DrawableUtil.genRoundDrawable(Style.themeA1
                            ,DensityUtil.dp2px(SkbApp.getmContext(),3.0F));
            // A group without children gets a round drawable in themeA1, built from 3dp converted
            // to pixels for the screen density.
            holder.ivDot.setImageDrawable(wrongRoundDrawable);
            //题名下边的线
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows inflate their own layout and holder type, separate from group rows.
            convertView = View.inflate(this.activity, R.layout.item_wrong_lv1, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }

        // Styling is reapplied on every bind, as for groups; the gray6 container background sets
        // children apart from the white1 group rows.
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        //---底部线
        holder.bottomLine.setBackgroundColor(Style.themeA1);
        //---顶部线
        holder.topLine.setBackgroundColor(Style.themeA1);
        //---项目容器
        holder.llContainer.setBackgroundColor(Style.gray6);
        //---题集题名
        holder.title.setTextColor(Style.gray1);
        holder.title.setTextSize(sp30);
        //---左侧__巩固
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvLeftConsolidate.setTextSize(sp20);
        //---左侧__单位
        holder.tvLeftConsolidateUnit.setTextColor(Style.gray2);
        holder.tvLeftConsolidateUnit.setTextSize(sp20);
        //---左侧__数量
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(sp40);
        //---右侧__未巩固
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextSize(sp20);
        //---右侧__单位
        holder.tvRightConsolidateUnit.setTextColor(Style.gray2);
        holder.tvRightConsolidateUnit.setTextSize(sp20);
        //---右侧__数量
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(sp40);
        //---题集节点圆点图片
        Drawable wrongRoundDrawable =
                DrawableUtil.genRoundDrawable(Style.themeA1,DensityUtil.dp2px(SkbApp.getmContext(),3.0F));
        // Children always get the plain round dot, whatever their position.
        holder.ivDot.setImageDrawable(wrongRoundDrawable);
        // Looks up the same bean that getChild returns for these positions.
        QuestionVolumeBean bean = nwFdata.get(groupPosition).questionVolumeBeanList.get(childPosition);
        //---巩固试题数量
        holder.tvLeftConsolidateCount.setText(bean.consolidate + "");
        //---未巩固试题数量
        int rightConsolidateCount = bean.wrong - bean.consolidate;
        holder.tvRightConsolidateCount.setText(rightConsolidateCount + "");
        //---巩固进度条
        holder.npbConsolidate.setUnreachedBarColor(Style.red1);
        holder.npbConsolidate.setReachedBarColor(Style.green1);

        //1.设置名称
        holder.title.setText(bean.name);
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child clicks report both the group position and the child position, as captured
                // when this row was bound.
                userWrongsItemOnClicklistener.leftItemChildOnClick(v, groupPosition, childPosition);
            }
        });
        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userWrongsItemOnClicklistener.rightItemChildOnClick(view,groupPosition,childPosition);
            }
        });
        // Uses the same truncating percentage as group rows, and the visibility rules below match
        // the group case.
        int percent = (int) (100 * bean.consolidate / (bean.wrong*1f));
        holder.npbConsolidate.setProgress(percent);

        if (bean.consolidate == 0){
            holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            holder.llWrongRightConsolidate.setVisibility(View.VISIBLE);
        }
        else if (percent == 100){
            holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            holder.llWrongRightConsolidate.setVisibility(View.GONE);
        }
        else {
            holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            holder.llWrongRightConsolidate.setVisibility(View.VISIBLE);
        }

        //2.最后一项隐藏底部线
        if (isLastChild) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Receives all four panel callbacks. The click handlers call it without a null check, so it
     * must be set before rows can be tapped.
     */
    private UserWrongsItemOnClicklistener userWrongsItemOnClicklistener;
    public void setUserWrongsItemOnClicklistener(final UserWrongsItemOnClicklistener userWrongsItemOnClicklistener){
        this.userWrongsItemOnClicklistener = userWrongsItemOnClicklistener;
    }

    /**
     * Holder for group rows; ButterKnife.bind fills its fields through
     * UserWrongsExpandListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_dot)
        ImageView ivDot;
        /** 题名下边的线 */
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_left_consolidate)
        TextView tvLeftConsolidate;
        @BindView(R.id.tv_left_consolidate_count)
        TextView tvLeftConsolidateCount;
        @BindView(R.id.tv_left_consolidate_unit)
        TextView tvLeftConsolidateUnit;
        @BindView(R.id.ll_wrong_left_consolidate)
        LinearLayout llWrongLeftConsolidate;
        @BindView(R.id.tv_right_consolidate)
        TextView tvRightConsolidate;
        @BindView(R.id.tv_right_consolidate_count)
        TextView tvRightConsolidateCount;
        @BindView(R.id.tv_right_consolidate_unit)
        TextView tvRightConsolidateUnit;
        @BindView(R.id.ll_wrong_right_consolidate)
        LinearLayout llWrongRightConsolidate;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.npb_consolidate)
        NumberProgressBar npbConsolidate;

        ViewHolder(View view) {
            // Binds every @BindView field to the view with that id inside this row.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for child rows; it has the same fields as ViewHolder plus topLine.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_dot)
        ImageView ivDot;
        /** 题名下边的线 */
        @BindView(R.id.bottom_line)
        View bottomLine;
        /** 题名上边的线 */
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_left_consolidate)
        TextView tvLeftConsolidate;
        @BindView(R.id.tv_left_consolidate_count)
        TextView tvLeftConsolidateCount;
        @BindView(R.id.tv_left_consolidate_unit)
        TextView tvLeftConsolidateUnit;
        @BindView(R.id.ll_wrong_left_consolidate)
        LinearLayout llWrongLeftConsolidate;
        @BindView(R.id.tv_right_consolidate)
        TextView tvRightConsolidate;
        @BindView(R.id.tv_right_consolidate_count)
        TextView tvRightConsolidateCount;
        @BindView(R.id.tv_right_consolidate_unit)
        TextView tvRightConsolidateUnit;
        @BindView(R.id.ll_wrong_right_consolidate)
        LinearLayout llWrongRightConsolidate;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.npb_consolidate)
        NumberProgressBar npbConsolidate;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the left (consolidated) and right (unconsolidated) panels. The group methods
     * receive the group position; the child methods also receive the child's position within that
     * group.
     */
    public interface UserWrongsItemOnClicklistener {
        void leftItemChildOnClick(View view, int groupPosition , int childPosition);
        void rightItemChildOnClick(View view, int groupPosition , int childPosition);
        void leftItemGroupOnClick(View view, int groupPosition);
        void rightItemGroupOnClick(View view, int groupPosition);
    }
}
