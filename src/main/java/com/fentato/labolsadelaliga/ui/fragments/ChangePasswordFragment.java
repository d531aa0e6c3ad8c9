/*
 * Shows the change-password form. The fragment maps and populates itself in onActivityCreated,
 * once getView returns the inflated layout, because populateForm binds a FormChangePassword to
 * that view. Validation when editing finishes is turned off in the form configuration.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.forms.forms.FormChangePassword;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.forms.Form;

public class ChangePasswordFragment extends FormFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		Log.d("ONCREATEVIEW", "onactivitycreated");
        // Called here rather than earlier because the form binding below needs getView, which is
        // set once onCreateView has returned.
        mapFields(getView());
        populateFields();
	}

	public void mapFields(View rootView) {
	}

	public void populateFields() {
		// The inherited form field keeps the bound form, and setForm hands it to FormFragment.
		form = populateForm();
		setForm(form);
	}
	
	public Form populateForm() {
		FormConfiguration formConfiguration = new FormConfiguration();
		formConfiguration.setOnEditFinishValidation(false);
		Form form = new FormChangePassword(getActivity(), formConfiguration);
		form.bind(getView());
		return form;
	}
}
