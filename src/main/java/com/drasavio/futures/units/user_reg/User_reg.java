/*
 * Describes the user_reg unit. The constructor fixes its descriptor values and getMainPage names
 * the screen it opens. writeToParcel and the Parcel constructor carry eight BaseUnit fields, and
 * CREATOR rebuilds an instance from a Parcel through that constructor.
 */
package com.drasavio.futures.units.user_reg;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_reg.page.UserRegActivity;

/**
 * Unit descriptor that opens UserRegActivity (registration with an SMS code). It travels between
 * screens as a Parcelable.
 */
public class User_reg extends BaseUnit implements Parcelable {
    /**
     * Fixed defaults: no container, not the stack root, animated, built by "Server" in "Sync"
     * mode. constructParam and unitDataUpdatdPack keep whatever BaseUnit gives them.
     */
    public User_reg() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Sync";
        this.unitKey = "user_reg";
    }

    @Override
    public Class<?> getMainPage() {
        return UserRegActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Used only by CREATOR; it reads the fields in the same order writeToParcel writes them.
     */
    protected User_reg(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Creator<User_reg> CREATOR = new Creator<User_reg>() {
        @Override
        public User_reg createFromParcel(Parcel source) {
            return new User_reg(source);
        }

        @Override
        public User_reg[] newArray(int size) {
            return new User_reg[size];
        }
    };
}
