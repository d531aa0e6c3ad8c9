/*
 * Shows the account configuration screen. Once the activity exists, it finds the user-name text
 * view, builds a FormAccountConfiguration bound to the fragment's view, and hands it to the base
 * class through setForm. updateAccountConfigurationFormData later refreshes the shown user name
 * and the form's account data.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.user.AccountConfiguration;
import com.fentato.labolsadelaliga.forms.forms.FormAccountConfiguration;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.forms.Form;

public class AccountConfigurationFragment extends FormFragment {

    //Field mapping
    TextView userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account_configuration, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ONCREATEVIEW","onactivitycreated");
        // mapFields ignores its argument and calls getView() itself, so it only works once
        // onCreateView has returned the inflated layout, which holds by this point.
        mapFields(getView());
        populateFields();
    }

    public void mapFields(View v) {
        //Field mapping
        this.userName = (TextView) getView().findViewById(R.id.activity_account_configuration_user_textView);
    }

    public void populateFields() {
        this.form = populateForm();
        setForm(this.form);
    }

    public Form populateForm(){
        FormConfiguration formConfiguration = new FormConfiguration();
        formConfiguration.setOnEditFinishValidation(false);
        Form accountConfigurationForm = new FormAccountConfiguration(getActivity(),formConfiguration);
        // Binding needs the inflated view, so populateForm has the same precondition as mapFields.
        accountConfigurationForm.bind(getView());
        return accountConfigurationForm;
    }

    /**
     * The stored form is cast to FormAccountConfiguration, so populateFields must have run before
     * this; the user name is refreshed first, then the form's data.
     */
    public void updateAccountConfigurationFormData(){
        setUserName();
        ((FormAccountConfiguration) this.form).setAccountData();
    }

    public void setUserName(){
        // A new AccountConfiguration is built on every call, so the text shows whatever userName
        // it reads at that moment.
        AccountConfiguration accountConfiguration = new AccountConfiguration(getActivity());
        this.userName.setText(accountConfiguration.userName);
    }

}
