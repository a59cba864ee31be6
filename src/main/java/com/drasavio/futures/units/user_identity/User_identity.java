/*
 * Defines the user_identity unit as a BaseUnit whose main page is
 * UserIdentityShoppingGuideActivity, with fixed defaults set in the no-argument constructor. It is
 * Parcelable, so its eight fields can be written out and rebuilt. writeToParcel and the Parcel
 * constructor must list those fields in the same order.
 */
package com.drasavio.futures.units.user_identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_identity.page.UserIdentityShoppingGuideActivity;

/**
* @Package: com.drasavio.futures.units.user_identity
*/
public class User_identity extends BaseUnit implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<User_identity> CREATOR = new Creator<User_identity>() {
        @Override
        public User_identity createFromParcel(Parcel in) {
            return new User_identity(in);
        }

        @Override
        public User_identity[] newArray(int size) {
            return new User_identity[size];
        }
    };

    public User_identity() {
        containerKey=null;
        rootstack=false;
        animat=true;
        construct="Local";
        constructMode="Async";
        unitKey="user_identity";
    }

    @Override
    public Class<?> getMainPage() {
        return UserIdentityShoppingGuideActivity.class;
    }


    /**
     * 将数据写备份出来时使用该方法
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Each boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * 讲数据从备份恢复的时候使用该方法
     **/
    protected User_identity(Parcel in) {
        // Reads must follow writeToParcel's order exactly; swapping two string reads would
        // silently exchange their values.
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }
}
