/*
 * Writes the name and then the value as two strings, and CREATOR reads them back in that same
 * order into a new pair.
 */
package com.fentato.labolsadelaliga.extra;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.message.BasicNameValuePair;

/**
 * A name/value pair of a request that can travel in Intents.
 */
public class ParcelableNameValuePair extends BasicNameValuePair implements Parcelable {

	public ParcelableNameValuePair(String name, String value) {
		super(name, value);
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getName());
		dest.writeString(getValue());
	}

	public static final Parcelable.Creator<ParcelableNameValuePair> CREATOR = new Parcelable.Creator<ParcelableNameValuePair>() {

		@Override
		public ParcelableNameValuePair createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the first readString is the name,
			// matching the order in writeToParcel.
			return new ParcelableNameValuePair(in.readString(), in.readString());
		}

		@Override
		public ParcelableNameValuePair[] newArray(int size) {
			return new ParcelableNameValuePair[size];
		}
	};
}
