/*
 * Configures a BaseUnit with fixed defaults, names ExerDoexerciseActivity as its main page, and
 * lets the unit travel through an Android Parcel. writeToParcel and the protected Parcel
 * constructor handle the same eight fields in the same order, with each boolean stored as one
 * byte, and CREATOR rebuilds instances and arrays from that layout.
 */
package com.drasavio.futures.units.exer_doexercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;

public class Exer_doexercise extends BaseUnit implements Parcelable {

		/**
		 * Fixed defaults for this unit; constructParam and unitDataUpdatdPack are not set here and
		 * keep whatever BaseUnit gives them.
		 */
		public Exer_doexercise() {
				super();
				containerKey = null;
				rootstack = false;
				animat = true;
				construct = "Server";
				constructMode = "Sync";
				unitKey = "exer_doexercise";
		}
		@Override
		public Class<?> getMainPage() {
				return ExerDoexerciseActivity.class;
		}
				
		@Override
		public int describeContents() {
				return 0;
		}
		/**
		 * The write order is the parcel layout, so a field added or reordered here must be
		 * mirrored in the Parcel constructor, or every later read shifts and returns the wrong
		 * field.
		 */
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
		/**
		 * Reads in exactly the write order; any nonzero byte reads as true. This constructor does
		 * not run the no-argument one, so every value comes from the parcel.
		 */
		protected Exer_doexercise(Parcel in) {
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
		 * The platform uses this CREATOR to rebuild parcelled instances and typed arrays.
		 */
		public static final Creator<Exer_doexercise> CREATOR = new Creator<Exer_doexercise>() {
				@Override
				public Exer_doexercise createFromParcel(Parcel source) {
						return new Exer_doexercise(source);
				}
				@Override
				public Exer_doexercise[] newArray(int size) {
						return new Exer_doexercise[size];
				}
		};
}
