/*
 * Binds a two-level list where each QuestionSetBean is a group row and each entry of its
 * questionVolumeBeanList is a child row beneath it. The noteType string given to the constructor
 * decides two things: the tinted icon shown on every row, and which count field (noted, updnoted,
 * favorited or wrong) fills tv_count. getGroupView and getChildView inflate a layout only when no
 * recycled view is offered, cache lookups in a holder stored as the view's tag, and restyle every
 * row from Style values on each bind. Taps on a row's count area go to an optional
 * RightIconItemOnClicklistener together with the row's positions.
 */
package com.drasavio.futures.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.QuestionVolumeBean;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;

import java.util.List;

public class UserNoteExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list of groups; getGroupCount calls size() on it directly, so it must be non-null
     * before the list is shown.
     */
    private List<QuestionSetBean> nwFdata;
    private BaseUnitActivity activity;
    /**
     * Compared against "mynote", "updnote", "favorited" and "wrong"; any other value matches no
     * case, so tv_count keeps whatever text the layout or a recycled row left there.
     */
    private String noteType;
    /**
     * Optional; while null, taps on the count area are ignored.
     */
    private RightIconItemOnClicklistener rightIconItemOnClicklistener;
    /**
     * Resolved once in the constructor; it stays null for "wrong" or any unmatched type and is
     * still handed to bindImgWithColor on every bind.
     */
    private String showlist_url;

    /**
     * Only swaps the reference, so a redraw has to be requested separately for the new data to
     * appear.
     */
    public void setNwFdata(List<QuestionSetBean> nwFdata) {
        this.nwFdata = nwFdata;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * The cast makes any Activity that is not a BaseUnitActivity throw ClassCastException here,
     * and a null noteType throws NullPointerException in the string switch.
     */
    public UserNoteExpandListAdapter(Activity activity, List<QuestionSetBean> nwFdata, String noteType) {
        this.activity = (BaseUnitActivity) activity;
        this.nwFdata = nwFdata;
        this.noteType = noteType;
        // For example "mynote" and "updnote" share the "showlist" icon, while "favorited" gets
        // "doexercise".
        switch (noteType) {
            case "mynote":
            case "updnote":
                showlist_url = SkbApp.style.icon("showlist");
                break;
            case "favorited":
                showlist_url = SkbApp.style.icon("doexercise");
                break;
            // Listed so the type is recognised, but it leaves showlist_url null.
            case "wrong":
                break;
        }
    }

    @Override
    public int getGroupCount() {
        return nwFdata.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Calls size() on the group's child list without a null check, so that list must be
        // non-null wherever child counts are requested.
        return nwFdata.get(i).questionVolumeBeanList.size();
    }

    @Override
    public QuestionSetBean getGroup(int i) {

        return nwFdata.get(i);
    }

    @Override
    public QuestionVolumeBean getChild(int i, int i1) {
        return nwFdata.get(i).questionVolumeBeanList.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The id is the child index within its group, so children of different groups share the
        // same ids.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Layout inflation and findViewById happen only for a fresh row; a recycled row reuses the
        // holder saved in its tag.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_qv_lv0, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.iv_dot = (ImageView) view.findViewById(R.id.iv_dot);
            viewHolder.bottom_line = view.findViewById(R.id.bottom_line);
            viewHolder.top_line = view.findViewById(R.id.top_line);
            viewHolder.tv_count = (TextView) view.findViewById(R.id.tv_count);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.underline = (View) view.findViewById(R.id.underline);
            viewHolder.ll_note_count_area = (LinearLayout) view.findViewById(R.id.ll_note_count_area);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Colours are set on every bind rather than at inflation because a recycled view may carry
        // settings from any earlier row.
        viewHolder.bottom_line.setBackgroundColor(Style.themeA1);

        final QuestionSetBean questionSetBean = nwFdata.get(groupPosition);
        // A new listener is attached on each bind so it captures this row's groupPosition,
        // replacing the one left from the view's previous row.
        viewHolder.ll_note_count_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightIconItemOnClicklistener != null) {
                    rightIconItemOnClicklistener.rightIconItemGroupOnClick(view, groupPosition);
                }
            }
        });
        viewHolder.title.setText(questionSetBean.name);
        // Chooses the count by noteType; for "favorited" with favorited = 5 the label reads "5",
        // the empty-string concatenation turning the number into text.
        switch (noteType) {
            case "mynote":
                viewHolder.tv_count.setText(questionSetBean.noted + "");
                break;
            case "updnote":
                viewHolder.tv_count.setText(questionSetBean.updnoted + "");
                break;
            case "favorited":
                viewHolder.tv_count.setText(questionSetBean.favorited + "");
                break;
            case "wrong":
                viewHolder.tv_count.setText(questionSetBean.wrong + "");
                break;
        }
        viewHolder.title.setTextSize(SkbApp.style.fontsize(30, false));

        viewHolder.title.setTextColor(Style.gray1);
        viewHolder.tv_count.setTextColor(Style.themeA1);
        viewHolder.tv_count.setTextSize(SkbApp.style.fontsize(24, false));
        viewHolder.underline.setBackgroundColor(Style.gray4);

        CommonUtil.bindImgWithColor(showlist_url, Style.themeA1, new ImageView[]{viewHolder.iv_icon});

        // Three states: a group with no children gets a plain round dot and keeps its underline;
        // an expanded group (b is isExpanded) gets the tinted round_sub icon, shows bottom_line to
        // join its children and drops the underline; a collapsed group gets round_add and its
        // underline.
        if (questionSetBean.questionVolumeBeanList == null || questionSetBean.questionVolumeBeanList.size() == 0) {
            // dp2px turns 3 dp into pixels for the current screen density before building the dot.
            Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            viewHolder.iv_dot.setImageDrawable(drawable);
            viewHolder.bottom_line.setVisibility(View.INVISIBLE);
            viewHolder.underline.setVisibility(View.VISIBLE);
        } else if (b) {
            Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
            drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
            viewHolder.iv_dot.setImageDrawable(drawable);
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
            viewHolder.underline.setVisibility(View.GONE);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
            drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
            viewHolder.iv_dot.setImageDrawable(drawable);
            viewHolder.bottom_line.setVisibility(View.INVISIBLE);
            viewHolder.underline.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder = null;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_qv_lv1, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.title = (TextView) view.findViewById(R.id.title);
            childViewHolder.bottom_line = view.findViewById(R.id.bottom_line);
            childViewHolder.top_line = view.findViewById(R.id.top_line);
            childViewHolder.ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            childViewHolder.iv_dot = (ImageView) view.findViewById(R.id.iv_dot);
            childViewHolder.tv_count = (TextView) view.findViewById(R.id.tv_count);
            childViewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            childViewHolder.underline = (View) view.findViewById(R.id.underline);
            childViewHolder.ll_note_count_area = (LinearLayout) view.findViewById(R.id.ll_note_count_area);

            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        childViewHolder.bottom_line.setBackgroundColor(Style.themeA1);
        childViewHolder.top_line.setBackgroundColor(Style.themeA1);

        // Looks up the same child that getChild returns for these positions.
        QuestionVolumeBean questionVolumeBean = nwFdata.get(groupPosition).questionVolumeBeanList.get(childPosition);

        // Rebound on every call so the click reports this row's current group and child positions,
        // not those of the row the view was recycled from.
        childViewHolder.ll_note_count_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightIconItemOnClicklistener != null) {
                    rightIconItemOnClicklistener.rightIconItemChildOnClick(view, groupPosition, childPosition);
                }
            }
        });
        childViewHolder.title.setText(questionVolumeBean.name);
        switch (noteType) {
            case "mynote":
                childViewHolder.tv_count.setText(questionVolumeBean.noted + "");
                break;
            case "updnote":
                childViewHolder.tv_count.setText(questionVolumeBean.updnoted + "");
                break;
            case "favorited":
                childViewHolder.tv_count.setText(questionVolumeBean.favorited + "");
                break;
            case "wrong":
                childViewHolder.tv_count.setText(questionVolumeBean.wrong + "");
                break;
        }

        // Every child row gets the same round dot, sized from 3 dp as in an empty group.
        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        childViewHolder.iv_dot.setImageDrawable(drawable);
        // The gray6 container background sets child rows apart from group rows.
        childViewHolder.ll_container.setBackgroundColor(Style.gray6);
        childViewHolder.title.setTextSize(SkbApp.style.fontsize(30, false));
        childViewHolder.title.setTextColor(Style.gray1);
        childViewHolder.tv_count.setTextColor(Style.themeA1);
        childViewHolder.tv_count.setTextSize(SkbApp.style.fontsize(24, false));
        childViewHolder.underline.setBackgroundColor(Style.gray4);

        CommonUtil.bindImgWithColor(showlist_url, Style.themeA1, new ImageView[]{childViewHolder.iv_icon});
        // The last child hides bottom_line and underline so the connecting line stops at the end
        // of the group; every other child shows both.
        if (b) {
            childViewHolder.bottom_line.setVisibility(View.INVISIBLE);
            childViewHolder.underline.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.bottom_line.setVisibility(View.VISIBLE);
            childViewHolder.underline.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches the child row's subviews so lookups run only once per inflated view; it adds
     * ll_container, which the group holder lacks.
     */
    static class ChildViewHolder {
        TextView title;
        View top_line;
        View bottom_line;
        LinearLayout ll_container;
        ImageView iv_dot;
        ImageView iv_icon;
        View underline;
        TextView tv_count;
        LinearLayout ll_note_count_area;
    }

    /**
     * Group-row counterpart of ChildViewHolder, stored as the tag of item_qv_lv0 views.
     */
    static class ViewHolder {
        TextView title;
        View top_line;
        View bottom_line;
        ImageView iv_dot;
        ImageView iv_icon;
        View underline;
        TextView tv_count;
        LinearLayout ll_note_count_area;
    }

    /**
     * Returning true lets the list deliver clicks on child rows.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Passing null stops forwarding of count-area taps.
     */
    public void setRightIconItemOnClicklistener(RightIconItemOnClicklistener rightIconItemOnClicklistener) {
        this.rightIconItemOnClicklistener = rightIconItemOnClicklistener;
    }

    /**
     * Group and child taps on ll_note_count_area arrive through separate methods, with the
     * positions the row was last bound to.
     */
    public interface RightIconItemOnClicklistener {
        public void rightIconItemChildOnClick(View view, int groupPosition, int childPosition);

        public void rightIconItemGroupOnClick(View view, int groupPosition);
    }
}
