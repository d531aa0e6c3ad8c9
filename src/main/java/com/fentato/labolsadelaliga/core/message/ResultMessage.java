/*
 * Base result passed between components: a success flag plus public token and content strings,
 * which can be written to and rebuilt from an Android Parcel. Subclasses extend the parcel layout
 * by calling these write and read methods before handling their own fields.
 */
package com.fentato.labolsadelaliga.core.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultMessage implements Parcelable {

	public String token;
	public String content;
	private boolean resultado;

	public ResultMessage(boolean resultado, String token, String content) {
		this.resultado = resultado;
		this.token = token;
		this.content = content;
	}

	public ResultMessage() {
		this(false, null, null);
	}

	public boolean isSuccess() {
		return resultado;
	}

	/*
	 * Parcelable section
	 */
	public ResultMessage(Parcel in) {
		readFromParcel(in);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel (Parcel dest, int flags) {

		// The flag is stored as an int, 1 for true and 0 for false; on reading only 1 counts as
		// true.
		dest.writeInt(resultado ? 1 : 0);
		dest.writeString(token);
		dest.writeString(content);

	}

	/**
	 * Protected so subclasses can override it and read their own fields after these three, in the
	 * same order as writeToParcel.
	 */
	protected void readFromParcel(Parcel in) {
		resultado = in.readInt() == 1;
		token = in.readString();
		content = in.readString();
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		
		@Override
		public ResultMessage[] newArray(int size) {
			return new ResultMessage[size];
		}
		
		@Override
		public ResultMessage createFromParcel(Parcel source) {
			return new ResultMessage(source);
		}
	};

}
