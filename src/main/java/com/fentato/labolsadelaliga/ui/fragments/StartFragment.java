/*
 * Keeps the login button's enabled state in loginEnabled: onCreateView applies it to each view it
 * inflates, and enableLoginButton records it and also updates a view already shown. Nothing sets
 * it back to false.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.fentato.labolsadelaliga.R;

/**
 * Login and register buttons; login stays disabled until enableLoginButton, which may come before
 * the view exists.
 */
public class StartFragment extends SherlockFragment {

	private boolean loginEnabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_start, container, false);
		// A view inflated again later gets the recorded state.
		view.findViewById(R.id.fragment_start_button_login).setEnabled(loginEnabled);
		return view;
	}

	public void enableLoginButton() {
		loginEnabled = true;
		if (getView() != null) {
			getView().findViewById(R.id.fragment_start_button_login).setEnabled(true);
		}
	}
}
