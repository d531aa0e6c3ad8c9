/*
 * Hosts the form for publishing a buy or sell offer on one team's shares. onCreate reads the team
 * id, transaction type and best offer price from the launching intent, picks the fragment by type
 * and passes those values to it as arguments. The publish button builds a PublishEntity through
 * the fragment, runs the checks in a fixed order and opens the send-offer dialog. Results arrive
 * through onReceiveSuccess and onReceiveError for the action names registered on filter. Result
 * codes 101 (dismiss) and 1011 (back) tell SharesTransactionActivity how the user left this
 * screen.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares.PublishDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.shares.PublishErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.shares.PublishEntity;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.fragments.PublishBuySharesFragment;
import com.fentato.labolsadelaliga.ui.fragments.PublishSellSharesFragment;
import com.fentato.labolsadelaliga.ui.fragments.SharesPublishFragment;
import com.fentato.labolsadelaliga.ws.service.myTransactions.MyTransactionsDataRequestService;
import com.fentato.labolsadelaliga.ws.WSErrors;

import org.json.JSONException;
import org.json.JSONObject;

public class SharesPublishActivity extends NavDrawerABFragmentActivity {

	Fragment fragment;
	long transactionInternalTeamId;
	String transactionType;
	/**
	 * Set in onPublishShares and kept so that an error coming back for "PublishService" is handled
	 * against the offer that was actually sent.
	 */
	PublishEntity publishOffer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(0);

		// These are the action names that onReceiveSuccess and onReceiveError compare against.
		filter.addAction("PublishService");
		filter.addAction("PortfolioDataRequestService");

		addDialogBuilder(new PublishDialogBuilder());
		
		Bundle args = new Bundle();
		transactionInternalTeamId = this.getIntent().getExtras().getLong("com.fentato.labolsadelaliga.idTeam");
		transactionType = this.getIntent().getExtras().getString("com.fentato.labolsadelaliga.transactionType");

		args.putLong("com.fentato.labolsadelaliga.idTeam", transactionInternalTeamId);
		// A value of -1 means the caller had no offer data, and onReceiveSuccess checks for it
		// before populating the fields.
		args.putDouble("com.fentato.labolsadelaliga.publishBestOfferPrice", this.getIntent().getExtras().getDouble("com.fentato.labolsadelaliga.publishBestOfferPrice"));

		// "v" selects the buy fragment and any other value selects the sell fragment. The
		// transaction type extra must be present, or equals throws.
		if(transactionType.equals("v")){
			fragment = new PublishBuySharesFragment();
		}else{
			fragment = new PublishSellSharesFragment();
		}

		initFragment(fragment,0);
		
		fragment.setArguments(args);
		
		
	}

	
	public void onPublishShares(View v){		
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		// The intent carries the local database row id, while the service needs the team's own
		// idTeam stored in that row.
		teamEntity.fromDatabase(getContentResolver(),transactionInternalTeamId);//Usamos el id interno local para obtener el id que es endpoint
		long publishTeamId = teamEntity.idTeam;	
		// The cast requires the chosen fragment to be a SharesPublishFragment, or it throws
		// ClassCastException.
		publishOffer = ((SharesPublishFragment) fragment).createPublishEntity(publishTeamId, transactionType);
		
		validateAndSendPublishOffer(publishOffer);
	}

	public void onDismissPublish(View v){
		// SharesTransactionActivity treats any result other than 1011 as a request to reload its
		// offers.
		setResult(101);
		finish();
	}

	@Override
	public void onBackPressed() {			
		// With 1011 the calling SharesTransactionActivity moves on to SharesActivity instead of
		// reloading offers.
		setResult(1011);
		finish();
	}

	public void resetSharesNumberToMaxAmmount(){
		((SharesPublishFragment)fragment).resetSharesNumberToMaxAmmount();
	}

	public void resetSharesPriceToMax(){
		((SharesPublishFragment)fragment).resetSharesPriceToMax();
	}
	
	public void resetSharesPriceToMin(){
		((SharesPublishFragment)fragment).resetSharesPriceToMin();
	}
	
	
	
	@Override
	public void onReceiveSuccess(String action,SuccessMessage successMessage) {
		if(action.equals("PublishService")){
			// The pending-transactions flag is raised before MyTransactionsDataRequestService
			// starts with param_pending, so the refresh is marked as running from the moment it is
			// requested.
			AppStatus.setMyPendingTransactionsUpdateInProgress(true);
			Intent svc = new Intent(this, MyTransactionsDataRequestService.class);
			svc.putExtra("param_pending", true);
			startService(svc);
			getDialogManager().removeCurrentLoadingDialog();
			DialogData dialogData = new DialogData();
			// The success dialog shows the total returned by the server, not a value computed on
			// the device.
			dialogData.putData("total_ammount", getSuccessTotalOfferAmmount(successMessage));
			getDialogManager().showDialog(R.id.dialog_shares_publish_success,dialogData);
		}
		
		if(action.equals("PortfolioDataRequestService")){
			getDialogManager().removeCurrentLoadingDialog();
			// The -1 sentinel comes from SharesTransactionActivity when no offers were available,
			// so fields are filled only when a best price exists.
			if(this.getIntent().getExtras().getDouble("com.fentato.labolsadelaliga.publishBestOfferPrice")!=-1){//Significa que se tienen datos de oferta
				((SharesPublishFragment)fragment).populateFields();								
			}
		}
		
	}

	@Override
	public void onReceiveError(String action,ErrorMessage errorMessage) {
		if(action.equals("PublishService")){
			getErrorManager().handleError(new PublishErrorHandler(publishOffer),errorMessage);						
		}		
	}

	
	/**
	 * The checks run in this order: entity isValid, maximum shares, maximum price, minimum price,
	 * then nonzero shares. The first one that fails reports its own error, passing the limit it
	 * broke to the handler; for example, a price above the maximum passes getPublishMaxPrice. If
	 * isValid is false, no dialog or error is shown.
	 */
	public void validateAndSendPublishOffer(PublishEntity publishOffer){

		if(publishOffer.isValid()){//Validacion general. validaciones basicas dentro de la entidad
			
			if(((SharesPublishFragment)fragment).validateMaxPublishSharesNumber()){
				if(((SharesPublishFragment)fragment).validateMaxPrice()){
					if(((SharesPublishFragment)fragment).validateMinPrice()){
						if(!((SharesPublishFragment)fragment).isSharesNumberZero()){
							DialogData dialogData = new DialogData();
							dialogData.putData("publishOffer_param", publishOffer);
							getDialogManager().showDialog(R.id.dialog_shares_publish_send_offer, dialogData);
						}else{
							getErrorManager().handleError(new PublishErrorHandler(publishOffer), new ErrorMessage(WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_ZERO_SHARES));	
						}
					}else{
						getErrorManager().handleError(new PublishErrorHandler(publishOffer,((SharesPublishFragment)fragment).getPublishMinPrice()), new ErrorMessage(WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MIN_PRICE));	
					}			
				}else{
					getErrorManager().handleError(new PublishErrorHandler(publishOffer,((SharesPublishFragment)fragment).getPublishMaxPrice()), new ErrorMessage(WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MAX_PRICE));	
				}					
			}else{
				getErrorManager().handleError(new PublishErrorHandler(publishOffer,((SharesPublishFragment)fragment).getPublishMaxSharesNumber()), new ErrorMessage(WSErrors.SHARES_PUBLISH_INTERNAL_ERROR_MAX_SHARES));	
			}

		}
		
	}
	
	
	/**
	 * Reads "precio-total" from the success content. The result stays 0 if the content is not JSON
	 * or the key is missing or not numeric, because getDouble throws JSONException in those cases.
	 */
	public double getSuccessTotalOfferAmmount(SuccessMessage successMessage){	
		double totalOfferAmmount = 0;		
		try {
			JSONObject feedObj = new JSONObject(successMessage.getContent());
			totalOfferAmmount = feedObj.getDouble("precio-total");
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return totalOfferAmmount;
		

	}


	
}
