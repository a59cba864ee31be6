/*
 * Describes the portal unit: the constructor marks it to start a new activity stack, to be built
 * from server data asynchronously, with the key "portal". getMainPage names PortalActivity as its
 * screen. The open override only passes through to BaseUnit. The Parcelable methods write and read
 * the same eight fields in the same order.
 */
package com.drasavio.futures.units.portal;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.portal.page.PortalActivity;

public class Portal extends BaseUnit implements Parcelable {

    public Portal() {
        this.containerKey = null; //为空时使用总路由容器；
        this.rootstack = true;//新建一个activity容器
        this.animat = true;//是否执行动画

        this.construct = "Server";
        this.constructMode = "Async";

        this.unitKey = "portal";
    }

    @Override
    public void open(String portalParam,Activity from) {
        // Adds nothing to BaseUnit's open, so opening a portal behaves exactly like opening any
        // other unit.
        super.open(portalParam,from);
    }

    @Override
    public Class<?> getMainPage() {
        return PortalActivity.class;
    }

    /**
     * The read order must match writeToParcel field for field; a mismatch shifts every later
     * value, for example constructParam would receive constructMode.
     */
    protected Portal(Parcel in) {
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
        // Each boolean is one byte, 1 or 0; on reading, any nonzero byte is taken as true.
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

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Portal> CREATOR = new Parcelable.Creator<Portal>() {
        @Override
        public Portal createFromParcel(Parcel in) {
            return new Portal(in);
        }

        @Override
        public Portal[] newArray(int size) {
            return new Portal[size];
        }
    };
}
