/*
 * Describes the user_note unit. The no-argument constructor fixes its settings: local construction
 * in Sync mode, animated, not a root stack, and no container key. getMainPage names
 * UserNoteActivity as the page to show. open goes to that page only when a subject has been
 * chosen, and otherwise sends the user to subject selection. The Parcelable methods carry every
 * unit field across intents.
 */
package com.drasavio.futures.units.user_note;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_note.page.UserNoteActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;

public class User_note extends BaseUnit implements Parcelable {
    public User_note() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Sync";
        unitKey = "user_note";
    }

    @Override
    public Class<?> getMainPage() {
        return UserNoteActivity.class;
    }

    @Override
    protected void open(String containerKey, Activity context) {
        // An empty p.user.setting.subject value means no subject has been chosen. In that case
        // this unit's page is skipped, and UserSubjectActivity is started with a User_subject unit
        // and the action "note".
        if (!Pdu.dp.get("p.user.setting.subject").equals("")) {
            super.open(containerKey, context);
        } else {
            Intent intent = new Intent(context, UserSubjectActivity.class);
            intent.putExtra("unit", new User_subject());
            intent.putExtra("action", "note");
            context.startActivity(intent);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Each
        // boolean is stored as one byte, 1 for true and 0 for false.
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
     * Reads the fields back in the same order writeToParcel wrote them. Every field comes from the
     * parcel, including unitKey and the construct settings.
     */
    protected User_note(Parcel in) {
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
     * Android's Parcelable contract needs this CREATOR to rebuild a User_note from a parcel, and
     * to size arrays of them.
     */
    public static final Creator<User_note> CREATOR = new Creator<User_note>() {
        @Override
        public User_note createFromParcel(Parcel source) {
            return new User_note(source);
        }

        @Override
        public User_note[] newArray(int size) {
            return new User_note[size];
        }
    };
}
