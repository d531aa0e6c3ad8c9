/*
 * Mirrors a pending-transaction row's checkbox state into the adapter's per-row checked array when
 * the row is clicked. Each instance is built for one list position and reads that row's holder
 * through the adapter's getItem. A static flag, shared by all instances, limits the click-time
 * adapter refresh to the first click handled.
 */
package com.fentato.labolsadelaliga.ui.adapter.listeners.myTransactions;

import android.util.Log;
import android.view.View;

import com.fentato.labolsadelaliga.ui.adapter.myTransactions.MyPendingTransactionsAdapter;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.BaseViewHolder;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.PendingTransactionViewHolder;

public class MyTransactionsListViewOnItemCheckedChangedListener implements View.OnClickListener {

	private MyPendingTransactionsAdapter myPendingTransactionsAdapter;
	private int position;
	/**
	 * Static, so once any instance has refreshed the adapter on a click, no later click from any
	 * row or adapter refreshes it again.
	 */
	private static boolean isNotified = false;
	
	public MyTransactionsListViewOnItemCheckedChangedListener(
			MyPendingTransactionsAdapter myPendingTransactionsAdapter, int position) {
		this.myPendingTransactionsAdapter = myPendingTransactionsAdapter;
		this.position = position;
		// Every construction triggers a redraw of the whole list.
		myPendingTransactionsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

		// getItem returns the cached view holder for this position, or null if the row has not
		// been bound. The casts below assume it is a PendingTransactionViewHolder.
		BaseViewHolder itemViewHolder = (BaseViewHolder) myPendingTransactionsAdapter.getItem(position);
		if(itemViewHolder != null) {
			 
			// Whatever state the checkbox shows is written to the adapter's status for this
			// position. setChecked writes back the same value that was just read.
			if(((PendingTransactionViewHolder) myPendingTransactionsAdapter.getItem(position)).itemCheckbox.isChecked()==true)
			 {
					Log.d("CHECKBOXCLICK", position + " True");
					((PendingTransactionViewHolder) myPendingTransactionsAdapter.getItem(position)).itemCheckbox.setChecked(true);
					myPendingTransactionsAdapter.setRowCheckedStatus(position, true);
			 }else if(((PendingTransactionViewHolder) myPendingTransactionsAdapter.getItem(position)).itemCheckbox.isChecked()==false)
			 {
					Log.d("CHECKBOXCLICK", position + " False");
					((PendingTransactionViewHolder) myPendingTransactionsAdapter.getItem(position)).itemCheckbox.setChecked(false);
					myPendingTransactionsAdapter.setRowCheckedStatus(position, false);
			 }
			
			if(!isNotified) {
				myPendingTransactionsAdapter.notifyDataSetChanged();
				isNotified = true;
				
			}
			
		}
		
	}


}
