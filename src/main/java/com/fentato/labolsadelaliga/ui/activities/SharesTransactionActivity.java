/*
 * Lets the user buy or sell shares of one team against existing offers. onCreate passes the team
 * id and the offers parcelable from the intent to a buy or sell fragment chosen by type.
 * onBuyShares either validates the fragment's transaction and opens the send dialog, or, when the
 * button is not in send mode, asks GetOffersRequestService for fresh offers. Replies for four
 * broadcast actions drive the fragment from onReceiveSuccess and onReceiveError. Publishing an own
 * offer opens SharesPublishActivity with request code 101, and its result decides whether to leave
 * for SharesActivity or reload offers.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.portfolio.PortFolioDataRequestDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares.GetOffersRequestDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares.TransactionsDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.portfolio.PortfolioErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.shares.GetOffersErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.shares.TransactionErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.shares.TransactionEntity;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.OffersHelper;
import com.fentato.labolsadelaliga.ui.fragments.BuySharesFragment;
import com.fentato.labolsadelaliga.ui.fragments.SellSharesFragment;
import com.fentato.labolsadelaliga.ui.fragments.SharesTransactionFragment;
import com.fentato.labolsadelaliga.ws.service.shares.GetOffersRequestService;
import com.fentato.labolsadelaliga.ws.WSErrors;

public class SharesTransactionActivity extends NavDrawerABFragmentActivity{
	private long transactionInternalTeamId;
	private String transactionType;
	/**
	 * Kept from the moment it is built until the TransactionService reply, so that the success
	 * dialog and the error handler describe the same transaction.
	 */
	private TransactionEntity transaction;
	private Fragment fragment;
	
	public SharesTransactionActivity(){
		// Clears the inherited tracking flag for this screen; it is set in the constructor, so it
		// already holds when onCreate runs.
		trackGoogleAnalytics = false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//quitando animation al iniciar la activity
		getWindow().setWindowAnimations(0);

		// The action names compared in the callbacks below; each must be listed here for its reply
		// to be handled.
		filter.addAction("GetOffersRequestService");
		filter.addAction("UnlockOffersRequestService");
		filter.addAction("TransactionService");
		filter.addAction("PortfolioDataRequestService");

		addDialogBuilder(new GetOffersRequestDialogBuilder());
		addDialogBuilder(new TransactionsDialogBuilder());
		addDialogBuilder(new PortFolioDataRequestDialogBuilder());

		Bundle args = new Bundle();
		transactionInternalTeamId = this.getIntent().getExtras().getLong("com.fentato.labolsadelaliga.idTeam");
		transactionType = this.getIntent().getExtras().getString("com.fentato.labolsadelaliga.transactionType");
		
		args.putLong("com.fentato.labolsadelaliga.idTeam", transactionInternalTeamId);
		args.putParcelable("com.fentato.labolsadelaliga.transactionOffers",this.getIntent().getExtras().getParcelable("com.fentato.labolsadelaliga.transactionOffers"));
		
		// Uses the same "v" rule as SharesPublishActivity, so both screens agree on buy versus
		// sell.
		if(transactionType.equals("v")){
			fragment = new BuySharesFragment();
		}else{
			fragment = new SellSharesFragment();
		}

		initFragment(fragment,0);
		
		fragment.setArguments(args);
		
	}		
	
	public void onPublishSharesOffer(View v){
		
		Intent intent = new Intent(this,SharesPublishActivity.class);
		intent.putExtra("com.fentato.labolsadelaliga.idTeam", transactionInternalTeamId);
		intent.putExtra("com.fentato.labolsadelaliga.transactionType", transactionType);
		
		// When offers are available, the fragment's current transaction price becomes the best
		// offer price for the publish form. The -1.0 is written as a double because
		// SharesPublishActivity reads it with getDouble, which would return 0 for an int extra.
		if(OffersHelper.areOffersAvailable((SuccessMessage)this.getIntent().getExtras().getParcelable("com.fentato.labolsadelaliga.transactionOffers"))){
			intent.putExtra("com.fentato.labolsadelaliga.publishBestOfferPrice", ((SharesTransactionFragment) fragment).getTransactionSharesPrice());
		
		}else{
			intent.putExtra("com.fentato.labolsadelaliga.publishBestOfferPrice", -1.0);
		}

		// Request code 101 is matched in onActivityResult.
		startActivityForResult(intent,101);
	}
		

	public void onBuyShares(View v){
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getContentResolver(),transactionInternalTeamId);//Usamos el id interno local para obtener el id que es endpoint
		long transactionTeamId = teamEntity.idTeam;

		// When the button is not in send mode, it fetches offers instead, and it stays disabled
		// until the reply re-enables it.
		if(((SharesTransactionFragment)fragment).isSendButton()){
			
			transaction = ((SharesTransactionFragment)fragment).getTransactionFromOffer(transactionTeamId,transactionType);//Obtenemos la transaccion
			
			// If isValid is false, nothing is shown and no dialog opens.
			if(transaction.isValid()){//Primera validacion, que los datos esten "bien", el isValid solo valida la entidad
				/*Aqui se realizan las validaciones de los datos. validaciones mas detalladas. Esto es 
				 * si no se puede o se puede realizar la transaccion, no entraron al primer if ;) */
				
				if(((SharesTransactionFragment)fragment).isSharesNumberValid()){//Aqui validamos que si es 0 y si es mayor o menor que enable
					
					DialogData dialogData = new DialogData();
					dialogData.putData("transaction_param", transaction);
					getDialogManager().showDialog(R.id.dialog_shares_transaction_send_transaction, dialogData);		
				
				}else{//SharesNumberInvalid
					
					// When the count exceeds the maximum, the max-shares error is reported with
					// the offer's limit, unless the count is zero, which reports the zero-shares
					// error instead. When the count does not exceed the maximum, only zero reports
					// an error.
					if(((SharesTransactionFragment)fragment).isSharesNumberGreaterThanMax()){
						if(!((SharesTransactionFragment)fragment).isSharesNumberZero()){
							getErrorManager().handleError(new TransactionErrorHandler(transaction,((SharesTransactionFragment)fragment).getOfferMaxSharesNumber()), new ErrorMessage(WSErrors.SHARES_TRANSACTION_INTERNAL_ERROR_MAX_SHARES));
						}else{
							getErrorManager().handleError(new TransactionErrorHandler(transaction), new ErrorMessage(WSErrors.SHARES_TRANSACTION_INTERNAL_ERROR_ZERO_SHARES));						
						}
						
					}else{//OK Hasta aqui ya valido numero de acciones por menor a 1 y por encima del enable
						if(((SharesTransactionFragment)fragment).isSharesNumberZero()){
							getErrorManager().handleError(new TransactionErrorHandler(transaction), new ErrorMessage(WSErrors.SHARES_TRANSACTION_INTERNAL_ERROR_ZERO_SHARES));						
						}
					}
					
				}
			}


		}else{
			// The loading dialog is shown before the service starts and is removed when
			// "GetOffersRequestService" succeeds.
			Intent service = new Intent(this, GetOffersRequestService.class);
			service.putExtra("idTeam", transactionTeamId);
			service.putExtra("transactionType", transactionType);
			getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
			startService(service);
			((SharesTransactionFragment)fragment).enableTransactionButton(false);
		}

	}

	@Override
	public void onReceiveSuccess(String action,SuccessMessage successMessage) {

		// The offers are unlocked, so the fragment switches to let the user send the transaction
		// again.
		if(action.equals("UnlockOffersRequestService")){
			((SharesTransactionFragment)fragment).setTransactionToRetry();//Ya se debloquearon las ofertas, el usuario ahora si puede enviar la transaccion
		}
		
		if(action.equals("GetOffersRequestService")){	
			getDialogManager().removeCurrentLoadingDialog();
			populateOffers(successMessage);
		}

		// The success dialog reuses the transaction stored in onBuyShares, and the button is
		// re-enabled only after the dialog is shown.
		if(action.equals("TransactionService")){
			getDialogManager().removeCurrentLoadingDialog();
			DialogData dialogData = new DialogData();
			dialogData.putData("transaction_param", transaction);
			getDialogManager().showDialog(R.id.dialog_shares_transaction_success,dialogData);
			((SharesTransactionFragment)fragment).enableTransactionButton(true);
		}

		if(action.equals("PortfolioDataRequestService")){
			((SharesTransactionFragment)fragment).populatePortfolioUpdatedFields();
		}
		
	}

	@Override
	public void onReceiveError(String action,ErrorMessage errorMessage) {

		// Unlock and get-offers failures both re-enable the button so the user can try again.
		// Transaction failures go to TransactionErrorHandler with the stored transaction.
		if(action.equals("UnlockOffersRequestService")){
			getErrorManager().handleError(new PortfolioErrorHandler(),errorMessage);
			((SharesTransactionFragment)fragment).enableTransactionButton(true);
		}else if(action.equals("GetOffersRequestService")){
			getDialogManager().showDialog(R.id.dialog_getoffers_error);
			((SharesTransactionFragment)fragment).enableTransactionButton(true);
		}else if(action.equals("TransactionService")){
			getErrorManager().handleError(new TransactionErrorHandler(transaction),errorMessage);			
		}else if(action.equals("GetOffersRequestService")){
			getErrorManager().handleError(new GetOffersErrorHandler(),errorMessage);
			((SharesTransactionFragment)fragment).setNoOffers();
		}
		
		

	}
	
	public void resetSharesNumberToMaxAmmount(){
		((SharesTransactionFragment)fragment).resetSharesNumberToMaxAmmount();
	}

	public void resetCounter(){
		((SharesTransactionFragment)fragment).resetCounter();
	}
	
	public void populateOffers(SuccessMessage successMessage){
		((SharesTransactionFragment)fragment).populateOffers(successMessage);
	}	

	/**
	 * Performs the same fetch as the non-send branch of onBuyShares, including the endpoint id
	 * lookup, the loading dialog and disabling the button.
	 */
	public void startGetOffersService(){
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getContentResolver(),transactionInternalTeamId);//Usamos el id interno local para obtener el id que es endpoint
		long transactionTeamId = teamEntity.idTeam;
		Intent service = new Intent(this, GetOffersRequestService.class);
		service.putExtra("idTeam", transactionTeamId);
		service.putExtra("transactionType", transactionType);
		getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
		startService(service);
		((SharesTransactionFragment)fragment).enableTransactionButton(false);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1011 comes from back on the publish screen: it opens SharesActivity in a new task
		// and closes this one. Any other result, such as 101 from dismiss, resets a running
		// counter when offers existed and then reloads offers.
		if(requestCode == 101){

			if(resultCode==1011){
				Intent intent = new Intent(this,SharesActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();		
			}else{
				// The offers extra is cast to SuccessMessage, the type OffersHelper expects.
				if(((SharesTransactionFragment)fragment).isCounterCounting() && OffersHelper.areOffersAvailable((SuccessMessage)this.getIntent().getExtras().getParcelable("com.fentato.labolsadelaliga.transactionOffers"))){
					((SharesTransactionFragment)fragment).resetCounter();
				}
				
				SharesTeamEntity teamEntity = new SharesTeamEntity();
				teamEntity.fromDatabase(getContentResolver(),transactionInternalTeamId);//Usamos el id interno local para obtener el id que es endpoint
				long transactionTeamId = teamEntity.idTeam;
				Intent service = new Intent(this, GetOffersRequestService.class);
				service.putExtra("idTeam", transactionTeamId);
				service.putExtra("transactionType", transactionType);
				getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
				startService(service);
				
			}
			
		}
	}

	/**
	 * Back always opens SharesActivity and finishes, rather than returning to whatever screen
	 * launched this one.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this,SharesActivity.class);
        startActivity(intent);	
        finish();
	}
	
	
}
