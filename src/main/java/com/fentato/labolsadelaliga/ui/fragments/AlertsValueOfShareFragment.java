/*
 * Lists the user's share-value alerts and deletes the checked ones. An empty list sends the user
 * straight to the create screen. Otherwise the list feeds an AlertsShareValueAdapter whose check
 * changes show the delete button while any alert is checked. After confirmation, deletion sends
 * one request at a time, and each success callback removes the alert locally and starts the next.
 * All navigation assumes an AlertsActivity host.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.AlertsActivity;
import com.fentato.labolsadelaliga.ui.adapter.alerts.AlertsShareValueAdapter;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsValueOfSharesListHolder;
import com.fentato.labolsadelaliga.ui.dialog.ConfirmCancelDialog;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;
import com.fentato.labolsadelaliga.ws.service.alert.Alert;
import com.fentato.labolsadelaliga.ws.service.alert.AlertShareValue;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsDeleteRequestService;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsShareValueListRequestService;

import java.util.List;

public class AlertsValueOfShareFragment extends BaseGAFragment {

    private FragmentAlertsValueOfSharesListHolder holder;
    /**
     * Null until the list request succeeds; onCheckedChangeListener treats null as nothing to
     * delete and hides the button.
     */
    List<AlertShareValue> alert_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alerts_value_of_shares_list, container, false);
        return rootView;
    }

    @Override
    public void mapFields(View rootView) {
        this.holder = new FragmentAlertsValueOfSharesListHolder(rootView);
        this.holder.getCreateNewAlert().setOnClickListener(createNewAlertListener);
        this.holder.getDeleteButton().setOnClickListener(deleteClickListener);
    }

    @Override
    public void populateFields() {
        // The listener is run by hand with a null button because it ignores its arguments; this
        // hides the delete button before the list arrives.
        this.onCheckedChangeListener.onCheckedChanged(null,false);
        loadingDialogStart();
        new AlertsShareValueListRequestService(getActivity(), this.callback).startRequest();
    }

    private View.OnClickListener createNewAlertListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlertsActivity) getActivity()).goToFragment(new AlertsValueOfShareCreateFragment());
        }
    };

    private AlertsShareValueListRequestService.AlertsShareValueListRequestCallback callback = new AlertsShareValueListRequestService.AlertsShareValueListRequestCallback() {
        @Override
        public void onRequestSuccess(List<AlertShareValue> result) {
            if(result.size() == 0){
                // No list will be shown, so the loading dialog is stopped before moving to the
                // create screen.
                AlertsValueOfShareFragment.this.loadingDialogStop();
                ((AlertsActivity) AlertsValueOfShareFragment.this.getActivity()).goToFragment(new AlertsValueOfShareCreateFragment(),true);
            }else{
                AlertsValueOfShareFragment.this.alert_list = result;
                AlertsShareValueAdapter adapter = new AlertsShareValueAdapter(getActivity(), AlertsValueOfShareFragment.this.alert_list);
                // The listener is attached before setAdapter, so check changes in the new list
                // update the delete button from the start.
                adapter.setOnCheckedChangeListener(AlertsValueOfShareFragment.this.onCheckedChangeListener);
                AlertsValueOfShareFragment.this.holder.getAlertsList().setAdapter(adapter);
                // Re-evaluates the delete button against the freshly loaded list.
                onCheckedChangeListener.onCheckedChanged(null,false);
                AlertsValueOfShareFragment.this.loadingDialogStop();
            }
        }

        @Override
        public void onRequestError(String error_message) {
            AlertsValueOfShareFragment.this.loadingDialogStop();
            AlertsValueOfShareFragment.this.errorDialog(error_message);
        }
    };


	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(AlertsValueOfShareFragment.this.alert_list == null){
				AlertsValueOfShareFragment.this.holder.getDeleteButton().setVisibility(View.GONE);
			}else{
				// A negative index means no alert is checked, so the button is hidden.
				int checked_index = AlertShareValue.getFirstIndexOfChecked(AlertsValueOfShareFragment.this.alert_list);
				if(checked_index >= 0){
					holder.getDeleteButton().setVisibility(View.VISIBLE);
				}else{
					holder.getDeleteButton().setVisibility(View.GONE);
				}
			}
		}
	};

	private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing is deleted until the user confirms; the loading dialog also only starts on
            // confirm.
            ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(getActivity(),
                    getActivity().getString(R.string.alerts_dialog_message_delete_confirm_title),
                    getActivity().getString(R.string.alerts_dialog_message_delete_confirm_message),
                    new DialogInterface.OnClickListener() {
                @Override
		        public void onClick(DialogInterface dialog, int which) {
                            // 0 is the confirm button of ConfirmCancelDialog
                            if (which == ConfirmCancelDialog.CONFIRM_BUTTON) {
                                loadingDialogStart();
                                deleteChecked();
                            }
                            // The dialog is dismissed whichever button was pressed.
                            dialog.dismiss();
		        }
		    });
		    confirmDialog.show();
        }
    };

	private AlertsDeleteRequestService.AlertsDeleteRequestCallback alertsDeleteRequestCallback = new AlertsDeleteRequestService.AlertsDeleteRequestCallback() {
        @Override
        public void onRequestSuccess(Integer result) {
		    // result is the id of the deleted alert; its position is looked up because the list
		    // may have shifted.
		    int deleted_index = AlertShareValue.getIndexById(AlertsValueOfShareFragment.this.alert_list, result);
            AlertsValueOfShareFragment.this.alert_list.remove(deleted_index);
            // Chains the next deletion. With three checked alerts, three requests run in turn,
            // then deleteChecked finds none checked and shows the done message.
            deleteChecked();
        }
        @Override
        public void onRequestError(String errorMessage) {
            // The alerts already deleted leave the list shown.
            ((BaseAdapter) AlertsValueOfShareFragment.this.holder.getAlertsList().getAdapter()).notifyDataSetChanged();
            errorDialog(errorMessage);
        }
    };

    /**
     * One step of the delete chain: it sends a request for the first checked alert, or, when none
     * is left, stops the loading dialog, reports completion, hides the delete button and refreshes
     * the list.
     */
    private void deleteChecked() {
        int checked_index = AlertShareValue.getFirstIndexOfChecked(this.alert_list);
        if(checked_index >= 0){
            int idAlerta = this.alert_list.get(checked_index).idAlerta;
            // The type sent is always cotizacion, since this screen only holds share-value alerts.
            new AlertsDeleteRequestService(getActivity(),alertsDeleteRequestCallback).startRequest(idAlerta, Alert.TipoAlerta.cotizacion);
        }else{
            loadingDialogStop();
            showAcceptOnlyDialog(R.string.alerts_dialog_message_alerts_deleted);
            onCheckedChangeListener.onCheckedChanged(null,false);
            ((BaseAdapter) AlertsValueOfShareFragment.this.holder.getAlertsList().getAdapter()).notifyDataSetChanged();
        }
    }
}
