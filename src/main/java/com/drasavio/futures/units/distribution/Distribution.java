/*
 * Describes the distribution unit: a BaseUnit with fixed defaults whose main page is
 * DistributionActivity, and which can be passed between Android components as a Parcel. The
 * no-argument constructor sets the defaults. writeToParcel and the Parcel constructor must handle
 * the same eight fields in the same order, with booleans stored as bytes, or each later value
 * lands in the wrong field.
 */
package com.drasavio.futures.units.distribution;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.distribution.page.DistributionActivity;

public class Distribution extends BaseUnit implements Parcelable {

    /**
     * Defaults: no container, not a root stack, animated, built "Local" in "Sync" mode under the
     * key "distribution"; constructParam and unitDataUpdatdPack are not set here.
     */
    public Distribution() {
        containerKey = null; //没有上一个单元
        rootstack = false;
        animat = true;

        construct = "Local";
        constructMode = "Sync";
        unitKey = "distribution";
    }

    @Override
    protected Class<?> getMainPage() {
        return DistributionActivity.class;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any nonzero byte reads back
     * as true.
     */
    protected Distribution(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    /**
     * Parcel rebuilds instances through the protected constructor; newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<Distribution> CREATOR = new Creator<Distribution>() {
        @Override
        public Distribution createFromParcel(Parcel in) {
            return new Distribution(in);
        }

        @Override
        public Distribution[] newArray(int size) {
            return new Distribution[size];
        }
    };

    /**
     * 将Unit写入Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Each boolean is written as one byte, 1 or 0, which the reading side turns back into a
        // boolean with a != 0 test.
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

}
