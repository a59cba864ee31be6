/*
 * Describes the user-feedback unit. The constructor fixes its key, build settings and animation
 * flag, and getMainPage names the activity that displays it. The Parcelable members write its
 * eight fields to a Parcel and rebuild an equal unit from one.
 */
package com.drasavio.futures.units.user_feedback;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_feedback.page.UserFeedbackActivity;

public class User_feedback extends BaseUnit implements Parcelable{

    public User_feedback() {
        containerKey = null;
        rootstack = false;
        animat = true;

        construct = "Local";
        constructMode = "Async";
        unitKey = "user_feedback";
    }

    @Override
    public Class<?> getMainPage() {
        return UserFeedbackActivity.class;
    }

    @Override
    public void open(String paramFromUI, Activity activity) {
        super.open(paramFromUI, activity);
    }


    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<User_feedback> CREATOR = new Creator<User_feedback>() {
        @Override
        public User_feedback createFromParcel(Parcel in) {
            return new User_feedback(in);
        }

        @Override
        public User_feedback[] newArray(int size) {
            return new User_feedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values land
        // in the wrong fields. Booleans travel as one byte each: 1 for true, 0 for false.
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    protected User_feedback(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        // Any nonzero byte reads back as true.
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }
}
