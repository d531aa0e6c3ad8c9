/*
 * Binds historic buy/sell transactions to list rows that have a fixed left column and a
 * horizontally scrollable area. getView binds or reuses a row's holder, paints alternating
 * backgrounds and fills the texts, in that order. Every step after binding works through the
 * shared holder field. Holders are cached by position in a static array, which getItem exposes, so
 * the scroll listeners can reach every row's scroller. A static checked-state array is allocated
 * only when setTransactions runs.
 */
package com.fentato.labolsadelaliga.ui.adapter.myTransactions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.mytransactions.HistoricTransactionEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.HistoricTransactionViewHolder;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.HorizontalScrollViewListener;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

import java.util.ArrayList;

public class MyHistoricTransactionAdapter extends BaseAdapter {

	/**
	 * Holds the row most recently bound. drawAlternatedRowBackground, populateRowData and
	 * scrollView all act on it, so they assume bindRow has just run for the same position.
	 */
	public HistoricTransactionViewHolder holder ;
	/**
	 * Static and indexed by list position, so it is shared by every instance of this adapter. Its
	 * entries are what getItem hands to listeners.
	 */
	private static HistoricTransactionViewHolder[] views;
	private Context context;
	private ArrayList<HistoricTransactionEntity> transactions;
	/**
	 * Static and null until setTransactions runs, because the constructor never allocates it. The
	 * checked-status accessors therefore need setTransactions to be called first.
	 */
	private static boolean[] rowsCheckedStatus;
	private HorizontalScrollViewListener scrollViewListener;
	
	public MyHistoricTransactionAdapter(Context c,
			ArrayList<HistoricTransactionEntity> transactions) {
		this.transactions = transactions;
		Log.d("CREATE", "create");
		context = c;
		Log.d("transaction size", String.valueOf( transactions.size()));
		// Sized to the current list. An index at or beyond that size throws when bindRow or
		// getItem stores or reads it.
		views = new  HistoricTransactionViewHolder[transactions.size()];
		for(int i = 1; i < transactions.size();i++) {
			views[i] = null;
		}
		
	}

	public void setHorizontalScrollViewListener(HorizontalScrollViewListener horizontalScrollViewListener)
	{
		this.scrollViewListener = horizontalScrollViewListener;
	}

	public void setOnItemCheckedListener(HorizontalScrollViewListener horizontalScrollViewListener) 
	{
		this.scrollViewListener = horizontalScrollViewListener;		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = bindRow(convertView, position);
		drawAlternatedRowBackground(position);
		populateRowData(position);
		return rowView;
	}

	/**
	 * Inflates a new row and builds its holder when there is nothing to recycle. Otherwise it
	 * takes the holder stored in the recycled view's tag. In both cases it records that holder as
	 * the one now showing this position.
	 */
	private View bindRow(View convertView, int position) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent view. The holder is attached with setTag so a recycled row
			// can recover it without calling findViewById again.
			v = vi.inflate(R.layout.list_item_historic_transaction, null);

			holder = new HistoricTransactionViewHolder();		
			
			  holder.historicTransactionOperationTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_operation_textView));
			  holder.historicTransactionNameTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_name_textView));
			  holder.historicTransactionValueTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_value_TextView));
			  holder.historicTransactionImportTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_import_TextView));
			  holder.historicTransactionExpirationTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_expiration_TextView));
			  holder.historicTransactionSharesTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_shares_TextView));
			  holder.historicTransactionPriceTextView = ((TextView)v.findViewById(R.id.buying_transaction_list_item_price_TextView));			  
			  holder.leftContainer = (RelativeLayout) v.findViewById(R.id.buying_transaction_list_item_left_container);
			  holder.scrollView = (ObservableHorizontalScrollView) v.findViewById(R.id.buying_transaction_list_item_horizontal_scroll);
			  holder.scrollContainer = (LinearLayout) v.findViewById(R.id.buying_transaction_list_item_horizontal_scroll_container);
			
			Log.d("ADAPTER", "newViewHolder");
			v.setTag(holder);
			views[position] = holder;
		} else {
			Log.d("ADAPTER", "oldViewHolder");
			holder = (HistoricTransactionViewHolder) v.getTag();
			views[position] = holder;
		}

		return v;
	}

	private void drawAlternatedRowBackground(int position) {
		// Odd positions get the "a" drawables and even positions the "b" drawables. For example,
		// position 3 gets a and position 4 gets b. Every position has to be set again because
		// recycled rows keep the last background they were given.
		if(position% 2 == 1){ //draw a.png images
			holder.leftContainer.setBackgroundResource(R.drawable.transactions_columna_1_a);
			holder.scrollContainer.setBackgroundResource(R.drawable.transactions_columna_resto_a);
		}else if (position % 2 == 0){ // draw b.png images
			holder.leftContainer.setBackgroundResource(R.drawable.transactions_columna_1_b);
			holder.scrollContainer.setBackgroundResource(R.drawable.transactions_columna_resto_b);
		}
	}

	private void populateRowData(int position) {

		if (transactions.get(position) != null) {
			// Only type "c" gets the type_c label and buy colour. Any other non-null type gets the
			// type_v label and sell colour.
			if(transactions.get(position).type.equals("c")){
				holder.historicTransactionOperationTextView.setText(context.getResources().getString(R.string.transactions_label_type_c));
				holder.historicTransactionOperationTextView.setTextColor(context.getResources().getColor(R.color.transaction_buy_textColor));
			
			}else{
				holder.historicTransactionOperationTextView.setText(context.getResources().getString(R.string.transactions_label_type_v));
				holder.historicTransactionOperationTextView.setTextColor(context.getResources().getColor(R.color.transaction_sell_textColor));
			}
			
			// Shows the first three characters of the team name, so each teamName needs at least
			// three characters or substring throws.
			holder.historicTransactionNameTextView.setText(transactions.get(position).teamName.substring(0,3));
			// Amounts are shown as the currency-symbol string followed by NumberUtils' decimal
			// formatting of value, importe and price.
			holder.historicTransactionValueTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).value));
			holder.historicTransactionImportTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).importe));
			holder.historicTransactionSharesTextView.setText(String.valueOf(transactions.get(position).number));
			holder.historicTransactionPriceTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).price));
			holder.historicTransactionExpirationTextView.setText(transactions.get(position).fecha);
			
			// Set on every bind so a recycled row's scroller reports to the listener currently
			// configured on this adapter.
			holder.scrollView.setScrollViewListener(scrollViewListener);
		}
	}

	@Override
	public int getCount() {
		return transactions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the cached row holder rather than the transaction entity, or null for a position
		// not bound since the array was last allocated.
		return views[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<HistoricTransactionEntity> getTransactions() {
		return transactions;
	}

	/**
	 * Replaces the list and reallocates both static arrays to the new size. This drops every
	 * cached holder and checked flag before asking the list to redraw.
	 */
	public void setTransactions(ArrayList<HistoricTransactionEntity> transactions) {
		this.transactions = transactions;
		rowsCheckedStatus = new boolean[transactions.size()];
		for(int i = 1; i < transactions.size();i++) {
			rowsCheckedStatus[i] = false;
		}
		views = new HistoricTransactionViewHolder[transactions.size()];
		for(int i = 1; i < transactions.size();i++) {
			views[i] = null;
		}
		notifyDataSetChanged();
	}

	/**
	 * Scrolls only the scroller of the row bound most recently, not the whole list.
	 */
	public void scrollView(int x, int y) {
		holder.scrollView.scrollTo(x, y);

	}

	/**
	 * The index must be below the size passed to the last setTransactions, and that call must have
	 * happened first.
	 */
	public void setRowCheckedStatus(int index, boolean checked){
		rowsCheckedStatus[index] = checked;
	}
	public boolean getRowCheckedStatus(int index){
		return rowsCheckedStatus[index];
	}
	
	
	
}
