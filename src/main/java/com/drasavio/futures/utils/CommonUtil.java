package com.drasavio.futures.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;

import java.util.List;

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
     * The user's subject (p.user.setting.subject) looked up in the tree of its subject group
     * (p.subject.&lt;subjectgroup&gt;); null when none is chosen or found.
     */
    public static SubjectBean getSubject() {
        String key = Pdu.dp.get("p.user.setting.subject");
        JSONArray subjects = Pdu.dp.getJsonArray("p.subject." + Pdu.dp.get("p.user.setting.subjectgroup"));
        if (TextUtils.isEmpty(key) || subjects == null) {
            return null;
        }
        return findSubject(subjects.toJavaList(SubjectBean.class), key);
    }

    private static SubjectBean findSubject(List<SubjectBean> subjects, String key) {
        for (SubjectBean subject : subjects) {
            if (key.equals(subject.key)) {
                return subject;
            }
            SubjectBean found = subject.child == null ? null : findSubject(subject.child, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes the view out of its parent, if it has one, so that it can be added again.
     */
    public static void removewSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The link a share hands on: the configured share url with "[no]" replaced by the shared
     * item's number.
     */
    public static String spellShareUrl(Activity activity, String url, String no) {
        if (url == null) {
            return "";
        }
        return url.replace("[no]", no == null ? "" : no);
    }
}
