/*
 * Describes the user_course_live unit. Its constructor fixes the unit key and launch settings, and
 * getMainPage names UserCourseLiveActivity as the page to open. The Parcelable members let the
 * unit be written into a Parcel and rebuilt with all eight settings.
 */
package com.drasavio.futures.units.user_course_live;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_course_live.page.UserCourseLiveActivity;

public class User_course_live extends BaseUnit implements Parcelable {


    /**
     * Defaults for a fresh unit: no container, not a stack root, animated, Server construct in
     * Sync mode. constructParam and unitDataUpdatdPack are not set here.
     */
    public User_course_live() {

        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Sync";
        this.unitKey = "user_course_live";

    }

    @Override
    public void open(String containerPageKey, Activity activity) {
        super.open(containerPageKey, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return UserCourseLiveActivity.class;
    }

    public static final Creator<User_course_live> CREATOR = new Creator<User_course_live>() {
        @Override
        public User_course_live createFromParcel(Parcel in) {
            return new User_course_live(in);
        }

        @Override
        public User_course_live[] newArray(int size) {
            return new User_course_live[size];
        }
    };

    /**
     * Writes the fields in a fixed order, and the Parcel constructor reads them back one for one,
     * so adding or reordering a field here needs the same change there. Booleans travel as one
     * byte, 1 for true.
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
     * Reads in exactly the order writeToParcel wrote. Any non-zero byte counts as true.
     */
    protected User_course_live(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }
}
