package com.fentato.labolsadelaliga.ui.widget.ScrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A column header that only the rows' scrolling moves: it ignores the user's drags.
 */
public class LockableHorizontalScrollView extends HorizontalScrollView {

	public LockableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Refusing every touch here and in onTouchEvent keeps drags from scrolling it, while scrollTo
	 * calls still move the content.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
