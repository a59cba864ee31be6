/*
 * Opens the user's favorites page, but only once a study subject has been chosen. The constructor
 * fills the unit settings inherited from BaseUnit. open() reads the stored subject setting: if one
 * is set it hands off to BaseUnit's normal opening, and if not it sends the user to the subject
 * picker instead. writeToParcel and the Parcel constructor carry the same eight fields in the same
 * order, so the unit can travel as an Intent extra.
 */
package com.drasavio.futures.units.user_favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_favorite.page.UserFavoriteActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;

public class User_favorite extends BaseUnit implements Parcelable {

    public User_favorite(){
        containerKey = null;
        rootstack = false;
        animat = true;

        construct = "Local";
        constructMode = "Sync";

        unitKey = "user_favorite";
    }

    @Override
    public Class<?> getMainPage() {
        return UserFavoriteActivity.class;
    }


    @Override
    protected void open(String param, Activity activity) {
        // A subject counts as chosen when the value stored under "p.user.setting.subject" is
        // anything other than the empty string.
        boolean isExistSubject = !Pdu.dp.get("p.user.setting.subject").equals("");
        if (isExistSubject) {
            super.open(param, activity);
        } else {
            // This path skips this unit's own page. It starts the subject screen with a new
            // User_subject unit and the action "favorite" as extras.
            Intent intent = new Intent(activity, UserSubjectActivity.class);
            intent.putExtra("unit", new User_subject());
            intent.putExtra("action", "favorite");
            activity.startActivity(intent);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Each boolean takes one
        // byte: 1 for true, 0 for false.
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
     * Reads the fields back in the order writeToParcel wrote them. Any nonzero byte reads back as
     * true.
     */
    protected User_favorite(Parcel in) {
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
     * Factory that rebuilds a User_favorite from a Parcel, such as when it is read back from an
     * Intent extra.
     */
    public static final Creator<User_favorite> CREATOR = new Creator<User_favorite>() {
        @Override
        public User_favorite createFromParcel(Parcel source) {
            return new User_favorite(source);
        }

        @Override
        public User_favorite[] newArray(int size) {
            return new User_favorite[size];
        }
    };

}
