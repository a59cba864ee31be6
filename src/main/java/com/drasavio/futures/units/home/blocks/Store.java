/*
 * Fills the home page's store block: it reads the title, header button and currency from the block
 * JSON, builds one course entry per product key listed at p.home_block.products in Pdu.dp, and
 * shows the entries in a horizontal list. The returned flag tells the caller whether the block was
 * made visible, which happens only when at least one product resolved. Tapping an item opens the
 * shop_product unit with that entry's no, while the header button runs the command named in the
 * block JSON.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.adapter.HomeStoreAdapter;
import com.drasavio.futures.units.home.model.HomeCourseBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//微课
public class Store {
    public static boolean setUI(HomeHolder.StoreViewHolder holder, Context context, JSONObject jsonObject) {
        String titleStr = JsonUtil.getJsonData(jsonObject, "title");
        holder.tvTitle.setText(titleStr);
        holder.tvTitle.setTextColor(Style.black1);
        String btnText = JsonUtil.getJsonData(jsonObject, "btn.label");
        holder.tvAll.setText(btnText);
        holder.tvAll.setTextColor(Style.gray2);
        String cmdType = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        String cmdParam = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.param");
        String currency = JsonUtil.getJsonData(jsonObject, "list.currency");
        //添加课程数据
        final List<HomeCourseBean> list = new ArrayList<>();
        // Each element of this array is a key, and the product itself lives under
        // p.store.products.<key>, so a key with no matching product is skipped by the continue
        // below instead of adding an empty entry.
        JSONArray block_products = Pdu.dp.getJsonArray("p.home_block.products");
        if (block_products != null) {
            for (int i = 0; i < block_products.size(); i++) {
                JSONObject storeProduct = Pdu.dp.getJsonObject("p.store.products." + block_products.getString(i));
                if (storeProduct == null) {
                    continue;
                }
                HomeCourseBean bean = new HomeCourseBean();
                bean.img = storeProduct.getString("home_img");
                bean.name = storeProduct.getString("name");
                bean.no = storeProduct.getString("no");
                String price = storeProduct.getString("amount");
                // The currency text is prefixed as it stands, so currency "$" and amount "19.9"
                // give "$19.9"; the amount is not formatted here.
                bean.price = currency + price;
                list.add(bean);
            }
        }
        boolean isShow = false;
        // An empty or missing products array leaves the list empty, so llView is hidden and false
        // is returned.
        if (list.size() > 0) {
            isShow = true;
            CommonUtil.setRvVisibility(true, holder.llView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            HomeStoreAdapter adapter = new HomeStoreAdapter(context, list);
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeStoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // list is the same final instance handed to the adapter, so position indexes
                    // the tapped entry; genParam wraps its no for the openUnit command.
                    String json = CommonUtil.genClickEventJson("shop_product", genParam(list.get(position).no), "");
                    Pdu.cmd.run(context, "openUnit", json);
                }
            });
        } else {
            isShow = false;
            CommonUtil.setRvVisibility(false, holder.llView);
        }
        // The header button listener is attached in both branches, even when the block is hidden.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, cmdType, cmdParam);
            }
        });
        return isShow;
    }

    /**
     * Builds {"constructParam":{"no":<no>}}, the parameter shape passed with shop_product to
     * openUnit.
     */
    private static JSONObject genParam(String no) {
        Map<String, Object> map = new HashMap<>();
        map.put("no", no);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("constructParam", new JSONObject(map));
        return jsonObject;
    }
}
