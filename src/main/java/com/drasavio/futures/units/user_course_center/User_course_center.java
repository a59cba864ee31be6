/*
 * Describes a unit with fixed default settings and makes it Parcelable so it can travel in Bundles
 * and Intents. The default constructor sets the keys, flags and construct settings but leaves
 * constructParam and unitDataUpdatdPack unset. The Parcel constructor reads the same eight fields
 * that writeToParcel writes. getMainPage names MainPage as the page class.
 */
package com.drasavio.futures.units.user_course_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnit;

/**
 * 我的课程
 */
public class User_course_center extends BaseUnit implements Parcelable {
    public User_course_center() {
        unitKey = "user_course_center";
        containerKey = "main";
        rootstack = true;
        animat = true;
        constructMode = "Async";
        construct = "Server";
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or the values shift into
     * the wrong fields.
     */
    protected User_course_center(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Booleans are stored as bytes, 1 for true and 0 for false, and read back as nonzero means
        // true.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<User_course_center> CREATOR = new Creator<User_course_center>() {
        @Override
        public User_course_center createFromParcel(Parcel in) {
            return new User_course_center(in);
        }

        @Override
        public User_course_center[] newArray(int size) {
            return new User_course_center[size];
        }
    };

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }


}
