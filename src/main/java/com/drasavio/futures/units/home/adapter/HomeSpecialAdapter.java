/*
 * ListView adapter for special-topic entries whose labels and tap data come from a config object.
 * The constructor resolves each bean's typeNo, cmdtype and param from the config once and writes
 * them into the caller's beans, so code holding a bean from getItem can read them. getView reads
 * the label from the same config on each bind.
 */
package com.drasavio.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.model.HomeSpecialBean;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

/**
 * Rows of the special topic: the entry's kind, title and text. Each entry's kind (type) picks its
 * part of the block config, list.&lt;type&gt; {label, key, cmd_click}: the label shown, the
 * constructParam key that takes the entry's id or no (typeNo) and the command a tap runs.
 */
public class HomeSpecialAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeSpecialBean> list;
    /**
     * The block config, kept so getView can look up each entry's label.
     */
    private final JSONObject model;

    public HomeSpecialAdapter(Context context, List<HomeSpecialBean> list, JSONObject model) {
        this.context = context;
        this.list = list;
        this.model = model;
        // Runs once, over the list as passed; beans added to the list later keep whatever typeNo,
        // cmdtype and param they already had.
        for (HomeSpecialBean bean : list) {
            // Example: type 2 gives the prefix list.2., so the lookups read list.2.key,
            // list.2.cmd_click.cmdType and list.2.cmd_click.param.
            String type = "list." + bean.type + ".";
            bean.typeNo = JsonUtil.getJsonData(model, type + "key");
            bean.cmdtype = JsonUtil.getJsonData(model, type + "cmd_click.cmdType");
            bean.param = JsonUtil.getJsonData(model, type + "cmd_click.param");
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeSpecialBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row exists; all three texts are reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_special, parent, false);
        }
        HomeSpecialBean bean = list.get(position);
        TextView tag = (TextView) convertView.findViewById(R.id.tv_tag);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
        // The label is looked up again on each bind instead of being stored on the bean.
        tag.setText(JsonUtil.getJsonData(model, "list." + bean.type + ".label"));
        tag.setTextColor(Style.themeA1);
        title.setText(bean.title);
        title.setTextColor(Style.black1);
        desc.setText(bean.desc);
        desc.setTextColor(Style.gray3);
        return convertView;
    }
}
