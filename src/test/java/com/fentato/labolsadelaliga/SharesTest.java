/*
 * Checks the portfolio screen that player demo lands on after login. It covers the club list, the
 * cash and profitability in the footer, pull-to-refresh, a row's buy and sell buttons, the
 * navigation drawer and the footer panel. runAnimations advances the main looper and draws the
 * whole window frame by frame. The visibility under test only changes once those frames have run.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.ui.activities.RankingActivity;
import com.fentato.labolsadelaliga.ui.adapter.NavigationDrawerAdapter;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.base.PortFolioFooterNavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ws.service.portfolio.PortfolioDataRequestService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SharesTest {

	private Host host = new Host();
	private Activity shares;
	/**
	 * The club list, found once in setup. The tests read both its laid-out children and its
	 * adapter.
	 */
	private ListView list;

	@Before
	public void logIn() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		shares = host.logIn("demo", "demo1234");
		assertEquals(SharesActivity.class, shares.getClass());
		list = (ListView) shares.findViewById(R.id.shares_team_listview);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Runs a second of frames: the drawer's slide moves on each drawing of the window. */
	private void runAnimations() {
		View window = shares.getWindow().getDecorView();
		// One bitmap the size of the window is reused for every frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			// 60 frames of 17 ms give about 1.02 seconds of looper time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
			window.draw(canvas);
		}
	}

	@Test
	public void portfolioListsTheClubsWithTheSharesHeldAndTheFooterShowsTheCash() {
		assertEquals(18, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("Amé", text(first, R.id.shares_team_list_item_name_textView));
		assertEquals("100", text(first, R.id.shares_team_list_item_header_shares_number));
		assertEquals("$16.30", text(first, R.id.shares_team_list_item_header_actual_value));
		// Row 1 is a club in which no shares are held.
		assertEquals("0", text(list.getChildAt(1), R.id.shares_team_list_item_header_shares_number));
		assertEquals("$8,750.00", text(shares.getWindow().getDecorView(), R.id.portofolio_footer_container_hidden_values_header_cash_value));
		// Profitability is signed and shown with two decimals.
		assertEquals("+0.29%", text(shares.getWindow().getDecorView(), R.id.portofolio_footer_container_hidden_values_header_profitability_value));
	}

	@Test
	public void pullingTheListDownFetchesThePortfolioAgain() {
		View pull = shares.findViewById(R.id.shares_team_pulltorefreshlayout);
		long now = SystemClock.uptimeMillis();
		// A down at y 20, then a move 280 pixels lower to y 300 with no up, starts the refresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));

		// The refresh queues a start of PortfolioDataRequestService. Settling lets it run, and the
		// list keeps its 18 rows.
		Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals(PortfolioDataRequestService.class.getName(), fetch.getComponent().getClassName());
		host.settle();
		assertEquals(18, list.getAdapter().getCount());
	}

	@Test
	public void tappingARowOpensItsBuyAndSellButtonsAndTappingAgainClosesThem() {
		View buttons = list.getChildAt(2).findViewById(R.id.shares_team_list_item_buttons_container);
		assertEquals(View.GONE, buttons.getVisibility());

		// The same row is clicked twice, with animations run in between. The second click closes
		// what the first opened.
		list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
		runAnimations();
		assertEquals(View.VISIBLE, buttons.getVisibility());

		list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
		runAnimations();
		assertEquals(View.GONE, buttons.getVisibility());
	}

	@Test
	public void theDrawerOpensFromHomeAndItsRowsOpenTheSections() {
		DrawerLayout drawer = (DrawerLayout) shares.findViewById(R.id.drawer_layout);
		// Home in the action bar opens the drawer.
		shadowOf(shares).clickMenuItem(android.R.id.home);
		runAnimations();
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		ListView sections = (ListView) shares.findViewById(R.id.left_drawer);
		// One header row plus seven section rows.
		assertEquals(1 + 7, sections.getAdapter().getCount());
		// Adding 1 skips the header, so this is the third section. It opens the ranking and
		// finishes the portfolio.
		sections.getChildAt(1 + 2).findViewById(R.id.section_background).performClick();
		Intent opened = shadowOf(shares).getNextStartedActivity();
		assertEquals(RankingActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(shares.isFinishing());
		// The drawer list wraps the section adapter so it can hold the header. The section adapter
		// is taken out to build row 0 on its own.
		NavigationDrawerAdapter adapter = (NavigationDrawerAdapter) ((HeaderViewListAdapter) sections.getAdapter()).getWrappedAdapter();
		View portfolio = adapter.getView(0, null, sections).findViewById(R.id.section_background);
		// The row's background must be created from the icon resource of its item.
		assertEquals(adapter.getItem(0).getIconResourceId(), shadowOf(portfolio.getBackground()).getCreatedFromResId());
	}

	@Test
	public void theDrawerHeaderReturnsToThePortfolio() {
		((ListView) shares.findViewById(R.id.left_drawer)).getChildAt(0).performClick();
		assertEquals(SharesActivity.class.getName(), shadowOf(shares).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFooterOpensAndCloses() {
		View expanded = shares.findViewById(R.id.portofolio_footer_container_shown);
		((PortFolioFooterNavDrawerABFragmentActivity) shares).OnPorfolioFooterShow(null);
		runAnimations();
		assertEquals(View.VISIBLE, expanded.getVisibility());
		// While the expanded part is shown, the collapsed part is gone.
		assertEquals(View.GONE, shares.findViewById(R.id.portofolio_footer_container_hidden).getVisibility());

		((PortFolioFooterNavDrawerABFragmentActivity) shares).OnPorfolioFooterHide(null);
		runAnimations();
		assertEquals(View.GONE, expanded.getVisibility());
	}
}
