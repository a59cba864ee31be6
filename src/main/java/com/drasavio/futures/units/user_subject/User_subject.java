/*
 * Describes the subject-selection unit, whose main page is UserSubjectActivity, and lets it travel
 * between components as a Parcelable. The constructor sets its fixed defaults. writeToParcel and
 * the Parcel constructor copy the same eight BaseUnit fields in one fixed order.
 */
package com.drasavio.futures.units.user_subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;

/**
 * 选课
 */
public class User_subject extends BaseUnit implements Parcelable {
    /**
     * Fixes the unit key, a non-root stack entry with animation, and synchronous server
     * construction. containerKey is left null.
     */
    public User_subject(){
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Sync";
        unitKey = "user_subject";
    }

    @Override
    public Class<?> getMainPage() {
        return UserSubjectActivity.class;
    }

    /**
     * Android rebuilds the unit through this CREATOR, using the protected Parcel constructor.
     */
    public static final Creator<User_subject> CREATOR = new Creator<User_subject>() {
        @Override
        public User_subject createFromParcel(Parcel in) {
            return new User_subject(in);
        }

        @Override
        public User_subject[] newArray(int size) {
            return new User_subject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Parcel has no boolean writer here, so each flag goes out as one byte, 1 or 0.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * put values into the wrong fields. Any non-zero byte counts as true.
     */
    protected User_subject(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }
}
