/*
 * Describes the user_order_details unit: the constructor sets construct to Server, constructMode
 * to Async, animat true, rootstack false and containerKey null, and getMainPage returns
 * UserOrderDetailsActivity. As a Parcelable, the unit can be carried in intents or bundles.
 * writeToParcel and the Parcel constructor must keep the same field order, with both booleans
 * stored as single bytes.
 */
package com.drasavio.futures.units.user_order_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.user_order_details.page.UserOrderDetailsActivity;

public class User_order_details extends BaseUnit implements Parcelable {

	public User_order_details(){
		containerKey = null;
		rootstack = false;
		animat = true;
		construct = "Server";
		constructMode = "Async";
		unitKey = "user_order_details";
	}

	@Override
	protected Class<?> getMainPage() {
    return UserOrderDetailsActivity.class;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.unitKey);
		dest.writeString(this.containerKey);
		dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
		dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
		dest.writeString(this.construct);
		dest.writeString(this.constructParam);
		dest.writeString(this.constructMode);
		dest.writeString(this.unitDataUpdatdPack);
	}

	protected User_order_details(Parcel in) {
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
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<User_order_details> CREATOR = new Parcelable.Creator<User_order_details>() {
		@Override
		public User_order_details createFromParcel(Parcel source) {
			return new User_order_details(source);
		}

		@Override
		public User_order_details[] newArray(int size) {
			return new User_order_details[size];
		}
	};

}
