/*
 * Lists the user's finished transactions of one type from the local content provider, refreshing
 * them first through a background service when no refresh is running and the update interval has
 * passed. populateFields decides between showing a loading dialog and filling the list now, and
 * updateMyHistoricTransactionsIfNeeded sets the shared AppStatus in-progress flag before the
 * service starts. populateListView queries only ids, then createHistoricTransactionsArrayList
 * loads each row as an entity for the adapter.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.mytransactions.HistoricTransactionEntity;
import com.fentato.labolsadelaliga.entities.user.UserEntity;
import com.fentato.labolsadelaliga.provider.DataContract;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.listeners.myTransactions.MyTransactionsListViewHorizontalScrollListener;
import com.fentato.labolsadelaliga.ui.adapter.myTransactions.MyHistoricTransactionAdapter;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.LockableHorizontalScrollView;
import com.fentato.labolsadelaliga.ws.service.myTransactions.MyTransactionsDataRequestService;

import java.util.ArrayList;

public class BaseMyHistoricTransactionsFragment extends BaseMyTransactionsFragment {

	/**
	 * Transaction type key, used unchanged as the query filter, the AppStatus in-progress flag
	 * key, the update-interval key and the service's "param_type" extra.
	 */
	protected String type;

	private ListView historicTransactionsListView;
	/**
	 * Column header that the listener set below scrolls sideways together with the list rows.
	 */
	private LockableHorizontalScrollView historicTransactionsHeader;

	private MyHistoricTransactionAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_buying_transactions, container, false);
		return rootView;
	}
	
	@Override
	public void mapFields(View rootView) {
		historicTransactionsListView = (ListView)rootView.findViewById(R.id.historic_transaction_listview);
		historicTransactionsHeader = (LockableHorizontalScrollView)rootView.findViewById(R.id.historic_transaction_header_horizontal_scroll);
	}
	
	@Override
	public void populateFields() {
		updateMyHistoricTransactionsIfNeeded();

		// If the call above has just started a refresh, or one was already running, the dialog is
		// shown and the list is not filled here.
		if(AppStatus.isMyHistoricTransactionsUpdateInProgress(type))
			((BaseABFragmentActivity)getActivity()).getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
		else
			populateListView();
	}

	@Override
	public void populateListView() {
		// Only non-pending rows of this type, sorted so the latest expiration comes first.
		String selection = "pending == ? AND type == ?";
		String[] selectionArgs = {"0", type};
		String sort = "expiration DESC";
		// Returns only the ids and order; each row is reloaded in full by
		// createHistoricTransactionsArrayList.
		Cursor transactionsCursor = getActivity().getContentResolver().query(DataContract.Transactions.getTransactionsUri(), null, selection, selectionArgs, sort);

		Log.d("SALIDA BBDD", String.valueOf(transactionsCursor.getCount()));
		
		adapter = new MyHistoricTransactionAdapter(getActivity(), createHistoricTransactionsArrayList(transactionsCursor));
		historicTransactionsListView.setAdapter(adapter);
		// The new adapter's rows start unscrolled, so the header is reset to the left edge to stay
		// aligned with them.
		historicTransactionsHeader.scrollTo(0, 0);
		adapter.setHorizontalScrollViewListener(new MyTransactionsListViewHorizontalScrollListener(adapter, historicTransactionsListView, historicTransactionsHeader));
		adapter.notifyDataSetChanged();
		
		// The cursor is already closed by createHistoricTransactionsArrayList; this second close is
		// harmless on an Android cursor.
		transactionsCursor.close();
	}

	public void updateMyHistoricTransactionsIfNeeded() {
		// Both conditions are needed: a running refresh is never started twice, and a recent one
		// is not repeated; in either case any loading dialog is removed.
		if(!AppStatus.isMyHistoricTransactionsUpdateInProgress(type) && UserEntity.isMyHistoricTransactionsUpdateTimeElapsed(getActivity(), type))
			updateMyHistoricTransactions();
		else
			((BaseABFragmentActivity)getActivity()).getDialogManager().removeCurrentLoadingDialog();
	}

	public void updateMyHistoricTransactions() {
		// The flag is set before the service starts so that a populateFields call made meanwhile
		// sees a refresh in progress.
		AppStatus.setMyHistoricTransactionsUpdateInProgress(true, type);
		((BaseABFragmentActivity)getActivity()).getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
	    Intent svc = new Intent(getActivity(), MyTransactionsDataRequestService.class);
	    svc.putExtra("param_type", type);
	    getActivity().startService(svc);
	}
	
	public ArrayList<HistoricTransactionEntity> createHistoricTransactionsArrayList(Cursor cursor) {
		// A null cursor yields null rather than an empty list.
		if(cursor!=null) {
			ArrayList<HistoricTransactionEntity> historicTransactions = new ArrayList<HistoricTransactionEntity>(cursor.getCount());
			// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped
			// and an empty list is returned.
			cursor.moveToFirst();
	
			while(cursor.isAfterLast()==false) {
			    int id = cursor.getInt(cursor.getColumnIndex("_id"));
			    HistoricTransactionEntity historicTransaction = new HistoricTransactionEntity();
			    // Each entity issues its own lookup by id, so N rows cost N extra queries.
			    historicTransaction.fromDatabase(getActivity().getContentResolver(), id);
			    historicTransactions.add(historicTransaction);
				cursor.moveToNext();
			}
			cursor.close();
	
			return historicTransactions;
		} else
			return null;
	}

}
