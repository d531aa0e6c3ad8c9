/*
 * Backs a list of pending buy and sell transactions, binding each entity to a recycled row that
 * shows its operation, shortened team name, amounts, expiration and share count beside a checkbox
 * and a horizontal scroll area. getView inflates or reuses a row and stores its holder in the
 * shared holder field, and the drawing steps after it read that field, so they must run after
 * bindRow. Checked states live in an array indexed by list position rather than in the views, so a
 * recycled row redraws the state of the row it now shows and getRemoveIds can collect selected ids
 * from the data. setTransactions swaps the data and clears both arrays before refreshing.
 */
package com.fentato.labolsadelaliga.ui.adapter.myTransactions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.mytransactions.PendingHistoricTransactionEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.adapter.listeners.myTransactions.MyTransactionsListViewOnItemCheckedChangedListener;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.PendingTransactionViewHolder;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.HorizontalScrollViewListener;
import com.fentato.labolsadelaliga.ui.widget.ScrollViews.ObservableHorizontalScrollView;

import java.util.ArrayList;

public class MyPendingTransactionsAdapter extends BaseAdapter {
	
	/**
	 * Row data; getCount, getItemId and every bind index into it by list position, so it must stay
	 * in step with the two arrays sized from it.
	 */
	private ArrayList<PendingHistoricTransactionEntity> transactions;
	private HorizontalScrollViewListener scrollViewListener;
	/**
	 * Holder of the row most recently bound by getView; the private draw steps and scrollView act
	 * on whichever row this is at the time of the call.
	 */
	public PendingTransactionViewHolder holder;
	private Context context;
	/**
	 * The checked state is static, so every instance of this adapter shares it and creating or
	 * resetting one adapter replaces the state of any other; the holders, which hold views, are
	 * this instance's own.
	 */
	private PendingTransactionViewHolder[] views;
	private static boolean[] rowsCheckedStatus;
	
	/**
	 * Both arrays are sized to the list as given, so a later change in the list's size without
	 * setTransactions leaves them out of step and a bind past their end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public MyPendingTransactionsAdapter(Context context, ArrayList<PendingHistoricTransactionEntity> transactions) {
		
		this.transactions = transactions;
		Log.d("CREATE","create");
		this.context = context; 
		
		//Initialize checkedStatus list
		rowsCheckedStatus = new boolean[transactions.size()];
		// A new boolean array already holds false, so every row, index 0 included, starts
		// unchecked.
		for (int i = 1; i < transactions.size();i++) {
			rowsCheckedStatus[i] = false;
		}
		//Initializing view for scrolling
		views = new PendingTransactionViewHolder[transactions.size()];
		// A new reference array already holds null, so no position has a holder until it is first
		// bound.
		for (int i = 1; i < transactions.size();i++) {
			views[i] = null; // Initialized as null
		}
	}
		
	//Giving the scrollview listener to a pending transaction item
	public void setHorizontalScrollViewListener(HorizontalScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	//Giving the scrollview listener to a pending transaction item
	public void setOnItemCheckedListener(HorizontalScrollViewListener scrollViewListener) {
		// Stores its argument in the same scrollViewListener field as
		// setHorizontalScrollViewListener, so whichever of the two is called last wins.
		this.scrollViewListener = scrollViewListener;
	}
	
	//Generating row view
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		//Arranging elements in row order such as member variable
		View v = bindRow(view, position);
		// The background is set on every bind because a recycled row keeps the drawables of the
		// position it last showed.
		drawAlternatedRowBackground(position);
		populateRowData(position);
		// Runs after populateRowData so the checkbox is set from the array even when the recycled
		// view still shows another row's tick; setChecked does not fire the click listener
		// attached there.
		drawCheckedCheckbox(position);
		
		return v;
	}
	
	//Binding Row
	private View bindRow(View view, int position) {
		
		View v = view;
		
		// Only a fresh view pays for inflation and the findViewById lookups; a recycled one brings
		// its holder back through its tag.
		if (v == null) {
			    
			//Always generates row if view is null    
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.list_item_pending_transaction, null);
			
			holder = new PendingTransactionViewHolder();
			
			holder.pendingTransactionOperationTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_operation_textView);
			holder.pendingTransactionNameTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_name_textView);
			holder.pendingTransactionValueTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_value_TextView);
			
			holder.pendingTransactionImportTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_import_TextView);
			holder.pendingTransactionExpirationTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_expiration_TextView);
			holder.pendingTransactionSharesTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_shares_TextView);
			holder.pendingTransactionPriceTextView = (TextView)v.findViewById(R.id.pending_transaction_list_item_price_TextView);
			
			//Viewholder container design
			holder.leftContainer = (RelativeLayout)v.findViewById(R.id.pending_transaction_list_item_left_container);
			holder.scrollView = (ObservableHorizontalScrollView)v.findViewById(R.id.pending_transaction_list_item_horizontal_scroll);
			holder.scrollContainer = (LinearLayout)v.findViewById(R.id.pending_transaction_list_item_horizontal_scroll_container);

			holder.itemCheckbox = (CheckBox)v.findViewById(R.id.pending_transaction_list_item_Checkbox);
			
			Log.d("ADAPTER","newViewHolder");
			
			
			// The tag carries the holder for later reuse of this view, and views records it under
			// the position now being shown.
			v.setTag(holder);
			views[position] = holder;
		} else {
			Log.d("ADAPTER","oldViewHolder");
			// A recycled view's holder is filed under the new position, while the slot for the
			// position it showed before still points to it too.
			holder = (PendingTransactionViewHolder)v.getTag();
			views[position] = holder;
		}
		
		return v;
	}

	@SuppressWarnings("deprecation")
	private void drawAlternatedRowBackground(int position) {
		// Draw alternative background
		if(position%2==1) {
			holder.leftContainer.setBackgroundResource(R.drawable.transactions_columna_1_a);
			holder.scrollContainer.setBackgroundResource(R.drawable.transactions_columna_resto_a);
		}else if(position%2==0){
			holder.leftContainer.setBackgroundResource(R.drawable.transactions_columna_1_b);
			holder.scrollContainer.setBackgroundResource(R.drawable.transactions_columna_resto_b);
		}
	}

	//Populating rowData
	private void populateRowData(int position) {
		
		// A null entry leaves the recycled row's earlier texts, tags and listener in place.
		if (transactions.get(position) != null) {
			
			// Any type other than c is drawn with the v label and the sell color; type must be
			// non-null or equals throws NullPointerException.
			if (transactions.get(position).type.equals("c")) {
				holder.pendingTransactionOperationTextView.setText(context.getResources().getString(R.string.transactions_label_type_c));
				holder.pendingTransactionOperationTextView.setTextColor(context.getResources().getColor(R.color.transaction_buy_textColor));
			}else {
				holder.pendingTransactionOperationTextView.setText(context.getResources().getString(R.string.transactions_label_type_v));
				holder.pendingTransactionOperationTextView.setTextColor(context.getResources().getColor(R.color.transaction_sell_textColor));
			}
			
			// teamName must have at least three characters or substring throws
			// StringIndexOutOfBoundsException; a name such as Sevilla shows as Sev.
			holder.pendingTransactionNameTextView.setText(transactions.get(position).teamName.substring(0, 3));
			holder.pendingTransactionValueTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).value));
			holder.pendingTransactionImportTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).importe));
			holder.pendingTransactionExpirationTextView.setText(transactions.get(position).expiration);
			holder.pendingTransactionSharesTextView.setText(String.valueOf(transactions.get(position).number));
			holder.pendingTransactionPriceTextView.setText(context.getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(transactions.get(position).price));
			
			//Item checkbox onCheckedListener
			holder.itemCheckbox.setOnClickListener(new MyTransactionsListViewOnItemCheckedChangedListener(this,position));
			// Type and id are joined with no separator, so type c with id 42 gives c42;
			// getRemoveIds builds the same string from the data.
			holder.itemCheckbox.setTag(transactions.get(position).type+String.valueOf(transactions.get(position).transactionId));
			
			//Setting scrollview listener if exists
			holder.scrollView.setScrollViewListener(scrollViewListener);
			
		}	
	}

	@Override
	public int getCount() {
		return transactions.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the holder last bound at that index, not the transaction entity, and null for a
		// position not yet shown.
		return (views[index]);
	}
	
	private void drawCheckedCheckbox(int position) {
		Log.d("CHECKBOXDRAW", String.valueOf(position) + " " + String.valueOf(rowsCheckedStatus[position]));
		// position must be below the array length fixed when the data was last set.
		holder.itemCheckbox.setChecked(rowsCheckedStatus[position]);
	}

	//Scrolling the current row
	public void scrollView(int x,int y) {
		// Scrolls only the scroll view of the most recently bound row, not every row.
		holder.scrollView.scrollTo(x, y);
	}
	
	public void setRowCheckedStatus(int position, boolean checkedStatus) {
		// The array is static, so the update is seen by every instance of this adapter.
		rowsCheckedStatus[position] = checkedStatus;
	}
	
	public boolean getRowCheckedStatus(int position){
		return rowsCheckedStatus[position];
	}

	//Getting transactions ids to remove
	public ArrayList<String> getRemoveIds() {
		
		ArrayList<String> ids = new ArrayList<String>();
		
		// Walks the data in list order, so ids come back in row order, and an empty list yields an
		// empty result.
		for (int i = 0; i < transactions.size(); i++) {
			if (getRowCheckedStatus(i)) {
				// The id is built from the row's own data, as its checkbox tag is: a recycled
				// holder may since show another row.
				ids.add(transactions.get(i).type+String.valueOf(transactions.get(i).transactionId));
			}
		}
		
		return ids;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow an entity when setTransactions reorders
		// the data.
		return position;
	}

	public ArrayList<PendingHistoricTransactionEntity> getTransactions() {
		return transactions;
	}

	public void setTransactions(ArrayList<PendingHistoricTransactionEntity> transactions) {
		this.transactions = transactions;
		
		//Initialize checkedStatus list
		rowsCheckedStatus = new boolean[transactions.size()];
		for (int i = 1; i < transactions.size();i++) {
			rowsCheckedStatus[i] = false;
		}
		//Initializing view for scrolling
		views = new PendingTransactionViewHolder[transactions.size()]; 
		for (int i = 1; i < transactions.size();i++) {
			views[i] = null; // Initialized as null
		}
		
		// Called after both arrays are replaced so the redraw reads the new sizes; every row then
		// shows unchecked.
		notifyDataSetChanged();
	}

}
