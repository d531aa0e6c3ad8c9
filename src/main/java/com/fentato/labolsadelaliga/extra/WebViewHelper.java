package com.fentato.labolsadelaliga.extra;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class WebViewHelper {

	/**
	 * Shows the HTML text of a string resource in the WebView.
	 */
	public static void InitWebview(Context context, WebView webView, int stringResId) {
		webView.setVisibility(View.VISIBLE);
		// No base URL and no history URL. The resource text is loaded as HTML in UTF-8.
		webView.loadDataWithBaseURL(null, context.getString(stringResId), "text/html", "utf-8", null);
	}
}
