package com.fentato.labolsadelaliga.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TabHost;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.myTransactions.MyTransactionsDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.myTransactions.MyTransactionsDataRequestErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.myTransactions.MyTransactionsRemoveOffersErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ui.fragments.BaseMyTransactionsFragment;
import com.fentato.labolsadelaliga.ui.fragments.MyBuyingTransactionsFragment;
import com.fentato.labolsadelaliga.ui.fragments.MyPendingTransactionsFragment;
import com.fentato.labolsadelaliga.ui.fragments.MySellingTransactionsFragment;
import com.fentato.labolsadelaliga.ui.widget.Tabs.MyTransactions.MyTransactionsFragmentTabManager;
import com.fentato.labolsadelaliga.ui.widget.Tabs.MyTransactionsTabFactory;

/**
 * Screen with three tabs (pending, buying, selling); the results from the transactions web
 * services are passed to whichever fragment is in the current tab.
 */
public class MyTransactionsActivity extends PortFolioFooterNavDrawerABFragmentActivity {
	// Los tabs se almacenan para poder acceder fácilmente a ellos posteriormente
	TabHost tabHost;
	MyTransactionsFragmentTabManager tabManager;
	
	public MyTransactionsActivity() {
		// Set in the constructor so it is already false when the base class onCreate runs.
		trackGoogleAnalytics = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ponemos la animación inicial a 0 para que no se aprecie un flash
		// negro mientras termina la transición
		getWindow().setWindowAnimations(0);
		// Inicializamos la actionBar
		initAB();
		// Inicializamos el navDrawer
		initNAVDrawer();
		// Inicializamos los tabs
		initTabs(savedInstanceState);
		// Agregamos todas las acciones de WS a las que suscribirnos antes de crear
		// el stickyWSReceiver
		filter.addAction("MyTransactionsDataRequestService");
		// Both actions must be added before the base class creates the sticky receiver, or their
		// broadcasts are not delivered.
		filter.addAction("MyTransactionsRemoveOffers");
		// Agregamos los dialogbuilder
		addDialogBuilder(new MyTransactionsDialogBuilder());
	}
	
	// Inicializamos el navigationDrawer
	public void initNAVDrawer(){
		// Marks section 1 as the selected entry in the drawer; the adapter is notified so the
		// highlight is redrawn.
		drawerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		navigationDrawerAdapter.setActualSection(1);
		navigationDrawerAdapter.notifyDataSetChanged();
		
	}
	
	// Creamos el layout
	@Override
	protected int getContentViewLayout() {
		return R.layout.tab_activity_my_transactions;
	}

	// Inicializamos la actionBar
	public void initAB(){
		String section= getResources().getString(R.string.section_my_operations);
		setTitle(section);
	}
	
	// Inicializamos los tabs
	public void initTabs(Bundle savedInstanceState){
		// Obtenemos las pantallas e iniciamos las pestañas
	    tabHost = (TabHost) findViewById(R.id.tabhost);
	    tabHost.setup();
	    tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
	    //Inicializamos el tabManager
	    tabManager= new MyTransactionsFragmentTabManager(this,tabHost,R.id.realtabcontent);
	    // The tab tag is the localized label, and that tag is what onSaveInstanceState stores, so
	    // the tags must stay unique. The numbers 0 to 2 passed to createTabView follow the order
	    // the tabs are added.
	    tabManager.addTab(tabHost.newTabSpec(getString(R.string.transactions_label_pending)).setIndicator(MyTransactionsTabFactory.createTabView(this, 0,
	            getString(R.string.transactions_label_pending))), MyPendingTransactionsFragment.class, null);
	    tabManager.addTab(tabHost.newTabSpec(getString(R.string.transactions_label_buying)).setIndicator(MyTransactionsTabFactory.createTabView(this, 1,
	            getString(R.string.transactions_label_buying))), MyBuyingTransactionsFragment.class, null);
	    tabManager.addTab(tabHost.newTabSpec(getString(R.string.transactions_label_selling)).setIndicator(MyTransactionsTabFactory.createTabView(this, 2,
	            getString(R.string.transactions_label_selling))), MySellingTransactionsFragment.class, null);
	    // Ponemos el tab seleccionado
	    if (savedInstanceState != null) {
	        // Restores the tab saved in onSaveInstanceState; on a fresh start the first tab added
	        // (pending) is shown.
	        tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
	    }	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Stores the current tag so initTabs can select the same tab again after recreation.
	    outState.putString("tab", tabHost.getCurrentTabTag()); //save the tab selected
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves the app instead of going to a previous screen.
		ActivityLaunchHelper.exitFromApp(this);
	}

	// Cuando llega una notificación correcta del WS
	@Override
	public void onReceiveSuccess(String action, SuccessMessage successMessage) {
		// The base class is called first so it can handle shared actions such as the portfolio
		// update.
		super.onReceiveSuccess(action, successMessage);
		if(action.equals("MyTransactionsDataRequestService")){
			// Eliminamos el dialog
			getDialogManager().removeCurrentLoadingDialog();
			// Rellenamos la lista del tab actual con los datos recibidos
			((BaseMyTransactionsFragment)tabManager.getCurrentFragment()).populateListView();
		}
		if(action.equals("MyTransactionsRemoveOffers")){
			// Quitamos los elementos 
			((MyPendingTransactionsFragment)tabManager.getCurrentFragment()).updateMyPendingTransactions();
			// Cambiamos el dinero disponible del usuario
			updatePortFolio();
		}
	}

	
	// Cuando llega un error del WS
	@Override
	public void onReceiveError(String action, ErrorMessage errorMessage) {
		if(action.equals("MyTransactionsDataRequestService")){
			getErrorManager().handleError(new MyTransactionsDataRequestErrorHandler(), errorMessage);
		}
		if(action.equals("MyTransactionsRemoveOffers")){
			getErrorManager().handleError(new MyTransactionsRemoveOffersErrorHandler(), errorMessage);
		}
	}

    public void OnRemoveOffersClick(View v)
    {
		// The cast assumes the pending tab is showing. With no offers selected nothing happens and
		// no dialog opens.
		if(((MyPendingTransactionsFragment)tabManager.getCurrentFragment()).getRemoveOffersIds().size()!=0){
			// Mostramos  el diálogo de retirar ofertas
			DialogData dialogData= new DialogData();
			// Cargamos los valores en el dialog data
			dialogData.putData("remove_offers_ids_param", ((MyPendingTransactionsFragment)tabManager.getCurrentFragment()).getRemoveOffersIds());
			// The selected ids go to the confirm dialog; the dialog builder is what sends the
			// remove request.
			getDialogManager().showDialog(R.id.dialog_my_transactions_send_remove_offers,dialogData);
		}
    }
   
}
