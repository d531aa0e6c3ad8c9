/*
 * Sets up the sell variant of the share-publishing screen. It recolors the total price and
 * retitles the share-count field, then derives the allowed price range from the publish prices
 * entity and an optional best-offer argument. It prefills the price with the lowest allowed value
 * and the share count with every owned share. Two text watchers, sharing the same inputs and cash,
 * react to edits of either field. onPause detaches both watchers that populateFields attached.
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

public class PublishSellSharesFragment extends SharesPublishFragment{

	private PublishTotalPriceNumSharesTextWatcher publishTotalPriceNumSharesTextWatcher;
	private PublishTotalPricePriceTextWatcher publishTotalPricePriceTextWatcher;
	
	/**
	 * Runs the parent mapping first, because the total price view it recolors is a field that
	 * mapping is expected to fill.
	 */
	public void mapFields(View view){
		super.mapFields(view);
		TextView publishSharesNumberTitle=(TextView) view.findViewById(R.id.publish_shares_publish_number_title);
		publishSharesNumberTitle.setText(getActivity().getResources().getString(R.string.trade_viewPublish_label_shares_title_sell));
		
		publishTotalPriceTextView.setTextColor(getActivity().getResources().getColor(R.color.transaction_sell_textColor));
	}
	
	
	public void populateFields(){
		super.populateFields();
		//iniciar los precios y los textwatcher
		
		publishMaxSharesPrice=publishPricesEntity.maxPublishPrice;
		
		// A best-offer argument of -1 means there is no offer: the best offer is set to the
		// maximum, and the minimum comes from the publish prices entity.
		if(getArguments().getDouble("com.fentato.labolsadelaliga.publishBestOfferPrice")==-1){
			publishBestOfferPrice=publishMaxSharesPrice;
			publishMinSharesPrice=publishPricesEntity.minPublishPrice;
		}else{
			// Otherwise the minimum is one cent above the inherited best-offer price, rounded to
			// cents; for example 3.456 becomes round(346.6)/100 = 3.47.
			publishMinSharesPrice=Math.round((publishBestOfferPrice+.01)*100)/100.0;
		}
		
		
		Log.d("PUBLISHPRICES","maxpublishprice"+String.valueOf(publishMaxSharesPrice));
		Log.d("PUBLISHPRICES","minpublishprice"+String.valueOf(publishMinSharesPrice));
		// Sets the price before its watcher is attached, so this prefill does not trigger it.
		publishPriceEditText.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(publishMinSharesPrice));
		
		publishMaxSharesAmmount=ownedSharesNumber;
		publishTotalPriceNumSharesTextWatcher=new PublishTotalPriceNumSharesTextWatcher(new PublishTotalPriceNumSharesTextWatcherManager(getActivity(), publishTotalPriceTextView, publishMaxSharesAmmount, cash, publishSharesNumberEditText, publishPriceEditText, "c"));
		publishTotalPricePriceTextWatcher=new PublishTotalPricePriceTextWatcher(new PublishTotalPricePriceTextWatcherManager(getActivity(), this, publishMaxSharesAmmount, cash, publishSharesNumberEditText, publishPriceEditText, "c"));
		// The share-count watcher is attached before the next setText, so it runs once for the
		// prefilled count with the price already in place.
		publishSharesNumberEditText.addTextChangedListener(publishTotalPriceNumSharesTextWatcher);
		publishSharesNumberEditText.setText(String.valueOf(publishMaxSharesAmmount));
		publishPriceEditText.addTextChangedListener(publishTotalPricePriceTextWatcher);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Detaches the watchers added in populateFields, so the fields stop reacting to edits
		// while paused.
		publishSharesNumberEditText.removeTextChangedListener(publishTotalPriceNumSharesTextWatcher);
		publishPriceEditText.removeTextChangedListener(publishTotalPricePriceTextWatcher);
	}

}
