/*
 * Joins a challenge by name and password entered by the user. A button click shows the loading
 * dialog and sends both fields to ChallengeJoinRequestService. On success a finishing dialog is
 * shown and the challenge list is flagged for reload; on error an error dialog is shown.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentChallengeJoinHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;
import com.fentato.labolsadelaliga.ws.service.challenge.ChallengeJoinRequestService;
import com.fentato.labolsadelaliga.ws.service.challenge.ChallengeJoinRequestService.ChallengeJoinRequestCallback;

public class ChallengeJoinFragment extends BaseFragment {

	private FragmentChallengeJoinHolder holder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_challenge_join, container, false);
		return rootView;
	}

	@Override
	public void mapFields(View rootView) {
		holder = new FragmentChallengeJoinHolder(rootView);
		holder.getChallengeJoinButton().setOnClickListener(joinButtonClick);
	}

	private OnClickListener joinButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			loadingDialogStart();
			
			// Both fields are read at click time, so edits made right before the click are used.
			String name = holder.getChallengeName().getText().toString();
			String pwd = holder.getChallengePwd().getText().toString();
			
			new ChallengeJoinRequestService(getActivity(), challengeJoinRequestCallback).startRequest(name, pwd);
		}
	};
	
	private ChallengeJoinRequestCallback challengeJoinRequestCallback = new ChallengeJoinRequestCallback() {
		@Override
		public void onRequestSuccess(Void result) {
			loadingDialogStop();
			// Leaves the screen once the success dialog is accepted.
			((BaseABFragmentActivity) getActivity()).getDialogManager().showDialog(R.id.dialog_general_message_finish, getString(R.string.challenge_join_success));
			// Makes ChallengeListFragment reload on its next onResume, so the newly joined
			// challenge appears there.
			ChallengeListFragment.needRefresh = true;
		}

		@Override
		public void onRequestError(String errorMessage) {
			errorDialog(errorMessage);
		}
	};

	/**
	 * Nothing is loaded up front; the screen only waits for input.
	 */
	@Override
	public void populateFields() {
		
	}
}
