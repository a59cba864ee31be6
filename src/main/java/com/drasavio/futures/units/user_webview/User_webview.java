/*
 * A unit that opens UserWebviewActivity as its main page. The constructor sets fixed defaults, and
 * the Parcelable methods write its fields to a Parcel and read them back in the same order. This
 * lets the unit be rebuilt from a Parcel.
 */
package com.drasavio.futures.units.user_webview;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_webview.page.UserWebviewActivity;

public class User_webview extends BaseUnit implements Parcelable {

    /**
     * Defaults for this unit: no container key, not a stack root, animated, constructed as "Local"
     * in "Async" mode, under the key "user_webview".
     */
    public User_webview() {
        containerKey = null;
        rootstack = false;

        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "user_webview";
    }


    @Override
    public void open(final String type, Activity context) {
        super.open(type, context);
    }

    @Override
    public Class<?> getMainPage() {
        return UserWebviewActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    protected User_webview(Parcel in) {
        // Reads in the same order as writeToParcel. Any nonzero byte becomes true.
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
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<User_webview> CREATOR = new Creator<User_webview>() {
        @Override
        public User_webview createFromParcel(Parcel source) {
            return new User_webview(source);
        }

        @Override
        public User_webview[] newArray(int size) {
            return new User_webview[size];
        }
    };
}
