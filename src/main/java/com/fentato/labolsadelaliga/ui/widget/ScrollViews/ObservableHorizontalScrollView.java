/*
 * Reports scrolls to a HorizontalScrollViewListener only while this view is the listener's scroll
 * generator, which it claims on each touch down, so views sharing one listener forward only the
 * scrolls of the one last touched.
 */
package com.fentato.labolsadelaliga.ui.widget.ScrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Tells its listener of each scroll, and marks itself as the scroll generator when touched.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private HorizontalScrollViewListener scrollViewListener;

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(HorizontalScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && scrollViewListener != null) {
			scrollViewListener.setScrollGenerator(this);
		}
		// Claiming the generator role does not intercept: the touch still goes to the default
		// handling.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener set, scrolls are not reported.
		if (scrollViewListener != null && scrollViewListener.getScrollGenerator() == this) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
