/*
 * Describes the exam_item unit to the base unit code. The default constructor sets its key and its
 * stack and animation flags, and says it is built from the server in Sync mode. getMainPage names
 * ExamItemActivity, and the Parcelable members carry the eight base fields through a Parcel.
 */
package com.drasavio.futures.units.exam_item;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.exam_item.page.ExamItemActivity;

/**
 * Unit "exam_item" (Config.EXAM_ITEM): an exam item's special mock exams, constructParam.ei_id.
 * It asks the server each time its page shows, so the user's rankings and scores are current.
 */
public class Exam_item extends BaseUnit implements Parcelable {

    public Exam_item() {
        containerKey = null;
        rootstack = false;
        animat = true;
        this.construct = "Server";
        this.constructMode = "Sync";
        unitKey = "exam_item";
    }

    @Override
    public Class<?> getMainPage() {
        return ExamItemActivity.class;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected Exam_item(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        // Each boolean travels as one byte, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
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

    public static final Creator<Exam_item> CREATOR = new Creator<Exam_item>() {
        @Override
        public Exam_item createFromParcel(Parcel in) {
            return new Exam_item(in);
        }

        @Override
        public Exam_item[] newArray(int size) {
            return new Exam_item[size];
        }
    };
}
