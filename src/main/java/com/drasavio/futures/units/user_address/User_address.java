/*
 * Describes the user_address unit, which is built "Local" in "Async" mode and is not a root of the
 * stack. getMainPage reads the type field of constructParam to choose between the edit page and
 * the list page. The Parcelable methods handle whatever the superclass writes first, then the same
 * eight fields in a fixed order.
 */
package com.drasavio.futures.units.user_address;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_address.page.AddressEditActivity;
import com.drasavio.futures.units.user_address.page.AddressListActivity;
import com.drasavio.futures.utils.JsonUtil;

/**
 * 用户地址管理
 */
public class User_address extends BaseUnit {
    public User_address() {
        containerKey = null;

        rootstack = false;
        animat = true;

        construct = "Local";
        constructMode = "Async";
        unitKey = "user_address";
    }

    @Override
    protected Class<?> getMainPage() {
        JSONObject p = JsonUtil.toJSONObject(constructParam);
        // Only type 1 opens the edit page. Any other value opens the list, including a missing
        // key, which fastjson's getIntValue reads as 0.
        int type = p.getIntValue("type");

        if (type == 1) {
            return AddressEditActivity.class;
        } else {
            return AddressListActivity.class;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass write must come first to match super(in) in the Parcel constructor, so
        // both sides handle the same bytes in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_address(Parcel in) {
        // Reads the superclass's part before this class's eight fields, mirroring writeToParcel.
        // Any non-zero byte becomes true.
        super(in);
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_address> CREATOR = new Parcelable.Creator<User_address>() {
        @Override
        public User_address createFromParcel(Parcel source) {
            return new User_address(source);
        }

        @Override
        public User_address[] newArray(int size) {
            return new User_address[size];
        }
    };
}
