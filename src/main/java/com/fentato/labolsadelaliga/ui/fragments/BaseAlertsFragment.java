/*
 * Shared logic for buy and sell alert screens; the subclass constructor fixes the alert type.
 * populateFields loads that type's alerts and sets the buy and sell toggles from the loaded list.
 * Saving compares each toggle with the list and runs one request at a time: the buy step creates
 * or deletes a subtype c alert, then the sell step does the same for subtype v. When both agree,
 * the list is reloaded and the saved message shown. Any request error shows a dialog and stops the
 * chain.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsBuySellHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;
import com.fentato.labolsadelaliga.ws.service.alert.Alert;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsCreateRequestService;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsDeleteRequestService;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsListRequestService;

import java.util.List;

public abstract class BaseAlertsFragment extends BaseGAFragment {

    /**
     * Set once by the subclass and sent with every list, create and delete request.
     */
    private final Alert.TipoAlerta tipoAlerta;
    private FragmentAlertsBuySellHolder holder;
    /**
     * Replaced by each successful load and adjusted locally after creates and deletes, so the save
     * steps compare the toggles against it.
     */
    private List<Alert> alertList;

    protected BaseAlertsFragment(Alert.TipoAlerta tipoAlerta) {
        this.tipoAlerta = tipoAlerta;
    }

    @Override
    public void mapFields(View rootView) {
        this.holder = new FragmentAlertsBuySellHolder(rootView);
        this.holder.getSaveAlertButton().setOnClickListener(saveAlertButtonClickListener);
    }

    @Override
    public void populateFields() {
        loadingDialogStart();
        new AlertsListRequestService(this.getActivity(), alertsBuySellRequestCallback).startRequest(this.tipoAlerta);
    }

    private AlertsListRequestService.AlertsListRequestCallback alertsBuySellRequestCallback = new AlertsListRequestService.AlertsListRequestCallback() {
        @Override
        public void onRequestSuccess(List<Alert> result) {
            alertList = result;

            // Show in the toggles the buy and sell alerts saved on the server
            holder.getCheckBuyAlert().setChecked(Alert.isAnyCompra(alertList));
            holder.getCheckSellAlert().setChecked(Alert.isAnyVenta(alertList));
            loadingDialogStop();
        }

        @Override
        public void onRequestError(String error_message) {
            // A failed load leaves the screen before showing the error, since there is nothing
            // valid to edit.
            BaseAlertsFragment.this.goBack();
            BaseAlertsFragment.this.errorDialog(error_message);
        }
    };

    View.OnClickListener saveAlertButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadingDialogStart();
            guardarAlertaCompra();
        }
    };

    protected void guardarAlertaCompra(){
        // Acts only when the toggle and the list disagree. For example, the toggle is on and the
        // list holds no buy alert, so one is created.
        if(holder.getCheckBuyAlert().isChecked() != Alert.isAnyCompra(alertList)){
            if(holder.getCheckBuyAlert().isChecked()){
                new AlertsCreateRequestService(this.getActivity(),alertsBuySellCreateRequestCallback).startRequest(this.tipoAlerta, Alert.SubTipoAlerta.c);
            }else{
                // Deletes the first subtype c alert; the delete callback reruns this step, which
                // keeps going while the toggle and the list still differ.
                int idAlerta = alertList.get(Alert.getFirstIndexOf(alertList,Alert.SubTipoAlerta.c)).idAlerta;
                new AlertsDeleteRequestService(this.getActivity(),alertsBuySellDeleteRequestCallback).startRequest(idAlerta,this.tipoAlerta);
            }
        }else{
            // The buy side already matches, so control moves on to the sell side.
            guardarAlertaVenta();
        }
    }

    private AlertsCreateRequestService.AlertsCreateRequestCallback alertsBuySellCreateRequestCallback = new AlertsCreateRequestService.AlertsCreateRequestCallback() {
        @Override
        public void onRequestSuccess(Void result) {
            // The new buy alert joins the local list, so a buy step run again does not create it twice.
            Alert created = new Alert();
            // The local entry has no id; saveProcessFinished reloads the list to get the real one.
            created.tipo = Alert.SubTipoAlerta.c;
            alertList.add(created);
            BaseAlertsFragment.this.guardarAlertaVenta();
        }
        @Override
        public void onRequestError(String error_message) {
            BaseAlertsFragment.this.errorDialog(error_message);
        }
    };

    private AlertsDeleteRequestService.AlertsDeleteRequestCallback alertsBuySellDeleteRequestCallback = new AlertsDeleteRequestService.AlertsDeleteRequestCallback() {
        @Override
        public void onRequestSuccess(Integer result) {
            Alert.delete(alertList,result);
            // Returning to the buy step lets it either delete another buy alert or, if the sides
            // agree, fall through to the sell step.
            BaseAlertsFragment.this.guardarAlertaCompra();
        }
        @Override
        public void onRequestError(String error_message) {
            BaseAlertsFragment.this.errorDialog(error_message);
        }
    };


    protected void guardarAlertaVenta(){
        if(holder.getCheckSellAlert().isChecked() != Alert.isAnyVenta(alertList)){
            if(holder.getCheckSellAlert().isChecked()){
                // A created sell alert finishes the save directly through crearVentaCallback.
                new AlertsCreateRequestService(this.getActivity(),crearVentaCallback).startRequest(this.tipoAlerta, Alert.SubTipoAlerta.v);
            }else{
                int idAlerta = alertList.get(Alert.getFirstIndexOf(alertList,Alert.SubTipoAlerta.v)).idAlerta;
                // This reuses the buy delete callback, so a sell deletion sends control back
                // through the buy step. That step finds the buy side in agreement, calls the sell
                // step again, and the sell step now matches and finishes.
                new AlertsDeleteRequestService(this.getActivity(),alertsBuySellDeleteRequestCallback).startRequest(idAlerta,this.tipoAlerta);
            }
        }else{
            saveProcessFinished();
        }
    }

    private AlertsCreateRequestService.AlertsCreateRequestCallback crearVentaCallback = new AlertsCreateRequestService.AlertsCreateRequestCallback() {
        @Override
        public void onRequestSuccess(Void result) {
            saveProcessFinished();
        }
        @Override
        public void onRequestError(String error_message) {
            BaseAlertsFragment.this.errorDialog(error_message);
        }
    };

    private AlertsDeleteRequestService.AlertsDeleteRequestCallback eliminarVentaCallback = new AlertsDeleteRequestService.AlertsDeleteRequestCallback() {
        @Override
        public void onRequestSuccess(Integer result) {
            Alert.delete(alertList,result);
            BaseAlertsFragment.this.guardarAlertaCompra();
        }
        @Override
        public void onRequestError(String error_message) {
            BaseAlertsFragment.this.errorDialog(error_message);
        }
    };

    /**
     * Reloads the server's list, with the new alerts' ids, and shows the saved message, which
     * replaces the loading dialog started by the save button.
     */
    private void saveProcessFinished() {
        // Reuses the load callback, so alertList and both toggles are reset from the server's
        // answer and the loading dialog stops there.
        new AlertsListRequestService(this.getActivity(), alertsBuySellRequestCallback).startRequest(this.tipoAlerta);
        showAcceptOnlyDialog(R.string.alerts_dialog_message_alerts_saved);
    }
}
