/*
 * Carries a failed result: the base message with its success flag fixed to false, plus a numeric
 * code and optional extra text. Shorter constructors fill the missing parts with null, and the
 * no-argument one uses code -1. Parceling writes the base fields first and then the code and
 * extra, and reading follows the same order, so the write and read methods must change together.
 */
package com.fentato.labolsadelaliga.core.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMessage extends ResultMessage implements Parcelable {

	private int errorCode;
	private String errorExtra;

	public ErrorMessage (int errorCode, String errorExtra, String content, String token) {
		super(false, token, content);
		this.errorCode = errorCode;
		this.errorExtra = errorExtra;
	}

	public ErrorMessage (int errorCode, String errorExtra, String content) {
		this(errorCode, errorExtra, content, null);
	}

	public ErrorMessage (int errorCode, String content) {
		this(errorCode, null, content, null);
	}

	public ErrorMessage(int errorCode) {
		this(errorCode, null);
	}

	public ErrorMessage() {
		this(-1);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorExtra() {
		return errorExtra;
	}

	public boolean isWrongCredentialsError() {
		// Exact, case-sensitive match on the extra text; a null extra gives false.
		return "credenciales no validas".equals(errorExtra);
	}

	/*
	 * Parcelable section
	 */
	public ErrorMessage(Parcel in) {
		// The implicit base constructor sets defaults first, then this overridden read replaces
		// every field from the parcel.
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
		super.writeToParcel(dest, flags);
		dest.writeInt(errorCode);
		dest.writeString(errorExtra);
	}

	/* (non-Javadoc)
	 * @see com.fentato.labolsadelaliga.core.message.ResultMessage#readFromParcel(android.os.Parcel)
	 */
	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		errorCode = in.readInt();
		errorExtra = in.readString();
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		
		@Override
		public ErrorMessage[] newArray(int size) {
			return new ErrorMessage[size];
		}
		
		@Override
		public ErrorMessage createFromParcel(Parcel source) {
			return new ErrorMessage(source);
		}
	};

}
