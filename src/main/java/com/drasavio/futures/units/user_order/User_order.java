/*
 * Describes the `user_order` unit and makes it Parcelable. The constructor sets the default launch
 * settings, and `getMainPage` points the unit at `UserOrderActivity`. `writeToParcel` and the
 * `Parcel` constructor move the same eight fields in the same order, which lets `CREATOR` rebuild
 * an equal unit.
 */
package com.drasavio.futures.units.user_order;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_order.page.UserOrderActivity;

public class User_order  extends BaseUnit implements Parcelable{

    /**
     * Defaults: no container, not a root stack, animated, built from "Server" in "Async" mode, and
     * keyed "user_order".
     */
    public User_order(){
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey = "user_order"  ;

    }
    @Override
    protected Class<?> getMainPage() {
        return UserOrderActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the `Parcel` constructor exactly.
        // Reordering either side would shift every field after the change. Booleans are stored as
        // bytes 1 or 0.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_order(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any non-zero byte reads back as true.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * Android uses `CREATOR` to rebuild single units and arrays of them from a `Parcel`.
     */
    public static final Creator<User_order> CREATOR = new Creator<User_order>() {
        @Override
        public User_order createFromParcel(Parcel source) {
            return new User_order(source);
        }

        @Override
        public User_order[] newArray(int size) {
            return new User_order[size];
        }
    };
}
