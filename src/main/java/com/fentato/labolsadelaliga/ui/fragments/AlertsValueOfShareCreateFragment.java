/*
 * Creates a share-value alert for one team. populateFields adds one selectable row per entry of
 * the teams_names array, with the first row preselected. The save button then reads the two values
 * from the holder's getValueGreater and getValueLess fields and sends them with the selected
 * team's id. If neither value can be read, an error dialog is shown and no request is sent. A
 * successful request shows the saved message and goes back.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsValueOfSharesListEditHolder;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsValueOfSharesListEditTeamHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;
import com.fentato.labolsadelaliga.ws.service.alert.AlertsShareValueCreateRequestService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AlertsValueOfShareCreateFragment extends BaseGAFragment {

    private FragmentAlertsValueOfSharesListEditHolder holder;
    /**
     * Pattern "#.##" with a comma as its decimal separator, whatever the device locale; see
     * getDoubleValue for how the input is prepared.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(new Locale("es", "ES")));
    /**
     * Filled in populateFields and read by getTeamName; the entry at index i belongs to the team
     * whose id is i + 1.
     */
    private String[] teams_names;
    /**
     * The row whose selection marker is visible: the first row after populateFields, then
     * whichever row was clicked last. It stays null only when the team array is empty.
     */
    FragmentAlertsValueOfSharesListEditTeamHolder selectedTeamHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alerts_value_of_shares_list_edit, container, false);
        return rootView;
    }

    @Override
    public void mapFields(View rootView) {
        this.holder = new FragmentAlertsValueOfSharesListEditHolder(rootView);
        this.holder.getSaveButton().setOnClickListener(saveClickListener);
    }

    @Override
    public void populateFields() {
        this.teams_names = this.getActivity().getResources().getStringArray(R.array.teams_names);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for(int i = 0; i<teams_names.length; i++){
            View view = inflater.inflate(R.layout.fragment_alerts_value_of_shares_list_edit_team, this.holder.getTeamSelectorLinearLayout(), false);
            FragmentAlertsValueOfSharesListEditTeamHolder teamHolder = new FragmentAlertsValueOfSharesListEditTeamHolder(view);
            teamHolder.getName().setText(getTeamName(i));
            // Team id is i + 1 in image and internet
            teamHolder.getImage().getDrawable().setLevel(i +1);
            teamHolder.team_id = i + 1;
            // The tag carries the row's holder, so the single shared click listener can tell which
            // team was picked.
            view.setTag(teamHolder);
            view.setOnClickListener(teamOnClickListener);
            this.holder.getTeamSelectorLinearLayout().addView(view);

            // Only row 0 starts selected, so exactly one marker is visible from the start.
            if(i == 0){
                teamHolder.getTeamSelected().setVisibility(View.VISIBLE);
                selectedTeamHolder = teamHolder;
            }else{
                teamHolder.getTeamSelected().setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener teamOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The previous marker is hidden before switching, which keeps exactly one row marked;
            // selectedTeamHolder is non-null here because rows only exist when row 0 was set
            // selected.
            selectedTeamHolder.getTeamSelected().setVisibility(View.GONE);
            selectedTeamHolder = (FragmentAlertsValueOfSharesListEditTeamHolder) v.getTag();
            selectedTeamHolder.getTeamSelected().setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadingDialogStart();
            crearAlerta();
        }
    };

    private String getTeamName(int team) {
        // Out-of-range indexes give an empty name instead of throwing; the loop in populateFields
        // only passes valid ones.
        if(team >= 0 && team < this.teams_names.length){
            return this.teams_names[team];
        }else{
            return "";
        }
    }

    private AlertsShareValueCreateRequestService.AlertsCreateRequestCallback alertCreateMayorCallback = new AlertsShareValueCreateRequestService.AlertsCreateRequestCallback() {
        @Override
        public void onRequestSuccess(Void result) {
            // Shows the saved message, then goBack leaves this screen.
            showAcceptOnlyDialog(R.string.alerts_dialog_message_alerts_saved);
            goBack();
		}
		@Override
		public void onRequestError(String error_message) {
			errorDialog(error_message);
		}
	};

	private void crearAlerta(){
        // equipo is -1 only when no row exists, that is, when the team array is empty.
        int equipo = getSelectedTeam();
        Double mayor = getDoubleValue(this.holder.getValueGreater());
        Double menor = getDoubleValue(this.holder.getValueLess());
        // Either value alone is enough; the one that could not be read goes to the request as
        // null.
        if(mayor == null && menor == null){
            errorDialog(getString(R.string.alerts_dialog_message_not_value));
        }else{
            new AlertsShareValueCreateRequestService(getActivity(),alertCreateMayorCallback).startRequest(mayor,menor,equipo);
        }
    }

    private int getSelectedTeam(){
        if(this.selectedTeamHolder == null){
            return -1;
        }else{
            return this.selectedTeamHolder.team_id;
        }
    }

    /**
     * Returns null for empty or unreadable text, since every exception is swallowed. parse reads
     * the longest valid prefix, so "7x" gives 7.0, while "" or "abc" gives null.
     */
    private Double getDoubleValue(EditText auxEt) {
        Double dec = null;
        try{
            // Dots are turned into commas before parsing, so "12.5" becomes "12,5", which the
            // format's fixed comma separator reads as 12.5 whatever the device's locale.
            String value =  auxEt.getText().toString().replace('.', ',');
            // parse may return a Long for whole numbers such as "12", and doubleValue turns either
            // kind into 12.0.
            Number number = decimalFormat.parse(value);
            dec = number.doubleValue();
        }catch(Exception ex){

        }
        return dec;
    }
}
