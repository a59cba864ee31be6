/*
 * Describes the user question-set list unit: a BaseUnit with fixed settings whose main page is
 * UserQuestionSetListActivity, and which can be passed through a Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.drasavio.futures.units.user_question_set_list;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_question_set_list.page.UserQuestionSetListActivity;

/*
用户题集列表
*/

public class User_question_set_list extends BaseUnit implements Parcelable {
    /**
     * The key "user_question_set_list" identifies the unit. constructParam and unitDataUpdatdPack
     * are not set here and keep whatever BaseUnit gives them.
     */
    public User_question_set_list(){
        super();
        containerKey = null;
        unitKey = "user_question_set_list";
        rootstack = false;
        animat = true;
        construct = "Local";
        constructMode = "Async";
    }

    @Override
    public void open(String category,Activity parentPage) {
        super.open(category,parentPage);
    }

    @Override
    public Class<?> getMainPage() {
        return UserQuestionSetListActivity.class;
    }




    public static final Creator<User_question_set_list> CREATOR = new Creator<User_question_set_list>() {
        @Override
        public User_question_set_list createFromParcel(Parcel in) {
            return new User_question_set_list(in);
        }

        @Override
        public User_question_set_list[] newArray(int size) {
            return new User_question_set_list[size];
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
        // Each boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        // The constructor below reads these eight writes in the same order, so adding a field
        // means changing both places.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    protected User_question_set_list(Parcel in) {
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
