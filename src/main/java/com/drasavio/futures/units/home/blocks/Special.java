/*
 * Fills the home special-topic block for the current subject from the object stored at
 * p.home_block.special.<subject>: title, image loaded with Glide, summary and a list of content
 * items. The area filter applies to the whole block: unless its area array holds "all" or the
 * user's area, no items are built. With items, the list is shown and each row runs its command;
 * otherwise the block is hidden. Returns true only when the list is shown.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.units.home.adapter.HomeSpecialAdapter;
import com.drasavio.futures.units.home.model.HomeSpecialBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class Special {

    public static boolean setUI(HomeHolder.SpecialViewHolder vh, Context context, JSONObject model) {
        String subject = Pdu.dp.get("p.user.setting.subject");

        JSONObject json = Pdu.dp.getJsonObject("p.home_block.special." + subject);
        if (json != null) {
            String title = json.getString("title");
            vh.tvTitle.setText(title);
            String iv = json.getString("img");
            // Loading through the application context ties the Glide request to the app rather
            // than to one screen's lifecycle.
            Glide.with(context.getApplicationContext()).load(iv).into(vh.iv);
            String desc = json.getString("summary");
            vh.tvDesc.setText(desc);

            JSONArray content = json.getJSONArray("content");
            final List<HomeSpecialBean> list1 = new ArrayList();
            String area = Pdu.dp.get("p.user.setting.area");
            if (json.getJSONArray("area").contains("all") || json.getJSONArray("area").contains(area)) {
                // Each content entry maps to one bean, with its text field stored as desc.
                for (int i = 0; i < content.size(); i++) {
                    HomeSpecialBean bean = new HomeSpecialBean();
                    bean.no = content.getJSONObject(i).getString("no");
                    bean.id = content.getJSONObject(i).getString("id");
                    bean.url = content.getJSONObject(i).getString("url");
                    bean.type = content.getJSONObject(i).getString("type");
                    bean.title = content.getJSONObject(i).getString("title");
                    bean.desc = content.getJSONObject(i).getString("text");
                    list1.add(bean);
                }
            }
            //has data
            if (list1.size() > 0) {
                CommonUtil.setRvVisibility(true, vh.llView);
                // The adapter also receives model, the block config passed in by the caller.
                HomeSpecialAdapter adapter = new HomeSpecialAdapter(context, list1, model);
                vh.listView.setAdapter(adapter);
                vh.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String cmdtype = list1.get(i).cmdtype;
                        String param = list1.get(i).param;
                        String key = list1.get(i).typeNo;
                        String no = list1.get(i).no;
                        String id = list1.get(i).id;
                        String url = list1.get(i).url;
                        // A row picks one target in this order. A non-null id is written under
                        // options.constructParam.<typeNo>. Otherwise a non-null url is extended
                        // with "&" plus appkey, clientcode and ver, then written to
                        // options.constructParam.wv.url. Otherwise the no is written under
                        // options.constructParam.<typeNo>. The command type and parameter template
                        // come from the clicked bean.
                        if (id != null) {
                            String newParam = Pdu.dp.updateNode(param, "options.constructParam." + key, id);
                            Pdu.cmd.run(context, cmdtype, newParam);
                        } else if (url != null) {
                            url = url + "&appkey=YOUR_APP_KEY&clientcode=" + CommonUtil.getclientcode(context.getApplicationContext()) + "&ver=a_1.0.1.7";
                            String newParam = Pdu.dp.updateNode(param, "options.constructParam.wv.url", url);
                            Pdu.cmd.run(context, cmdtype, newParam);
                        } else {
                            String newParam = Pdu.dp.updateNode(param, "options.constructParam." + key, no);
                            Pdu.cmd.run(context, cmdtype, newParam);
                        }
                    }
                });
                return true;

            } else {
                //llView Hidden has no data
                CommonUtil.setRvVisibility(false, vh.llView);

            }
        } else {
            //llView Hidden has no data
            CommonUtil.setRvVisibility(false, vh.llView);
        }
        // Reached when the stored object is missing or no item passed the area filter; both paths
        // hide the block first.
        return false;
    }
}
