/*
 * Registers the exam-taking unit with the BaseUnit framework, with ExamCoverActivity as its entry
 * page, and lets it pass between Android components as a Parcelable. The no-argument constructor
 * fixes its settings, while writeToParcel and the Parcel constructor move the same eight fields in
 * the same order.
 */
package com.drasavio.futures.units.exam_doexam;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.exam_doexam.page.activity.ExamCoverActivity;

public class Exam_doexam extends BaseUnit implements Parcelable {

    @Override
    protected Class<?> getMainPage() {
        return ExamCoverActivity.class;
    }

    /**
     * Fixed defaults are local, synchronous construction, animated, not a stack root and no
     * container; constructParam and unitDataUpdatdPack are not assigned here.
     */
    public Exam_doexam() {
        containerKey = null;
        rootstack = false;
        animat = true;
        this.construct = "Local";
        this.constructMode = "Sync";
        unitKey = "exam_doexam";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later value into the wrong field.
     */
    protected Exam_doexam(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        // Each boolean travels as a single byte, and any non-zero byte reads back as true.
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

    /**
     * Android rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<Exam_doexam> CREATOR = new Creator<Exam_doexam>() {
        @Override
        public Exam_doexam createFromParcel(Parcel in) {
            return new Exam_doexam(in);
        }

        @Override
        public Exam_doexam[] newArray(int size) {
            return new Exam_doexam[size];
        }
    };
}
