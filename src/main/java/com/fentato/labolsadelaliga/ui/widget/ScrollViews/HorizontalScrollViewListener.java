/*
 * Callback for scroll changes of an ObservableHorizontalScrollView, which also stores and returns
 * the scroll view that produced them.
 */
package com.fentato.labolsadelaliga.ui.widget.ScrollViews;

public interface HorizontalScrollViewListener {

	public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
	
	public void setScrollGenerator(ObservableHorizontalScrollView scrollGenerator);
	
	public ObservableHorizontalScrollView getScrollGenerator();
	
}
