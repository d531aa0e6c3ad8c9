/*
 * Lists the user's challenges fetched from the server and opens the ranking of a tapped challenge
 * or the join screen. populateFields shows the loading dialog and starts the request; the callback
 * keeps the result list and feeds the same list to the adapter. The static needRefresh flag, set
 * by a successful join and cleared after a successful load, makes onResume fetch again.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.activities.ChallengeJoinActivity;
import com.fentato.labolsadelaliga.ui.activities.ChallengeRankingActivity;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentChallengeListHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;
import com.fentato.labolsadelaliga.ws.service.challenge.Challenge;
import com.fentato.labolsadelaliga.ws.service.challenge.ChallengeListRequestService;
import com.fentato.labolsadelaliga.ws.service.challenge.ChallengeListRequestService.ChallengeListRequestCallback;

import java.util.List;

public class ChallengeListFragment extends BaseFragment {

	/**
	 * Shared by every instance; an error leaves it unchanged, so a pending reload is retried on
	 * the next resume.
	 */
	public static boolean needRefresh;
	
	private FragmentChallengeListHolder holder;

	private List<Challenge> challenges;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_challenge_list, container, false);
		return rootView;
	}

	@Override
	public void mapFields(View rootView) {
		holder = new FragmentChallengeListHolder(rootView);
		holder.getList().setOnItemClickListener(itemClickListener);
		holder.getJoinToChallengeButton().setOnClickListener(onJoinButtonClicked);
	}

	private OnClickListener onJoinButtonClicked = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), ChallengeJoinActivity.class);
			startActivity(intent);
		}
	};
	
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Positions match because the adapter is built from this same list; before the first
			// success there is no adapter, so no row can be tapped.
			Challenge challenge = challenges.get(position);
			Intent intent = new Intent(getActivity(), ChallengeRankingActivity.class);
			// BaseRankingFragment reads CHALLENGE_ID back into its challenge id, falling back to
			// -1.
			intent.putExtra(ChallengeRankingActivity.CHALLENGE_ID, challenge.idChallenge);
			intent.putExtra(ChallengeRankingActivity.CHALLENGE_NAME, challenge.nombre);
			startActivity(intent);
		}
	};

	@Override
	public void populateFields() {
		loadingDialogStart();
		new ChallengeListRequestService(getActivity(), challengeListRequestCallback).startRequest();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(needRefresh)
			populateFields();
	}
	
	private ChallengeListRequestCallback challengeListRequestCallback = new ChallengeListRequestCallback() {
		@Override
		public void onRequestSuccess(List<Challenge> result) {
			challenges = result;
			// ArrayAdapter writes each Challenge's toString into the challenge_name view of every
			// row.
			holder.getList().setAdapter(new ArrayAdapter<Challenge>(getActivity(), R.layout.fragment_challenge_list_item, R.id.challenge_name, result));
			needRefresh = false;
			loadingDialogStop();
		}

		@Override
		public void onRequestError(String errorMessage) {
			// The dialog is removed before the error is shown so the two don't stack.
			loadingDialogStop();
			errorDialog(errorMessage);
		}
	};
}
