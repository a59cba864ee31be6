/*
 * Binds one saved address into a list row and opens the edit page when the row's right-hand area
 * is tapped. The constructor reads icon names from the cfg JSON, resolves them through
 * SkbApp.style, and applies fixed colours and text sizes. setData stores the bean, highlights the
 * selected entry's title, tints the right icon and fills both text lines. onClick sends the stored
 * bean and editData to AddressEditActivity, so setData must run before a click.
 */
package com.drasavio.futures.units.user_address.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.AddressBean;
import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_address.page.AddressEditActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder<AddressBean> implements View.OnClickListener {
    /**
     * The host context is cast once when the holder is built, so this holder can only live inside
     * a BaseUnitActivity; any other context throws ClassCastException at construction.
     */
    private final BaseUnitActivity baseUnitActivity = (BaseUnitActivity) getContext();
    private final FrameLayout flRight;
    private final ImageView ivAlter;
    private final TextView tvTitle;
    private String editData;
    private final TextView tvSubtitle;
    private String icon_left;
    private String icon_right;
    private AddressBean data;

    public AddressViewHolder(ViewGroup parent, String cfg, String editData) {
        super(parent, R.layout.item_address);
        this.editData=editData;
        LinearLayout item_address = (LinearLayout) $(R.id.item_address);
        flRight = (FrameLayout) $(R.id.fl_right);
        ivAlter = (ImageView) $(R.id.iv_alter);
        tvTitle = (TextView) $(R.id.tv_title);
        tvSubtitle = (TextView) $(R.id.tv_subtitle);

        JSONObject cfgjsonObject = JsonUtil.toJSONObject(cfg);


        //样式数据
        icon_left = cfgjsonObject.getString("icon_left");
        // Config values are icon names that Style.iconStr turns into the form
        // CommonUtil.bindImgWithColor expects.
        icon_left= SkbApp.style.iconStr(icon_left);
        icon_right = cfgjsonObject.getString("icon_right");
        icon_right= SkbApp.style.iconStr(icon_right);
        item_address.setBackgroundColor(Style.white1);
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(28, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));


        flRight.setOnClickListener(this);
    }

    @Override
    public void setData(AddressBean data) {
        super.setData(data);
        this.data=data;
        // The else branch resets the colour because holders are recycled; without it a row reused
        // after a selected entry would keep the theme colour.
        if(data.select) tvTitle.setTextColor(Style.themeA1);
        else tvTitle.setTextColor(Style.gray1);
        CommonUtil.bindImgWithColor(icon_right, Style.gray2, ivAlter);

        tvTitle.setText(data.consignee + "  " + data.phone);
        // All commas are stripped from the region text before the street part is appended, so
        // "A,B,C" plus "No. 5" shows as "ABCNo. 5".
        tvSubtitle.setText(data.text.replace(",", "") + data.address);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), AddressEditActivity.class);
        intent.putExtra("unit", baseUnitActivity.unit);
        // Type 2 tells the edit page to edit the address carried in curData.
        intent.putExtra("type", 2);
        intent.putExtra("editData", editData);
        intent.putExtra("curData", JSON.toJSONString(data));
        // The result goes to the activity's onActivityResult under request code 0x000F, not back
        // to this holder.
        baseUnitActivity.startActivityForResult(intent, 0x000F);
    }
}
