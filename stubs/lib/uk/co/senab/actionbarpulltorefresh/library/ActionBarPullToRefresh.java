// Stand-in for ActionBar-PullToRefresh's set-up builder: gives the layout its listener.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {
	private OnRefreshListener listener;

	public static ActionBarPullToRefresh from(Activity activity) {
		return new ActionBarPullToRefresh();
	}

	/**
	 * Does nothing here; the library makes each layout child pullable.
	 */
	public ActionBarPullToRefresh allChildrenArePullable() {
		return this;
	}

	public ActionBarPullToRefresh listener(OnRefreshListener listener) {
		this.listener = listener;
		return this;
	}

	public void setup(PullToRefreshLayout layout) {
		layout.setOnRefreshListener(listener);
	}
}
