/*
 * Draws one chapter row of the wrong-question book from a PointBean and reports taps on its two
 * sides. The constructor looks up the views once, styles them and attaches the click handlers.
 * setData fills the counts, bar and visibility each time the holder is bound to a chapter. The
 * handlers pass the row's current adapter position to whatever listener is set at tap time.
 */
package com.drasavio.futures.units.user_wrongs.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.widgets.NumberProgressBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * A chapter row of the wrong-question book: the chapter's consolidated count on the left, its
 * pending count (wrong minus consolidated) on the right, and the consolidated share as a bar.
 * Taps on either side go to the listener with the row's position.
 */
public class UserWrongsChapterViewHolder extends BaseViewHolder<PointBean> {
    private final ImageView ivDot;
    private final View topLine;
    private final View bottomLine;
    private final TextView title;
    private final TextView tvLeftConsolidate;
    private final TextView tvLeftConsolidateCount;
    private final TextView tvLeftConsolidateUnit;
    private final LinearLayout llWrongLeftConsolidate;
    private final TextView tvRightConsolidate;
    private final TextView tvRightConsolidateCount;
    private final TextView tvRightConsolidateUnit;
    private final LinearLayout llWrongRightConsolidate;
    private final LinearLayout llContainer;
    private final NumberProgressBar npbConsolidate;

    /**
     * Null until set. The handlers check it at tap time, so taps before setErvOnItemClickListener
     * are ignored.
     */
    private ErvOnItemClickListener ervOnItemClickListener;

    /**
     * Both methods get the tapped side's view and the row's adapter position, which is
     * RecyclerView.NO_POSITION (-1) while the row is not bound to an adapter item.
     */
    public interface ErvOnItemClickListener {
        void leftItemERVOnClick(View view, int postion);

        void rightItemERVOnClick(View view, int postion);
    }

    public void setErvOnItemClickListener(ErvOnItemClickListener ervOnItemClickListener) {
        this.ervOnItemClickListener = ervOnItemClickListener;
    }

    public UserWrongsChapterViewHolder(ViewGroup parent, Context context, String subjectKey) {
        // Inflates item_wrong_lv1 into parent and looks up its views. Only styling and listeners
        // are set here; data arrives in setData.
        super(parent, R.layout.item_wrong_lv1);
        ivDot = $(R.id.iv_dot);
        topLine = $(R.id.top_line);
        bottomLine = $(R.id.bottom_line);
        title = $(R.id.title);
        tvLeftConsolidate = $(R.id.tv_left_consolidate);
        tvLeftConsolidateCount = $(R.id.tv_left_consolidate_count);
        tvLeftConsolidateUnit = $(R.id.tv_left_consolidate_unit);
        llWrongLeftConsolidate = $(R.id.ll_wrong_left_consolidate);
        tvRightConsolidate = $(R.id.tv_right_consolidate);
        tvRightConsolidateCount = $(R.id.tv_right_consolidate_count);
        tvRightConsolidateUnit = $(R.id.tv_right_consolidate_unit);
        llWrongRightConsolidate = $(R.id.ll_wrong_right_consolidate);
        llContainer = $(R.id.ll_container);
        npbConsolidate = $(R.id.npb_consolidate);

        // Style font steps: the small labels share sp20 and both counts sp40.
        int sp20 = SkbApp.style.fontsize(20, false);
        int sp40 = SkbApp.style.fontsize(40, false);
        topLine.setBackgroundColor(Style.themeA1);
        bottomLine.setBackgroundColor(Style.themeA1);
        llContainer.setBackgroundColor(Style.gray6);
        title.setTextColor(Style.gray1);
        title.setTextSize(SkbApp.style.fontsize(30, false));
        // The four caption labels share one colour and size.
        for (TextView label : new TextView[]{tvLeftConsolidate, tvLeftConsolidateUnit, tvRightConsolidate, tvRightConsolidateUnit}) {
            label.setTextColor(Style.gray2);
            label.setTextSize(sp20);
        }
        tvLeftConsolidateCount.setTextColor(Style.green1);
        tvLeftConsolidateCount.setTextSize(sp40);
        tvRightConsolidateCount.setTextColor(Style.red1);
        tvRightConsolidateCount.setTextSize(sp40);
        npbConsolidate.setUnreachedBarColor(Style.red1);
        npbConsolidate.setReachedBarColor(Style.green1);
        // The dot is a round theme-coloured drawable sized from 3dp converted to pixels.
        ivDot.setImageDrawable(DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3.0F)));

        // The listener is read at tap time; the position is the row's current one.
        llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ervOnItemClickListener != null) {
                    // getAdapterPosition is read at the moment of the tap, so it follows any moves
                    // since the row was bound.
                    ervOnItemClickListener.leftItemERVOnClick(v, getAdapterPosition());
                }
            }
        });
        llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ervOnItemClickListener != null) {
                    ervOnItemClickListener.rightItemERVOnClick(v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void setData(PointBean data) {
        title.setText(data.name);
        // The chapter's counts take in its sections' (comprehensive).
        int wrong = data.comprehensive == null ? data.wrong : data.comprehensive.allWrong;
        // With comprehensive present, both counts come from its all* totals; otherwise they come
        // from the chapter's own. For example, wrong 10 with consolidate 4 shows 4 and 6.
        int consolidate = data.comprehensive == null ? data.consolidate : data.comprehensive.allConsolidate;
        // Every state here is set for both outcomes, because a holder is reused for other
        // chapters.
        tvLeftConsolidateCount.setText(consolidate + "");
        tvRightConsolidateCount.setText((wrong - consolidate) + "");
        // An int 100 * consolidate is divided by a float wrong: 4 of 10 gives 40.0, so 40. 0 of 0
        // gives NaN, which the int cast turns into 0.
        int percent = (int) (100 * consolidate / (wrong * 1f));
        npbConsolidate.setProgress(percent);
        // A side with nothing in it is hidden, as in the question-set rows.
        llWrongLeftConsolidate.setVisibility(consolidate == 0 ? View.GONE : View.VISIBLE);
        // The right side hides only at 100 after truncation. 199 of 200 is 99.5, cut to 99, so the
        // side stays with 1 pending.
        llWrongRightConsolidate.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);
        // The last row keeps its height but draws no line under it.
        bottomLine.setVisibility(data.isEnd ? View.INVISIBLE : View.VISIBLE);
    }
}
