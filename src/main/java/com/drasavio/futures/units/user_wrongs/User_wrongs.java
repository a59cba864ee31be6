/*
 * Defines the wrong-questions unit, a BaseUnit that can also travel inside an Intent as a
 * Parcelable. The constructor fixes the unit's configuration, open decides where to go, and
 * getMainPage names UserWrongsActivity as the entry page. open takes the base unit's normal path
 * only when a subject setting is stored; otherwise it starts the subject-selection screen, tagged
 * with the action "wrongs". writeToParcel and the Parcel constructor must stay in step field by
 * field.
 */
package com.drasavio.futures.units.user_wrongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.units.user_wrongs.page.UserWrongsActivity;

public class User_wrongs extends BaseUnit implements Parcelable {

    public User_wrongs() {
        containerKey = null;
        rootstack = false;

        //@非重要：是否显示打开动画
        animat = true;

        construct = "Local";

        constructMode = "Sync";
        
        //@必填：Unit标记符
        unitKey = "user_wrongs";
    }

    /**
     * Opens this unit only when the stored value of "p.user.setting.subject" is non-empty; with no
     * subject chosen, the user is sent to subject selection instead.
     */
    @Override
    protected void open(String callpageKey, Activity callpage) {
        if (!Pdu.dp.get("p.user.setting.subject").equals("")){
            super.open(callpageKey, callpage);
        }
        else {
            // The subject screen receives a fresh User_subject unit and the action "wrongs" as
            // extras.
            Intent intent = new Intent(callpage, UserSubjectActivity.class);
            intent.putExtra("unit", new User_subject());
            intent.putExtra("action", "wrongs");
            callpage.startActivity(intent);
        }
    }

    /*>>>>>----------------------------------------------
     * 获取应用入口页
     */
    @Override
    public Class<?> getMainPage() {
        return UserWrongsActivity.class;
    }

    /**
     * 以下为 implements Parcelable 所需
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields in a fixed order, each boolean as one byte of 1 or 0; the Parcel
     * constructor must read them back in exactly this order, so adding a field means changing
     * both.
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

    /**
     * Reads fields in the same order writeToParcel wrote them; any nonzero byte reads back as
     * true.
     */
    protected User_wrongs(Parcel in) {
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
     * Parcelable requires this static CREATOR to turn a Parcel back into a User_wrongs or to size
     * an array of them.
     */
    public static final Creator<User_wrongs> CREATOR = new Creator<User_wrongs>() {
        @Override
        public User_wrongs createFromParcel(Parcel source) {
            return new User_wrongs(source);
        }

        @Override
        public User_wrongs[] newArray(int size) {
            return new User_wrongs[size];
        }
    };
}
