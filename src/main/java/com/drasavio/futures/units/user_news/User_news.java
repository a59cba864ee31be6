/*
 * Describes the "user_news" navigation unit, which opens in the "main" container on MainPage, and
 * lets it travel through a Parcel. The constructor presets the routing fields. writeToParcel and
 * the Parcel constructor write and read the same eight fields in the same order, so the two must
 * change together.
 */
package com.drasavio.futures.units.user_news;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnit;

public class User_news extends BaseUnit implements Parcelable {

    /**
     * Defaults for a new unit; constructParam and unitDataUpdatdPack are left unset here.
     */
    public User_news() {
        this.containerKey = "main";
        this.rootstack = true;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_news";
    }

    @Override
    public void open(String param, Activity activity) {
        // Adds nothing to the base behaviour.
        super.open(param, activity);

    }

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<User_news> CREATOR = new Creator<User_news>() {
        @Override
        public User_news createFromParcel(Parcel in) {
            return new User_news(in);
        }

        @Override
        public User_news[] newArray(int size) {
            return new User_news[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is the wire format; each boolean is written as one byte, 1 or 0.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1:(byte) 0);
        dest.writeByte(this.animat ? (byte) 1:(byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }
    protected User_news(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any nonzero byte reads back as true.
        this.rootstack = in.readByte() !=0;
        this.animat = in.readByte() !=0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
