/*
 * Describes the "shop_productlist" unit: the constructor fixes how it is placed and built,
 * getMainPage names its host page, and the Parcelable members carry the unit's eight fields
 * between Android components. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.drasavio.futures.units.shop_productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.BaseUnit;

public class Shop_productlist extends BaseUnit implements Parcelable {

    /**
     * Defaults: the unit opens in the "main" container, not as a stack root, with animation, built
     * locally and synchronously; constructParam and unitDataUpdatdPack are left as BaseUnit sets
     * them.
     */
    public Shop_productlist() {
        containerKey = "main";
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Sync";
        unitKey = "shop_productlist";

    }


    @Override
    protected Class<?> getMainPage() {
        return MainPage.class;
    }

    public static final Creator<Shop_productlist> CREATOR = new Creator<Shop_productlist>() {
        @Override
        public Shop_productlist createFromParcel(Parcel in) {
            return new Shop_productlist(in);
        }

        @Override
        public Shop_productlist[] newArray(int size) {
            return new Shop_productlist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: four strings, two flag bytes, then four strings;
        // any change must be mirrored in the parcel constructor.
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte((byte) (rootstack ? 1 : 0));     //byte == 1 if the flag is true
        dest.writeByte((byte) (animat ? 1 : 0));     //byte == 1 if the flag is true
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them, so a parcelled unit comes back
     * equal field by field.
     */
    protected Shop_productlist(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;     //flag is true if byte != 0
        animat = in.readByte() != 0;     //flag is true if byte != 0
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }


}
