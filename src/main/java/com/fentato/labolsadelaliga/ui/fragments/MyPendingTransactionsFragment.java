/*
 * Lists the user's pending transactions that have not yet expired, reading them from the content
 * provider into MyPendingTransactionsAdapter. populateFields first starts a background refresh
 * through MyTransactionsDataRequestService when none is running and the update interval has
 * passed. While a refresh is in progress it only shows the loading dialog; otherwise it fills the
 * list at once. The in-progress flag lives in AppStatus, shared outside this class, and this
 * fragment only ever sets it to true. getRemoveOffersIds returns the ids the adapter reports for
 * removal.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.mytransactions.PendingHistoricTransactionEntity;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.extra.TimeFormatter;
import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.listeners.myTransactions.MyTransactionsListViewHorizontalScrollListener;
import com.fentato.labolsadelaliga.ui.adapter.myTransactions.MyPendingTransactionsAdapter;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;
import com.fentato.labolsadelaliga.ws.service.myTransactions.MyTransactionsDataRequestService;

import java.util.ArrayList;

public class MyPendingTransactionsFragment extends BaseMyTransactionsFragment {

	private LockableHorizontalScrollView pendingTransactionsHeader;
	private ListView pendingTransactionsListView;
	private TextView removeButton;

	private MyPendingTransactionsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_pending_transactions,
				container, false);
	}

	@Override
	public void mapFields(View rootView) {
		pendingTransactionsListView = (ListView) rootView
				.findViewById(R.id.my_pending_transaction_listview);
		pendingTransactionsHeader = (LockableHorizontalScrollView) rootView
				.findViewById(R.id.my_pending_transaction_header_horizontal_scroll);
		removeButton = (TextView) rootView
				.findViewById(R.id.my_pending_transaction_remove_offers_button);
	}

	@Override
	public void populateFields() {
		// Runs first so that a refresh started here has already set the in-progress flag. The
		// check below then sees that flag and shows the loading dialog instead of stale rows.
		updateMyPendingTransactionsIfNeeded();
		if (AppStatus.isMyPendingTransactionsUpdateInProgress())
			((BaseABFragmentActivity) getActivity()).getDialogManager()
					.showLoadingDialog(R.string.alert_loading_default_message);
		else
			populateListView();
	}

	@Override
	public void populateListView() {

		// Takes rows with pending equal to 1 and an expiration later than TimeFormatter's current
		// reference string, with the soonest to expire first.
		Cursor transactionsCursor = getActivity()
				.getContentResolver()
				.query(DataContract.Transactions.getTransactionsUri(),
						null,
						"pending == ? AND expiration > ?",
						new String[] { "1",
								TimeFormatter.getNowReferenceString() },
						"expiration ASC");

		// The adapter is built once and reused on later calls; only its list of transactions is
		// replaced.
		if (adapter == null) {
			adapter = new MyPendingTransactionsAdapter(getActivity(),
					createPendingTransactionsArrayList(transactionsCursor));
		} else {
			adapter.setTransactions(createPendingTransactionsArrayList(transactionsCursor));
		}

		pendingTransactionsListView.setAdapter(adapter);
		// Moves the header back to its left edge, so that the header and the rows, which the
		// listener below links, start aligned.
		pendingTransactionsHeader.scrollTo(0, 0);
		removeButton.setEnabled(true);
		adapter.setHorizontalScrollViewListener(new MyTransactionsListViewHorizontalScrollListener(
				adapter, pendingTransactionsListView,
				pendingTransactionsHeader));
		transactionsCursor.close();
	}

	public void updateMyPendingTransactionsIfNeeded() {
		// Refreshes only when no refresh is running and UserEntity reports the update interval as
		// elapsed. Otherwise it removes any loading dialog that is still showing.
		if (!AppStatus.isMyPendingTransactionsUpdateInProgress()
				&& UserEntity.isMyPendingTransactionsUpdateTimeElapsed(getActivity()))
			updateMyPendingTransactions();
		else
			((BaseABFragmentActivity) getActivity()).getDialogManager()
					.removeCurrentLoadingDialog();
	}

	public void updateMyPendingTransactions() {
		// Sets the flag before the service starts, so that populateFields, which checks it right
		// after, shows the loading dialog rather than the list.
		AppStatus.setMyPendingTransactionsUpdateInProgress(true);
		((BaseABFragmentActivity) getActivity()).getDialogManager()
				.showLoadingDialog(R.string.alert_loading_default_message);
		Intent svc = new Intent(getActivity(),
				MyTransactionsDataRequestService.class);
		svc.putExtra("param_pending", true);
		getActivity().startService(svc);
	}

	public ArrayList<PendingHistoricTransactionEntity> createPendingTransactionsArrayList(
			Cursor cursor) {
		// Each row supplies only its _id, and the full entity is then loaded by that id through
		// the content resolver. A cursor of n rows therefore makes n further lookups. The method
		// closes the cursor it was given and returns null for a null cursor.
		if (cursor != null) {
			ArrayList<PendingHistoricTransactionEntity> pendingTransactions = new ArrayList<PendingHistoricTransactionEntity>(
					cursor.getCount());
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				PendingHistoricTransactionEntity pendingTransaction = new PendingHistoricTransactionEntity();
				pendingTransaction.fromDatabase(getActivity()
						.getContentResolver(), id);
				pendingTransactions.add(pendingTransaction);
				cursor.moveToNext();
			}
			cursor.close();
			return pendingTransactions;
		}
		return null;
	}

	public ArrayList<String> getRemoveOffersIds() {
		return adapter.getRemoveIds();
	}

}
