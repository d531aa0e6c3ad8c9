/*
 * The constructor fixes the start and end margins from the view's visibility and puts the view in
 * its start state; each frame then moves the margin between the two and requests a layout.
 */
package com.fentato.labolsadelaliga.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a view open or shut by moving its bottom margin between its hidden value and 0; a shown
 * view closes, a hidden one opens.
 */
public class ExpandAnimation extends Animation {

	private View view;
	private LinearLayout.LayoutParams layoutParams;
	private int marginStart, marginEnd;
	private boolean wasVisible;

	public ExpandAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		wasVisible = view.getVisibility() == View.VISIBLE;
		// A hidden view can have height 0, so it is measured without limits instead; for example,
		// a 120 px view that opens runs its margin from -120 to 0.
		int height = view.getHeight() > 0 ? view.getHeight() : measuredHeight(view);
		marginStart = wasVisible ? 0 : -height;
		marginEnd = wasVisible ? -height : 0;
		layoutParams.bottomMargin = marginStart;
		view.setVisibility(View.VISIBLE);
	}

	private static int measuredHeight(View view) {
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return view.getMeasuredHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			// Example: with start -120 and end 0, at 0.5 the margin is -120 + (int)(120 * 0.5) =
			// -60.
			layoutParams.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
		} else {
			layoutParams.bottomMargin = marginEnd;
			// Only a closing view is hidden at the end, and its margin stays at minus its height.
			if (wasVisible) {
				view.setVisibility(View.GONE);
			}
		}
		// A margin change takes effect only on layout, so each frame asks for one.
		view.requestLayout();
	}
}
