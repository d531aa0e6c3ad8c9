/*
 * Abstract fragment that shows one team's header data and the user's available cash, and reads a
 * publish form made of a share count, a price and a days/hours/minutes duration. onCreateView
 * reads the team id and best offer price from the arguments, mapFields binds the views, and
 * populateFields loads the team row and portfolio row 1 into the header before building a
 * PublishPricesEntity. The max/min count and price fields are not assigned in this class, so they
 * stay 0 until a subclass sets them, and every validate and reset method reads them.
 * createPublishEntity packs the parsed form into a PublishEntity.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.portfolio.PortFolioEntity;
import com.fentato.labolsadelaliga.entities.shares.PublishEntity;
import com.fentato.labolsadelaliga.entities.shares.PublishPricesEntity;
import com.fentato.labolsadelaliga.entities.teams.SharesTeamEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.extra.TeamsHelper;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;
import com.fentato.labolsadelaliga.ui.widget.Spinners.PublishDaysSpinner;
import com.fentato.labolsadelaliga.ui.widget.Spinners.PublishHoursSpinner;
import com.fentato.labolsadelaliga.ui.widget.Spinners.PublishMinutesSpinner;
import com.fentato.labolsadelaliga.ui.widget.TransactionValuesEditText;

public abstract class SharesPublishFragment extends BaseFragment
{

	/**
	 * Teams Ids
	 */
	long		internalTeamId;

	/**
	 * Portfolio
	 */
	protected double	cash;

	/**
	 * Team shares owned
	 */
	protected int		ownedSharesNumber;

	/**
	 * Best offer price
	 */
	protected double	publishBestOfferPrice;

	/**
	 * Publish prices
	 */
	protected PublishPricesEntity	publishPricesEntity;

	/**
	 * Publish area
	 */
	protected int				publishMaxSharesAmmount;
	protected double			publishMaxSharesPrice;
	protected double			publishMinSharesPrice;
	private PublishDaysSpinner	daysSpiner;
	private PublishHoursSpinner	hoursSpiner;
	private PublishMinutesSpinner minutesSpiner;

	// Header
	private ImageView	teamShieldImageView;
	private TextView	teamNameTextView;
	private TextView	teamPrizeTextView;
	private TextView	teamActualValueTextView;
	private TextView	teamVariationTextView;
	private TextView	teamPositionTextView;
	private TextView	teamNumSharesTextView;
	private TextView	cashTextView;

	// Publish
	protected TextView			publishTotalPriceTextView;
	protected TransactionValuesEditText	publishSharesNumberEditText;
	protected TransactionValuesEditText	publishPriceEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_shares_publish, container, false);

		// A fragment created without an arguments Bundle throws here; both keys must match the
		// ones the caller stored.
		internalTeamId = getArguments().getLong("com.fentato.labolsadelaliga.idTeam");
		publishBestOfferPrice = getArguments().getDouble("com.fentato.labolsadelaliga.publishBestOfferPrice");

		// ActionBar
		String section = getResources().getString(R.string.section_buy_shares);
		// The title uses the buy-shares section string.
		getActivity().setTitle(section);

		return rootView;
	}

	@Override
	public void mapFields(View rootView)
	{
		teamShieldImageView = (ImageView) rootView.findViewById(R.id.publish_shares_header_container_shield_imageView);
		teamNameTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_container_team_textView);
		teamPrizeTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_values_final_prize);
		teamActualValueTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_values_actual_value);
		teamVariationTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_values_variation);
		teamPositionTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_values_position_value);
		teamNumSharesTextView = (TextView) rootView.findViewById(R.id.publish_shares_header_values_num_shares);
		publishTotalPriceTextView = (TextView) rootView.findViewById(R.id.publish_shares_publish_total_price_value);
		cashTextView = (TextView) rootView.findViewById(R.id.publish_shares_cash_value);
		daysSpiner = (PublishDaysSpinner) rootView.findViewById(R.id.publish_shares_publish_count_down_days_spinner);
		hoursSpiner = (PublishHoursSpinner) rootView.findViewById(R.id.publish_shares_publish_count_down_hours_spinner);
		minutesSpiner = (PublishMinutesSpinner) rootView.findViewById(R.id.publish_shares_publish_count_down_minutes_spinner);
		publishSharesNumberEditText = (TransactionValuesEditText) rootView.findViewById(R.id.publish_shares_publish_number_editText);
		publishPriceEditText = (TransactionValuesEditText) rootView.findViewById(R.id.publish_shares_publish_price_value_editText);
	}

	@Override
	public void populateFields()
	{
		SharesTeamEntity teamEntity = new SharesTeamEntity();
		teamEntity.fromDatabase(getActivity().getContentResolver(), internalTeamId);
		PortFolioEntity portfolio = new PortFolioEntity();
		// The portfolio is always read with id 1L, whatever team is shown.
		portfolio.fromDatabase(getActivity().getContentResolver(), 1L);

		populateSharesTeamInfo(teamEntity,portfolio);

		// Built after the header is filled, from the same content resolver; subclasses read it
		// through the protected field.
		publishPricesEntity = new PublishPricesEntity(getActivity().getContentResolver());
	}

	/**
	 * Besides filling the views, this stores cash and ownedSharesNumber so later checks can use
	 * them. The cast truncates any fractional share count. A variation of exactly 0 takes the
	 * positive branch: it gets the positive colour and a "+" prefix.
	 */
	public void populateSharesTeamInfo(SharesTeamEntity teamEntity, PortFolioEntity portfolio)
	{
		// Populating fields in UI
		cash = portfolio.availableCash;
		cashTextView.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(cash));
		teamNameTextView.setText(teamEntity.name);
		teamPrizeTextView.setText(getString(R.string.currency_symbol)+NumberUtils.getDecimalNumber(teamEntity.prize));
		teamActualValueTextView.setText(getString(R.string.currency_symbol) + String.valueOf(NumberUtils.getDecimalNumber(teamEntity.currentPrice)));
		ownedSharesNumber = (int) teamEntity.shares;
		teamNumSharesTextView.setText(String.valueOf(teamEntity.shares));
		if (teamEntity.variation >= 0)
		{
			teamVariationTextView.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_positive_color));
			teamVariationTextView.setText(String.valueOf("+" + NumberUtils.getDecimalNumber(teamEntity.variation)) + "%");
		}
		else
		{
			teamVariationTextView.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_negative_color));
			teamVariationTextView.setText(String.valueOf(NumberUtils.getDecimalNumber(teamEntity.variation)) + "%");
		}
		teamPositionTextView.setText(String.valueOf(teamEntity.position) + "º");
		teamShieldImageView.setImageResource(TeamsHelper.populateShieldResource(teamEntity.idTeam));
	}

	public int getPublishSharesNumber()
	{
		// An empty field yields the sentinel -1. Commas are stripped as grouping marks, so "1,200"
		// parses to 1200. Any other non-digit text makes Integer.valueOf throw
		// NumberFormatException.
		return publishSharesNumberEditText.getText().toString() != null && !publishSharesNumberEditText.getText().toString().equals("") ? Integer
				.valueOf(publishSharesNumberEditText.getText().toString().replace(",", "")) : -1;
	}

	public double getPublishSharesPrice()
	{
		// Text equal to the currency symbol alone yields NaN. Otherwise the symbol and commas are
		// removed before parsing, so "<symbol>1,250.5" gives 1250.5. An empty field does not equal
		// the symbol, so it reaches Double.valueOf("") and throws NumberFormatException.
		return publishPriceEditText.getText().toString() != null && !publishPriceEditText.getText().toString().equals(getString(R.string.currency_symbol)) ? Double
				.valueOf(publishPriceEditText.getText().toString().replace(getString(R.string.currency_symbol), "").replace(",", "")) : Double.NaN;
	}
	
	public String getPublishDays()
	{
		// Spinner values are passed on as strings because PublishEntity takes them in that form.
		return String.valueOf(daysSpiner.getValue());
	}
	
	public String getPublishHours()
	{
		return String.valueOf(hoursSpiner.getValue());
	}
	
	public String getPublishMinutes()
	{
		return String.valueOf( minutesSpiner.getValue());
	}
	
	public PublishEntity createPublishEntity(long publishTeamId, String transactionType)
	{
		// Each getter re-reads and re-parses the field text. The -1 and NaN sentinels select the
		// no-argument PublishEntity.
		return  getPublishSharesNumber() != -1 && !Double.isNaN(getPublishSharesPrice()) ? new PublishEntity(publishTeamId, transactionType, getPublishSharesNumber(), getPublishSharesPrice(), getPublishDays(),getPublishHours(),getPublishMinutes()) : new PublishEntity();
	}
	
	public boolean isSharesNumberGreaterThanMax()
	{
		// An empty field gives -1, which is never greater than a non-negative max.
		return getPublishSharesNumber() > getPublishMaxSharesNumber();
	}

	
	public boolean isSharesNumberZero()
	{
		return getPublishSharesNumber() == 0;
	}

	public int getPublishMaxSharesNumber()
	{
		return publishMaxSharesAmmount;
	}

	public double getPublishMaxPrice()
	{
		return publishMaxSharesPrice;
	}
	
	public double getPublishMinPrice()
	{
		return publishMinSharesPrice;
	}

	public boolean validateMaxPublishSharesNumber()
	{
		// With a max of 50, "0" passes, "50" passes, "51" fails and an empty field fails.
		return getPublishSharesNumber() != -1 && getPublishSharesNumber() <= publishMaxSharesAmmount;
	}
	
	public boolean validateMaxPrice()
	{
		// The NaN test is explicit, although a comparison with NaN would be false anyway.
		return !Double.isNaN(getPublishSharesPrice()) && getPublishSharesPrice() <= publishMaxSharesPrice;
	}
	
	public boolean validateMinPrice()
	{
		return !Double.isNaN(getPublishSharesPrice()) && getPublishSharesPrice() >= publishMinSharesPrice;
	}

	public void resetSharesNumberToMaxAmmount()
	{
		// Written without commas; getPublishSharesNumber reads both forms.
		publishSharesNumberEditText.setText(String.valueOf(publishMaxSharesAmmount));
	}
	
	public void resetSharesPriceToMax()
	{
		// The symbol prefix is added so getPublishSharesPrice strips it again; String.valueOf
		// turns 12.5 into "<symbol>12.5".
		publishPriceEditText.setText(getString(R.string.currency_symbol) + String.valueOf(publishMaxSharesPrice));
	}
	
	public void resetSharesPriceToMin()
	{
		publishPriceEditText.setText(getString(R.string.currency_symbol) + String.valueOf(publishMinSharesPrice));
	}

}
