/*
 * Feeds ExerGroupBean sections into a RecyclerArrayAdapter, with each row drawn by an
 * ExamAnswerViewHolder on the exam answer sheet. The context, answer codes, action string and both
 * click listeners are kept here and handed to each holder when it is created. A listener must
 * therefore be set before rows are built, because holders created earlier were given the value the
 * field held at that time.
 */
package com.drasavio.futures.units.exam_doexam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drasavio.futures.units.exam_doexam.viewholder.ExamAnswerViewHolder;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 考试做卷页面  显示答题情况的适配器
 */

public class ExamAnswerAdapter extends RecyclerArrayAdapter<ExerGroupBean> {

    private Context context;
    private List<String> answerCode;
    private String action;

    /**
     * The context is kept because every ExamAnswerViewHolder constructor call needs it, and the
     * action string is later passed to each holder together with answerCode.
     */
    public ExamAnswerAdapter(Context context, List<String> answerCode , String action ) {
        super(context);
        this.context = context;
        this.answerCode = answerCode;
        this.action = action;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ExamAnswerViewHolder viewHolder = new ExamAnswerViewHolder(parent, context);
        viewHolder.setAnswerCode(answerCode, action);
        // Passes the current field values, which are null if the setters have not yet been called.
        viewHolder.setGridItemOnClickListener(gridItemOnClickListener);
        viewHolder.setWrongParseOnClickListener(wrongParseOnClickListener);
        return viewHolder;
    }

    private ExamAnswerViewHolder.GridItemOnClickListener gridItemOnClickListener;

    public void setGridItemOnClickListener(ExamAnswerViewHolder.GridItemOnClickListener gridItemOnClickListener){
        this.gridItemOnClickListener = gridItemOnClickListener;
    }

    private ExamAnswerViewHolder.WrongParseOnClickListener wrongParseOnClickListener;

    public void setWrongParseOnClickListener(ExamAnswerViewHolder.WrongParseOnClickListener wrongParseOnClickListener){
        this.wrongParseOnClickListener = wrongParseOnClickListener;
    }

    /**
     * 传入的大题的标识  下标 。这里的是子题的下标
     */
    public interface GridItemOnClickListener{
        /**
         * Carries the grid's own AdapterView click arguments plus subPosition, so one callback can
         * tell which grid was used and which cell in it.
         */
        void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int subPosition );
    }

    public interface WrongParseOnClickListener{
        void wrongParseOnClick(int position);
    }
}
