/*
 * Runs trades from player demo's portfolio rows. A row's buy or sell button opens the trade
 * screen, and its send button leads to a confirmation, then a success dialog. The publish title on
 * that screen opens the offer-publishing screen. Cash is read from the footer in whole cents so
 * that amounts compare exactly. The tests rely on the order: confirm, read the success message,
 * confirm again to return to the portfolio.
 */
package com.fentato.labolsadelaliga;

import static com.fentato.labolsadelaliga.LoginTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.labolsadelaliga.ui.activities.AccountConfigurationActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesPublishActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesTransactionActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Buying, selling and publishing offers from the portfolio's rows: América (row 0, shares held) and Cruz Azul (row 2). */
@RunWith(RobolectricTestRunner.class)
public class SharesTransactionTest {

	/**
	 * Row positions in the portfolio list.
	 */
	private static final int AMERICA = 0, CRUZ_AZUL = 2;

	private Host host = new Host();

	@Before
	public void logIn() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		assertEquals(SharesActivity.class, host.logIn("demo", "demo1234").getClass());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private long sharesHeld(int row) {
		ListView list = (ListView) host.current.findViewById(R.id.shares_team_listview);
		// Reads the laid-out child at row, so that row must be on screen.
		return Long.parseLong(((TextView) list.getChildAt(row).findViewById(R.id.shares_team_list_item_header_shares_number)).getText().toString());
	}

	private long cashInCents() {
		String cash = text(host.current, R.id.portofolio_footer_container_hidden_values_header_cash_value);
		// "$8,750.00" gives 875000 cents. Rounding guards against a product such as 8750.00 * 100
		// landing just below the whole number.
		return Math.round(Double.parseDouble(cash.replace("$", "").replace(",", "")) * 100);
	}

	/**
	 * Clicks a button inside the row and returns the screen shown afterwards.
	 */
	private Activity openTrade(int row, int button) {
		ListView list = (ListView) host.current.findViewById(R.id.shares_team_listview);
		list.getChildAt(row).findViewById(button).performClick();
		return host.settle();
	}

	private void send(Activity trade, String quantity) {
		((EditText) trade.findViewById(R.id.transaction_shares_transaction_number_editText)).setText(quantity);
		// Only sends; the confirmation dialog is left open for the caller.
		trade.findViewById(R.id.transaction_shares_transaction_button_transaction).performClick();
	}

	private Activity openPublish(int row, int button) {
		openTrade(row, button).findViewById(R.id.transaction_shares_transaction_publish_container_title).performClick();
		Activity publish = host.settle();
		assertEquals(SharesPublishActivity.class, publish.getClass());
		return publish;
	}

	private void publish(Activity publish, String quantity) {
		((EditText) publish.findViewById(R.id.publish_shares_publish_number_editText)).setText(quantity);
		((SharesPublishActivity) publish).onPublishShares(null);
	}

	@Test
	public void buyingTakesTheBestSaleOfferAndThePortfolioShowsTheSharesAndTheLowerCash() {
		long held = sharesHeld(CRUZ_AZUL), cash = cashInCents();
		Activity trade = openTrade(CRUZ_AZUL, R.id.shares_team_list_item_button_buy);
		assertEquals(SharesTransactionActivity.class, trade.getClass());
		assertEquals(trade.getString(R.string.section_buy_shares), text(trade, R.id.actionbar_title));
		// The quantity field starts at 80.
		assertEquals("80", text(trade, R.id.transaction_shares_transaction_number_editText));

		send(trade, "5");
		// 5 shares total $81.00, so 16.20 each, and cash must drop by 8100 cents.
		assertEquals("$81.00", text(trade, R.id.transaction_shares_transaction_total_price_value));
		host.confirmDialog();
		// The first confirm accepts the purchase, and the success dialog then names the quantity.
		assertEquals(trade.getString(R.string.alert_success_buyShares, "5"), dialogText(R.id.dialog_confirm_text));

		// The second confirm closes the success dialog and shows the portfolio again.
		assertEquals(SharesActivity.class, host.confirmDialog().getClass());
		assertEquals(held + 5, sharesHeld(CRUZ_AZUL));
		assertEquals(cash - 8100, cashInCents());
	}

	@Test
	public void sellingTakesTheBestBuyOfferAndThePortfolioShowsFewerSharesAndMoreCash() {
		long held = sharesHeld(AMERICA), cash = cashInCents();
		Activity trade = openTrade(AMERICA, R.id.shares_team_list_item_button_sell);
		// Each share sells at 16.19, so 3 shares give 48.57 and cash rises by 4857 cents.
		assertEquals("$16.19", text(trade, R.id.transaction_shares_transaction_price_value));

		send(trade, "3");
		host.confirmDialog();
		assertEquals(trade.getString(R.string.alert_success_sellShares, "3"), dialogText(R.id.dialog_confirm_text));

		host.confirmDialog();
		assertEquals(held - 3, sharesHeld(AMERICA));
		assertEquals(cash + 4857, cashInCents());
	}

	@Test
	public void zeroSharesIsRefusedOnTheScreenAndExpiredOffersAreFetchedAgainOnRetry() {
		Activity trade = openTrade(CRUZ_AZUL, R.id.shares_team_list_item_button_buy);
		send(trade, "0");
		// Zero is refused on the screen: the error dialog shows and no service start is queued.
		assertEquals(trade.getString(R.string.zero_shares_selected_to_buy), dialogText(R.id.dialog_confirm_text));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		host.confirmDialog();

		// After 25 seconds of looper time, the offers shown have expired and the button turns into
		// a retry.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		host.settle();
		TextView button = (TextView) trade.findViewById(R.id.transaction_shares_transaction_button_transaction);
		assertEquals(trade.getString(R.string.trade_button_retry), button.getText().toString());
		assertTrue(button.isEnabled());

		// The retry fetches offers again, and both the button and the quantity go back to their
		// starting state.
		button.performClick();
		host.settle();
		assertEquals(trade.getString(R.string.trade_button_buy), button.getText().toString());
		assertEquals("80", text(trade, R.id.transaction_shares_transaction_number_editText));
	}

	@Test
	public void publishingABuyOfferAtTheDefaultPriceCommitsItsCash() {
		long cash = cashInCents();
		Activity publish = openPublish(CRUZ_AZUL, R.id.shares_team_list_item_button_buy);
		// A buy offer defaults to $16.19, so 10 shares commit 161.90, which is 16190 cents.
		assertEquals("$16.19", text(publish, R.id.publish_shares_publish_price_value_editText));

		publish(publish, "10");
		host.confirmDialog();
		assertTrue(dialogText(R.id.dialog_confirm_text).contains("161.90"));

		assertEquals(SharesActivity.class, host.confirmDialog().getClass());
		assertEquals(cash - 16190, cashInCents());
	}

	@Test
	public void publishingASellOfferAtTheDefaultPriceAnswersItsTotal() {
		Activity publish = openPublish(AMERICA, R.id.shares_team_list_item_button_sell);
		// A sell offer defaults to $16.20, so 5 shares come to 81.00.
		assertEquals("$16.20", text(publish, R.id.publish_shares_publish_price_value_editText));

		publish(publish, "5");
		host.confirmDialog();
		assertTrue(dialogText(R.id.dialog_confirm_text).contains("81.00"));
		assertEquals(SharesActivity.class, host.confirmDialog().getClass());
	}

	@Test
	public void aPriceAboveTheMaximumIsRefusedAndAcceptResetsIt() {
		Activity publish = openPublish(CRUZ_AZUL, R.id.shares_team_list_item_button_buy);
		((EditText) publish.findViewById(R.id.publish_shares_publish_price_value_editText)).setText("$20.00");
		publish(publish, "10");
		assertEquals(publish.getString(R.string.alert_invalid_price_publish_buy), dialogText(R.id.dialog_confirm_text));

		host.confirmDialog();
		// Accepting the error resets the price to its default.
		assertEquals("$16.19", text(publish, R.id.publish_shares_publish_price_value_editText));

		((EditText) publish.findViewById(R.id.publish_shares_publish_price_value_editText)).setText("$");
		((EditText) publish.findViewById(R.id.publish_shares_publish_number_editText)).setText("3");
		assertEquals("$0.00", text(publish, R.id.publish_shares_publish_total_price_value));
	}

	@Test
	public void aBuyCostingMoreThanTheFreeCashIsMarkedAsOverTheCash() {
		// Section 6 is the account screen; logging out there lets another player log in.
		host.openSection(6);
		((AccountConfigurationActivity) host.current).onLogoutButtonClick(null);
		host.confirmDialog();
		host.logIn("luis", "luis1234");
		long free = cashInCents();
		// Publishes as many shares at 16.19 as fit into the free cash less 50.00. For example,
		// 875000 free cents gives (875000 - 5000) / 1619 = 537 shares, committing 869403 and
		// leaving 5597. Whatever the starting cash, this leaves between 50.00 and 66.18 free.
		publish(openPublish(CRUZ_AZUL, R.id.shares_team_list_item_button_buy), String.valueOf((free - 5000) / 1619));
		host.confirmDialog();
		host.confirmDialog();

		Activity trade = openTrade(CRUZ_AZUL, R.id.shares_team_list_item_button_buy);
		((EditText) trade.findViewById(R.id.transaction_shares_transaction_number_editText)).setText("5");
		TextView total = (TextView) trade.findViewById(R.id.transaction_shares_transaction_total_price_value);
		// 5 shares at about 16.20 cost near 81.00, more than the cash left free, so the total is
		// drawn in the invalid colour.
		assertEquals(trade.getResources().getColor(R.color.transaction_invalid_textColor), total.getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		host.settle();
	}
}
