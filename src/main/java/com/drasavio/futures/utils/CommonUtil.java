package com.drasavio.futures.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.SkbApp;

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
     * Loads the icon at url and shows it, tinted with color, in each of the image views (once the
     * image has arrived). An empty url leaves the views as they are.
     */
    public static void bindImgWithColor(String url, final int color, final ImageView... imageViews) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(SkbApp.getmContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                for (ImageView imageView : imageViews) {
                    imageView.setImageDrawable(DrawableUtil.tintDrawable(DrawableUtil.bitmap2drawable(bitmap), color));
                }
            }
        });
    }
}
