/*
 * Describes the area-selection unit and names UserAreaActivity as its page. The no-argument
 * constructor sets the defaults: not placed on the root stack, animated, built from the server in
 * sync mode. writeToParcel and the Parcel constructor carry the unit across activities and must
 * keep the same field order.
 */
package com.drasavio.futures.units.user_area;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_area.page.UserAreaActivity;

public class User_area  extends BaseUnit implements Parcelable
{
    /**
     * Android uses this creator to rebuild the unit from the Parcel written below.
     */
    public static final Creator<User_area> CREATOR = new Creator<User_area>() {
        @Override
        public User_area createFromParcel(Parcel in) {
            return new User_area(in);
        }

        @Override
        public User_area[] newArray(int size) {
            return new User_area[size];
        }
    };

    public User_area() {
        containerKey=null;
        rootstack=false;

        animat=true;

        construct="Server";
        constructMode="Sync";

        unitKey="user_area";
    }

    @Override
    public Class<?> getMainPage() {
        return UserAreaActivity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);//单元的KEY
        dest.writeString(containerKey);//ContainerKey
        // Booleans go out as one byte each, 1 or 0, and are read back as non-zero checks.
        dest.writeByte((byte)(rootstack?1:0));//是否进入栈
        dest.writeByte((byte)(animat?1:0));//是否使用动画
        dest.writeString(construct);//构造方式 Cache Server Local
        dest.writeString(constructParam);//构造参数
        dest.writeString(constructMode);//同步异步Sync Async
        dest.writeString(unitDataUpdatdPack);//要更新的单元数据
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected User_area(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte()!= 0;
        animat = in.readByte()!= 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }
}
