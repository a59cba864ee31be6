/*
 * Describes the exercise-chapter unit: its key and open settings, and the ExerChapterActivity page
 * it shows. It also says how the unit is written to and rebuilt from a Parcel, so it can travel in
 * an Intent extra. Before opening, it checks that a subject is set; if none is, the user is sent
 * to subject selection instead.
 */
package com.drasavio.futures.units.exer_chapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.exer_chapter.page.ExerChapterActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;

public class Exer_chapter extends BaseUnit implements Parcelable {
    public Exer_chapter() {
        super();
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
        unitKey = "exer_chapter";
    }

    /**
     * With an empty p.user.setting.subject the chapter page is not opened. UserSubjectActivity is
     * started instead, with a User_subject unit and action "chapter".
     */
    @Override
    protected void open(String param, Activity activity) {
        if (!Pdu.dp.get("p.user.setting.subject").equals("")) {
            super.open(param, activity);
        } else {
            Intent intent = new Intent(activity, UserSubjectActivity.class);
            User_subject user_subject = new User_subject();
            intent.putExtra("unit", user_subject);
            intent.putExtra("action", "chapter");
            activity.startActivity(intent);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected Exer_chapter(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false.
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

    public static final Creator<Exer_chapter> CREATOR = new Creator<Exer_chapter>() {
        @Override
        public Exer_chapter createFromParcel(Parcel in) {
            return new Exer_chapter(in);
        }

        @Override
        public Exer_chapter[] newArray(int size) {
            return new Exer_chapter[size];
        }
    };

    @Override
    public Class<?> getMainPage() {
        return ExerChapterActivity.class;
    }
}
