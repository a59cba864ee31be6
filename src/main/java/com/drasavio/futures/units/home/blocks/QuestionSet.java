/*
 * Fills the home question-bank block. It parses the stored p.question_set map and keeps sets
 * flagged recommend "1" whose subject_key array contains the user's subject, showing their image
 * and number in a grid. A grid click opens the set by its number, and the button runs the button
 * command. Returns true only when at least one set matched.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.home.adapter.HomeQuestionSetAdapter;
import com.drasavio.futures.units.home.model.HomeQuestionSetBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * 题库
 */

public class QuestionSet {

    public static boolean setUI(HomeHolder.QuestionSetViewHolder vh, Context context, JSONObject model) {
        String title = JsonUtil.getJsonData(model, "title");
        vh.tvTitle.setText(title);
        String btnLabel = JsonUtil.getJsonData(model, "btn.label");
        vh.tvAll.setText(btnLabel);
        String cmdType = JsonUtil.getJsonData(model, "btn.cmd_click.cmdType");
        String param = JsonUtil.getJsonData(model, "btn.cmd_click.param");

        String cmdType1 = JsonUtil.getJsonData(model, "list.cmd_click.cmdType");
        String param1 = JsonUtil.getJsonData(model, "list.cmd_click.param");
        boolean isEmpty = true;
        String subject = Pdu.dp.get("p.user.setting.subject");
        String list = Pdu.dp.get("p.question_set");
        final List<HomeQuestionSetBean> list1 = new ArrayList();
        try {
            // The stored map is walked with org.json to get its keys, and each value is re-parsed
            // with fastjson to read its fields.
            org.json.JSONObject entires = new org.json.JSONObject(list);
            Iterator<String> iterator = entires.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String mode = entires.getString(key);
                JSONObject json = JsonUtil.toJSONObject(mode);
                String isRecommend = json.getString("recommend");
                JSONArray arr = json.getJSONArray("subject_key");
                // Comparing with "1".equals tolerates a missing recommend field, and the arr null
                // check skips sets that have no subject_key.
                if ("1".equals(isRecommend) && arr != null && arr.contains(subject)) {
                    HomeQuestionSetBean bean = new HomeQuestionSetBean();
                    bean.img = json.getString("img");
                    bean.no = json.getString("no");
                    list1.add(bean);
                }
            }
            // Visibility follows the match count: no match hides the block and skips the adapter,
            // any match shows it.
            if (list1.size() <= 0) {
                isEmpty = true;
                LinearLayout llView = vh.llView;
                CommonUtil.setRvVisibility(false, llView);
            } else {
                isEmpty = false;
                CommonUtil.setRvVisibility(true, vh.llView);
            }
            if (!isEmpty) {
                HomeQuestionSetAdapter adapter = new HomeQuestionSetAdapter(context, list1);
                vh.gridView.setAdapter(adapter);

                vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The clicked set's no is written into options.constructParam.no of the
                        // list command's parameter template.
                        String newParam1 = Pdu.dp.updateNode(param1, "options.constructParam.no", list1.get(i).no);
                        Pdu.cmd.run(context, cmdType1, newParam1);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vh.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(context, cmdType, param);
            }
        });
        return !isEmpty;
    }
}
