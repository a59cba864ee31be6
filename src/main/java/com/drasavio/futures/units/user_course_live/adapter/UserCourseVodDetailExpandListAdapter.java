/*
 * Feeds a two-level expandable list of on-demand course lessons from a list of
 * UserCourseVodDetailBean. Groups with type 1 are lessons in their own right, drawn with a
 * progress ring and a play button. Other groups are sections whose children are lessons drawn the
 * same way. The constructor reads the play icon URL and two subtitle labels once from a JSON
 * string, and every row shares them. Play taps are passed to a PlayBtnListener with the row's
 * positions, and setNewData swaps the whole list and redraws.
 */
package com.drasavio.futures.units.user_course_live.adapter;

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
import com.drasavio.futures.model.UserCourseVodDetailBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.DonutProgress;

import java.util.List;

/*点播课程列表*/
public class UserCourseVodDetailExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Resolved once in the constructor and loaded through Glide for every play button, so all rows
     * share one icon, tinted per row.
     */
    private String iconUrl;
    /**
     * Subtitle label shown when an item's progress is zero.
     */
    private String text1;
    /**
     * Label placed between a colon and the percentage when progress is not zero.
     */
    private String text2;
    /**
     * May be null; the group count then reads as zero.
     */
    private List<UserCourseVodDetailBean> list;
    private Activity activity;
    /**
     * Null until setPlayBtnListener is called, and clicks are dropped while it stays null.
     */
    private PlayBtnListener playBtnListener;

    /**
     * bean is a JSON string whose icon, text1 and text2 keys fill the shared fields, with the icon
     * passed through the app style's iconStr first. mlist is kept by reference, not copied.
     */
    public UserCourseVodDetailExpandListAdapter(List<UserCourseVodDetailBean> mlist, Activity activity,String bean) {
        this.list = mlist;
        this.activity = activity;

        JSONObject jsonObject = JsonUtil.toJSONObject(bean);

        //Icon
        iconUrl = JsonUtil.getJsonData(jsonObject, "icon");
        iconUrl = SkbApp.style.iconStr(iconUrl);

        text1 = JsonUtil.getJsonData(jsonObject, "text1");
        text2 = JsonUtil.getJsonData(jsonObject, "text2");

    }

    private String genParam(String param, String id) {
        return Pdu.dp.updateNode(param, "options.constructParam.id", id);
    }


    //0级目录的数量
    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    //1级目录的数量
    @Override
    public int getChildrenCount(int groupPosition) {

        // A null child list counts as zero children, so the list never asks getChild or
        // getChildView for one.
        List<UserCourseVodDetailBean.ChildBean> child = list.get(groupPosition).child;
        return child == null ? 0 : child.size();

    }


    @Override
    public UserCourseVodDetailBean getGroup(int groupPosition) {

        return list.get(groupPosition);

    }


    @Override
    public UserCourseVodDetailBean.ChildBean getChild(int groupPosition, int childPosition) {
        List<UserCourseVodDetailBean.ChildBean> child = list.get(groupPosition).child;
        // The null branch is reached only if a caller asks past getChildrenCount, which reported
        // zero for this case.
        return child == null ? null : child.get(childPosition);

    }


    @Override
    public long getGroupId(int groupPosition) {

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

    /*渲染0级列表*/
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated and its widgets are cached in a ViewHolder
        // kept as the view's tag, and a reused view takes the holder back from that tag.
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.item_vod_lv0, null);

            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_subtitle = convertView.findViewById(R.id.tv_subtitle);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.iv_dot2 = convertView.findViewById(R.id.iv_dot2);
            holder.ll_dot = convertView.findViewById(R.id.ll_dot);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.donut_process = convertView.findViewById(R.id.donut_process);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserCourseVodDetailBean bean = this.getGroup(groupPosition);
        // Styling that both group kinds share is set before the branch, because a recycled view
        // may have shown the other kind last time.
        holder.tv_title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.tv_title.setText(bean.name);
        holder.tv_subtitle.setTextColor(Style.gray2);
        holder.tv_subtitle.setTextSize(SkbApp.style.fontsize(24, false));
        holder.underline.setBackgroundColor(Style.gray4);
        // A type-1 group is itself a playable lesson. It hides the expand marker, shows the theme
        // dot and play frame, and hides bottom_line.
        if (bean.type == 1) {//0级
            holder.iv_dot2.setVisibility(View.VISIBLE);
            holder.ll_dot.setVisibility(View.INVISIBLE);
            String testStr;
            // With process 0 the subtitle is the time, two spaces and text1. With process 40 it is
            // the time, two spaces, a colon, text2 and then 40%.
            if (bean.process==0) {
                testStr=text1;
            }else {
                testStr=":" + text2 + bean.process + "%";
            }
            holder.tv_subtitle.setText(bean.time + "  " +testStr );

            holder.fl_exercise.setVisibility(View.VISIBLE);
            holder.bottom_line.setVisibility(View.INVISIBLE);
            // A round theme-coloured dot sized 3 dp, converted to pixels for this screen.
            Drawable d0 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.iv_dot2.setImageDrawable(d0);
            holder.underline.setVisibility(View.VISIBLE);

            holder.donut_process.setProgress(bean.process);
            holder.donut_process.setFinishedStrokeColor(Style.themeA1);


            final ViewHolder finalHolder = holder;
            // The bean is stored as a tag before the load starts, and the callback compares by
            // identity. If the view was reused for another item while the bitmap loaded, the late
            // result is dropped instead of drawn on the wrong row.
            holder.iv_doexercise.setTag(bean);
            Glide.with(SkbApp.getmContext()).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (finalHolder.iv_doexercise.getTag() != bean) {
                        return;
                    }
                    // Grey tints a lesson whose button is already used, and the theme colour tints
                    // one that is not.
                    Drawable d = DrawableUtil.tintDrawable(DrawableUtil.bitmap2drawable(resource), bean.btnPlayIsUsed ? Style.gray2 : Style.themeA1);
                    finalHolder.iv_doexercise.setImageDrawable(d);
                }
            });

            // A disabled frame does not deliver clicks, so a used lesson never reaches the
            // listener below, and its title turns to the theme colour.
            holder.fl_exercise.setEnabled(!bean.btnPlayIsUsed);
            if (bean.btnPlayIsUsed) {
                holder.tv_title.setTextColor(Style.themeA1);
            } else {
                holder.tv_title.setTextColor(Style.gray1);
            }
            // The listener is set again on every bind, so the captured groupPosition matches the
            // item now shown.
            holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playBtnListener != null) {
                        playBtnListener.groupClick(groupPosition);
                    }
                }
            });

        } else {
            // Section rows hide the play frame and show the ll_dot marker with an icon chosen by
            // expansion state.
            holder.iv_dot2.setVisibility(View.INVISIBLE);
            holder.ll_dot.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(Style.gray1);
            holder.tv_subtitle.setText(bean.number_text);

            holder.fl_exercise.setVisibility(View.INVISIBLE);
            // When expanded, the row shows round_sub and bottom_line and hides underline entirely.
            // When collapsed, it shows round_add and underline instead.
            if (isExpanded) {
                Drawable d0 = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1);
                holder.iv_dot.setImageDrawable(d0);
                holder.bottom_line.setVisibility(View.VISIBLE);
                holder.underline.setVisibility(View.GONE);
            } else {
                Drawable d0 = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null), Style.themeA1);
                holder.iv_dot.setImageDrawable(d0);
                holder.bottom_line.setVisibility(View.INVISIBLE);
                holder.underline.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }


    /*渲染1级列表*/
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        // Same recycling scheme as the group rows, with its own holder type because the child
        // layout has a container and no second marker.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_vod_lv1, null);

            holder = new ChildViewHolder();

            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_subtitle = convertView.findViewById(R.id.tv_subtitle);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.ll_container = convertView.findViewById(R.id.fl_container);
            holder.iv_dot = convertView.findViewById(R.id.iv_dot);
            holder.iv_doexercise = convertView.findViewById(R.id.iv_doexercise);
            holder.donut_process = convertView.findViewById(R.id.donut_process);
            holder.fl_exercise = convertView.findViewById(R.id.fl_exercise);
            holder.underline = convertView.findViewById(R.id.underline);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Non-null here, because the list asks only for indexes below getChildrenCount.
        final UserCourseVodDetailBean.ChildBean childBean = this.getChild(groupPosition, childPosition);


        holder.tv_title.setText(childBean.name);
        holder.tv_title.setTextSize(SkbApp.style.fontsize(30, false));


        holder.ll_container.setBackgroundColor(Style.gray6);

        Drawable d0 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.iv_dot.setImageDrawable(d0);

        // Same rule as type-1 groups: text1 at zero progress, otherwise a colon, text2 and the
        // percentage.
        String testStr;
        if (childBean.process==0) {
            testStr=text1;
        }else {
            testStr=":" + text2 + childBean.process + "%";
        }

        holder.tv_subtitle.setText(childBean.time + "  " + testStr);
        holder.tv_subtitle.setTextColor(Style.gray2);
        holder.tv_subtitle.setTextSize(SkbApp.style.fontsize(24, false));
        holder.underline.setBackgroundColor(Style.gray4);

        holder.donut_process.setProgress(childBean.process);
        holder.donut_process.setFinishedStrokeColor(Style.themeA1);
        final ChildViewHolder finalHolder = holder;
        // Same identity-tag guard as in getGroupView, so a recycled child row ignores a bitmap
        // meant for its previous item.
        holder.iv_doexercise.setTag(childBean);
        Glide.with(SkbApp.getmContext()).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (finalHolder.iv_doexercise.getTag() != childBean) {
                    return;
                }
                Drawable d = DrawableUtil.tintDrawable(DrawableUtil.bitmap2drawable(resource), childBean.btnPlayIsUsed ? Style.gray2 : Style.themeA1);
                finalHolder.iv_doexercise.setImageDrawable(d);
            }
        });

        // The last child of a group hides both separator lines and the others show them. Both
        // branches set both lines, so a recycled row never keeps the previous state.
        if (isLastChild) {
            holder.bottom_line.setVisibility(View.INVISIBLE);
            holder.underline.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
            holder.underline.setVisibility(View.VISIBLE);
        }

        // Disabled once the lesson's button is marked used, so the click below reaches the
        // listener only for lessons not yet marked.
        holder.fl_exercise.setEnabled(!childBean.btnPlayIsUsed);
        if (childBean.btnPlayIsUsed) {
            holder.tv_title.setTextColor(Style.themeA1);
        } else {
            holder.tv_title.setTextColor(Style.gray1);
        }

        // Reports both indexes so the listener can find the ChildBean through getChild.
        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playBtnListener != null) {
                    playBtnListener.childClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so the list also delivers child click events.
        return true;
    }

    /**
     * Replaces the list reference without copying and redraws; passing null empties the list.
     */
    public void setNewData(List<UserCourseVodDetailBean> newData) {
        this.list = newData;
        this.notifyDataSetChanged();
    }

    /**
     * Caches group-row widgets. iv_dot2 and ll_dot are the alternative markers, one shown per
     * group kind.
     */
    static class ViewHolder {
        ImageView iv_dot;
        TextView tv_title;
        TextView tv_subtitle;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        ImageView iv_dot2;
        LinearLayout ll_dot;
        View underline;
        View bottom_line;
    }

    /**
     * Caches child-row widgets; ll_container is bound to the fl_container id.
     */
    static class ChildViewHolder {
        ImageView iv_dot;
        TextView tv_title;
        TextView tv_subtitle;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        View underline;
        View bottom_line;
        LinearLayout ll_container;
    }

    /**
     * May be set or replaced at any time, because each click reads the current field.
     */
    public void setPlayBtnListener(PlayBtnListener playBtnListener) {
        this.playBtnListener = playBtnListener;
    }

    /**
     * Receives play taps: groupClick for a type-1 group, and childClick for a lesson inside a
     * section, both with adapter positions.
     */
    public interface PlayBtnListener {

        void groupClick(int position);

        void childClick(int groupPosition, int childPosition);
    }

}
