/*
 * Synchronises horizontal scrolling across the shares-team header and all rows, and collapses any
 * row whose action buttons are open while the user scrolls. Open rows are tracked in static state
 * on SharesTeamsAdapter, which the item-click listener sets. This listener clears that state.
 */
package com.fentato.labolsadelaliga.ui.adapter.listeners.sharesTeam;

import android.view.View;
import android.widget.ListView;

import com.fentato.labolsadelaliga.ui.adapter.listeners.base.ListViewHorizontalScrollListener;
import com.fentato.labolsadelaliga.ui.adapter.sharesTeam.SharesTeamsAdapter;
import com.fentato.labolsadelaliga.ui.animation.ExpandAnimation;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

public class SharesTeamListViewHorizontalScrollListener extends ListViewHorizontalScrollListener{
	
	public SharesTeamListViewHorizontalScrollListener(
			SharesTeamsAdapter sharesTeamAdapter, ListView sharesTeamListView,
			LockableHorizontalScrollView sharesTeamHeader) {
		super(sharesTeamAdapter, sharesTeamListView, sharesTeamHeader);
	}

	@Override
	public void onScrollChanged(ObservableHorizontalScrollView scrollView,
			int x, int y, int oldx, int oldy) {
		int count = adapter.getCount();
		header.scrollTo(x, y);
		for (int i = 0; i < count; i++) {
			// sync all scroll
			SharesTeamsAdapter.ViewHolder itemViewHolder = (SharesTeamsAdapter.ViewHolder) adapter.getItem(i);
			if (itemViewHolder != null
					&& scrollGeneratorScrollView != itemViewHolder.scrollView) {
				itemViewHolder.scrollView.scrollTo(x, y);
			}
			// For example, if row 4 is open and on screen, its buttons container runs the same
			// 300-length ExpandAnimation that the click listener uses to toggle a row, and its
			// flag is cleared. If row 4 is off screen, only the flag is cleared.
			if (SharesTeamsAdapter.getRowOpenedStatus(i)) {
				if (adapter.getItem(i) != null) {
					// Animation is limited to positions between the first and last visible ones,
					// because only those holders are treated as showing their own row.
					if (listView.getFirstVisiblePosition() <= i
							&& listView.getLastVisiblePosition() >= i) {
						View buttons = ((SharesTeamsAdapter.ViewHolder) adapter.getItem(i)).buttonsContainer;
						ExpandAnimation expandAni = new ExpandAnimation(
								buttons, 300);
						buttons.startAnimation(expandAni);
					}
					// The flag is cleared only when a holder exists for that position. A row whose
					// holder is null stays marked open.
					SharesTeamsAdapter.setRowOpenedStatus(i, false);
				}
			}
		}
	}

	@Override
	public ObservableHorizontalScrollView getScrollGenerator() {
		return scrollGeneratorScrollView;
	}
	
	/**
	 * Records which row scroller is driving the scroll, so onScrollChanged leaves that one
	 * untouched.
	 */
	@Override
	public void setScrollGenerator(
			ObservableHorizontalScrollView scrollGeneratorScrollView) {
		this.scrollGeneratorScrollView = scrollGeneratorScrollView;
	}
}
