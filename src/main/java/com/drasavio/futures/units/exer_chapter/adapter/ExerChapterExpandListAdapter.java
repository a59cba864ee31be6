/*
 * Feeds an expandable list with a two-level knowledge-point tree from KonwledgeModel: groups are
 * top points and children are their sub-points. Each row shows the point name, done/total and
 * consolidated/wrong counts, a rounded progress ring and a tinted exercise icon. Tapping the icon
 * writes the point's key into the shared command parameter and runs the command read from the
 * cmd_click JSON. Group rows draw a timeline dot and connector lines that change with leaf,
 * expanded and collapsed state, and child rows close the connector at the last child.
 */
package com.drasavio.futures.units.exer_chapter.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.KonwledgeModel;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.DonutProgress;

public class ExerChapterExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Command type, read once from the nested cmd_click object in the constructor.
     */
    private final String cmdType;
    /**
     * Not final: each click stores the updated string back here, so the next click starts from the
     * previous parameter with its point overwritten.
     */
    private String param;
    private KonwledgeModel konwledgeModel;
    private Activity activity;
    /**
     * Icon for the exercise button, resolved through the style's iconStr and tinted on every row.
     */
    private String doexercise_url;

    /**
     * cmd_click is a JSON string holding an icon field and a nested cmd_click object with cmdType
     * and param.
     */
    public ExerChapterExpandListAdapter(Activity activity, KonwledgeModel model, String cmd_click) {
        this.activity = activity;
        this.konwledgeModel = model;
        JSONObject jsonObject = JsonUtil.toJSONObject(cmd_click);
        doexercise_url = JsonUtil.getJsonData(jsonObject, "icon");
        doexercise_url = SkbApp.style.iconStr(doexercise_url);
        cmdType = JsonUtil.getJsonData(jsonObject, "cmd_click" + "." + "cmdType");
        param = JsonUtil.getJsonData(jsonObject, "cmd_click" + "." + "param");
    }

    /**
     * Sets options.constructParam.point in the param JSON to the tapped point's key and returns
     * the updated string.
     */
    private String genParam(String param, String key) {
        return Pdu.dp.updateNode(param, "options." + "constructParam.point", key);
    }

    @Override
    public int getGroupCount() {
        // A null point list counts as no groups; getChildrenCount likewise treats a null child
        // list as zero.
        return konwledgeModel.point == null ? 0 : konwledgeModel.point.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return konwledgeModel.point.get(groupPosition).child == null ? 0 : konwledgeModel.point.get(groupPosition).child.size();
    }

    @Override
    public PointBean getGroup(int groupPosition) {
        if (konwledgeModel.point == null) {
            return null;
        }
        return konwledgeModel.point.get(groupPosition);
    }

    @Override
    public PointBean getChild(int groupPosition, int childPosition) {
        if (konwledgeModel.point == null || konwledgeModel.point.get(groupPosition).child == null) {
            return null;
        }
        return konwledgeModel.point.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; a child id is only its index within its group, so children of
        // different groups share ids.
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

    /**
     * Rows are recycled through convertView, so every colour, text, visibility and listener is set
     * again on each bind. A value left unset would let a reused row keep another point's state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_point_lv0, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.iv_dot2 = convertView.findViewById(R.id.iv_dot2);
            holder.ll_dot = convertView.findViewById(R.id.ll_dot);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.top_line = convertView.findViewById(R.id.top_line);
            holder.tv_done = convertView.findViewById(R.id.tv_done);
            holder.tv_consolidate = convertView.findViewById(R.id.tv_consolidate);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.donut_process = convertView.findViewById(R.id.donut_process);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bottom_line.setBackgroundColor(Style.themeA1);
        holder.top_line.setBackgroundColor(Style.themeA1);

        final PointBean pointBean = konwledgeModel.point.get(groupPosition);
        holder.title.setText(pointBean.name);
        holder.title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.title.setTextColor(Style.gray1);
        // Done count over total questions, then consolidated count over wrong count.
        holder.tv_done.setText("已练：" + pointBean.comprehensive.allDone + "/" + pointBean.questiontotal);
        holder.tv_done.setTextColor(Style.gray2);
        holder.tv_done.setTextSize(SkbApp.style.fontsize(24, false));
        holder.tv_consolidate.setText("巩固：" + pointBean.comprehensive.allConsolidate + "/" + pointBean.comprehensive.allWrong);
        holder.tv_consolidate.setTextColor(Style.gray2);
        holder.tv_consolidate.setTextSize(SkbApp.style.fontsize(24, false));

        // Rounds the done share to a whole percent: 7 done of 9 gives 77.78 + 0.5 = 78.28, cast to
        // 78. The division is done in double, so a zero total gives NaN or infinity, which the
        // cast turns into 0 or Integer.MAX_VALUE rather than throwing.
        int process = (int) (pointBean.comprehensive.allDone * 100.0 / pointBean.questiontotal + 0.5);
        holder.donut_process.setProgress(process);
        holder.donut_process.setFinishedStrokeColor(Style.themeA1);
        holder.underline.setBackgroundColor(Style.gray4);
        CommonUtil.bindImgWithColor(doexercise_url, Style.themeA1, new ImageView[]{holder.iv_doexercise});

        // A leaf group shows the solid dot and no connector below it, since no children follow.
        if (pointBean.child == null || pointBean.child.size() == 0) {
            holder.iv_dot2.setVisibility(View.VISIBLE);
            holder.ll_dot.setVisibility(View.INVISIBLE);
            Drawable mDrawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.iv_dot2.setImageDrawable(mDrawable);
            holder.bottom_line.setVisibility(View.INVISIBLE);
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            holder.iv_dot2.setVisibility(View.INVISIBLE);
            holder.ll_dot.setVisibility(View.VISIBLE);
            // An expanded group shows the minus icon and the lower connector that links to its
            // children, and hides the underline so the line runs on. A collapsed group shows the
            // plus icon instead.
            if (isExpanded) {
                Drawable mDrawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
                mDrawable = DrawableUtil.tintDrawable(mDrawable, Style.themeA1);
                holder.iv_dot.setImageDrawable(mDrawable);
                holder.bottom_line.setVisibility(View.VISIBLE);
                holder.underline.setVisibility(View.GONE);
            } else {
                Drawable mDrawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
                mDrawable = DrawableUtil.tintDrawable(mDrawable, Style.themeA1);
                holder.iv_dot.setImageDrawable(mDrawable);
                holder.bottom_line.setVisibility(View.INVISIBLE);
                holder.underline.setVisibility(View.VISIBLE);
            }
        }
        // A new listener per bind captures the current pointBean, so a reused row runs the command
        // for the point it now shows.
        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = genParam(param, pointBean.key);
                Pdu.cmd.run(activity, cmdType, param);
            }
        });

        return convertView;
    }

    /**
     * Same binding as the group row, using the lv1 layout with a tinted background and always the
     * solid dot.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_point_lv1, null);
            holder = new ChildViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.top_line = convertView.findViewById(R.id.top_line);
            holder.ll_container = convertView.findViewById(R.id.fl_container);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.tv_done = convertView.findViewById(R.id.tv_done);
            holder.tv_consolidate = convertView.findViewById(R.id.tv_consolidate);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.donut_process = convertView.findViewById(R.id.donut_process);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.bottom_line.setBackgroundColor(Style.themeA1);
        holder.top_line.setBackgroundColor(Style.themeA1);
        final PointBean pointBean = konwledgeModel.point.get(groupPosition).child.get(childPosition);
        holder.title.setText(pointBean.name);
        holder.title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.title.setTextColor(Style.gray1);
        holder.ll_container.setBackgroundColor(Style.gray6);

        Drawable mDrawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.iv_dot.setImageDrawable(mDrawable);

        holder.tv_done.setText("已练：" + pointBean.comprehensive.allDone + "/" + pointBean.questiontotal);
        holder.tv_done.setTextColor(Style.gray2);
        holder.tv_done.setTextSize(SkbApp.style.fontsize(24, false));

        holder.tv_consolidate.setText("巩固：" + pointBean.comprehensive.allConsolidate + "/" + pointBean.comprehensive.allWrong);
        holder.tv_consolidate.setTextColor(Style.gray2);
        holder.tv_consolidate.setTextSize(SkbApp.style.fontsize(24, false));
        holder.underline.setBackgroundColor(Style.gray4);

        int process = (int) (pointBean.comprehensive.allDone * 100.0 / pointBean.questiontotal + 0.5);
        holder.donut_process.setProgress(process);
        holder.donut_process.setFinishedStrokeColor(Style.themeA1);
        CommonUtil.bindImgWithColor(doexercise_url, Style.themeA1, new ImageView[]{holder.iv_doexercise});
        // The last child hides its lower connector and underline, closing the group's timeline.
        if (isLastChild) {
            holder.bottom_line.setVisibility(View.INVISIBLE);
            holder.underline.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
            holder.underline.setVisibility(View.VISIBLE);
        }
        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = genParam(param, pointBean.key);
                Pdu.cmd.run(activity, cmdType, param);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only replaces the model; the list redraws after notifyDataSetChanged is called.
     */
    public void setNewData(KonwledgeModel model) {
        konwledgeModel = model;
    }

    /**
     * Caches the group row's child views, so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView title;
        ImageView iv_dot, iv_dot2;
        View bottom_line, top_line, underline;
        TextView tv_done, tv_consolidate;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        LinearLayout ll_dot;
    }

    static class ChildViewHolder {
        View bottom_line, top_line, underline;
        TextView title, tv_done, tv_consolidate;
        /**
         * Bound to R.id.fl_container in getChildView.
         */
        LinearLayout ll_container;
        ImageView iv_dot;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
    }
}
