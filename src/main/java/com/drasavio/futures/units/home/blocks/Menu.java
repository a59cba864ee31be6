/*
 * Builds the home menu block. It picks the menu JSON (the passed-in model when no subject is set,
 * otherwise the stored p.menu) and parses it into HomeMenuNewBean items. It then drops items not
 * meant for the current subject and hides the block when nothing remains. When items remain it
 * fills the grid (except for the "roll" style) and wires each cell to run its configured command.
 * The boolean result tells the caller whether the block is shown.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.units.home.adapter.HomeMenuAdapter;
import com.drasavio.futures.units.home.model.HomeMenuNewBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.List;

public class Menu {

    public static boolean setUI(HomeHolder.MenuViewHolder vh, Context context, String style, String model) {
        LinearLayout llView = vh.llView;
        // With a subject selected, use the stored menu so data of the previous subject is not shown
        String subject = Pdu.dp.get("p.user.setting.subject");
        String menuData;
        if (subject.equals("")) {
            menuData = model;
        } else {
            menuData = Pdu.dp.get("p.menu");
        }
        List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(menuData, HomeMenuNewBean.class);

        if (homeMenuBeans != null) {
            if (!subject.equals("")) {
                // Removing while walking forward shifts later items down one slot, so i is stepped
                // back to recheck the same index. For example, with items [all, math, english] and
                // subject english, math at index 1 is removed, and english, now at index 1, is
                // checked next and kept.
                for (int i = 0; i < homeMenuBeans.size(); i++) {
                    if (!(homeMenuBeans.get(i).getSubject_key().contains("all") || homeMenuBeans.get(i).getSubject_key().contains(subject))) {
                        homeMenuBeans.remove(i);
                        i--;
                    }
                }
            }
            // An empty list after filtering hides the block and returns false before any adapter
            // or listener is set up.
            if (homeMenuBeans.size() == 0) {
                CommonUtil.setRvVisibility(false, llView);
                return false;
            } else {
                CommonUtil.setRvVisibility(true, llView);
            }
            // Hide or show the block when the user switches subject
        } else {
            CommonUtil.setRvVisibility(false, llView);
            return false;
        }
        // Any style except "roll" gets a fresh adapter plus 14dp left and right and 15dp bottom
        // margins on vh.fl. With "roll" the grid keeps whatever adapter it already had.
        if (!style.equals("roll")) {
            HomeMenuAdapter adapter = new HomeMenuAdapter(context, homeMenuBeans);
            vh.gridView.setAdapter(adapter);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(
                    DensityUtil.dp2px(context, 14),
                    DensityUtil.dp2px(context, 0),
                    DensityUtil.dp2px(context, 14),
                    DensityUtil.dp2px(context, 15));
            vh.fl.setLayoutParams(param);
        }
        // The listener captures the filtered list, so a click position maps to the item shown at
        // that position in the grid.
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HomeMenuNewBean menuModel = homeMenuBeans.get(i);
                String cmdtype = menuModel.getClick().getCmdType();
                String unitkey = menuModel.getClick().getParam().getUnitKey();
                String action = menuModel.getClick().getParam().action;
                String param = CommonUtil.genClickEventJson(unitkey, menuModel.getClick().getParam().options, action);
                // Writes the item's name into options.constructParam.name of the generated
                // click-event JSON before the command runs.
                String newParam = Pdu.dp.updateNode(param, "options.constructParam.name", menuModel.getName());
                LogUtil.e("  unitKey  " + unitkey);
                Pdu.cmd.run(context, cmdtype, newParam);
            }
        });
        return true;
    }
}
