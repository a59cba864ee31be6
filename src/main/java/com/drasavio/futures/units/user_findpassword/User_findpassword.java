/*
 * Describes the find-password unit. The constructor fixes its key, Server construction in Sync
 * mode, animation on, no root stack and no container, and getMainPage names the activity to open.
 * The Parcelable methods carry eight fields so the unit can be passed in an Intent or Bundle and
 * rebuilt.
 */
package com.drasavio.futures.units.user_findpassword;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_findpassword.page.UserFindpasswordActivity;

public class User_findpassword extends BaseUnit implements Parcelable {
    public User_findpassword() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Sync";
        this.unitKey = "user_findpassword";
    }
    @Override
    public void open(String cmdStr, Activity activity) {
        super.open(cmdStr, activity);
    }
    @Override
    public Class<?> getMainPage() {
        return UserFindpasswordActivity.class;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either order alone
     * shifts every later field.
     */
    protected User_findpassword(Parcel in) {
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
     * Parcelable requires this static CREATOR to rebuild the unit from a parcel.
     */
    public static final Creator<User_findpassword> CREATOR = new Creator<User_findpassword>() {
        @Override
        public User_findpassword createFromParcel(Parcel source) {
            return new User_findpassword(source);
        }

        @Override
        public User_findpassword[] newArray(int size) {
            return new User_findpassword[size];
        }
    };
}
