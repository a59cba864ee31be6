/*
 * Describes the startup_first unit: the no-argument constructor fixes its key and flags (root of
 * the stack, animated, construct "Server" in "Async" mode), and getMainPage points it at
 * StartupFirstActivity. The unit is Parcelable. It writes and reads its eight fields in one fixed
 * order so that it survives being flattened into a Parcel.
 */
package com.drasavio.futures.units.startup_first;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.startup_first.page.StartupFirstActivity;

public class Startup_first extends BaseUnit implements Parcelable {

    /**
     * Fixed settings for a fresh unit. No container key is set, and constructParam and
     * unitDataUpdatdPack are not assigned here.
     */
    public Startup_first() {
        containerKey = null;

        rootstack = true;

        animat = true;

        construct = "Server";
        constructMode = "Async";
        unitKey = "startup_first";

    }

    @Override
    public void open(String constructParam, Activity from) {
        super.open(constructParam, from);
    }

    @Override
    public Class<?> getMainPage() {
        return StartupFirstActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: two strings, then two
        // booleans as bytes (1 for true, 0 for false), then four strings. Reordering either side
        // shifts every later field.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Rebuilds a unit from a parcel, reading the fields in the same order writeToParcel wrote
     * them. Any non-zero byte reads back as true.
     */
    protected Startup_first(Parcel in) {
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
     * Android uses this creator to rebuild single units or arrays of them when a parcel holding
     * them is unpacked.
     */
    public static final Parcelable.Creator<Startup_first> CREATOR = new Parcelable.Creator<Startup_first>() {
        @Override
        public Startup_first createFromParcel(Parcel source) {
            return new Startup_first(source);
        }

        @Override
        public Startup_first[] newArray(int size) {
            return new Startup_first[size];
        }
    };
}
