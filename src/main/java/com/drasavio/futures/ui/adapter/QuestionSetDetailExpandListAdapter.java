/*
 * Builds the two-level exercise list for a question set. Each group row shows a name, a done count
 * and a consolidate count, plus either an expand marker or an exercise button with a progress
 * ring; each child row always shows the button. The constructor reads the left labels and the
 * button's icon, command type and parameter from the uiStr JSON once, and both view methods reuse
 * them. Rows come from qvArrangeList, which setNewData replaces before redrawing. Tapping a button
 * runs the row's no through genParam into the shared param field, then calls Pdu.cmd.run with
 * cmdType and that param.
 */
package com.drasavio.futures.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QVArrangeBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.DonutProgress;

import java.util.List;

/**
 * Group and child rows use separate layouts and separate holder classes, each cached in its row
 * view's tag so recycled views skip findViewById.
 */
public class QuestionSetDetailExpandListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<QVArrangeBean> qvArrangeList;
    /**
     * Each row prefixes its counts with these, for example label1 + "：" + done + "/" +
     * questiontotal.
     */
    private final String label1, label2; // 左侧配置的文字
    private final String cmdType; // 答题按钮点击时执行的 cmd
    private String doexercise_url; // 答题按钮的图标url
    /**
     * Command parameter read from area_right.btn_doexercise.cmd_click.param. One field serves
     * every row, and each button click overwrites it with genParam's result.
     */
    private String param;

    public QuestionSetDetailExpandListAdapter(Activity activity, List<QVArrangeBean> qvArrangeList, String uiStr) {
        this.activity = activity;
        this.qvArrangeList = qvArrangeList;
        // Keys are dotted paths. The button object is parsed from the string found at
        // area_right.btn_doexercise, and its icon and cmd_click values are then read from that
        // object.
        JSONObject dataJsonObject = JsonUtil.toJSONObject(uiStr);
        label1 = JsonUtil.getJsonData(dataJsonObject, "area_left.label1");
        label2 = JsonUtil.getJsonData(dataJsonObject, "area_left.label2");
        JSONObject btn = JsonUtil.toJSONObject(JsonUtil.getJsonData(dataJsonObject, "area_right.btn_doexercise"));
        doexercise_url = JsonUtil.getJsonData(btn, "icon");
        // The raw icon value goes through SkbApp.style.iconStr, and the result is what Glide later
        // loads for every row.
        doexercise_url = SkbApp.style.iconStr(doexercise_url);
        cmdType = JsonUtil.getJsonData(btn, "cmd_click.cmdType");
        param = JsonUtil.getJsonData(btn, "cmd_click.param");
    }

    /**
     * Ids are plain positions, so with hasStableIds true an id names a slot in the list, not a
     * particular item.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list view draws nothing.
        return qvArrangeList == null ? 0 : qvArrangeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called only for existing group positions. A group whose child list is null reports zero
        // children.
        List<QVArrangeBean.ChildBean> secondChild = qvArrangeList.get(groupPosition).child;
        return secondChild == null ? 0 : secondChild.size();
    }

    @Override
    public QVArrangeBean getGroup(int groupPosition) {
        return qvArrangeList.get(groupPosition);
    }

    @Override
    public QVArrangeBean.ChildBean getChild(int groupPosition, int childPosition) {
        // Returns null when the list, the group item or its child list is missing. An out-of-range
        // position still throws from List.get.
        if (qvArrangeList == null) {
            return null;
        }
        QVArrangeBean groupItem = qvArrangeList.get(groupPosition);
        if (groupItem == null) {
            return null;
        }
        if (groupItem.child == null) {
            return null;
        }
        return groupItem.child.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Passes the current param string, the node path options.constructParam.qvid and the row's id
     * to Pdu.dp.updateNode, and returns what that call gives back.
     */
    private String genParam(String param, String qvid) {
        param = Pdu.dp.updateNode(param, "options.constructParam.qvid", qvid);
        return param;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder finalHolder;
        // The first bind inflates item_point_lv0 and stores the looked-up subviews in a ViewHolder
        // tag. Recycled views read the holder back from that tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_point_lv0, null);
            finalHolder = new ViewHolder();
            finalHolder.title = convertView.findViewById(R.id.title);
            finalHolder.iv_dot = convertView.findViewById(R.id.iv_dot);
            finalHolder.iv_dot2 = convertView.findViewById(R.id.iv_dot2);
            finalHolder.ll_dot = convertView.findViewById(R.id.ll_dot);
            finalHolder.bottom_line = convertView.findViewById(R.id.bottom_line);
            finalHolder.tv_done = convertView.findViewById(R.id.tv_done);
            finalHolder.tv_consolidate = convertView.findViewById(R.id.tv_consolidate);
            finalHolder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            finalHolder.donut_process = convertView.findViewById(R.id.donut_process);
            finalHolder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            finalHolder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }
        QVArrangeBean qvArrangeBean = qvArrangeList.get(groupPosition);
        finalHolder.title.setText(qvArrangeBean.name);
        finalHolder.title.setTextSize(SkbApp.style.fontsize(30, false));
        finalHolder.title.setTextColor(Style.gray1);

        // With done 3 and questiontotal 10 the text reads label1 followed by "：3/10".
        finalHolder.tv_done.setText(label1 + "：" + qvArrangeBean.done + "/" + qvArrangeBean.questiontotal);
        finalHolder.tv_done.setTextColor(Style.gray2);
        finalHolder.tv_done.setTextSize(SkbApp.style.fontsize(24, false));

        finalHolder.tv_consolidate.setText(label2 + "：" + qvArrangeBean.consolidate + "/" + qvArrangeBean.wrong);
        finalHolder.tv_consolidate.setTextColor(Style.gray2);
        finalHolder.tv_consolidate.setTextSize(SkbApp.style.fontsize(24, false));
        finalHolder.underline.setBackgroundColor(Style.gray4);
        // A group is drawn as a leaf when its type is 1 or it has no children. A leaf shows the
        // small dot, the exercise button and the progress ring, and hides the expand marker. Any
        // other group shows the marker and hides the button.
        if (qvArrangeBean.type == 1 || qvArrangeBean.child == null || 0 == qvArrangeBean.child.size()) {
            finalHolder.iv_dot2.setVisibility(View.VISIBLE);
            finalHolder.ll_dot.setVisibility(View.INVISIBLE);
            // The leaf dot is a round drawable in themeA1 built with a 3dp value converted to
            // pixels for the current screen.
            Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            finalHolder.iv_dot2.setImageDrawable(drawable);
            finalHolder.underline.setVisibility(View.VISIBLE);
            finalHolder.fl_exercise.setVisibility(View.VISIBLE);
            finalHolder.bottom_line.setVisibility(View.INVISIBLE);

            // 完成进度百分比（四舍五入）
            int progress = (int) ((qvArrangeBean.done * 100.0 / qvArrangeBean.questiontotal) + 0.5);
            // Progress is done over questiontotal as a percentage, rounded by adding 0.5 before
            // the int cast. For example, 7 of 9 gives 77.78, plus 0.5 is 78.28, which truncates to
            // 78.
            finalHolder.donut_process.setProgress(progress);
            finalHolder.donut_process.setFinishedStrokeColor(Style.themeA1);
            ViewHolder finalHolder1 = finalHolder;
            // The icon arrives asynchronously: once Glide delivers the bitmap, it is converted to
            // a drawable, tinted with themeA1 and set on the captured holder's image, after
            // getGroupView has already returned.
            Glide.with(SkbApp.getmContext()).asBitmap().load(doexercise_url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                    finalHolder1.iv_doexercise.setImageDrawable(drawable);
                }
            });
        } else {
            finalHolder.iv_dot2.setVisibility(View.INVISIBLE);
            finalHolder.ll_dot.setVisibility(View.VISIBLE);
            finalHolder.fl_exercise.setVisibility(View.INVISIBLE);
            // An expanded group shows round_sub and its bottom_line, and removes the underline
            // with GONE. A collapsed group shows round_add, hides bottom_line and shows the
            // underline.
            if (isExpanded) {
                Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
                drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                finalHolder.iv_dot.setImageDrawable(drawable);
                finalHolder.bottom_line.setVisibility(View.VISIBLE);
                finalHolder.underline.setVisibility(View.GONE);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
                drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                finalHolder.iv_dot.setImageDrawable(drawable);
                finalHolder.bottom_line.setVisibility(View.INVISIBLE);
                finalHolder.underline.setVisibility(View.VISIBLE);
            }
        }
        // A listener is set on every bind, even when fl_exercise is invisible. It replaces the
        // listener left by the view's previous row and captures this group's bean.
        finalHolder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is stored back in the shared param field, so the next click on any
                // row starts from this updated string.
                param = genParam(param, qvArrangeBean.no);
                Pdu.cmd.run(activity, cmdType, param);
            }
        });
        return convertView;
    }

    /**
     * Each field caches one view from item_point_lv0, found by the id of the same name.
     */
    static class ViewHolder {
        TextView title;
        ImageView iv_dot;
        ImageView iv_dot2;
        LinearLayout ll_dot;
        View bottom_line;
        TextView tv_done;
        TextView tv_consolidate;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        View underline;
    }

    /**
     * Child rows are always drawn leaf style: dot, counts, progress ring and exercise button.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder finalHolder;
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.item_point_lv1, null);
            finalHolder = new ChildViewHolder();
            finalHolder.title = convertView.findViewById(R.id.title);
            finalHolder.bottom_line = convertView.findViewById(R.id.bottom_line);
            finalHolder.ll_container = convertView.findViewById(R.id.fl_container);
            finalHolder.iv_dot = convertView.findViewById(R.id.iv_dot);
            finalHolder.tv_done = convertView.findViewById(R.id.tv_done);
            finalHolder.tv_consolidate = convertView.findViewById(R.id.tv_consolidate);
            finalHolder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            finalHolder.donut_process = convertView.findViewById(R.id.donut_process);
            finalHolder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            finalHolder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ChildViewHolder) convertView.getTag();
        }
        // The group's child list is assumed non-null here, because getChildrenCount reports zero
        // children for a null list.
        QVArrangeBean.ChildBean childBean = qvArrangeList.get(groupPosition).child.get(childPosition);
        finalHolder.title.setText(childBean.name);
        finalHolder.title.setTextSize(SkbApp.style.fontsize(30, false));
        finalHolder.title.setTextColor(Style.gray1);

        // The child's container view, looked up by fl_container, is filled with Style.gray6.
        finalHolder.ll_container.setBackgroundColor(Style.gray6);
        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        finalHolder.iv_dot.setImageDrawable(drawable);

        finalHolder.tv_done.setText(label1 + "：" + childBean.done + "/" + childBean.questiontotal);
        finalHolder.tv_done.setTextColor(Style.gray2);
        finalHolder.tv_done.setTextSize(SkbApp.style.fontsize(24, false));
        finalHolder.tv_consolidate.setText(label2 + "：" + childBean.consolidate + "/" + childBean.wrong);
        finalHolder.tv_consolidate.setTextColor(Style.gray2);
        finalHolder.tv_consolidate.setTextSize(SkbApp.style.fontsize(24, false));

        finalHolder.underline.setBackgroundColor(Style.gray4);

        // 完成进度百分比（四舍五入）
        int progress = (int) ((childBean.done * 100.0 / childBean.questiontotal) + 0.5);
        finalHolder.donut_process.setProgress(progress);
        finalHolder.donut_process.setFinishedStrokeColor(Style.themeA1);
        ChildViewHolder finalHolder1 = finalHolder;
        Glide.with(SkbApp.getmContext()).asBitmap().load(doexercise_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                finalHolder1.iv_doexercise.setImageDrawable(drawable);
            }
        });

        // The last child of a group hides both separators. INVISIBLE keeps their space in the
        // layout.
        if (isLastChild) {
            finalHolder.bottom_line.setVisibility(View.INVISIBLE);
            finalHolder.underline.setVisibility(View.INVISIBLE);
        } else {
            finalHolder.bottom_line.setVisibility(View.VISIBLE);
            finalHolder.underline.setVisibility(View.VISIBLE);
        }
        finalHolder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this child's no and writes back into the same shared param field that group
                // clicks use.
                param = genParam(param, childBean.no);
                Pdu.cmd.run(activity, cmdType, param);
            }
        });
        return convertView;
    }

    static class ChildViewHolder {
        TextView title;
        View bottom_line;
        LinearLayout ll_container;
        ImageView iv_dot;
        TextView tv_done;
        TextView tv_consolidate;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        View underline;
    }

    /**
     * Keeps the given list reference, then notifyDataSetChanged rebinds every visible row.
     */
    public void setNewData(List<QVArrangeBean> qvarrangelist) {
        this.qvArrangeList = qvarrangelist;
        notifyDataSetChanged();
    }

}
