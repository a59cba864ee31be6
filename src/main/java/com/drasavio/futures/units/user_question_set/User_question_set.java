/*
 * A navigation unit keyed "user_question_set" that decides where opening a question set leads.
 * open() sends the user to subject selection when no subject is stored in settings, taking the
 * set's no and name from constructParam. Otherwise it defers to the base unit, which uses
 * getMainPage() to choose the page. getMainPage() checks whether the user owns the set, writes
 * that result into constructParam, and picks the detail page or the shopping guide. The unit is
 * Parcelable so it can travel in an Intent; it writes and reads its fields in the same fixed
 * order.
 */
package com.drasavio.futures.units.user_question_set;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_question_set.page.UserQuestionSetDetailActivity;
import com.drasavio.futures.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

public class User_question_set extends BaseUnit implements Parcelable {

    /**
     * Fixes this unit's base settings; the same fields are the ones carried through the parcel.
     */
    public User_question_set() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "user_question_set";
    }

    /**
     * Required by Parcelable; rebuilds the unit from a parcel through the protected constructor.
     */
    public static final Creator<User_question_set> CREATOR = new Creator<User_question_set>() {
        @Override
        public User_question_set createFromParcel(Parcel in) {
            return new User_question_set(in);
        }

        @Override
        public User_question_set[] newArray(int size) {
            return new User_question_set[size];
        }
    };

    @Override
    public void open(String path, Activity activity) {
        String user_cur_subject_no = Pdu.dp.get("p.user.setting.subject");
        // An empty setting means no subject is chosen yet, so subject selection comes before the
        // question set.
        if (user_cur_subject_no.equals("")) {
            // Parses the path only when constructParam is not already set; if the path has no
            // "constructParam" object, constructParam stays null.
            if (TextUtils.isEmpty(constructParam)) {
                JSONObject pathParam = JsonUtil.toJSONObject(path).getJSONObject("constructParam");
                constructParam = pathParam == null ? null : pathParam.toJSONString();
            }
            // With no parameters the branch ends here and nothing is opened.
            if (!TextUtils.isEmpty(constructParam)) {
                JSONObject jsonObject = JsonUtil.toJSONObject(constructParam);
                String no = jsonObject.getString("no");
                String name = jsonObject.getString("name");

                // A fresh User_subject unit is passed with action "question_set", alongside the
                // set's no and name.
                Intent intent = new Intent(activity, UserSubjectActivity.class);
                User_subject unit = new User_subject();
                intent.putExtra("unit", unit);
                intent.putExtra("no", no);
                intent.putExtra("name", name);
                intent.putExtra("action", "question_set");
                activity.startActivity(intent);
            }
        } else {
            // A subject is set, so opening goes through the base unit.
            super.open(path, activity);
        }
    }

    @Override
    public Class<?> getMainPage() {
        boolean isContained;
        if (!TextUtils.isEmpty(constructParam)) {
            JSONObject jsonObject = JsonUtil.toJSONObject(constructParam);
            //判断是否已拥有该题集
            isContained = CommonUtil.checkVirtualGoods("question_set", jsonObject.getString("no"));
            // Stores the ownership result as "type", so {"no":"A1"} for an owned set becomes
            // {"no":"A1","type":true} and leads to the detail page.
            jsonObject.put("type", isContained);
            constructParam = jsonObject.toJSONString();
        } else {
            // Without parameters there is no set number to check, so the unowned shopping guide is
            // chosen.
            isContained = false;
        }

        if (isContained) {
            return UserQuestionSetDetailActivity.class;
        } else {
            return UserQuestionSetShoppingGuideActivity.class;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the reading constructor exactly; booleans are written as
        // bytes 1 or 0.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any nonzero byte counts as true.
     */
    protected User_question_set(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
