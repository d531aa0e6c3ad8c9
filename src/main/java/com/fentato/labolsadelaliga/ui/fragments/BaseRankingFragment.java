/*
 * Shows a ranking for one ParamMode, challenge id and round, drawing first from the local database
 * and then again after a server request. populateFields draws cached rows straight away and starts
 * the request; the callback adopts the round the server returns and redraws. The arrows move the
 * round one step within the bounds held by RankingHeadEntity and request again. The list's cursor
 * and database stay open while shown and are closed before each redraw and on destroy.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.ranking.RankingEntity;
import com.fentato.labolsadelaliga.entities.ranking.RankingHeadEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.provider.DataDatabase;
import com.fentato.labolsadelaliga.ui.activities.ChallengeRankingActivity;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.RankingAdapter;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentRankingHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseGAFragment;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService.ParamMode;
import com.fentato.labolsadelaliga.ws.service.ranking.RankingRequestService.RankingRequestCallback;

public abstract class BaseRankingFragment extends BaseGAFragment {
	protected ParamMode mode;
	protected int reto;
	/**
	 * Round shown; -1 until a successful request sets it, and while it is -1 the right arrow stays
	 * hidden.
	 */
	protected int numJornada = -1;
	protected RankingHeadEntity rankingHeadEntity;
	protected FragmentRankingHolder holder;
	/**
	 * The list's cursor and its database, open while the list reads from them.
	 */
	private Cursor cursor;
	private SQLiteDatabase db;
	
	public BaseRankingFragment(ParamMode mode) {
		this.mode = mode;
	}
	
	/* ----------------------------------------------------------------------------------
	 * 					FRAGMENT
	 * ---------------------------------------------------------------------------------- */	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intent intent = getActivity().getIntent();
		// Challenge id from the launching intent, -1 when the intent carries none.
		reto = intent.getIntExtra(ChallengeRankingActivity.CHALLENGE_ID, -1);
		View rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
		return rootView;
	}
	
	@Override
	public void mapFields(View rootView) {
		holder = new FragmentRankingHolder(rootView);
	}

	@Override
	public void populateFields() {
		holder.getTitulo().setText(getHeaderTitle());
		holder.getFlechaDcha().setVisibility(View.INVISIBLE);
		holder.getFlechaIzda().setVisibility(View.INVISIBLE);

		loadingDialogStart();
		// Cached rows are drawn before the request so the list is not empty while it runs.
		showFromDDBB();
		new RankingRequestService(getActivity(), callback).startRequest(mode, numJornada, reto);

	}
	
	/* ----------------------------------------------------------------------------------
	 * 					Ranking Vs Reto
	 * ---------------------------------------------------------------------------------- */

	private RankingRequestCallback callback = new RankingRequestCallback() {
		// On failure the list is redrawn for the unchanged round, which after an arrow click is
		// already the new round.
		@Override
		public void onRequestError(String error_message) {
			showFromDDBB();
			loadingDialogStop();
		}
		
		@Override
		public void onRequestSuccess(Integer result) {
			// The server's result becomes the current round, so the first success replaces the
			// initial -1.
			numJornada = result;
			showFromDDBB();
			loadingDialogStop();
		}
	};
	
	private void showFromDDBB() {
		// The previous cursor and database are closed before new ones replace them under the list.
		closeList();
		DataDatabase dataBaseProvider = new DataDatabase(getActivity());
		db = dataBaseProvider.getWritableDatabase();
		cursor = RankingEntity.query(db, mode, reto, numJornada);
		RankingAdapter adapter = new RankingAdapter(getActivity(), cursor);		
		holder.getRankingList().setAdapter(adapter);
		
		rankingHeadEntity = new RankingHeadEntity();
		// Header values are read from the same database with the same filters as the list.
		rankingHeadEntity.fromDatabase(db, mode, reto, numJornada);
		
		holder.getTitulo().setText(getHeaderTitle());
		holder.getCurrentUserPos().setText(Integer.toString(rankingHeadEntity.currentUserPosition));
		holder.getCurrentUserName().setText(rankingHeadEntity.currentUserName);
		holder.getCurrentUserRent().setText( new StringBuilder(NumberUtils.getDecimalNumber(rankingHeadEntity.currentUserRent)).append("%").toString());

		// Example: journeyMin 1, journeyMax 38; at round 20 both arrows show, at 38 only the left
		// one, at 1 only the right one.
		if(rankingHeadEntity.journeyMax > numJornada && numJornada > 0)
			holder.getFlechaDcha().setVisibility(View.VISIBLE);
		else
			holder.getFlechaDcha().setVisibility(View.INVISIBLE);
		if(rankingHeadEntity.journeyMin < numJornada)
			holder.getFlechaIzda().setVisibility(View.VISIBLE);
		else
			holder.getFlechaIzda().setVisibility(View.INVISIBLE);

		holder.getFlechaDcha().setOnClickListener(flechaDchaClickListener);
		holder.getFlechaIzda().setOnClickListener(flechaIzdaClickListener);
	}
	
	/**
	 * Closes the cursor the list has shown and its database, when the list is redrawn or left.
	 */
	private void closeList() {
		// Only db is tested; cursor is assigned together with it in showFromDDBB.
		if (db != null) {
			cursor.close();
			db.close();
		}
	}

	@Override
	public void onDestroy() {
		closeList();
		super.onDestroy();
	}

	private OnClickListener flechaDchaClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(rankingHeadEntity.journeyMax > numJornada && numJornada > 0) {
				// The round moves before the request, so the request and the later redraw both use
				// the new value.
				numJornada++;
	
				loadingDialogStart();
				new RankingRequestService(getActivity(), callback).startRequest(mode, numJornada, reto);
			}
		}
	};
	private OnClickListener flechaIzdaClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(rankingHeadEntity.journeyMin < numJornada) {
				numJornada--;

				loadingDialogStart();
				new RankingRequestService(getActivity(), callback).startRequest(mode, numJornada, reto);
			}
		}
	};
	
	@Override
	protected void loadingDialogStart() {
		((BaseABFragmentActivity)getActivity()).getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
	}
	
	@Override
	protected void loadingDialogStop() {
		((BaseABFragmentActivity)getActivity()).getDialogManager().removeCurrentLoadingDialog();
	}
	/**
	 * Read on every redraw, so a title may depend on the current round.
	 */
	protected abstract String getHeaderTitle();
}
