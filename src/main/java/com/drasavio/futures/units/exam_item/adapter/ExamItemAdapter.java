/*
 * Each row is filled from one ExamBean. The source line is built by looking up the bean's teacher,
 * course and question-volume keys in the three catalogues given through setJsonObject, and its
 * area key in the area map parsed once in the constructor. Parts that can't be found are left out,
 * and the line is hidden when none is found. The click command is built from the bean captured at
 * bind time.
 */
package com.drasavio.futures.units.exam_item.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exam_item.model.ExamBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

/**
 * The special mock exams of an exam item: each row shows the exam's name, its time and questions,
 * its teacher, the course or question volume it belongs to and its area (data.area_list names
 * the area keys), and the user's ranking and score, or that the exam isn't taken yet. A row opens
 * the exam's cover (exam_doexam, constructParam.se_id).
 */
public class ExamItemAdapter extends RecyclerView.Adapter<ExamItemAdapter.ExamViewHolder> {

    private final Context context;
    private final List<ExamBean> list;
    /**
     * Checked for null before use, so a missing area map only drops the area part of each row.
     */
    private final JSONObject areaList;
    private JSONObject teacherObj, courseObj, questionVolumeObj;

    public ExamItemAdapter(Context context, List<ExamBean> list, String arealistJson) {
        this.context = context;
        this.list = list;
        this.areaList = JsonUtil.toJSONObject(arealistJson);
    }

    /**
     * Only stores the catalogues. Rows already bound keep their old source line until they are
     * bound again.
     */
    public void setJsonObject(JSONObject teacherObj, JSONObject courseObj, JSONObject questionVolumeObj) {
        this.teacherObj = teacherObj;
        this.courseObj = courseObj;
        this.questionVolumeObj = questionVolumeObj;
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        final ExamBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // time and total are shown as given: time "90" and total "100" make "90分钟 · 100题".
        holder.tvInfo.setText(bean.getTime() + "分钟 · " + bean.getTotal() + "题");
        StringBuilder from = new StringBuilder();
        append(from, name(teacherObj, bean.getTeacher(), "name"));
        append(from, name(courseObj, bean.getCourse(), "name"));
        append(from, name(questionVolumeObj, bean.getQv_no(), "name"));
        // The area key is looked up directly in the area map, with no inner "name" field as used
        // by the other three catalogues.
        append(from, areaList == null || bean.getArea() == null ? null : areaList.getString(bean.getArea()));
        holder.tvFrom.setText(from);
        // GONE removes the empty line from the layout instead of leaving a blank gap.
        holder.tvFrom.setVisibility(from.length() == 0 ? View.GONE : View.VISIBLE);
        // Only a null status means the exam isn't taken; any other value, even an empty one, shows
        // ranking and score.
        if (bean.getStatus() == null) {
            holder.tvMine.setText("未参加");
            holder.tvMine.setTextColor(Style.gray2);
        } else {
            holder.tvMine.setText("排名 " + bean.getRanking() + " · 得分 " + bean.getScore());
            holder.tvMine.setTextColor(Style.themeA1);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are built at tap time as {"constructParam":{"se_id":<seid>}} and
                // passed into the click-event JSON for exam_doexam.
                JSONObject options = new JSONObject();
                JSONObject constructParam = new JSONObject();
                constructParam.put("se_id", bean.getSeid());
                options.put("constructParam", constructParam);
                Pdu.cmd.run(context, "openUnit", CommonUtil.genClickEventJson("exam_doexam", options, ""));
            }
        });
    }

    /**
     * Returns catalogue[key][field], or null when the catalogue is missing, the key is empty, or
     * the catalogue has no object for that key.
     */
    private static String name(JSONObject catalogue, String key, String field) {
        if (catalogue == null || TextUtils.isEmpty(key) || catalogue.getJSONObject(key) == null) {
            return null;
        }
        return catalogue.getJSONObject(key).getString(field);
    }

    /**
     * Joins parts with " · ", skipping empty or null parts without adding a separator. Teacher
     * "A", no course and volume "B" give "A · B".
     */
    private static void append(StringBuilder sb, String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(" · ");
        }
        sb.append(s);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ExamViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvInfo, tvFrom, tvMine;

        ExamViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_exam_name);
            tvInfo = itemView.findViewById(R.id.tv_exam_info);
            tvFrom = itemView.findViewById(R.id.tv_exam_from);
            tvMine = itemView.findViewById(R.id.tv_exam_mine);
            tvName.setTextSize(SkbApp.style.fontsize(32, false));
            tvName.setTextColor(Style.black1);
            tvInfo.setTextSize(SkbApp.style.fontsize(26, false));
            tvInfo.setTextColor(Style.gray2);
            tvFrom.setTextSize(SkbApp.style.fontsize(26, false));
            tvFrom.setTextColor(Style.gray2);
            tvMine.setTextSize(SkbApp.style.fontsize(28, false));
        }
    }
}
