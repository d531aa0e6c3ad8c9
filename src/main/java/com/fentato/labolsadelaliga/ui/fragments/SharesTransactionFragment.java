/*
 * Fragment for accepting a single server offer on one team's shares. The offers arrive as a
 * SuccessMessage whose JSON content holds an "ofertas" array and a "statusMercado" value.
 * populateOffers picks one of three states: an open market with offers, a closed market, or no
 * offers. With an open market it fills the cash and header, parses the first offer and prefills a
 * share-count field whose text watcher drives the total price and the button, then starts a
 * countdown. When the countdown finishes, the button turns to a disabled retry,
 * UnlockOffersRequestService is started and the current dialog is removed. The offers, offer and
 * portfolio fields are shared state; onPause resets the countdown and detaches the watcher and the
 * countdown listener.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.portfolio.PortFolioEntity;
import com.fentato.labolsadelaliga.entities.shares.OfferEntity;
import com.fentato.labolsadelaliga.entities.shares.TransactionEntity;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.OffersHelper;
import com.fentato.labolsadelaliga.ui.extra.TeamsHelper;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;
import com.fentato.labolsadelaliga.ui.widget.BiStateSendButtonTextView;
import com.fentato.labolsadelaliga.ui.widget.HorizontalCountDown.HorizontalCountDownTimerView;
import com.fentato.labolsadelaliga.ui.widget.HorizontalCountDown.HorizontalCountDownTimerViewListener;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.TransactionTextWatcherManager;
import com.fentato.labolsadelaliga.ui.widget.TextWatcher.TransactionTotalPriceTextWatcher;
import com.fentato.labolsadelaliga.ui.widget.TransactionValuesEditText;
import com.fentato.labolsadelaliga.ws.service.shares.UnlockOffersRequestService;

import org.json.JSONException;
import org.json.JSONObject;

public class SharesTransactionFragment extends BaseGAFragment
{

	/**
	 * Teams Ids
	 */
	private long				internalTeamId;

	    /**
     * Offers
     */
     private SuccessMessage offers;
    
    /**
     * Offer
     */
    private OfferEntity offer;
	
	/**
	 * Portfolio
	 */
	private PortFolioEntity	portfolio;

	/**
	 * Share count down
	 */
	private HorizontalCountDownTimerView	countDownTimerView;

	// Header
	private ImageView			teamShieldImageView;
	private TextView			teamNameTextView;
	private TextView			teamPrizeTextView;
	private TextView			teamActualValueTextView;
	private TextView			teamVariationTextView;
	private TextView			teamPositionTextView;
	private TextView  teamNumSharesTextView;
	
	// Cash 
	private TextView				cashTextView;
	
	// Transaction
	private RelativeLayout offerContainer;
	private TextView 	offerPriceTextView;
	private TransactionValuesEditText transactionSharesNumberEditText;
	protected TextView transactionTotalPriceTextView;
	protected BiStateSendButtonTextView transactionButtonTextView;
	
	// Transaction Text Watcher
	private TransactionTotalPriceTextWatcher transactionTotalPriceTextWatcher;
	
	// Market closed
    private RelativeLayout marketClosedContainer;
	
	
	/**
     * Transaction objects
     */
    protected String transactionType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_shares_transaction, container, false);

		// Both argument keys must match the ones the caller stored; a missing arguments Bundle
		// throws here.
		internalTeamId = getArguments().getLong("com.fentato.labolsadelaliga.idTeam");
		offers = (SuccessMessage) getArguments().getParcelable("com.fentato.labolsadelaliga.transactionOffers");

		// ActionBar
		String section = getResources().getString(R.string.section_buy_shares);
		// The title uses the buy-shares section string.
		getActivity().setTitle(section);

		return rootView;
	}

	@Override
	public void mapFields(View rootView)
	{
		countDownTimerView = (HorizontalCountDownTimerView)rootView.findViewById(R.id.transaction_shares_transaction_price_countdownView);
		teamShieldImageView= (ImageView)rootView.findViewById(R.id.transaction_shares_header_container_shield_imageView);
		teamNameTextView= (TextView)rootView.findViewById(R.id.transaction_shares_header_container_team_textView);
		teamPrizeTextView= (TextView)rootView.findViewById(R.id.transaction_shares_header_values_final_prize);
		teamActualValueTextView= (TextView)rootView.findViewById(R.id.transaction_shares_header_values_actual_value);
		teamVariationTextView= (TextView)rootView.findViewById(R.id.transaction_shares_header_values_variation);
		teamPositionTextView = (TextView)rootView.findViewById(R.id.transaction_shares_header_values_position);
		teamNumSharesTextView = (TextView)rootView.findViewById(R.id.transaction_shares_header_values_num_shares);
		offerPriceTextView= (TextView)rootView.findViewById(R.id.transaction_shares_transaction_price_value);
		cashTextView = (TextView)rootView.findViewById(R.id.transaction_shares_cash_value);
		transactionSharesNumberEditText = (TransactionValuesEditText)rootView.findViewById(R.id.transaction_shares_transaction_number_editText);
		transactionTotalPriceTextView = (TextView)rootView.findViewById(R.id.transaction_shares_transaction_total_price_value);
		transactionButtonTextView = (BiStateSendButtonTextView)rootView.findViewById(R.id.transaction_shares_transaction_button_transaction);
		offerContainer =  (RelativeLayout) rootView.findViewById(R.id.transaction_shares_offer_container);
		marketClosedContainer = (RelativeLayout) rootView.findViewById(R.id.transaction_shares_market_closed_container);

	}

	@Override
	public void populateFields()
	{
		// The message received through the arguments is the first input to the state selection.
		populateOffers(offers);
	}
	
	public void populateCashField()
	{
		// Reassigned on every call; populateOfferFields calls this first because the watcher it
		// builds reads portfolio.availableCash.
		portfolio = new PortFolioEntity();
		// The portfolio is always read from row 1; the cash shown, and given to the watcher, is
		// availableCash.
		portfolio.fromDatabase(getActivity().getContentResolver(), 1L);
		
		cashTextView.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(portfolio.availableCash));
	}
	
	public void populateOfferFields()
	{
		
		// Cash
		populateCashField();
		
		// Header
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		// The team row is looked up by the id taken from the arguments.
		teamEntity.fromDatabase(getActivity().getContentResolver(), internalTeamId);
		populateSharesTeamInfo(teamEntity);
		
		// Offer
		offer = createOfferEntity(offers, teamEntity);
		// offer is dereferenced here, so this path needs createOfferEntity to have parsed the
		// message; it returns null on a JSONException.
		offerPriceTextView.setText(getString(R.string.currency_symbol)+String.valueOf(offer.price));
		// The watcher captures the offer limit, price and cash at this moment, so a later offer
		// needs a new watcher, in place of the previous one. It must be attached before the
		// setText below so the total and button state are computed for the prefilled count.
		transactionSharesNumberEditText.removeTextChangedListener(transactionTotalPriceTextWatcher);
		transactionTotalPriceTextWatcher = new TransactionTotalPriceTextWatcher(new TransactionTextWatcherManager(getActivity(),transactionTotalPriceTextView,offer.max_ammount,offer.price,portfolio.availableCash,transactionSharesNumberEditText, transactionButtonTextView));
		transactionSharesNumberEditText.addTextChangedListener(transactionTotalPriceTextWatcher);
		// Prefills the field with the offer's maximum, for example "40" when max_ammount is 40.
		transactionSharesNumberEditText.setText(String.valueOf(offer.max_ammount));
		
		// Counter count down
		countDownTimerView.setHorizontalCountDownTimerViewListener(new HorizontalCountDownTimerViewListener()
		{
			
			@Override
			public void onFinish()
			{
				// The countdown can finish after the fragment is detached; getActivity() is then
				// null and nothing is done.
				if(getActivity() != null)
				{
					transactionButtonTextView.setRetry();
					// The button is switched to retry and then disabled, so it shows retry but
					// cannot be pressed until something re-enables it.
					transactionButtonTextView.setEnabled(false);
					Intent service = new Intent(getActivity(),UnlockOffersRequestService.class);
					// The cast below assumes the host activity is a NavDrawerABFragmentActivity;
					// any other host throws ClassCastException.
					getActivity().startService(service);
					((NavDrawerABFragmentActivity)getActivity()).getDialogManager().removeCurrentDialog();
				}
			}
		});
		
	}
	
	public TransactionEntity getTransactionFromOffer(long transactionTeamId, String transactionType)
	{
		// An empty count (-1) gives the no-argument entity. The price always comes from the offer,
		// never from the user's input.
		return  getTransactionSharesNumber() != -1  ? new TransactionEntity(transactionTeamId, transactionType, getTransactionSharesNumber(), getTransactionSharesPrice()) : new TransactionEntity();
	}
	
	public void setTransactionToRetry()
	{
		// Used to return the button to an enabled retry state.
		setRetryButton();
		enableTransactionButton(true);
	}
	
	public void setTransactionFromOffers(SuccessMessage offers)
	{
		// Order matters: the container and field are enabled first, and then
		// populateNewOfferFields builds the watcher and prefills the count.
		// enableTransactionButton(true) runs after that, so the button ends up enabled whatever
		// the watcher set during the prefill; the send state and countdown come last.
		offerContainer.setVisibility(View.VISIBLE);
		transactionSharesNumberEditText.setEnabled(true);
		
		// Populate offer data
		populateNewOfferFields(offers);
		
		enableTransactionButton(true);
		setSendButton();
		startCounter();
	}
	
	public void setNoOffers()
	{
		// Header
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		// Only the header is refreshed here: the cash and the offer are not loaded, and the offer
		// container is hidden.
		teamEntity.fromDatabase(getActivity().getContentResolver(), internalTeamId);
		populateSharesTeamInfo(teamEntity);
		
		offerContainer.setVisibility(View.GONE);
	}
	
	public void setMarketClosed(SuccessMessage offers)
	{
		// Stored first because populatePortfolioUpdatedFields builds the offer from this.offers.
		this.offers = offers;
		
		populatePortfolioUpdatedFields();
	
		offerContainer.setVisibility(View.GONE);	
		marketClosedContainer.setVisibility(View.VISIBLE);
	}
	
	public void setMarketNotClosed()
	{	
		// INVISIBLE keeps the banner's layout space, unlike the GONE used for the offer container.
		marketClosedContainer.setVisibility(View.INVISIBLE);
	}
	
	
	public void populateOffers(SuccessMessage offers)
	{
		
		// With offers and an open market, the transaction is shown; with offers and a closed
		// market, the closed banner is shown; with no offers, only the header is filled and the
		// no-offers dialog is opened.
		if(OffersHelper.areOffersAvailable(offers))
		{
	
			if(OffersHelper.isMarketOpen(offers))
			{

				setMarketNotClosed();
				
			    setTransactionFromOffers(offers);
			}
			else
			{
				setMarketClosed(offers);
			}
		}
		else
		{
			// Populate header
			setNoOffers();
			
			((NavDrawerABFragmentActivity)getActivity()).getDialogManager().showDialog(R.id.dialog_getoffers_no_offers);
		}
	}
	
	/**
	 * Unlike the publish screen's version, this stores neither cash nor a share count; it only
	 * fills views.
	 */
	public void populateSharesTeamInfo(SharesTeamEntity teamEntity)
	{
		
		// Populating fields in UI
		teamNameTextView.setText(teamEntity.name);
		teamPrizeTextView.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(teamEntity.prize));
		teamActualValueTextView.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(teamEntity.currentPrice));
		teamNumSharesTextView.setText(String.valueOf(teamEntity.shares));
		if (teamEntity.variation >= 0)
		{
			teamVariationTextView.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_positive_color));
			teamVariationTextView.setText("+" + NumberUtils.getDecimalNumber(teamEntity.variation) + "%");
		}
		else
		{
			teamVariationTextView.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_negative_color));
			teamVariationTextView.setText(NumberUtils.getDecimalNumber(teamEntity.variation) + "%");
		}
		teamPositionTextView.setText(String.valueOf(teamEntity.position) + "º");	
		teamShieldImageView.setImageResource(TeamsHelper.populateShieldResource(teamEntity.idTeam));
		
	}
	
	public void populateNewOfferFields(SuccessMessage offers)
	{
		// Must be assigned before populateOfferFields, which reads this.offers.
		this.offers = offers;
		
		// Offer
		populateOfferFields();
	}
	
	public void enableTransactionButton(boolean enable)
	{
		transactionButtonTextView.setEnabled(enable);
	}
	
	public boolean isSendButton()
	{
		return transactionButtonTextView.isSend();
	}
	
	public void setSendButton()
	{
		transactionButtonTextView.setSend();
	}
	
	public void setRetryButton()
	{
		transactionButtonTextView.setRetry();
	}
	
	public void startCounter()
	{
		// Every offer shown restarts the countdown with the same fixed value.
		countDownTimerView.startCounter(25000L);
	}
	
	public void resetCounter()
	{
		// The null check allows calls before mapFields has bound the view; this path also sets the
		// button to an enabled retry.
		if(countDownTimerView != null)
		{
			countDownTimerView.resetCounter();
			setRetryButton();
			enableTransactionButton(true);
		}
		
	}
	
	/**
	 * Leaves the send/retry label unchanged and only re-enables the button; onPause uses it.
	 */
	public void resetCounterOnly()
	{
		if(countDownTimerView != null)
		{
			countDownTimerView.resetCounter();
			enableTransactionButton(true);
		}
		
	}
	
	public void  onBuySharesClick()
	{
		setSendButton();
		startCounter();
	}
	
	public int getTransactionSharesNumber()
	{
		// An empty field gives -1; commas are stripped before parsing.
		return transactionSharesNumberEditText.getText().toString() != null && !transactionSharesNumberEditText.getText().toString().equals("") ? Integer
				.valueOf(transactionSharesNumberEditText.getText().toString().replace(",", "")) : -1;
	}
	
	public int getOfferMaxSharesNumber()
	{
		// Reads the last parsed offer, so an offer must already have been created.
		return offer.max_ammount;
	}
	
	public double getTransactionSharesPrice()
	{
		 return offer.price;
	}

	public boolean isSharesNumberValid()
	{
		// With a max of 40: "0" fails, "40" passes, "41" fails and an empty field (-1) fails.
		return getTransactionSharesNumber() > 0 && getTransactionSharesNumber() <= getOfferMaxSharesNumber();
	}
	
	public boolean isSharesNumberGreaterThanMax()
	{
		return getTransactionSharesNumber() > getOfferMaxSharesNumber();
	}
	
	public boolean isSharesNumberZero()
	{
		return getTransactionSharesNumber() == 0;
	}
	
	public boolean isCounterCounting()
	{
		return countDownTimerView.isCounterCounting();
	}
	
	public void resetSharesNumberToMaxAmmount()
	{
		transactionSharesNumberEditText.setText(String.valueOf(offer.max_ammount));
	}
	
	public OfferEntity createOfferEntity(SuccessMessage offers, SharesTeamEntity teamEntity)
	{
		
		// Only the first element of "ofertas" is used. The market-open flag is true only when
		// "statusMercado" equals "abierto". A missing key, a non-JSON string or an empty array
		// throws JSONException, which is printed and turns the result into null.
		JSONObject offersResponseJSONObject 		= new JSONObject();
		JSONObject offerJSONObject = null;
		OfferEntity offerEntity = null;
		try
		{
			offersResponseJSONObject = new JSONObject(offers.getContent());
		
		
		    offerJSONObject	= offersResponseJSONObject.getJSONArray("ofertas").getJSONObject(0);
		
		    offerEntity = new OfferEntity(teamEntity.idTeam, "c", offersResponseJSONObject.getString("statusMercado").equals("abierto"));
		    offerEntity.fromJSON(offerJSONObject);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			offerEntity = null;
		}
		return offerEntity;
	}
	
	@Override
    public void onPause()
    {
	    // After the counter is reset, the watcher and the countdown listener attached in
	    // populateOfferFields are removed, so the field and the timer no longer call back into
	    // this fragment.
	    super.onPause();

	     resetCounterOnly();
	    
	    transactionSharesNumberEditText.removeTextChangedListener(transactionTotalPriceTextWatcher);
		
		countDownTimerView.removeHorizontalCountDownTimerViewListener();
	    
    }
	
	/**
	 * Refreshes the cash, offer and header from this.offers without building a watcher or starting
	 * the countdown, which suits the closed-market state.
	 */
	public void populatePortfolioUpdatedFields()
	{
		
		// Cash
		populateCashField();

		
		// Header
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getActivity().getContentResolver(), internalTeamId);	
		
		// Offer
		offer = createOfferEntity(offers, teamEntity);
		
		populateSharesTeamInfo(teamEntity);
	}

		
}
