/*
 * Wraps a list of ParcelableNameValuePair so it can pass through a Parcel, and exposes it as a
 * plain NameValuePair list for HTTP parameters. writeToParcel writes the list as a typed list, and
 * the private Parcel constructor reads it back with the element CREATOR, so both sides must keep
 * the same element type and order.
 */
package com.fentato.labolsadelaliga.extra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ParcelableNameValuePairList implements Parcelable {

	ArrayList<ParcelableNameValuePair> parcelableNameValuePairList = new ArrayList<ParcelableNameValuePair>();

	public ParcelableNameValuePairList() {

	}

	public void add(ParcelableNameValuePair parcelableNameValuePair) {

		parcelableNameValuePairList.add(parcelableNameValuePair);

	}

	public ParcelableNameValuePair get(int index) {

		return parcelableNameValuePairList.get(index);

	}

	/**
	 * Builds a new list on each call; the elements themselves are shared, not duplicated.
	 */
	public ArrayList<NameValuePair> getList() {

		ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();

		for (int i = 0; i < parcelableNameValuePairList.size(); i++) {

			nameValuePairList.add(parcelableNameValuePairList.get(i));

		}

		return nameValuePairList;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeTypedList(parcelableNameValuePairList);

	}

	public static final Parcelable.Creator<ParcelableNameValuePairList> CREATOR = new Parcelable.Creator<ParcelableNameValuePairList>() {

		@Override
		public ParcelableNameValuePairList createFromParcel(Parcel in) {

			return new ParcelableNameValuePairList(in);
		}

		@Override
		public ParcelableNameValuePairList[] newArray(int size) {
			return new ParcelableNameValuePairList[size];
		}

	};

	/**
	 * The field initializer has already created the empty list when this runs, so readTypedList
	 * fills it rather than a null reference.
	 */
	private ParcelableNameValuePairList(Parcel in) {

		readFromParcel(in);

	}

	protected void readFromParcel(Parcel in) {

		in.readTypedList(parcelableNameValuePairList,
				ParcelableNameValuePair.CREATOR);

	}

}
