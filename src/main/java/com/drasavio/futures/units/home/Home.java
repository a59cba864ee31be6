/*
 * Describes the home unit: the constructor fills the inherited BaseUnit settings with fixed
 * values, getMainPage points the unit at MainPage, and the Parcelable members let the unit be
 * written into a Parcel and rebuilt from one, field by field.
 */
package com.drasavio.futures.units.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnit;

public class Home extends BaseUnit implements Parcelable {
    public Home() {
        super();
        containerKey    = "main";
        rootstack       = true;
        animat          = true;
        construct       = "Local";
        constructMode   = "Async";
        unitKey         = "home"; // 首页Unit key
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
        // Fields go out in a fixed order that the Parcel constructor below reads back in exactly
        // the same order, so adding, removing or reordering one here means making the same change
        // there.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected Home(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
