/*
 * Renders one group of an exercise summary: a header row with the group title and a "错题解析" link,
 * above a grid of that group's questions. The link is shown only when some question in the group
 * has answerStatusCode 0x02. Each bind builds a new ExerGroupGridViewAdapter over the group's
 * question list. Taps on the link or on a grid cell go to listeners set by the owner, together
 * with this holder's adapter position as the group index. The owner uses that index to map the tap
 * back to its group and question.
 */
package com.drasavio.futures.units.exer_doexercise.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerGroupGridViewAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.widgets.MyGridView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExerSummaryViewHolder extends BaseViewHolder<ExerGroupBean> {

    private MyGridView grid_question_number;
    /**
     * Context handed to the grid adapter that is created on each bind.
     */
    private Context context;

    private GridItemOnClickListener gridItemOnClickListener;
    private final LinearLayout ll_header_group;
    private TextView tv_group_title;
    private TextView tv_wrong_parse;

    private WrongParseOnClickListener wrongParseOnClickListener;

    public ExerSummaryViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_summary_group);
        this.context = context;

        grid_question_number = $(R.id.grid_question_number);
        ll_header_group = $(R.id.ll_header_group);
        tv_group_title = $(R.id.tv_group_title);
        tv_wrong_parse = $(R.id.tv_wrong_parse);

        // 标题背景
        ll_header_group.setBackgroundColor(Style.gray6);
        // 标题文字
        tv_group_title.setTextSize(SkbApp.style.fontsize(28, false));
        tv_group_title.setTextColor(Style.gray1);

        // 错题解析
        tv_wrong_parse.setTextSize(SkbApp.style.fontsize(28, false));
        tv_wrong_parse.setTextColor(Style.themeA1);
        tv_wrong_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrongParseOnClickListener != null) {
                    // getAdapterPosition is read at tap time, so it reflects where the row is now;
                    // during a removal it can be RecyclerView.NO_POSITION (-1), and that value is
                    // passed on unchanged.
                    wrongParseOnClickListener.wrongParseOnClick(getAdapterPosition());
                }
            }
        });

        // 数字表格背景
        grid_question_number.setBackgroundColor(Style.white1);
        grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridItemOnClickListener != null) {
                    // position is the tapped cell's index within this grid, so the third cell
                    // gives 2; groupIndex is this row's adapter position.
                    gridItemOnClickListener.gridItemOnClick(parent, view, position, id, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void setData(ExerGroupBean summaryGroupBean) {
        // 标题
        tv_group_title.setText(summaryGroupBean.groupTitle);
        // 是否存在错题
        boolean haswrongQuestion = false;
        // The scan stops at the first match; an empty question list leaves the link hidden.
        for (int i = 0; i < summaryGroupBean.questionListInfo.size(); i++) {
            if (summaryGroupBean.questionListInfo.get(i).answerStatusCode == 0x02) {
                haswrongQuestion = true;
                break;
            }
        }
        if (haswrongQuestion) {
            tv_wrong_parse.setVisibility(View.VISIBLE);
            tv_wrong_parse.setText("错题解析");
        } else {
            // INVISIBLE keeps the link's space, so headers with and without the link are the same
            // height.
            tv_wrong_parse.setVisibility(View.INVISIBLE);
        }
        // grid
        ExerGroupGridViewAdapter answerCardAdapter = new ExerGroupGridViewAdapter(context, R.layout.item_grid_group, summaryGroupBean.questionListInfo);
        grid_question_number.setAdapter(answerCardAdapter);
        answerCardAdapter.notifyDataSetChanged();
    }

    /**
     * Optional; while it is unset, grid taps do nothing.
     */
    public void setGridItemOnClickListener(GridItemOnClickListener gridItemOnClickListener) {
        this.gridItemOnClickListener = gridItemOnClickListener;
    }

    public interface GridItemOnClickListener {
        void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int groupIndex);
    }

    /**
     * Optional; while it is unset, taps on the link do nothing.
     */
    public void setWrongParseOnClickListener(WrongParseOnClickListener wrongParseOnClickListener) {
        this.wrongParseOnClickListener = wrongParseOnClickListener;
    }

    public interface WrongParseOnClickListener {
        void wrongParseOnClick(int groupIndex);
    }

}
