/*
 * Buy version of the shares transaction screen. After the parent maps the shared views, it swaps
 * in the buy titles, gives the total price the buy colour and the button a green background, marks
 * the button as a buy and sets the inherited transactionType.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;

public class BuySharesFragment extends SharesTransactionFragment {

	@Override
	public void mapFields(View rootView) {
		// The parent's mapping runs first; the total price and button views styled below are
		// inherited from it.
		super.mapFields(rootView);
		
		// Actualizamos datos estáticos de la vista básica según el modo de compra/venta
		TextView transactionSharesNumberTitle = (TextView)rootView.findViewById(R.id.transaction_shares_transaction_number_title);
		transactionSharesNumberTitle.setText(getActivity().getResources().getString(R.string.trade_viewBuySell_label_shares_title_buy));
		TextView transactionPublishTitle = (TextView)rootView.findViewById(R.id.transaction_shares_transaction_publish_container_title);
		transactionPublishTitle.setText(getActivity().getResources().getString(R.string.trade_viewBuySell_label_publish_title_buy));
		transactionTotalPriceTextView.setTextColor(getActivity().getResources().getColor(R.color.transaction_buy_textColor));
		transactionButtonTextView.setBackgroundResource(R.drawable.selector_button_verde);
        transactionButtonTextView.setBuy(true);
        transactionType = "v";

	}
	
}
