/*
 * A result whose success flag is set to true by its normal constructors and whose token is null
 * unless given. It adds no fields, so its parcel layout is exactly the base one and its overrides
 * only delegate.
 */
package com.fentato.labolsadelaliga.core.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SuccessMessage extends ResultMessage {

	public SuccessMessage(String content, String token) {
		super(true, token, content);
	}

	public SuccessMessage(String content) {
		// Argument order is content then token, the reverse of the base constructor.
		this(content, null);
	}

	public SuccessMessage() {
		this(null, null);
	}
	
	public String getContent() {
		return content;
	}

	/*
	 * Parcelable section
	 */
	public SuccessMessage(Parcel in) {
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
	}

	/* (non-Javadoc)
	 * @see com.fentato.labolsadelaliga.core.message.ResultMessage#readFromParcel(android.os.Parcel)
	 */
	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		
		@Override
		public SuccessMessage[] newArray(int size) {
			return new SuccessMessage[size];
		}
		
		@Override
		public SuccessMessage createFromParcel(Parcel source) {
			// Rebuilt messages take their flag from the parcel rather than forcing true.
			return new SuccessMessage(source);
		}
	};

}
