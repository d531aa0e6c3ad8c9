/*
 * Base for horizontal scroll listeners that tie a list, its adapter and a lockable header scroll
 * view together. It keeps the scroll view handed to setScrollGenerator, null until set, and
 * returns it from getScrollGenerator; subclasses supply onScrollChanged to act on scroll changes.
 */
package com.fentato.labolsadelaliga.ui.adapter.listeners.base;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fentato.labolsadelaliga.ui.widget.ScrollViews.HorizontalScrollViewListener;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

public abstract class ListViewHorizontalScrollListener implements HorizontalScrollViewListener {

	protected ObservableHorizontalScrollView	scrollGeneratorScrollView;
	protected BaseAdapter						adapter;
	protected ListView							listView;
	protected LockableHorizontalScrollView		header;

	public ListViewHorizontalScrollListener(BaseAdapter adapter, ListView listView, LockableHorizontalScrollView header) {
		this.adapter = adapter;
		this.listView = listView;
		this.header = header;

		this.scrollGeneratorScrollView = null;
	}
	
	@Override
	public ObservableHorizontalScrollView getScrollGenerator() {
		return scrollGeneratorScrollView;
	}
	
	@Override
	public void setScrollGenerator(ObservableHorizontalScrollView oldScrollView) {
		this.scrollGeneratorScrollView = oldScrollView;
	}

	
	/**
	 * Subclasses receive the scrolled view and its new and old offsets; this class adds no scroll
	 * handling of its own.
	 */
	@Override
	public abstract void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
}
