// Stand-in for ActionBar-PullToRefresh's layout: a downward pull on its content, while the
// content is at its top, starts a refresh and calls the listener.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY;
	private final int pullDistance;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
				&& event.getY() - downY > pullDistance && contentIsAtTop()) {
			// Only a flag is set here; the library also shows its refresh header over the action
			// bar.
			refreshing = true;
			listener.onRefreshStarted(this);
			return true;
		}
		return false;
	}

	private boolean contentIsAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}
}
