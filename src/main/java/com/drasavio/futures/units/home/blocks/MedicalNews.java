/*
 * Fills the medical-news home block: its title, a theme-tinted area icon that runs the web-block
 * command from the store, and three Glide-loaded icon buttons for share, about-us and online
 * service. Share and about-us read their commands from the block JSON when tapped. Service opens a
 * JoinDialog that either opens QQ with the configured account or opens the dialer with the
 * configured phone number. A four-column grid of menu items, parsed from the store, builds each
 * item's click event when tapped. The method always returns true.
 */
package com.drasavio.futures.units.home.blocks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.adapter.HorizontalTagAdapter;
import com.drasavio.futures.units.home.model.HomeMenuNewBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.dialog.JoinDialog;

import java.util.List;

/***
 * 医患资讯
 */

public class MedicalNews {
    /**
     * Binds every view and listener of the block. Commands are looked up when clicked, not when
     * bound.
     */
    public static boolean setUI(HomeHolder.MedicalNewsViewHolder holder, final Context context, final JSONObject jsonObject) {
        holder.Line.setBackgroundColor(Style.themeA1);
        //标题
        String title = JsonUtil.getJsonData(jsonObject, "title");
        holder.tvCourse.setText(title);

        //右侧点击
        String area_icon = JsonUtil.getJsonData(jsonObject, "area_icon.icon");
        String strIcon = SkbApp.style.iconStr(area_icon);
        // The area icon string comes from the style's icon mapping and is tinted with the theme
        // colour.
        CommonUtil.bindImgWithColor(strIcon, Style.themeA1, new ImageView[]{holder.ivReplace});

        //点击分享
        final String shareKey = "area_btn.share";
        // Keys are made by joining the button prefix and a suffix, e.g. "area_btn.share" +
        // ".icon".
        String share_icon = JsonUtil.getJsonData(jsonObject, shareKey + ".icon");
        String share_icon_url = SkbApp.style.iconStr(share_icon);
        Glide.with(context).load(share_icon_url).into(holder.iv1);
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the captured block object on each click, so a change made to that
                // object after binding is picked up.
                String share_click = JsonUtil.getJsonData(jsonObject, shareKey + ".cmd_click.cmdType");
                String share_click_param = JsonUtil.getJsonData(jsonObject, shareKey + ".cmd_click.param");
                Pdu.cmd.run(context, share_click, share_click_param);
            }
        });
        //关于我们
        final String aboutKey = "area_btn.aboutus";
        String about_icon = JsonUtil.getJsonData(jsonObject, aboutKey + ".icon");
        String about_icon_url = SkbApp.style.iconStr(about_icon);
        Glide.with(context).load(about_icon_url).into(holder.iv2);
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String about_click = JsonUtil.getJsonData(jsonObject, aboutKey + ".cmd_click.cmdType");
                String about_click_param = JsonUtil.getJsonData(jsonObject, aboutKey + ".cmd_click.param");
                Pdu.cmd.run(context, about_click, about_click_param);
            }
        });
        //在线客服
        final String serviceKey = "area_btn.service";
        String service_icon = JsonUtil.getJsonData(jsonObject, serviceKey + ".icon");
        String service_icon_url = SkbApp.style.iconStr(service_icon);
        Glide.with(context).load(service_icon_url).into(holder.iv3);
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback dismisses the dialog first. Its flag then picks QQ (true) or the
                // phone dialer (false).
                JoinDialog joinDialog = new JoinDialog(context, R.style.AlertDialogStyle, new JoinDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean qqOrPhone) {
                        dialog.dismiss();
                        if (qqOrPhone) {
                            CommonUtil.joinQQ(Pdu.dp.get("c.other.service_config.qq"), context);
                        } else {
                            //拨打电话
                            String dialNumber = Pdu.dp.get("c.other.service_config.phone");

                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + dialNumber));
                            context.startActivity(dialIntent);
                        }

                    }
                }).setNegativeButton("拨打电话").setPositiveButton("QQ咨询").setTitle("在线客服").setDesc("在这里可以咨询客服");
                joinDialog.show();

            }
        });

        //点击跳转
        holder.ivReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web command and param come from the store at click time, not from this
                // block's JSON.
                String web_click_cmd = Pdu.dp.get("p.home_block.web.click.cmdType");
                String web_click_param = Pdu.dp.get("p.home_block.web.click.param");
                Pdu.cmd.run(context, web_click_cmd, web_click_param);
            }
        });

        //内容
        String menu = Pdu.dp.get("p.home_block.medical_news");

        // When parsing yields null, the grid is left with whatever layout manager and adapter it
        // already had.
        final List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(menu, HomeMenuNewBean.class);
        if (homeMenuBeans != null) {
            // Four items per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            final HorizontalTagAdapter horizontalTagAdapter = new HorizontalTagAdapter(context, homeMenuBeans, false);
            holder.recyclerView.setAdapter(horizontalTagAdapter);
            // Replaces the grid's layout params with wrap-content params that have 10dp side
            // margins and no top or bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 10), 0);
            holder.recyclerView.setLayoutParams(params);

            horizontalTagAdapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes homeMenuBeans, the same list the adapter was built
                    // from.
                    HomeMenuNewBean menuNewBean = homeMenuBeans.get(position);
                    String cmdType = menuNewBean.getClick().getCmdType();

                    String unitKey = menuNewBean.getClick().getParam().getUnitKey();
                    String action = menuNewBean.getClick().getParam().action;
                    //生成点击事件
                    String click_json = CommonUtil.genClickEventJson(unitKey, menuNewBean.getClick().getParam().options, action);
                    LogUtil.e("  unitKey  " + unitKey);
                    Pdu.cmd.run(context, cmdType, click_json);
                }
            });
        }


        return true;
    }
}
