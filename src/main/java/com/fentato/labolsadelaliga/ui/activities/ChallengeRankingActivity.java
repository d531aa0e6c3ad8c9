/*
 * Ranking screen for a single challenge. It reuses the tabbed ranking base with its own layout,
 * shows the challenge name passed in the launching intent and offers a leave button. Leaving shows
 * a loading dialog and sends ChallengeLeaveRequestService a request for the stored challenge id.
 * The callback then clears the loading dialog and shows either a finishing success message or the
 * error text.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.ui.fragments.ChallengeListFragment;
import com.fentato.labolsadelaliga.ws.service.challenge.ChallengeLeaveRequestService;

public class ChallengeRankingActivity extends BaseRankingActivity
{
	/**
	 * Intent extra keys that callers use to pass the challenge's name and its integer id.
	 */
	public static String CHALLENGE_NAME = "CHALLENGE_NAME";
	public static String CHALLENGE_ID = "CHALLENGE_ID";

	private int id_reto;

	@Override
	protected int getContentViewLayout()
	{
		return R.layout.tab_activity_challenge_ranking;
	}

	@Override
	public void initAB()
	{
		String section = getResources().getString(R.string.section_challenge);
		setTitle(section);
	}

	@Override
	public void initNAVDrawer()
	{
		drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Marks drawer entry 3 as current and redraws the list.
		navigationDrawerAdapter.setActualSection(3);
		navigationDrawerAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String challenge_name = intent.getStringExtra(CHALLENGE_NAME);
		// Falls back to -1 when the extra is missing, and that value is still sent if the user
		// leaves.
		id_reto = intent.getIntExtra(CHALLENGE_ID, -1);
		TextView title = (TextView) findViewById(R.id.challenge_name);
		title.setText(challenge_name);

		Button leaveButton = (Button) findViewById(R.id.abandonar_reto);
		leaveButton.setOnClickListener(onLeaveButton);
	}

	/**
	 * Built during field initialization, before the callback field below is assigned. This works
	 * because onClick reads that field only when clicked, after construction has finished.
	 */
	private View.OnClickListener onLeaveButton = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
			new ChallengeLeaveRequestService(ChallengeRankingActivity.this,
				challengeLeaveRequestCallback).startRequest(id_reto);
		}

	};

	/**
	 * On success, the list fragment is flagged to reload and the activity closes once the
	 * confirmation dialog is accepted.
	 */
	private ChallengeLeaveRequestService.ChallengeLeaveRequestCallback challengeLeaveRequestCallback = new ChallengeLeaveRequestService.ChallengeLeaveRequestCallback()
	{

		@Override
		public void onRequestSuccess(Void result)
		{
			getDialogManager().removeCurrentLoadingDialog();
			// Raised before the finishing dialog appears, so the flag is already set when this
			// screen closes.
			ChallengeListFragment.needRefresh = true;
			getDialogManager().showDialog(R.id.dialog_general_message_finish,
				getString(R.string.challenge_leave_success));
		}

		@Override
		public void onRequestError(String errorMessage)
		{
			getDialogManager().removeCurrentLoadingDialog();
			// The loading dialog is removed first, so only the error dialog with the service's
			// message remains.
			getDialogManager().showDialog(R.id.dialog_general_error_message, errorMessage);
		}

	};
}
