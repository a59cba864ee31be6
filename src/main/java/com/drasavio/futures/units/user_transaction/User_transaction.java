/*
 * Describes the user_transaction unit to the app's unit framework. The no-arg constructor fills
 * BaseUnit's routing fields, getMainPage names UserTransactionActivity as the screen to open, and
 * the Parcelable members let the unit travel inside a Parcel. writeToParcel and the Parcel
 * constructor must handle the same eight fields in the same order, because Parcel reads are
 * positional.
 */
package com.drasavio.futures.units.user_transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_transaction.page.UserTransactionActivity;

/**
 * describe: User_transaction 单元访问的类
 */
public class User_transaction extends BaseUnit implements Parcelable {
    public User_transaction() {
        containerKey = null;
        rootstack = false;
        animat = true;
        construct = "Server";
        constructMode = "Sync";
        unitKey = "user_transaction";
    }

    @Override
    public Class<?> getMainPage() {
        return UserTransactionActivity.class;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the unit, and createFromParcel hands
     * the work to the protected Parcel constructor.
     */
    public static final Creator<User_transaction> CREATOR = new Creator<User_transaction>() {
        @Override
        public User_transaction createFromParcel(Parcel source) {
            return new User_transaction(source);
        }

        @Override
        public User_transaction[] newArray(int size) {
            return new User_transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as a single byte, 1 for true and 0 for false, and the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * This constructor calls super() rather than this(), so none of the no-arg defaults apply and
     * every field comes from the Parcel, read in exactly the order writeToParcel wrote it.
     */
    protected User_transaction(Parcel in) {
        super();
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
