/*
 * Describes the login unit: it names UserLoginActivity as its page and fixes default settings
 * (server-built, async, animated, no container, not a root stack). It can be written to and
 * rebuilt from a Parcel, field by field in a fixed order.
 */
package com.drasavio.futures.units.user_login;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;

public class User_login extends BaseUnit implements Parcelable {

    @Override
    public Class<?> getMainPage() {
        return UserLoginActivity.class;
    }

    /**
     * Defaults for a fresh unit. constructParam and unitDataUpdatdPack are not set here and keep
     * whatever BaseUnit gives them.
     */
    public User_login() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_login";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.unitKey);
        parcel.writeString(this.containerKey);
        // Booleans travel as one byte, 1 or 0. Any non-zero byte reads back as true.
        parcel.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.animat ? (byte) 1 : (byte) 0);
        parcel.writeString(this.construct);
        parcel.writeString(this.constructParam);
        parcel.writeString(this.constructMode);
        parcel.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads in exactly the order writeToParcel writes: unitKey, containerKey, the two flags, then
     * construct, constructParam, constructMode and unitDataUpdatdPack. Reordering either side
     * shifts every later value.
     */
    protected User_login(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_login> CREATOR = new Parcelable.Creator<User_login>() {
        @Override
        public User_login createFromParcel(Parcel source) {
            return new User_login(source);
        }

        @Override
        public User_login[] newArray(int size) {
            return new User_login[size];
        }
    };


}
