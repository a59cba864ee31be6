/*
 * Fills the home news block. It sets the title and button text from model, takes the news array
 * stored under p.home_block.news.<subjectgroup>, and keeps entries whose area list holds "all" or
 * the user's area. Each row opens its URL through the list command, while the button runs the
 * button command. Returns true only when at least one entry passed the area filter.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.adapter.HomeNewsAdapter;
import com.drasavio.futures.units.home.model.HomeNewsBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class News {

    public static boolean setUI(HomeHolder.NewsViewHolder vh, Context context, JSONObject model) {
        vh.tvAll.setTextColor(Style.gray2);
        String title = model.getString("title");
        String btnLabel = JsonUtil.getJsonData(model, "btn.label");
        String cmdtype = JsonUtil.getJsonData(model, "btn.cmd_click.cmdType");
        String param = JsonUtil.getJsonData(model, "btn.cmd_click.param");
        String listText = JsonUtil.getJsonData(model, "list.text");
        String cmdtype1 = JsonUtil.getJsonData(model, "list.cmd_click.cmdType");
        String param1 = JsonUtil.getJsonData(model, "list.cmd_click.param");
        vh.tvTitle.setText(title);
        vh.tvAll.setText(btnLabel);
        boolean isEmpty = true;
        String area = Pdu.dp.get("p.user.setting.area");
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONArray jsonArray = Pdu.dp.getJsonArray("p.home_block.news." + subjectgroup);
        // When no array is stored, isEmpty stays true, the block's visibility is left untouched
        // and the method returns false. The button listener below is still attached in that case.
        if (jsonArray != null) {
            List<HomeNewsBean> list = new ArrayList();
            for (int j = 0; j < jsonArray.size(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                if (jsonObject.getJSONArray("area").contains("all") || jsonObject.getJSONArray("area").contains(area)) {
                    HomeNewsBean bean = new HomeNewsBean();
                    bean.tag = jsonObject.getString("tag");
                    bean.time = jsonObject.getString("time");
                    bean.title = jsonObject.getString("title");
                    bean.url = jsonObject.getString("url");
                    // list.text is appended to the stored number as a suffix, e.g. number "12" and
                    // list.text "x" give "12x".
                    bean.number = jsonObject.getString("number") + listText;
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                isEmpty = false;
                CommonUtil.setRvVisibility(true, vh.llView);
            } else {
                isEmpty = true;
                LinearLayout llView = vh.llView;
                CommonUtil.setRvVisibility(false, llView);
            }
            // Adapter and row clicks are only set up when at least one entry survived the filter.
            if (!isEmpty) {
                HomeNewsAdapter adapter = new HomeNewsAdapter(context, list);
                vh.listView.setAdapter(adapter);

                vh.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The stored URL is extended with "&" and the appkey, clientcode and ver
                        // parameters. It is then written into options.constructParam.wv.url of the
                        // list command's parameter template, so each row opens its own page.
                        String url = list.get(i).url + "&appkey=YOUR_APP_KEY&clientcode=" + CommonUtil.getclientcode(context.getApplicationContext()) + "&ver=a_1.0.1.7";
                        Log.e("TAG", "onItemClick: " + url);
                        String newParam1 = Pdu.dp.updateNode(param1, "options.constructParam.wv.url", url);
                        Pdu.cmd.run(context, cmdtype1, newParam1);
                    }
                });
            }
        }
        vh.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(context, cmdtype, param);
            }
        });
        return !isEmpty;
    }
}
