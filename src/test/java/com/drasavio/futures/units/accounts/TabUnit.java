package com.drasavio.futures.units.accounts;

import android.os.Parcel;

import com.drasavio.futures.pdu.utils.BaseUnit;

/**
 * The unit the "me" tab hands to the pages it opens (extra "unit"): user_center, built Local and
 * Async like units.user_center.User_center, which stays out of the build until its container
 * page (MainPage) is in it.
 */
public class TabUnit extends BaseUnit {
    public TabUnit() {
        containerKey = "main";
        rootstack = true;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "user_center";
    }

    private TabUnit(Parcel in) {
        super(in);
    }

    @Override
    protected Class<?> getMainPage() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TabUnit> CREATOR = new Creator<TabUnit>() {
        @Override
        public TabUnit createFromParcel(Parcel source) {
            return new TabUnit(source);
        }

        @Override
        public TabUnit[] newArray(int size) {
            return new TabUnit[size];
        }
    };
}
