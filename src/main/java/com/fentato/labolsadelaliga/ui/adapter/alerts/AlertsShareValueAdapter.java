/*
 * Shows a list of share value alerts, each with a team name, a check box and a threshold shown on
 * one of two sides. The shared checkedChangeListener finds the alert through the position stored
 * in the check box tag, writes the new state into that alert's checked field and then forwards the
 * event to any listener set from outside. Row views are reused through a holder kept in the view
 * tag.
 */
package com.fentato.labolsadelaliga.ui.adapter.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.adapter.viewHolders.FragmentAlertsValueOfSharesListItemHolder;
import com.fentato.labolsadelaliga.ws.service.alert.AlertShareValue;

import java.util.List;

public class AlertsShareValueAdapter extends BaseAdapter {

	private Context						context;
	private List<AlertShareValue>		alertList;
	private String						teams_names[];
	private OnCheckedChangeListener		onCheckedChangeListener;
	/**
	 * One listener instance serves every row; it relies on getView having stored the row position
	 * as the check box tag before any state change.
	 */
	private OnCheckedChangeListener		checkedChangeListener	= new OnCheckedChangeListener() {

																	@Override
																	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
																		final int position = (Integer) buttonView.getTag();

																		getItem(position).checked = buttonView.isChecked();

																		if (onCheckedChangeListener != null) {
																			onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
																		}

																	}
																};

	public AlertsShareValueAdapter(Context context, List<AlertShareValue> alertList) {
		super();

		this.context = context;
		this.alertList = alertList;
		// Team names are loaded once from resources here and indexed by getTeamName.
		this.teams_names = context.getResources().getStringArray(R.array.teams_names);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FragmentAlertsValueOfSharesListItemHolder holder = null;

		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.fragment_alerts_value_of_shares_list_item, parent, false);

			holder = new FragmentAlertsValueOfSharesListItemHolder(view);

			view.setTag(holder);
		}
		else {
			holder = (FragmentAlertsValueOfSharesListItemHolder) view.getTag();
		}

		final AlertShareValue alert = getItem(position);

		holder.getText1().setText(getTeamName(alert));
		holder.getCheck().setOnCheckedChangeListener(checkedChangeListener);
		// The tag is updated before setChecked because changing the state of a recycled box fires
		// the listener, which must then update this row's alert rather than the previous one.
		holder.getCheck().setTag(position);
		holder.getCheck().setChecked(alert.checked);

		String cotizacion = NumberUtils.getDecimalNumber(alert.cotizacion);

		// tipoCotizacion picks which pair of views shows the value; any other value hides both
		// arrows and both values.
		if (alert.tipoCotizacion == AlertShareValue.TipoAlertaCotizacion.mayor) {
			holder.getShareValueMayor().setText(cotizacion);
			holder.getArrowMayor().setVisibility(View.VISIBLE);
			holder.getArrowMenor().setVisibility(View.INVISIBLE);
			holder.getShareValueMayor().setVisibility(View.VISIBLE);
			holder.getShareValueMenor().setVisibility(View.INVISIBLE);
		}
		else if (alert.tipoCotizacion == AlertShareValue.TipoAlertaCotizacion.menor) {
			holder.getShareValueMenor().setText(cotizacion);
			holder.getArrowMenor().setVisibility(View.VISIBLE);
			holder.getArrowMayor().setVisibility(View.INVISIBLE);
			holder.getShareValueMenor().setVisibility(View.VISIBLE);
			holder.getShareValueMayor().setVisibility(View.INVISIBLE);
		}
		else {
			holder.getArrowMenor().setVisibility(View.INVISIBLE);
			holder.getArrowMayor().setVisibility(View.INVISIBLE);
			holder.getShareValueMenor().setVisibility(View.INVISIBLE);
			holder.getShareValueMayor().setVisibility(View.INVISIBLE);
		}

		return view;

	}

	private String getTeamName(AlertShareValue alert) {
		// equipo is 1-based: equipo 3 gives teams_names[2], and 0, negatives or values past the
		// array length give an empty name.
		return alert.equipo > 0 && alert.equipo <= teams_names.length ? teams_names[alert.equipo - 1] : "";
	}

	@Override
	public int getCount() {
		return alertList.size();
	}

	@Override
	public AlertShareValue getItem(int position) {
		return alertList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the alert's idAlerta, not from the position.
		return getItem(position).idAlerta;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}
}
