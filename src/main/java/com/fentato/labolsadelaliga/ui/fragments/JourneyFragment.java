/*
 * Shows the matches of one league journey in a list, with a date, a title and left and right
 * arrows to move between journeys. populateFields clears the header texts, shows a loading dialog
 * and asks JourneyRequestService for the journey held in journeyHead. Both callback paths then
 * draw the stored matches through showFromDDBB and close the dialog. The arrow listeners change
 * journeyHead.journey in place and start the same request, so the same callback redraws the
 * screen. The cursor and database opened for each redraw stay open until the next redraw or
 * onDestroy.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.journey.JourneyEntity;
import com.fentato.labolsadelaliga.entities.journey.JourneyHeadEntity;
import com.fentato.labolsadelaliga.provider.DataDatabase;
import com.fentato.labolsadelaliga.ui.activities.base.BaseABFragmentActivity;
import com.fentato.labolsadelaliga.ui.adapter.JourneyAdapter;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentJourneyListHolder;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;
import com.fentato.labolsadelaliga.ws.service.journey.JourneyRequestService;

import java.text.DateFormat;

public class JourneyFragment extends BaseFragment {

	private FragmentJourneyListHolder holder;

	/**
	 * Starts as a fresh entity, so the first request asks for whatever journey value the entity's
	 * constructor leaves. A failed request redraws from this same object.
	 */
	private JourneyHeadEntity journeyHead = new JourneyHeadEntity();

	/**
	 * The list's cursor and its database, open while the list reads from them.
	 */
	private Cursor cursor;
	private SQLiteDatabase db;

	/**
	 * On error the current journeyHead is kept. An arrow click has already changed its journey
	 * number, so the stored matches of the new journey are shown with the old head's dates. On
	 * success the received head replaces it before the redraw. Both paths stop the loading dialog
	 * that the caller started.
	 */
	private JourneyRequestService.JourneyRequestCallback journeyRequestCallback =new JourneyRequestService.JourneyRequestCallback() {
		@Override
		public void onRequestError(String errorMessage) {
			showFromDDBB();
			loadingDialogStop();
		}

		@Override
		public void onRequestSuccess(JourneyHeadEntity newJourneyHead) {
			journeyHead = newJourneyHead;
			showFromDDBB();
			loadingDialogStop();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_journer_list,
				container, false);
		return rootView;
	}

	@Override
	public void mapFields(View rootView) {
		holder = new FragmentJourneyListHolder(rootView);
	}

	@Override
	public void populateFields() {
		holder.getJourneyDate().setText("");
		holder.getTitulo().setText("");
		loadingDialogStart();
		JourneyRequestService journeyRequestService = new JourneyRequestService(getActivity(),
				journeyRequestCallback);
		// The answer arrives through journeyRequestCallback, which fills the header and the list,
		// so the texts cleared above stay empty until then.
		journeyRequestService.startRequest(journeyHead.journey);
	}

	private void showFromDDBB() {
		// Load the stored matches of the current journey
		closeList();
		DataDatabase dataBaseProvider = new DataDatabase(getActivity());
		// The database and cursor are kept in fields rather than closed here, because the adapter
		// reads its rows from the cursor while the list is shown.
		db = dataBaseProvider.getWritableDatabase();
		cursor = JourneyEntity.query(db, journeyHead.journey);
		JourneyAdapter adapter = new JourneyAdapter(getActivity(), cursor);
		holder.getList().setAdapter(adapter);
		// We did the changes in the adapter so we notify
		adapter.notifyDataSetChanged();

		// We display the data
		DateFormat dateFormat = android.text.format.DateFormat
				.getLongDateFormat(getActivity());
		// The header shows date_from, a dash, then date in the device's long date format.
		String stringDate = journeyHead.date_from + "-"
				+ dateFormat.format(journeyHead.date);
		holder.getJourneyDate().setText(stringDate);

		holder.getTitulo().setText(
				getActivity().getString(R.string.journey_title_label) + " "
						+ journeyHead.journey);

		// The right arrow shows only when a later journey exists. For journey 5 with journey_last
		// 38 it is visible; for journey 38 it is hidden. A journey of 0 or less also hides it.
		if (journeyHead.journey_last > journeyHead.journey
				&& journeyHead.journey > 0)
			holder.getFlechaDcha().setVisibility(View.VISIBLE);
		else
			holder.getFlechaDcha().setVisibility(View.INVISIBLE);

		// The left arrow shows from journey 2 upward, so the user cannot step below journey 1.
		if (1 < journeyHead.journey)
			holder.getFlechaIzda().setVisibility(View.VISIBLE);
		else
			holder.getFlechaIzda().setVisibility(View.INVISIBLE);

		// We add the click listeners
		holder.getFlechaDcha().setOnClickListener(flechaDchaClickListener);
		holder.getFlechaIzda().setOnClickListener(flechaIzdaClickListener);
	}

	private View.OnClickListener flechaDchaClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Checks the same bounds as the arrow's visibility, so a click cannot push journey
			// past journey_last. The number is raised before the request, so the request asks for
			// the next journey.
			if (journeyHead.journey_last > journeyHead.journey
					&& journeyHead.journey > 0) {
				journeyHead.journey++;
				loadingDialogStart();
				JourneyRequestService service = new JourneyRequestService(
						getActivity(), journeyRequestCallback);
				service.startRequest(journeyHead.journey);
			}
		}
	};

	private View.OnClickListener flechaIzdaClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Lowers the number only while it is above 1, so the lowest journey requested is 1.
			if (1 < journeyHead.journey) {
				journeyHead.journey--;
				loadingDialogStart();
				JourneyRequestService service = new JourneyRequestService(
						getActivity(), journeyRequestCallback);
				service.startRequest(journeyHead.journey);
			}
		}
	};

	/**
	 * Closes the cursor the list has shown and its database, when the list is redrawn or left.
	 */
	private void closeList() {
		// showFromDDBB sets db and cursor together, so a non-null db is taken to mean a cursor
		// exists. Before the first redraw both are null and nothing is closed.
		if (db != null) {
			cursor.close();
			db.close();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the list's cursor and database before the superclass tears the fragment down.
		closeList();
		super.onDestroy();
	}

	/**
	 * Both dialog methods cast the hosting activity to BaseABFragmentActivity, so any other host
	 * makes them throw ClassCastException.
	 */
	@Override
	protected void loadingDialogStart() {
		((BaseABFragmentActivity) getActivity()).getDialogManager()
				.showLoadingDialog(R.string.alert_loading_default_message);
	}

	@Override
	protected void loadingDialogStop() {
		((BaseABFragmentActivity) getActivity()).getDialogManager()
				.removeCurrentLoadingDialog();
	}

}
