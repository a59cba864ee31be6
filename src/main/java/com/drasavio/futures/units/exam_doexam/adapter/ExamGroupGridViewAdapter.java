/*
 * Draws the numbered question grid for one section. Each cell is a square one eighth of the screen
 * wide, showing the question's overall number on a rounded badge coloured by its answer status.
 * getCount, getItem and getView all read mGridData, which setGridData can replace. When action is
 * "submit", right and wrong answers share one blue style; otherwise right is green and wrong is
 * red.
 */
package com.drasavio.futures.units.exam_doexam.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamGroupGridViewAdapter extends ArrayAdapter<ExerGroupBean.QuestionBean> {

    private Context mContext;
    private int layoutResourceId;
    private List<ExerGroupBean.QuestionBean> mGridData = new ArrayList<ExerGroupBean.QuestionBean>();
    private String action ;

    public ExamGroupGridViewAdapter(Context mContext, int layoutResourceId, List<ExerGroupBean.QuestionBean> mGridData, String action) {
        super(mContext, layoutResourceId, mGridData);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
        this.action = action;

        // Computed once and reused by every getView call; gridW is 12.5% of the screen width, so a
        // 1080 px wide screen gives 135 px cells.
        sp30 = SkbApp.style.fontsize( 30, false);
        dp25 = DensityUtil.dp2px(mContext, 25.0F);

        gridW = (int) ( ScreenUtils.getScreenWidth()* 0.125);
    }

    private final int sp30, dp25, gridW;

    /**
     * Updates grid data and refresh grid items.
     *
     * @param mGridData the new grid data
     */
    public void setGridData(List<ExerGroupBean.QuestionBean> mGridData) {
        // Only this field is replaced, while the ArrayAdapter superclass keeps its original list;
        // the overridden getCount and getItem read this field, so the grid follows the new list.
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public ExerGroupBean.QuestionBean getItem(int position) {
        return mGridData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            // The context must be an Activity, otherwise this cast throws as soon as the first row
            // is inflated.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) row.findViewById(R.id.tv_question_num);
            holder.itemGridGroup = (FrameLayout) row.findViewById(R.id.item_grid_group);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Set on every bind, recycled rows included, so each cell stays gridW by gridW.
        holder.itemGridGroup.setLayoutParams( new AbsListView.LayoutParams(gridW, gridW));
        ExerGroupBean.QuestionBean item = mGridData.get(position);

        // The number shown is one-based across the exam: startIndex 10 and groupQuestionIndex 2
        // display 13.
        holder.textView.setText( (item.startIndex + item.groupQuestionIndex + 1) +"" );
        holder.textView.setTextSize( sp30 );

        //将题目按状态分组  0，没作答  1，答对了  2，答错了
        switch (item.answerStatusCode){
            case 0://当前没有作答
                // Unanswered cells look the same whatever the action, built from white1 and gray3
                // with gray2 text.
                Drawable drawable = DrawableUtil.genRoundDrawable( dp25 , Style.white1, Style.gray3, 2 );
                holder.textView.setBackground(drawable);
                holder.textView.setTextColor( Style.gray2 );
                break;
            case 1://答对
                // action must not be null here, because calling equals on a null action throws.
                if(action.equals("submit")){
                    drawable = DrawableUtil.genRoundDrawable( dp25 , Style.blue2, Style.blue1, 2 );
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor( Style.blue1 );
                }else {
                    drawable = DrawableUtil.genRoundDrawable( dp25 , Style.green2, Style.green1, 2 );
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor( Style.green1 );
                }
                break;
            case 2://答错
                if(action.equals("submit")){
                    drawable = DrawableUtil.genRoundDrawable( dp25 , Style.blue2, Style.blue1, 2 );
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor( Style.blue1 );
                }else {
                    drawable = DrawableUtil.genRoundDrawable( dp25 , Style.red2, Style.red1, 2 );
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor( Style.red1 );
                }

                break;
        }

        return row;
    }

    /**
     * Caches the two views found once per inflated row, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView textView;
        FrameLayout itemGridGroup;
    }
}
