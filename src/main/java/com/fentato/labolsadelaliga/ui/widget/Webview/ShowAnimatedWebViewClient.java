/*
 * WebView client that plays a supplied animation on a container layout when a page finishes
 * loading.
 */
package com.fentato.labolsadelaliga.ui.widget.Webview;

import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class ShowAnimatedWebViewClient extends WebViewClient{
	
	RelativeLayout webViewContainer;
	Animation animation;

	public ShowAnimatedWebViewClient(RelativeLayout webViewContainer, Animation animation) {
		this.webViewContainer = webViewContainer;
		this.animation = animation;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.webViewContainer.startAnimation(animation);
	}
}
