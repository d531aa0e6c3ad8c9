/*
 * Extends the drawer activity with a portfolio footer fragment below the content when show_footer
 * is true. getContentViewLayout picks the footer layout, and onCreate then looks up the footer
 * fragment and content frame. The footer's fields are refreshed on each resume and whenever a
 * PortfolioDataRequestService success broadcast arrives. Click handlers show or hide the footer,
 * and choosing a drawer section hides an open footer before navigating.
 */
package com.fentato.labolsadelaliga.ui.activities.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.ui.fragments.PortfolioFooterFragment;

public class PortFolioFooterNavDrawerABFragmentActivity extends
		NavDrawerABFragmentActivity {

	protected Fragment portfolioFooterFragment;
	protected FrameLayout contentFrame;
	/**
	 * Read by getContentViewLayout inside super.onCreate, so a subclass has to change it before
	 * that call, for example in a field initializer.
	 */
	protected boolean show_footer=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		initPortfolioFooter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs after super.onResume, so the receiver is already registered and a portfolio update
		// may already have been started.
		if(show_footer)
			((PortfolioFooterFragment)portfolioFooterFragment).populateFields();
	}

	

	public void initPortfolioFooter() {
		if(show_footer)
			portfolioFooterFragment = getSupportFragmentManager().findFragmentById(
					R.id.portfolio_footer_fragment);
		else
			portfolioFooterFragment =  getSupportFragmentManager().findFragmentById(
					R.id.portfolio_footer_fragment);
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
	}

	@Override
	protected int getContentViewLayout() {
		return show_footer ? R.layout.activity_view_navigation_drawer_portfolio_footer
				: R.layout.activity_view_navigation_drawer;
	}

	public void OnPorfolioFooterShow(View v) {
		if(null!=portfolioFooterFragment){
			contentFrame.requestFocus(View.FOCUS_UP);
			((PortfolioFooterFragment) portfolioFooterFragment).OnPorfolioFooterShow();
		}
	}

	public void OnPorfolioFooterHide(View v) {
		if(null!=portfolioFooterFragment)
		((PortfolioFooterFragment) portfolioFooterFragment).OnPorfolioFooterHide();
	}

	@Override
	protected void selectItem(int position) {
		// An open footer is hidden first so it does not stay expanded while the drawer navigates
		// away.
		if(null!=portfolioFooterFragment)
			if(((PortfolioFooterFragment) portfolioFooterFragment).isPortfolioFooterShown())
				((PortfolioFooterFragment) portfolioFooterFragment).OnPorfolioFooterHide();
		super.selectItem(position);
	}

	@Override
	public void onReceiveSuccess(String action, SuccessMessage successMessage) {
		// Only the portfolio action refreshes the footer; other success broadcasts are ignored
		// here, and the parent's empty handler is not called.
		if (null!=portfolioFooterFragment&&action.equals("PortfolioDataRequestService")) {
			((PortfolioFooterFragment) portfolioFooterFragment).populateFields();
		}
	}
}
