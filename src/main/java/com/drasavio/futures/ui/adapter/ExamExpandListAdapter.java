/*
 * Feeds an expandable list of exam arrangement items: each QVArrangeExamBean is a group row, and
 * its child list supplies the nested rows. The constructor reads the status labels, the exercise
 * button icon and that button's click command from one JSON string, and both row builders reuse
 * them. Group and child rows recycle their views through holder objects kept in the view tag. Each
 * row shows a status line built from the labels and runs the stored command when its exercise
 * button is tapped. setNewData swaps in a fresh list and redraws.
 */
package com.drasavio.futures.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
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
import com.drasavio.futures.model.QVArrangeExamBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

public class ExamExpandListAdapter extends BaseExpandableListAdapter {

    private List<QVArrangeExamBean> qvArrangeList;
    private Activity activity;
    /**
     * Pieces of the status line: label3 is shown alone for status "0", while label1 and label2
     * wrap the score for status "1".
     */
    private final String label1;
    private final String label2;
    private final String label3;
    private final String cmdType;
    /**
     * Command parameter string; each exercise tap replaces it with the result of genParam, so a
     * later tap starts from the string the previous tap produced.
     */
    private String param;
    /**
     * Exercise button icon, already passed through SkbApp.style.iconStr and loaded by both row
     * builders.
     */
    private String doexercise_url;

    public ExamExpandListAdapter(Activity activity, List<QVArrangeExamBean> qvArrangeList, String json) {
        this.activity = activity;
        this.qvArrangeList = qvArrangeList;
        JSONObject json_obj = JsonUtil.toJSONObject(json);
        label1 = JsonUtil.getJsonData(json_obj, "area_left.text1");
        label2 = JsonUtil.getJsonData(json_obj, "area_left.text2");
        label3 = JsonUtil.getJsonData(json_obj, "area_left.text3");

        // Replaces json_obj with the parsed area_right.btn_exam object, so every read below is
        // relative to the button and the three label reads above must stay before this line.
        json_obj = JsonUtil.toJSONObject(JsonUtil.getJsonData(json_obj, "area_right.btn_exam"));
        doexercise_url = JsonUtil.getJsonData(json_obj, "icon");
        doexercise_url = SkbApp.style.iconStr(doexercise_url);
        cmdType = JsonUtil.getJsonData(json_obj, "cmd_click.cmdType");
        param = JsonUtil.getJsonData(json_obj, "cmd_click.param");
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return qvArrangeList == null ? 0 : qvArrangeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children.
        List<QVArrangeExamBean.ChildBean> child = qvArrangeList.get(groupPosition).child;
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return qvArrangeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the list, the group or its child list is null; otherwise the child at
        // childPosition.
        return qvArrangeList == null ? null : qvArrangeList.get(groupPosition) == null ? null : qvArrangeList.get(groupPosition).child == null ? null : qvArrangeList.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so children of different groups share ids; hasStableIds
        // accordingly returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Hands the stored command string to Pdu.dp.updateNode to update the
     * options.constructParam.qv_no node with the tapped item's number; both click listeners use
     * it.
     */
    private String genParam(String param, String qv_no) {
        return Pdu.dp.updateNode(param, "options.constructParam.qv_no", qv_no);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final QVArrangeExamBean qvArrangeBean = qvArrangeList.get(groupPosition);
        ViewHolder holder;
        // A new row inflates item_point_exam0 and caches its views in a ViewHolder tag; a recycled
        // row reuses the tag, so every view state below is set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_point_exam0, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.desc = convertView.findViewById(R.id.desc);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.iv_dot2 = convertView.findViewById(R.id.iv_dot2);
            holder.ll_dot = convertView.findViewById(R.id.ll_dot);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(qvArrangeBean.name);
        holder.title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.title.setTextColor(Style.gray1);

        holder.desc.setTextSize(SkbApp.style.fontsize(24, false));
        holder.desc.setTextColor(Style.gray1);

        holder.underline.setBackgroundColor(Style.gray4);

        // A null status hides the line; "0" shows label3; "1" shows label1 + score + label2, so
        // labels "Score " and " pts" with score 85 read "Score 85 pts". Any other status leaves
        // desc as the recycled row had it.
        if (qvArrangeBean.status == null) {
            holder.desc.setVisibility(View.GONE);
        } else {
            if (qvArrangeBean.status.equals("0")) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(label3);
            } else if (qvArrangeBean.status.equals("1")) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(label1 + qvArrangeBean.score + label2);
            }
        }

        // A type 1 group, or one with no children, is drawn as a leaf with a solid dot, a visible
        // exercise button and the underline; other groups get the plus/minus indicator instead.
        if (qvArrangeBean.type == 1 || qvArrangeBean.child == null || qvArrangeBean.child.size() == 0) {
            holder.iv_dot2.setVisibility(View.VISIBLE);
            holder.ll_dot.setVisibility(View.INVISIBLE);
            holder.fl_exercise.setVisibility(View.VISIBLE);
            // Round dot in the theme colour with a 3 dp radius.
            Drawable tintDrawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.iv_dot2.setImageDrawable(tintDrawable);

            holder.underline.setVisibility(View.VISIBLE);
            // Final copy so the anonymous Glide target can reach the holder when the bitmap
            // arrives later, after this method has returned.
            final ViewHolder holder_ = holder;
            Glide.with(SkbApp.getmContext()).asBitmap().load(doexercise_url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Drawable mBgDrawable = DrawableUtil.bitmap2drawable(resource);
                    Drawable tintDrawable = DrawableUtil.tintDrawable(mBgDrawable, Style.themeA1);
                    holder_.iv_doexercise.setImageDrawable(tintDrawable);
                }
            });
        } else {
            holder.iv_dot2.setVisibility(View.INVISIBLE);
            holder.ll_dot.setVisibility(View.VISIBLE);
            holder.fl_exercise.setVisibility(View.INVISIBLE);
            // Expanded groups show round_sub with bottom_line and no underline; collapsed groups
            // show round_add with the underline and no bottom_line.
            if (isExpanded) {
                Drawable mBgDrawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
                Drawable tintDrawable = DrawableUtil.tintDrawable(mBgDrawable, Style.themeA1);
                holder.iv_dot.setImageDrawable(tintDrawable);

                holder.bottom_line.setVisibility(View.VISIBLE);
                holder.underline.setVisibility(View.GONE);
            } else {
                Drawable mBgDrawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
                Drawable tintDrawable = DrawableUtil.tintDrawable(mBgDrawable, Style.themeA1);
                holder.iv_dot.setImageDrawable(tintDrawable);

                holder.bottom_line.setVisibility(View.INVISIBLE);
                holder.underline.setVisibility(View.VISIBLE);
            }
        }

        // Attached on every bind, including groups whose fl_exercise is invisible; it captures
        // this group's bean, so a tap sends that group's number.
        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = genParam(param, qvArrangeBean.no);
                Pdu.cmd.run(activity, cmdType, param);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows inflate item_point_exam with the same tag-based holder reuse; the
        // fl_container view is kept as ll_container.
        final QVArrangeExamBean.ChildBean childBean = qvArrangeList.get(groupPosition).child.get(childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_point_exam, null);
            holder = new ChildViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.desc = convertView.findViewById(R.id.desc);
            holder.ll_container = convertView.findViewById(R.id.fl_container);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.ll_container.setBackgroundColor(Style.gray6);

        holder.underline.setBackgroundColor(Style.gray4);

        holder.title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.title.setTextColor(Style.gray1);
        holder.title.setText(childBean.name);

        holder.desc.setTextSize(SkbApp.style.fontsize(24, false));
        holder.desc.setTextColor(Style.gray1);

        // Same status rule as the group rows.
        if (childBean.status == null) {
            holder.desc.setVisibility(View.GONE);
        } else {
            if (childBean.status.equals("0")) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(label3);
            } else if (childBean.status.equals("1")) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(label1 + childBean.score + label2);
            }
        }

        // Loads the exercise icon tinted with themeA1 through CommonUtil rather than through the
        // Glide target used for group rows.
        CommonUtil.bindImgWithColor(doexercise_url, Style.themeA1, new ImageView[]{
                holder.iv_doexercise
        });

        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewrites the shared param with this child's number before running the command.
                param = genParam(param, childBean.no);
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
     * Replaces the list reference, leaving the old list object untouched, and asks the list view
     * to redraw.
     */
    public void setNewData(List<QVArrangeExamBean> qvArrangeList) {
        this.qvArrangeList = qvArrangeList;
        notifyDataSetChanged();
    }

    /**
     * Views of one group row, found once when the row is inflated and kept in its tag.
     */
    static class ViewHolder {
        ImageView iv_dot;
        ImageView iv_dot2;
        TextView title;
        TextView desc;
        View bottom_line;
        FrameLayout fl_exercise;
        ImageView iv_doexercise;
        LinearLayout ll_dot;
        View underline;
    }

    /**
     * Views of one child row, cached the same way as ViewHolder.
     */
    static class ChildViewHolder {
        TextView title;
        TextView desc;
        LinearLayout ll_container;
        ImageView iv_dot;
        FrameLayout fl_exercise;
        ImageView iv_doexercise;
        View underline;
    }
}
