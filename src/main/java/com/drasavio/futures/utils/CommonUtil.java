package com.drasavio.futures.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;

/**
 * Helpers shared by the pages.
 */
public class CommonUtil {

    /**
     * The param of an openUnit command: {"unitKey", "options", "action"}; options may be a
     * JSONObject, a bean or JSON text.
     */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        if (options instanceof String) {
            Object parsed = JsonUtil.toJSONObject((String) options);
            param.put("options", parsed != null ? parsed : options);
        } else {
            param.put("options", options == null ? null : JSON.toJSON(options));
        }
        param.put("action", action);
        return JSON.toJSONString(param, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    /**
     * Loads the icon at url and shows it, tinted in color, in each of the views (nothing for an
     * empty url).
     */
    public static void bindImgWithColor(String url, final int color, final ImageView... views) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(SkbApp.getmContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                for (ImageView view : views) {
                    if (view != null) {
                        view.setImageDrawable(DrawableUtil.tintDrawable(DrawableUtil.bitmap2drawable(resource), color));
                    }
                }
            }
        });
    }

    /**
     * The view a list shows when it is empty: the text centred in gray.
     */
    public static View getEmptyView(String text) {
        TextView view = new TextView(SkbApp.getmContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Style.gray3);
        view.setTextSize(SkbApp.style.fontsize(28, false));
        view.setText(text);
        return view;
    }

    /**
     * The address that a share points at: the configured url with the shared item's number and
     * the sharing user (p.user.id) as parameters.
     */
    public static String spellShareUrl(Context context, String url, String no) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + (url.contains("?") ? "&" : "?") + "no=" + no + "&uid=" + Pdu.dp.get("p.user.id");
    }

    /**
     * Whether the WeChat app (com.tencent.mm) is on the phone.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
