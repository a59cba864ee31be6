/*
 * Describes the wallet unit. The public constructor fixes its keys and build settings, and
 * getMainPage points it at UserWalletActivity. Parcelable support writes eight inherited BaseUnit
 * fields and reads them back in the same order. That lets the unit be stored in Intent extras and
 * rebuilt on the other side.
 */
package com.drasavio.futures.units.user_wallet;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_wallet.page.UserWalletActivity;

public class User_wallet extends BaseUnit implements Parcelable {
    public User_wallet() {
        super();
        unitKey = "user_wallet";
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Async";
    }

    /**
     * Adds nothing of its own: behavior is exactly BaseUnit.open.
     */
    @Override
    public void open(String modal, Activity activity) {
        super.open(modal, activity);
    }


    @Override
    public Class<?> getMainPage() {
        return UserWalletActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in User_wallet(Parcel) field for field. Any reordering
     * would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans go out as one byte each: 1 for true, 0 for false. The reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        // constructParam and unitDataUpdatdPack are never set in the public constructor, but they
        // are still written, so values set later survive the round trip.
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * The implicit super() runs first, then every field is overwritten from the parcel. The
     * defaults from the public constructor do not apply here.
     */
    protected User_wallet(Parcel in) {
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
     * Android looks up this static CREATOR by name to rebuild instances and arrays when
     * unparceling.
     */
    public static final Creator<User_wallet> CREATOR = new Creator<User_wallet>() {
        @Override
        public User_wallet createFromParcel(Parcel source) {
            return new User_wallet(source);
        }

        @Override
        public User_wallet[] newArray(int size) {
            return new User_wallet[size];
        }
    };
}
