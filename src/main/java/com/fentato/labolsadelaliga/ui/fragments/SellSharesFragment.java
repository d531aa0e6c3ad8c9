/*
 * Turns the shared share-transaction screen into its sell form by setting both titles to the sell
 * wording and recoloring the total price. It also marks the button as not a buy and stores "c" as
 * the transaction type.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class SellSharesFragment extends SharesTransactionFragment{


	@Override
	public void mapFields(View view) {
		super.mapFields(view);
		TextView transactionSharesNumberTitle=(TextView) view.findViewById(R.id.transaction_shares_transaction_number_title);
		transactionSharesNumberTitle.setText(getActivity().getResources().getString(R.string.trade_viewBuySell_label_shares_title_sell));
		
		TextView transactionPublishTitle=(TextView) view.findViewById(R.id.transaction_shares_transaction_publish_container_title);
		transactionPublishTitle.setText(getActivity().getResources().getString(R.string.trade_viewBuySell_label_publish_title_sell));
		
		transactionTotalPriceTextView.setTextColor(getActivity().getResources().getColor(R.color.transaction_sell_textColor));
		
		transactionButtonTextView.setBuy(false);
		// Sets the transaction type to "c", which the publish screen also passes to its text
		// watchers.
		transactionType="c";
	}

}
