/*
 * Describes the user_course unit. The constructor fixes its settings, and open checks that a
 * subject has been chosen before anything is opened. getMainPage picks the first screen from
 * CommonUtil.checkVirtualGoods for the course number held in constructParam. The Parcelable
 * members let the unit travel as an Intent extra.
 */
package com.drasavio.futures.units.user_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_course.page.UserCourseDetailActivity;
import com.drasavio.futures.units.user_course.page.UserCourseShoppingGuideActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

public class User_course extends BaseUnit implements Parcelable {

    public User_course(){

        this.containerKey =null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "user_course";
    }

    @Override
    public void open(String moduleId, Activity activity) {
        //判断用户当前学科
        if(!Pdu.dp.get("p.user.setting.subject").equals("")) {
            super.open(moduleId, activity);
        }else{
            // 未设置学科时先进入学科选择页
            if(!TextUtils.isEmpty(constructParam)){
                JSONObject jsonObject = JsonUtil.toJSONObject(constructParam);
                String no=jsonObject.getString("no");
                Intent intent = new Intent(activity,UserSubjectActivity.class);
                intent.putExtra("unit",new User_subject());
                intent.putExtra("no",no);
                intent.putExtra("action","course");
                activity.startActivity(intent);
            }

        }
    }

    /**
     * constructParam is parsed and the check result is written back into it as the boolean "type",
     * so the chosen page and any later reader of constructParam agree. With no constructParam the
     * result is false and the shopping guide page is returned.
     */
    @Override
    public Class<?> getMainPage() {

        boolean isUcu=false;
        if(!TextUtils.isEmpty(constructParam)){

            JSONObject jsonObject = JsonUtil.toJSONObject(constructParam);
            String no=jsonObject.getString("no");

            isUcu = CommonUtil.checkVirtualGoods("course",no);

            jsonObject.put("type",isUcu);
            constructParam=jsonObject.toJSONString();
        }

        if(isUcu){
            return UserCourseDetailActivity.class;
        }else {
            return UserCourseShoppingGuideActivity.class;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order, with each boolean as one byte (1 for true). The Parcel
     * constructor must read them in exactly this order, so any new field has to be added to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_course(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * Rebuilds a User_course from a parcel produced by writeToParcel.
     */
    public static final Parcelable.Creator<User_course> CREATOR = new Parcelable.Creator<User_course>() {
        @Override
        public User_course createFromParcel(Parcel source) {
            return new User_course(source);
        }

        @Override
        public User_course[] newArray(int size) {
            return new User_course[size];
        }
    };
}
