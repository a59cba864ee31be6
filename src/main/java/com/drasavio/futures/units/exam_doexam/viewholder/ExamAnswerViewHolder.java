/*
 * Binds one exam group to a row of item_summary_group. setData builds the title from answerCode
 * and the adapter position, decides whether the wrong-answer link shows, and gives the grid a
 * fresh ExamGroupGridViewAdapter over the group's questions. Taps on the link and on the grid go
 * to the two optional listeners with the group's current adapter position. setAnswerCode and the
 * link listener's setter must run before setData, because setData reads answerCode, action and
 * that listener when it binds.
 */
package com.drasavio.futures.units.exam_doexam.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exam_doexam.adapter.ExamGroupGridViewAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.widgets.MyGridView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * One group of the exam's answer sheet: its number (answerCode, "一", "二" ...) and title, the
 * wrong-answer review link (review only, "parse"), and a grid of question numbers coloured by the
 * action ("submit": answered or not; "parse": right or wrong).
 */
public class ExamAnswerViewHolder extends BaseViewHolder<ExerGroupBean> {

    private final MyGridView grid_question_number;
    private final Context context;
    private final TextView tv_group_title;
    private final TextView tv_wrong_parse;
    private List<String> answerCode;
    private String action;

    private GridItemOnClickListener gridItemOnClickListener;
    private WrongParseOnClickListener wrongParseOnClickListener;

    public ExamAnswerViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_summary_group);
        this.context = context;

        grid_question_number = $(R.id.grid_question_number);
        LinearLayout ll_header_group = $(R.id.ll_header_group);
        tv_group_title = $(R.id.tv_group_title);
        tv_wrong_parse = $(R.id.tv_wrong_parse);

        // Colours and sizes are set once, when the holder is built, not each time it is bound.
        ll_header_group.setBackgroundColor(Style.gray6);
        tv_group_title.setTextSize(SkbApp.style.fontsize(28, false));
        tv_group_title.setTextColor(Style.gray1);
        tv_wrong_parse.setTextSize(SkbApp.style.fontsize(28, false));
        tv_wrong_parse.setTextColor(Style.themeA1);
        tv_wrong_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrongParseOnClickListener != null) {
                    // The position is read at tap time, so it follows the row if groups have moved
                    // since it was bound. It can be -1 while the row has no adapter position.
                    wrongParseOnClickListener.wrongParseOnClick(getAdapterPosition());
                }
            }
        });

        grid_question_number.setBackgroundColor(Style.white1);
        grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridItemOnClickListener != null) {
                    gridItemOnClickListener.gridItemOnClick(parent, view, position, id, getAdapterPosition());
                }
            }
        });
    }

    /**
     * Stores the group numbers and the action for later setData calls. Neither is checked here,
     * and a null answerCode just leaves titles without a number.
     */
    public void setAnswerCode(List<String> answerCode, String action) {
        this.answerCode = answerCode;
        this.action = action;
    }

    @Override
    public void setData(ExerGroupBean group) {
        int position = getAdapterPosition();
        // The number comes from the list entry at this row's position. With answerCode ["一", "二"]
        // and position 1, the title is "二、" followed by groupTitle. A missing list, or a position
        // of -1 or beyond the list, gives no prefix.
        String code = answerCode != null && position >= 0 && position < answerCode.size() ? answerCode.get(position) + "、" : "";
        tv_group_title.setText(code + group.groupTitle);
        boolean hasWrong = false;
        // One question with answerStatusCode 2 is enough to mark the group, and the loop stops at
        // the first one.
        for (ExerGroupBean.QuestionBean question : group.questionListInfo) {
            if (question.answerStatusCode == 2) {
                hasWrong = true;
                break;
            }
        }
        // The link shows only in review, with such a question, and with a listener set at bind
        // time. INVISIBLE, unlike GONE, keeps its space in the header.
        if ("parse".equals(action) && hasWrong && wrongParseOnClickListener != null) {
            tv_wrong_parse.setVisibility(View.VISIBLE);
            tv_wrong_parse.setText("错题解析");
        } else {
            tv_wrong_parse.setVisibility(View.INVISIBLE);
        }
        // A new adapter on each bind keeps the grid from showing the questions of the group a
        // recycled row held before.
        ExamGroupGridViewAdapter adapter = new ExamGroupGridViewAdapter(context, R.layout.item_grid_group, group.questionListInfo, action);
        grid_question_number.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /** Optional. While it is unset, grid taps are ignored. */
    public void setGridItemOnClickListener(GridItemOnClickListener gridItemOnClickListener) {
        this.gridItemOnClickListener = gridItemOnClickListener;
    }

    /** The question's position in its group, and the group's (groupIndex). */
    public interface GridItemOnClickListener {
        void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int groupIndex);
    }

    /** Optional. While it is unset, the review link stays hidden. */
    public void setWrongParseOnClickListener(WrongParseOnClickListener wrongParseOnClickListener) {
        this.wrongParseOnClickListener = wrongParseOnClickListener;
    }

    public interface WrongParseOnClickListener {
        void wrongParseOnClick(int groupIndex);
    }
}
