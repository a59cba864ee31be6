/*
 * Binds the contact block on the home screen from its JSON config: a title, a centred icon tinted
 * with the theme colour, and three buttons for sharing, about us and customer service. The share
 * and about us buttons read their command type and parameter from the config at tap time and run
 * them through Pdu.cmd. The service button opens a dialog that offers QQ or a phone call.
 */
package com.drasavio.futures.units.home.blocks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.dialog.JoinDialog;

public class Contact {


    /**
     * Always returns true, so in HomeAdapter a separator bound after this block is told that its
     * block is visible.
     */
    public static boolean setUI(HomeHolder.ContactViewHolder holder, final Context context, final JSONObject jsonObject){
        String title= JsonUtil.getJsonData(jsonObject, "title");
        holder.tvCourse.setText(title);//标题文字

        // Config keys are dotted paths into jsonObject, read with JsonUtil.getJsonData.
        String str= JsonUtil.getJsonData(jsonObject, "area_icon.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(str), Style.themeA1, new ImageView[]{holder.ivReplace});//图标居中显示

        String iconShareStr= JsonUtil.getJsonData(jsonObject, "area_btn.share.icon");
        String shareIconStr = SkbApp.style.iconStr(iconShareStr);
        Glide.with(context).load(shareIconStr).into(holder.iv1);
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on each tap rather than at bind time, from the jsonObject captured when
                // this block was bound.
                String cmdType= JsonUtil.getJsonData(jsonObject, "area_btn.share.cmd_click.cmdType");
                String params= JsonUtil.getJsonData(jsonObject, "area_btn.share.cmd_click.param");
                Pdu.cmd.run(context, cmdType, params);
            }
        });

        String iconAboutUsStr= JsonUtil.getJsonData(jsonObject, "area_btn.aboutus.icon");
        String aboutusStr = SkbApp.style.iconStr(iconAboutUsStr);
        Glide.with(context).load(aboutusStr).into(holder.iv2);
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cmdType= JsonUtil.getJsonData(jsonObject, "area_btn.aboutus.cmd_click.cmdType");
                String params= JsonUtil.getJsonData(jsonObject, "area_btn.aboutus.cmd_click.param");
                Pdu.cmd.run(context, cmdType, params);
            }
        });


        String iconServiceStr= JsonUtil.getJsonData(jsonObject, "area_btn.service.icon");
        String serviceStr = SkbApp.style.iconStr(iconServiceStr);
        Glide.with(context).load(serviceStr).into(holder.iv3);
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on each tap, so the QQ number and the phone number are read
                // from Pdu.dp only when one of its buttons is pressed.
                new JoinDialog(context, R.style.AlertDialogStyle, new JoinDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        // The dialog is dismissed before either branch runs; true joins QQ with
                        // the stored number, and false opens the dialler.
                        if (confirm){
                            String qq = Pdu.dp.get("c.other.service_config.qq");
                            CommonUtil.joinQQ(qq, context);
                        }else {
                            String phone = Pdu.dp.get("c.other.service_config.phone");
                            // ACTION_DIAL only fills the dialler with the stored number, and the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            context.startActivity(intent);
                        }
                    }
                }).setNegativeButton("拨打电话")
                        .setPositiveButton("QQ咨询")
                        .setTitle("在线客服")
                        .setDesc("在这里可以咨询客服").show();
            }
        });

        holder.ivReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buttons, the centred icon takes its command from the data store and
                // not from this block's config.
                String cmdType = Pdu.dp.get("p.home_block.web.click.cmdType");
                String params = Pdu.dp.get("p.home_block.web.click.param");
                Pdu.cmd.run(context, cmdType, params);
            }
        });
        return true;
    }
}
