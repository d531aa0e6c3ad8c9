/*
 * Sets up the buy version of the share publish form on top of SharesPublishFragment. It changes
 * the title and the colour of the total, chooses the start price, and works out how many shares
 * the cash can buy at that price. Two text watchers, one on the share count and one on the price,
 * wrap managers that receive the maximum count, the cash and both fields. The price manager also
 * receives this fragment, so it can update the maximum through setMaxSharesAmount. The watchers
 * are added in populateFields and removed in onPause.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.PublishTotalPriceNumSharesTextWatcher;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.PublishTotalPriceNumSharesTextWatcherManager;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.PublishTotalPricePriceTextWatcher;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.PublishTotalPricePriceTextWatcherManager;

public class PublishBuySharesFragment extends SharesPublishFragment{

	PublishTotalPriceNumSharesTextWatcherManager numSharesWatcherManager;
	// text watchers
	private PublishTotalPriceNumSharesTextWatcher publishTotalPriceNumSharesTextWatcher;
	private PublishTotalPricePriceTextWatcher publishTotalPricePriceTextWatcher;

	@Override
	public void mapFields(View rootView) {
		super.mapFields(rootView);
		//We set the title and text color of the publish view
		TextView publishSharesNumberTitle = (TextView)rootView.findViewById(R.id.publish_shares_publish_number_title);
		publishSharesNumberTitle.setText(getActivity().getResources().getString(R.string.trade_viewPublish_label_shares_title_buy));
		publishTotalPriceTextView.setTextColor(getActivity().getResources().getColor(R.color.transaction_buy_textColor));
	}

	@Override
	public void populateFields() {
		super.populateFields();
		// When the best-offer argument is -1, the best offer becomes the minimum price and the cap
		// becomes the publish maximum. Otherwise the cap is one cent below the best offer already
		// held by the base class.
		publishMinSharesPrice = publishPricesEntity.minPublishPrice;
		if (getArguments().getDouble("com.fentato.labolsadelaliga.publishBestOfferPrice") == -1) {
			publishBestOfferPrice = publishMinSharesPrice;
			publishMaxSharesPrice = publishPricesEntity.maxPublishPrice;  			  				
		} else {
			// Rounding removes floating-point drift. A best offer of 3.50 gives 3.4899999…, scaled
			// to 348.99999…, rounded to 349, then divided to 3.49.
			publishMaxSharesPrice = Math.round((publishBestOfferPrice - 0.01) * 100) / 100.0;
		}
		Log.d("PUBLISHPRICES", "maxpublishprice" + String.valueOf(publishMaxSharesPrice));
		Log.d("PUBLISHPRICES", "minpublishprice"
				+ String.valueOf(publishMinSharesPrice));
		// We set the price
		publishPriceEditText
		.setText(getString(R.string.currency_symbol) + NumberUtils
				.getDecimalNumber(publishMaxSharesPrice));
		// We set the maximum shares that we can buy
		publishMaxSharesAmmount = (int) Math.floor(cash
				/ publishMaxSharesPrice);
		// Now we set the callbacks and final value in the share number and
		// number text view
		numSharesWatcherManager = new PublishTotalPriceNumSharesTextWatcherManager(
				getActivity(), publishTotalPriceTextView,
				publishMaxSharesAmmount, cash, publishSharesNumberEditText,
				publishPriceEditText, "v");
		publishTotalPriceNumSharesTextWatcher = new PublishTotalPriceNumSharesTextWatcher(
				numSharesWatcherManager);
		publishTotalPricePriceTextWatcher = new PublishTotalPricePriceTextWatcher(
				new PublishTotalPricePriceTextWatcherManager(getActivity(),
						this, publishMaxSharesAmmount, cash,
						publishSharesNumberEditText, publishPriceEditText,
						"v"));
		// The count watcher is added before the count is set, so setting the text triggers it once
		// and fills in the total for the maximum count. The price watcher is added after the price
		// text was set, so it does not fire for the starting price.
		publishSharesNumberEditText
		.addTextChangedListener(publishTotalPriceNumSharesTextWatcher);
		publishSharesNumberEditText
		.setText(String.valueOf(publishMaxSharesAmmount));

		// We set the callbacks and final value in the share PRICE and
		// PRICE text view
		publishPriceEditText
		.addTextChangedListener(publishTotalPricePriceTextWatcher);
	}

	/**
	 * Keeps this fragment's maximum and the count watcher's manager in step. The price manager
	 * keeps the value it was given at construction.
	 */
	public void setMaxSharesAmount(int newMaxSharesAmount) {
		publishMaxSharesAmmount = newMaxSharesAmount;
		numSharesWatcherManager.setMaxAmount(newMaxSharesAmount);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// populateFields builds new watchers and overwrites these fields, so removing the current
		// ones here stops them from staying attached to the fields alongside the new ones.
		publishSharesNumberEditText.removeTextChangedListener(publishTotalPriceNumSharesTextWatcher);
		publishPriceEditText.removeTextChangedListener(publishTotalPricePriceTextWatcher);
	}

}
