/*
 * Describes the "shop_product" navigation unit, whose page is ShopProductActivity, and lets it
 * travel between Android components as a Parcelable. The no-argument constructor sets its default
 * routing settings, while the Parcel constructor and writeToParcel copy the same eight fields.
 * Those two must keep the same field order, or values land in the wrong fields after a round trip.
 */
package com.drasavio.futures.units.shop_product;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.shop_product.page.ShopProductActivity;

public class Shop_product extends BaseUnit implements Parcelable {
    /**
     * Defaults: no container key, not a root of the stack, animated, built locally in async mode;
     * constructParam and unitDataUpdatdPack stay unset.
     */
    public Shop_product() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "shop_product";
    }

    @Override
    protected Class<?> getMainPage() {
        return ShopProductActivity.class;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean arrives as one
     * byte where any nonzero value means true.
     */
    protected Shop_product(Parcel in) {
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
        // Booleans are written as 1 or 0 because Parcel here carries them as bytes.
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
     * Android uses this CREATOR to rebuild instances read from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<Shop_product> CREATOR = new Creator<Shop_product>() {
        @Override
        public Shop_product createFromParcel(Parcel in) {
            return new Shop_product(in);
        }

        @Override
        public Shop_product[] newArray(int size) {
            return new Shop_product[size];
        }
    };
}
