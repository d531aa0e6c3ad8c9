/*
 * Shows a portfolio footer with the available cash, profitability, the value at the last round and
 * the current value. It has a shown panel and a smaller hidden panel that repeats the cash and
 * profitability. populateFields loads the portfolio row with id 1, formats its values and builds
 * two slide animations once. OnPorfolioFooterShow and OnPorfolioFooterHide run those animations,
 * and the animation listeners swap which panel is visible, change the arrow icon and make the
 * pressed button clickable again. The show, hide and reset methods use the animations, so
 * populateFields must have run first.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.entities.portfolio.PortFolioEntity;
import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.ui.fragments.base.BaseFragment;

public class PortfolioFooterFragment extends BaseFragment {

	RelativeLayout portfolioFooter;
	RelativeLayout portfolioFooterHidden;
	ImageView portfolioArrowShown;
	ImageView buttonOpen;
	ImageView buttonClose;
	Animation slideUp;
	Animation slideDown;
	TextView profitability;
	TextView profitabilityHidden;
	TextView cashFooter;
	TextView cashHidden;
	TextView initialRoundTitle;
	TextView initialRoundValue;
	TextView actualValue;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_porfolio_footer,
				container, false);
		return rootView;
	}

	@Override
	public void mapFields(View rootView) {
		portfolioFooter = ((RelativeLayout) rootView
				.findViewById(R.id.portofolio_footer_container_shown));
		portfolioFooterHidden = ((RelativeLayout) rootView
				.findViewById(R.id.portofolio_footer_container_hidden));
		portfolioArrowShown = ((ImageView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_arrow));

		buttonOpen = ((ImageView) rootView
				.findViewById(R.id.portofolio_footer_container_button_open));
		buttonClose = ((ImageView) rootView
				.findViewById(R.id.portofolio_footer_container_button_close));

		profitability = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_values_header_profitability_value));
		profitabilityHidden = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_hidden_values_header_profitability_value));

		cashFooter = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_values_header_cash_value));
		cashHidden = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_hidden_values_header_cash_value));

		initialRoundTitle = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_values_footer_initialRoundValue_title));
		initialRoundValue = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_values_footer_initialRoundValue_value));
		actualValue = ((TextView) rootView
				.findViewById(R.id.portofolio_footer_container_shown_values_footer_actualValue_value));
	}

	@Override
	public void populateFields() {
		loadAnimations();
		// We display the data of the available cash and profit of the user
		PortFolioEntity portfolio = new PortFolioEntity();
		// The footer always reads the portfolio stored under id 1.
		portfolio.fromDatabase(getActivity().getContentResolver(), 1L);
		cashFooter.setText(getString(R.string.currency_symbol)
				+ NumberUtils.getDecimalNumber(portfolio.availableCash));
		cashHidden.setText(getString(R.string.currency_symbol)
				+ NumberUtils.getDecimalNumber(portfolio.availableCash));

		// We round the profitability value to two decimals
		double profitabilityIncreased = portfolio
				.currentProfitability * 100.0;
		portfolio.currentProfitability = Math.round(profitabilityIncreased);
		portfolio.currentProfitability /= 100.0;

		// Zero and positive values get a "+" and the positive colour. A value of -0.004 scales to
		// -0.4, rounds to 0 and is shown with "+". Negative values get no prefix added and use the
		// negative colour.
		if (portfolio.currentProfitability >= 0.0) {
			profitability.setText("+"
					+ NumberUtils.getDecimalNumber(portfolio
							.currentProfitability) + "%");
			profitabilityHidden.setText("+"
					+ NumberUtils.getDecimalNumber(portfolio
							.currentProfitability) + "%");
			
			profitability.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_positive_color));
			profitabilityHidden.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_positive_color));
		} else {
			profitability.setText(NumberUtils.getDecimalNumber(portfolio
					.currentProfitability) + "%");
			profitabilityHidden.setText(NumberUtils.getDecimalNumber(portfolio
					.currentProfitability) + "%");
			profitability.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_negative_color));
			profitabilityHidden.setTextColor(getActivity().getResources().getColor(R.color.shares_list_item_variation_negative_color));
		}
		
		// The title resource is a format string. The last round number is inserted as text, so
		// lastRound 12 is passed as "12".
		initialRoundTitle.setText(String.format(getString(R.string.myPortfolioInfo_initial_value),String.valueOf(portfolio.lastRound)));
		initialRoundValue.setText(getString(R.string.currency_symbol)
					+ NumberUtils.getDecimalNumber(portfolio.lastTotalValue));
		actualValue.setText(getString(R.string.currency_symbol)
					+ NumberUtils.getDecimalNumber(portfolio.totalValue));
	}

	// Animation to load and show portfolio footer
	public void loadAnimations() {
		// The null check means the animations and their listeners are built on the first
		// populateFields only; later calls reuse them.
		if (slideUp == null) {
			slideUp = AnimationUtils.loadAnimation(getActivity()
					.getApplicationContext(), R.anim.portfolio_footer_slide_up);
			slideUp.setAnimationListener(new Animation.AnimationListener() {
				// Makes the shown panel visible and hides the small one as the slide begins, so
				// the panel is seen while it slides in.
				public void onAnimationStart(final Animation animation) {
					// before the footer view becomes visible
					portfolioFooter.setVisibility(View.VISIBLE);
					portfolioFooterHidden.setVisibility(View.GONE);
				}

				public void onAnimationRepeat(final Animation animation) {
					// not needed
				}

				// Re-enables the open button that OnPorfolioFooterShow disabled, and turns the
				// arrow to tirador_up.
				public void onAnimationEnd(final Animation animation) {
					buttonOpen.setClickable(true);
					// change the arrow icon
					portfolioArrowShown
							.setBackgroundResource(R.drawable.tirador_up);

				}
			});
			// create a slide down animation
			slideDown = AnimationUtils.loadAnimation(getActivity()
					.getApplicationContext(),
					R.anim.portfolio_footer_slide_down);
			slideDown.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(final Animation animation) {
					// not needed
				}

				public void onAnimationRepeat(final Animation animation) {
					// not needed
				}

				// The shown panel is hidden only after the slide-down ends, so it stays visible
				// while it slides out. The small panel then returns and the close button becomes
				// clickable again.
				public void onAnimationEnd(final Animation animation) {
					// after the footer view became invisible
					buttonClose.setClickable(true);
					portfolioFooter.setVisibility(View.GONE);
					// Change the arrow icon
					portfolioArrowShown
							.setBackgroundResource(R.drawable.tirador_down);
					portfolioFooterHidden.setVisibility(View.VISIBLE);

				}
			});
		}
	}

	/**
	 * The open button stays unclickable until slideUp's end listener enables it, so repeated taps
	 * cannot restart the slide midway.
	 */
	public void OnPorfolioFooterShow() {
		// We disable the click till the animation ends
		buttonOpen.setClickable(false);
		portfolioFooter.setFocusableInTouchMode(false);
		portfolioFooter.setVisibility(View.VISIBLE);
		portfolioFooter.startAnimation(slideUp);
	}

	/**
	 * Only starts the animation; the visibility changes happen in slideDown's end listener.
	 */
	public void OnPorfolioFooterHide() {
		// We disable the click till the animation ends
		buttonClose.setClickable(false);
		portfolioFooter.startAnimation(slideDown);
	}

	/**
	 * Returns true during a slide-down as well, because the shown panel stays VISIBLE until that
	 * animation ends.
	 */
	public boolean isPortfolioFooterShown() {
		if (portfolioFooter.getVisibility() == View.VISIBLE)
			return true;
		else
			return false;
	}
	
	/**
     * Resets the animations when the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetAnimations();
    }

    /**
     * Returns both animations to their initial state. Both fields start null, so this needs
     * loadAnimations to have run first.
     */
    public void resetAnimations() {
    	slideUp.reset();
    	slideDown.reset();
    }
	
}
