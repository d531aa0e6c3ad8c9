package com.fentato.labolsadelaliga.ui.widget.Tabs.base;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty content; the tab's fragment is shown in the tab host's real content.
 */
public class BaseTabFactory implements TabHost.TabContentFactory {

	private Context context;

	public BaseTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		// A view with no minimum size takes no space in the tab host, leaving the container to the
		// fragment.
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
