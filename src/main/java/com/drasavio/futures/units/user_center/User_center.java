package com.drasavio.futures.units.user_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnit;

public class User_center extends BaseUnit implements Parcelable {

    public User_center() {

        // These defaults apply only to units built directly. Units restored from a Parcel take all
        // these values from the parcel instead.
        this.containerKey = "main";
        this.rootstack = true;
        this.animat = true;

        this.construct = "Local";
        this.constructMode = "Async";

        unitKey = "user_center";
    }

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the parcel constructor must read them in
        // exactly the same order. Booleans are stored as one byte each, 1 for true and 0 for
        // false.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_center(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any nonzero byte reads as true, which matches the 1/0 encoding used in writeToParcel.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single instances and typed
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<User_center> CREATOR = new Parcelable.Creator<User_center>() {
        @Override
        public User_center createFromParcel(Parcel source) {
            return new User_center(source);
        }

        @Override
        public User_center[] newArray(int size) {
            return new User_center[size];
        }
    };
}
