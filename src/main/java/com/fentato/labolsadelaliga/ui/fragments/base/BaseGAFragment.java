/*
 * On every resume, sends a Google Analytics app-view hit whose screen name comes from the host
 * activity and fragment class names.
 */
package com.fentato.labolsadelaliga.ui.fragments.base;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class BaseGAFragment extends BaseFragment {
	
	protected String GoogleAnaliticsPrefix = "";

	@Override
	public void onResume() {
		super.onResume();
		
		Tracker easyTracker = EasyTracker.getInstance(getActivity());
		
		// Example: TradeActivity hosting TradeBuyFragment gives Trade-Buy, because the activity
		// prefix is stripped from the fragment name.
		String screenName = getActivity().getClass().getSimpleName().replace("Activity", "") + "-" + 
				getClass().getSimpleName().replace("Fragment", "").replace(getActivity().getClass().getSimpleName().replace("Activity", ""), "");
		
		easyTracker.set("&cd", screenName);
		easyTracker.send(MapBuilder.createAppView().build());
	}
}
