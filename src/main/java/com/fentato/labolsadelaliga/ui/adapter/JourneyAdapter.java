/*
 * Binds one match per cursor row into the journey list item, on top of the spacer row added by its
 * base adapter.
 */
package com.fentato.labolsadelaliga.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.journey.JourneyEntity;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentJourneyListItemHolder;

public class JourneyAdapter extends BaseDDBBAdapter {

	public JourneyAdapter(Context context, Cursor c) {
		super(context, R.layout.fragment_journey_list_item, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		FragmentJourneyListItemHolder holder = new FragmentJourneyListItemHolder(view);

		JourneyEntity journey = new JourneyEntity();
		journey.fromDatabase(cursor);

		holder.getAwayName().setText(journey.away_name);
		holder.getHomeName().setText(journey.home_name);

		// Each logo drawable's level is set to the team id; the drawable resource decides which
		// image that level shows.
		holder.getAwayLogo().getDrawable().setLevel(journey.away_id);
		holder.getHomeLogo().getDrawable().setLevel(journey.home_id);

		// Only away_score decides whether scores are shown; a negative value, such as -1, makes
		// both sides read 0 - 0.
		if (journey.away_score >= 0) {
			holder.getAwayScore().setText(Integer.toString(journey.away_score));
			holder.getHomeScore().setText(Integer.toString(journey.home_score));

			holder.getMiddleMark().setText("-");
		}
		else {
			holder.getAwayScore().setText("0");
			holder.getHomeScore().setText("0");

			holder.getMiddleMark().setText("-");
		}

	}

}
