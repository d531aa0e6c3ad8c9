package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fentato.labolsadelaliga.AppStatus;
import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.portfolio.PortFolioDataRequestDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.shares.GetOffersRequestDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.portfolio.PortfolioErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.shares.GetOffersErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ui.fragments.SharesFragment;
import com.fentato.labolsadelaliga.ws.service.shares.GetOffersRequestService;

// Extiende FregmentActivity para poder implementar los fragments
public class SharesActivity extends PortFolioFooterNavDrawerABFragmentActivity {
	/**
	 * Last team and type chosen; read when the offers broadcast arrives, so a new tap before then
	 * replaces the values.
	 */
	private Fragment fragment;
	private String transactionType;
	private long transactionInternalTeamId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ponemos la animación inicial a 0 para que no se aprecie un flash
		// negro mientras termina la transición
		getWindow().setWindowAnimations(0);
		// Agregamos los dialogbuilder que acciona el activity
		addDialogBuilder(new GetOffersRequestDialogBuilder());
		addDialogBuilder(new PortFolioDataRequestDialogBuilder());
		// Agregamos al fragmentContainer el fragmento Share
    	fragment = new SharesFragment();
        // The fragment is kept so the receive callbacks can refresh its list and its pull to
        // refresh.
        initFragment(fragment, 0);
		// Agregamos todas las acciones de WS a las que suscribirnos antes de crear
		// el stickyWSReceiver
		filter.addAction("PortfolioDataRequestService");
        filter.addAction("GetOffersRequestService");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Si hay una actualización del portfolio en progreso, mostramos un mensaje de carga (desapareciendo en el callback)
		// y en caso contrario actualizamos el listview
		if(AppStatus.isPortfolioUpdateInProgress()){
			// While a portfolio update is running, the list is filled by the
			// PortfolioDataRequestService success callback instead of here.
			getDialogManager().showLoadingDialog(R.string.alert_loading_default_message,true);
		}else{
			((SharesFragment)fragment).populateSharesListView();
		}
	}

	// Cuando llega una notificación correcta del WS
	@Override
	public void onReceiveSuccess(String action, SuccessMessage successMessage) {
		// The base class is called first so it can handle the shared portfolio update.
		super.onReceiveSuccess(action, successMessage);
		if(action.equals("PortfolioDataRequestService")){
			// Si va todo bien, se para el pull to refresh con puntillitos
			((SharesFragment)fragment).getPullToRefreshLayout().setRefreshing(false);
			// Rellenamos el listview
			((SharesFragment)fragment).populateSharesListView();
		}
		if(action.equals("GetOffersRequestService")){
			// Si va todo bien, se para el pull to refresh con puntillitos
			((SharesFragment)fragment).getPullToRefreshLayout().setRefreshing(false);
			// Lanzamos la activity de sharesTransactionActivity
			Intent intent = new Intent(this, SharesTransactionActivity.class);
			intent.putExtra("com.fentato.labolsadelaliga.idTeam", transactionInternalTeamId);
			intent.putExtra("com.fentato.labolsadelaliga.transactionType", transactionType);
			// The received offers are passed to the next screen inside the Intent, so this
			// activity can finish.
			intent.putExtra("com.fentato.labolsadelaliga.transactionOffers", successMessage);
	        startActivity(intent);
	        finish();
		}
	}


	// Cuando llega un error del WS
	@Override
	public void onReceiveError(String action, ErrorMessage errorMessage) {
		if(action.equals("PortfolioDataRequestService")){
			getErrorManager().handleError(new PortfolioErrorHandler(), errorMessage);
		}
		if(action.equals("GetOffersRequestService")){
			getErrorManager().handleError(new GetOffersErrorHandler(), errorMessage);
		}
	}

	// Botón de botonera de atrás
	@Override
	public void onBackPressed() {
		ActivityLaunchHelper.exitFromApp(this);
    }

	// El usuario quiere consultar compra de acciones del equipo indicado por la vista
	public void onBuyShares(View v)
	{
		// Almacenamos el equipo transaccionado para decidir si se ha vendido o comprado en el UI Thread
		transactionType="v";
		// The tag on the view must be a Long internal team id; the cast fails on any other type.
		transactionInternalTeamId = (Long)v.getTag();
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getContentResolver(), transactionInternalTeamId);
		// The service needs the team id read from the database, not the internal id from the tag.
		long transactionTeamId = teamEntity.idTeam;
        // Lanzamos el servicio de comprobar las acciones que están a la venta
		Intent service= new Intent(this,GetOffersRequestService.class);
		// Metemos el idTeam en el servicio
		service.putExtra("idTeam", transactionTeamId);
		service.putExtra("transactionType", transactionType);
		getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
		startService(service);
	}

	// El usuario quiere consultar venta de acciones del equipo indicado por la vista
    public void onSellShares(View v)
    {
		// Almacenamos el equipo transaccionado para decidir si se ha vendido o comprado en el UI Thread
		transactionType="c";
		transactionInternalTeamId = (Long)v.getTag();
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getContentResolver(), transactionInternalTeamId);
		long transactionTeamId = teamEntity.idTeam;
        // Lanzamos el servicio de comprobar las ofertas del equipo
		Intent service= new Intent(this,GetOffersRequestService.class);
		// Metemos el idTeam en el servicio
		service.putExtra("idTeam", transactionTeamId);
		service.putExtra("transactionType", transactionType);
		getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
		startService(service);
    }

}
