/*
 * Keeps a transactions list's header and every row's horizontal scroller at the same offset as
 * whichever scroller moved. It uses the adapter, header and scrollGeneratorScrollView fields
 * inherited from the base listener. It relies on the adapter's getItem returning each row's cached
 * view holder rather than a data entity.
 */
package com.fentato.labolsadelaliga.ui.adapter.listeners.myTransactions;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fentato.labolsadelaliga.ui.adapter.listeners.base.ListViewHorizontalScrollListener;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.BaseViewHolder;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

public class MyTransactionsListViewHorizontalScrollListener extends ListViewHorizontalScrollListener{
	
	public MyTransactionsListViewHorizontalScrollListener(BaseAdapter adapter,
			ListView listView,
			LockableHorizontalScrollView sharesTeamHeader) {
		super(adapter, listView, sharesTeamHeader);
	}

	@Override
	public void onScrollChanged(ObservableHorizontalScrollView scrollView,
			int x, int y, int oldx, int oldy) {
		int count = adapter.getCount();
		header.scrollTo(x, y);
		for (int i = 0; i < count; i++) {
			// sync all scroll
			BaseViewHolder itemViewHolder = (BaseViewHolder) adapter.getItem(i);
			// A null holder means that position has not been bound yet. The scroller that raised
			// the event is left alone, so only the header and the other rows take its offset.
			if (itemViewHolder != null
					&& scrollGeneratorScrollView != itemViewHolder.scrollView) {
				itemViewHolder.scrollView.scrollTo(x, y);
			}
		}
	}


}
