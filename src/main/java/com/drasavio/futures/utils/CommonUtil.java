package com.drasavio.futures.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.drasavio.futures.model.NoteChapterBean;
import com.drasavio.futures.model.QVArrangeBean;
import com.drasavio.futures.model.QVArrangeExamBean;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.QuestionVolumeBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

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
     * Shows or hides a block of a list: hidden, it also takes no height.
     */
    public static void setRvVisibility(boolean visible, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            view.setLayoutParams(params);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The question sets of the subject that the user holds (p.user.virtual_goods.question_set),
     * in the order of p.question_set_order (else the pool's), with the user's counts.
     */
    public static List<QuestionSetBean> getEnableQuestionSetList(String subject) {
        List<QuestionSetBean> list = new ArrayList<>();
        JSONObject sets = Pdu.dp.getJsonObject("p.question_set");
        JSONArray owned = Pdu.dp.getJsonArray("p.user.virtual_goods.question_set");
        if (sets == null || owned == null) {
            return list;
        }
        JSONArray order = Pdu.dp.getJsonArray("p.question_set_order");
        Collection<String> nos = order != null ? order.toJavaList(String.class) : sets.keySet();
        for (String no : nos) {
            QuestionSetBean bean = JsonUtil.toJSONObject(sets.get(no), QuestionSetBean.class);
            if (bean != null && bean.subject_key != null && bean.subject_key.contains(subject) && owned.contains(no)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The chapter-practice counts of the current subject
     * (p.user.process.exercise.chapter.subject.&lt;subject&gt;) with its chapters (point) that hold
     * some of the kind asked ("wrong", "favorited", "mynote" or "updnote"), the last one marked
     * isEnd; null when it has none of that kind.
     */
    public static NoteChapterBean getNoteChapterBean(String type) {
        NoteChapterBean bean = JsonUtil.toJSONObject(
                Pdu.dp.get("p.user.process.exercise.chapter.subject." + Pdu.dp.get("p.user.setting.subject")),
                NoteChapterBean.class);
        if (bean == null || count(type, bean.wrong, bean.favorited, bean.noted, bean.updnoted) == 0) {
            return null;
        }
        List<PointBean> points = new ArrayList<>();
        for (PointBean point : bean.point == null ? new ArrayList<PointBean>() : bean.point) {
            PointBean.Comprehensive all = point.comprehensive;
            if (all != null && count(type, all.allWrong, all.allFavorited, all.allNoted, all.allUpdnoted) > 0) {
                points.add(point);
            }
        }
        if (!points.isEmpty()) {
            points.get(points.size() - 1).isEnd = true;
        }
        bean.point = points;
        return bean;
    }

    /** The count of the kind: "wrong", "favorited", "updnote", else (my notes) noted. */
    private static int count(String type, int wrong, int favorited, int noted, int updnoted) {
        switch (type) {
            case "wrong":
                return wrong;
            case "favorited":
                return favorited;
            case "updnote":
                return updnoted;
            default:
                return noted;
        }
    }

    /**
     * The question sets of the current subject (p.question_set, in the order of
     * p.question_set_order) that hold some of the kind asked ("wrong", "favorited", "mynote" or
     * "updnote"), with the user's counts; each with the volumes of its qv_arrange that hold some
     * too (the user's counts of a volume: p.user.process.question_volume.&lt;no&gt;).
     */
    public static List<QuestionSetBean> get_NWFdata(String type) {
        List<QuestionSetBean> list = new ArrayList<>();
        JSONObject sets = Pdu.dp.getJsonObject("p.question_set");
        if (sets == null) {
            return list;
        }
        String subject = Pdu.dp.get("p.user.setting.subject");
        JSONArray order = Pdu.dp.getJsonArray("p.question_set_order");
        Collection<String> nos = order != null ? order.toJavaList(String.class) : sets.keySet();
        for (String no : nos) {
            JSONObject set = sets.getJSONObject(no);
            QuestionSetBean bean = set == null ? null : JsonUtil.toJSONObject(set, QuestionSetBean.class);
            if (bean == null || bean.subject_key == null || !bean.subject_key.contains(subject)
                    || count(type, bean.wrong, bean.favorited, bean.noted, bean.updnoted) == 0) {
                continue;
            }
            bean.questionVolumeBeanList = new ArrayList<>();
            List<JSONObject> volumes = new ArrayList<>();
            volumes(set.getJSONArray("qv_arrange"), volumes);
            for (JSONObject entry : volumes) {
                QuestionVolumeBean volume = new QuestionVolumeBean();
                volume.no = entry.getString("no");
                volume.name = entry.getString("name");
                volume.qs_no = no;
                JSONObject mine = Pdu.dp.getJsonObject("p.user.process.question_volume." + volume.no);
                if (mine != null) {
                    volume.wrong = mine.getIntValue("wrong");
                    volume.consolidate = mine.getIntValue("consolidate");
                    volume.favorited = mine.getIntValue("favorited");
                    volume.noted = mine.getIntValue("noted");
                    volume.updnoted = mine.getIntValue("updnoted");
                }
                if (count(type, volume.wrong, volume.favorited, volume.noted, volume.updnoted) > 0) {
                    bean.questionVolumeBeanList.add(volume);
                }
            }
            list.add(bean);
        }
        return list;
    }

    /** The volumes of an arrangement: its entries without children, groups opened. */
    private static void volumes(JSONArray arrange, List<JSONObject> out) {
        for (int i = 0; arrange != null && i < arrange.size(); i++) {
            JSONObject entry = arrange.getJSONObject(i);
            JSONArray child = entry.getJSONArray("child");
            if (child != null && !child.isEmpty()) {
                volumes(child, out);
            } else {
                out.add(entry);
            }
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

    /**
     * This installation's client code: made once, then kept in the "common" preferences.
     */
    public static String getclientcode(Context context) {
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(context, "common");
        String code = (String) preferences.getSharedPreference("clientcode", "");
        if (TextUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString().replace("-", "");
            preferences.put("clientcode", code);
        }
        return code;
    }

    /**
     * Opens a QQ chat with the number; without QQ on the phone it says so.
     */
    public static void joinQQ(String qq, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Alert.open("未安装QQ");
        }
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

    /**
     * Whether the user holds the goods: p.user.virtual_goods.&lt;type&gt; ("course",
     * "question_set", "identity") lists its no.
     */
    public static boolean checkVirtualGoods(String type, String no) {
        JSONArray owned = Pdu.dp.getJsonArray("p.user.virtual_goods." + type);
        return owned != null && no != null && owned.contains(no);
    }

    /**
     * Whether the user may have the goods p.&lt;type&gt;.&lt;no&gt;: an identity when the user holds
     * it; otherwise by its usability: a free one always, an identity one when the user holds that
     * identity (its associated_no), any other (a product) when the user holds the goods.
     */
    public static boolean checkQualification(String type, String no) {
        if ("identity".equals(type)) {
            return checkVirtualGoods("identity", no);
        }
        JSONObject goods = Pdu.dp.getJsonObject("p." + type + "." + no);
        String usability = goods == null || goods.getString("usability") == null ? "" : goods.getString("usability");
        switch (usability) {
            case "free":
                return true;
            case "identity":
                return checkVirtualGoods("identity", goods.getString("associated_no"));
            default:
                return checkVirtualGoods(type, no);
        }
    }

    /**
     * The volumes of a question set (or of a course's question-set tab) as arranged in its
     * qv_arrange, each with its size (p.question_volume.&lt;no&gt;.questiontotal) and the user's
     * counts (p.user.process.question_volume.&lt;no&gt;); a group of volumes counts the sum of its
     * volumes.
     */
    public static List<QVArrangeBean> getQVArrangeList(String no) {
        List<QVArrangeBean> list = new ArrayList<>();
        JSONArray arrange = Pdu.dp.getJsonArray("p.question_set." + no + ".qv_arrange");
        if (arrange == null) {
            arrange = Pdu.dp.getJsonArray("p.course." + no + ".qv_arrange");
        }
        if (arrange == null) {
            return list;
        }
        for (int i = 0; i < arrange.size(); i++) {
            QVArrangeBean bean = arrange.getJSONObject(i).toJavaObject(QVArrangeBean.class);
            if (bean.child == null || bean.child.isEmpty()) {
                JSONObject counts = volumeCounts(bean.no);
                bean.questiontotal = counts.getIntValue("questiontotal");
                bean.done = counts.getIntValue("done");
                bean.wrong = counts.getIntValue("wrong");
                bean.noted = counts.getIntValue("noted");
                bean.favorited = counts.getIntValue("favorited");
                bean.consolidate = counts.getIntValue("consolidate");
                bean.updnoted = counts.getIntValue("updnoted");
            } else {
                for (QVArrangeBean.ChildBean child : bean.child) {
                    JSONObject counts = volumeCounts(child.no);
                    child.questiontotal = counts.getIntValue("questiontotal");
                    child.done = counts.getIntValue("done");
                    child.wrong = counts.getIntValue("wrong");
                    child.noted = counts.getIntValue("noted");
                    child.favorited = counts.getIntValue("favorited");
                    child.consolidate = counts.getIntValue("consolidate");
                    child.updnoted = counts.getIntValue("updnoted");
                    bean.questiontotal += child.questiontotal;
                    bean.done += child.done;
                    bean.wrong += child.wrong;
                    bean.noted += child.noted;
                    bean.favorited += child.favorited;
                    bean.consolidate += child.consolidate;
                    bean.updnoted += child.updnoted;
                }
            }
            list.add(bean);
        }
        return list;
    }

    private static JSONObject volumeCounts(String qvNo) {
        JSONObject counts = new JSONObject();
        JSONObject mine = Pdu.dp.getJsonObject("p.user.process.question_volume." + qvNo);
        if (mine != null) {
            counts.putAll(mine);
        }
        JSONObject volume = Pdu.dp.getJsonObject("p.question_volume." + qvNo);
        counts.put("questiontotal", volume == null ? 0 : volume.getIntValue("questiontotal"));
        return counts;
    }

    /**
     * The exams of a question set (or of a course's exam tab) as arranged in its exam list, each
     * with the user's result (p.user.process.exam.&lt;no&gt;: status "0" handed in, "1" marked, and
     * the score); an exam not taken has no status.
     */
    public static List<QVArrangeExamBean> getQVArrangeExamList(String no) {
        List<QVArrangeExamBean> list = new ArrayList<>();
        JSONArray exams = Pdu.dp.getJsonArray("p.question_set." + no + ".exam");
        if (exams == null) {
            exams = Pdu.dp.getJsonArray("p.course." + no + ".exam");
        }
        if (exams == null) {
            return list;
        }
        for (int i = 0; i < exams.size(); i++) {
            QVArrangeExamBean bean = exams.getJSONObject(i).toJavaObject(QVArrangeExamBean.class);
            JSONObject result = Pdu.dp.getJsonObject("p.user.process.exam." + bean.no);
            if (result != null) {
                bean.status = result.getString("status");
                bean.score = result.getFloatValue("score");
            }
            if (bean.child != null) {
                for (QVArrangeExamBean.ChildBean child : bean.child) {
                    JSONObject childResult = Pdu.dp.getJsonObject("p.user.process.exam." + child.no);
                    if (childResult != null) {
                        child.status = childResult.getString("status");
                        child.score = childResult.getFloatValue("score");
                    }
                }
            }
            list.add(bean);
        }
        return list;
    }
}
