// Stand-in for Google Cloud Messaging: registration hands out an id made from the sender id and
// the app's package, and a received message's type is read from the intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	/**
	 * Local answer; the library's register blocks on a server call.
	 */
	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0 || senderIds[0].length() == 0) {
			throw new IOException("INVALID_SENDER");
		}
		return senderIds[0] + ":" + context.getPackageName();
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
