/*
 * Describes the message-list unit: the constructor sets its routing and display flags and the key
 * "message", and getMainPage names MessageActivity as the screen to open. The Parcelable half
 * writes eight fields and reads them back in the same order, so the unit can be passed inside an
 * Intent or Bundle.
 */
package com.drasavio.futures.units.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.message.page.MessageActivity;

/**
 * 消息列表
 */
public class Message extends BaseUnit implements Parcelable {

    public Message() {
        this.containerKey = null; //为空时使用总路由容器；
        this.rootstack = false;//新建一个activity容器
        this.animat = true;//是否执行动画

        this.construct = "Local";
        this.constructMode = "Sync";

        this.unitKey = "message";
    }
    @Override
    protected Class<?> getMainPage() {
        return MessageActivity.class;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a field added, removed or
     * moved in one method and not the other shifts every later value.
     */
    protected Message(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and bytes are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        // Each boolean takes one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
