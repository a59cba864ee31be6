/*
 * Binds one chapter row in a list whose mode is set by k ("mynote", "updnote", "favorited" or
 * "wrong"). The constructor maps k to an index, picks the right-hand icon for that mode and sends
 * taps on the count area to a listener with the adapter position. setData maps k again to choose
 * which count of data.comprehensive to show, reapplies the styling on each bind, and hides the
 * connector lines on the last item.
 */
package com.drasavio.futures.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserNoteChapterViewHolder extends BaseViewHolder<PointBean> {

    private final TextView tv_count;
    private final TextView title;
    private final View bottom_line;
    private View top_line;
    private final LinearLayout ll_container;
    private final ImageView iv_dot;
    private final View underline;
    private final ImageView iv_icon;

    /**
     * Last bound item; it is stored here directly and not passed to super.setData.
     */
    private PointBean data;
    private String showlist_url;
    private final LinearLayout ll_note_count_area;


    /**
     * Mode key, fixed for the holder's life; it decides both the icon and which count is shown.
     */
    private String k;
    private BaseUnitActivity activity;

    /**
     * Callback for taps on the note-count area only, separate from a tap on the whole row.
     */
    public interface ERVRightOnItemClickListener {
        void rightIconItemERVOnClick(View view, int position);
    }

    private ERVRightOnItemClickListener ervRightOnItemClickListener;

    public void setErvRightOnItemClickListener(ERVRightOnItemClickListener ervRightOnItemClickListener) {
        this.ervRightOnItemClickListener = ervRightOnItemClickListener;
    }

    public UserNoteChapterViewHolder(ViewGroup parent, Context context, String k) {
        super(parent, R.layout.item_qv_lv1);
        // The cast requires the context to be a BaseUnitActivity, otherwise construction throws
        // ClassCastException.
        this.activity = (BaseUnitActivity) context;
        this.k = k;
        tv_count = $(R.id.tv_count);
        title = $(R.id.title);
        bottom_line = $(R.id.bottom_line);
        top_line = $(R.id.top_line);
        ll_container = $(R.id.ll_container);
        iv_dot = $(R.id.iv_dot);
        underline = $(R.id.underline);
        iv_icon = $(R.id.iv_icon);
        ll_note_count_area = $(R.id.ll_note_count_area);
        ll_note_count_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after construction, so it is checked at tap time and a
                // tap with no listener does nothing.
                if (ervRightOnItemClickListener != null) {
                    ervRightOnItemClickListener.rightIconItemERVOnClick(v, getAdapterPosition());
                }
            }
        });

        int n;
        // A switch on a String throws NullPointerException when k is null, so a mode key is
        // required.
        switch (k) {
            case "mynote": {
                n = 0;
                break;
            }
            case "updnote": {
                n = 1;
                break;
            }
            case "favorited": {
                n = 2;
                break;
            }
            case "wrong": {
                n = 3;
                break;
            }
            default: {
                n = -1;
                break;
            }
        }
        // "mynote" and "updnote" share the "showlist" icon and "favorited" uses "doexercise";
        // "wrong" and unknown keys leave showlist_url null.
        switch (n) {
            case 0:
            case 1: {//"mynote", "updnote"
                showlist_url = SkbApp.style.icon("showlist");
                break;
            }
            case 2: {//"favorited"
                showlist_url = SkbApp.style.icon("doexercise");
                break;
            }
        }
    }

    @Override
    public void setData(PointBean data) {
        this.data = data;
        title.setText(data.name);
        int n;
        switch (k) {
            case "mynote": {
                n = 0;
                break;
            }
            case "updnote": {
                n = 1;
                break;
            }
            case "favorited": {
                n = 2;
                break;
            }
            case "wrong": {
                n = 3;
                break;
            }
            default: {
                n = -1;
                break;
            }
        }
        // comprehensive must be non-null here; an unknown key sets no count and leaves the
        // previous text.
        switch (n) {
            case 0: {//"mynote"
                // Concatenating with "" turns the count into text, e.g. 5 becomes "5".
                tv_count.setText("" + data.comprehensive.allNoted);
                break;
            }
            case 1: {//"updnote"
                tv_count.setText("" + data.comprehensive.allUpdnoted);
                break;
            }
            case 2: {//"favorited"
                tv_count.setText("" + data.comprehensive.allFavorited);
                break;
            }
            case 3: {//"wrong"
                tv_count.setText("" + data.comprehensive.allWrong);
                break;
            }
        }
        // The dot's 3 dp size is converted to pixels so it looks the same on every screen density.
        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3.0F));
        iv_dot.setImageDrawable(drawable);
        ll_container.setBackgroundColor(Style.gray6);
        title.setTextSize(SkbApp.style.fontsize(30, false));
        title.setTextColor(Style.gray1);
        tv_count.setTextColor(Style.themeA1);
        tv_count.setTextSize(SkbApp.style.fontsize(24,false));
        underline.setBackgroundColor(Style.gray4);
        bottom_line.setBackgroundColor(Style.themeA1);
        top_line.setBackgroundColor(Style.themeA1);

        // The mode's icon is loaded and tinted with the theme color.
        CommonUtil.bindImgWithColor(showlist_url,
                Style.themeA1, iv_icon);
        //isEnd 为true 时 ，不显示bottom_line
        if (data.isEnd) {
            // On the last item the lower connector and underline are hidden with INVISIBLE, so the
            // row keeps the same height.
            bottom_line.setVisibility(View.INVISIBLE);
            underline.setVisibility(View.INVISIBLE);
        } else {
            bottom_line.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);
        }
    }
}
