/*
 * Covers the ranking, challenges and journey sections for player demo, opened as sections 2, 3 and
 * 4 through Host.openSection. Three helpers read a view's text on the current activity, click a
 * view and let the app settle, and collect one column of a list through its adapter. The tests
 * step through journeys with the left and right arrows, switch ranking tabs, join and leave a
 * challenge, and check the server's message for a wrong challenge password.
 */
package com.fentato.labolsadelaliga;

import static com.fentato.labolsadelaliga.LoginTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fentato.labolsadelaliga.ui.activities.ChallengeJoinActivity;
import com.fentato.labolsadelaliga.ui.activities.ChallengeListActivity;
import com.fentato.labolsadelaliga.ui.activities.ChallengeRankingActivity;
import com.fentato.labolsadelaliga.ui.activities.JourneyActivity;
import com.fentato.labolsadelaliga.ui.activities.RankingActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingChallengesJourneyTest {

	private Host host = new Host();

	@Before
	public void logIn() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		host.logIn("demo", "demo1234");
	}

	private String text(int id) {
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the activity shown once the click has been handled, which may be a newly opened one.
	 */
	private Activity click(int id) {
		host.current.findViewById(id).performClick();
		return host.settle();
	}

	/** The text of one view of each row of a list (the lists from the database end in an empty spacer row). */
	private List<String> column(int listId, int id) {
		ListView list = (ListView) host.current.findViewById(listId);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView cell = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
			// Rows without the view, such as the trailing spacer, are skipped, so sizes count real
			// rows only.
			if (cell != null) {
				texts.add(cell.getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void theRankingTabsListThePlayersWithTheUsersOwnPlaceAndTheArrowsStepThroughJourneys() {
		assertEquals(RankingActivity.class, host.openSection(2).getClass());
		assertEquals("Jornada 9", text(R.id.titulo));
		List<String> names = column(R.id.ranking_list, R.id.user_name);
		assertTrue(names.containsAll(List.of("demo", "ana", "luis", "marta", "carlos")));
		assertEquals("demo", text(R.id.current_user_name));
		// The own-place row must agree with the list: the position is the 1-based index of demo,
		// so index 2 gives 3.
		assertEquals(names.indexOf("demo") + 1, Integer.parseInt(text(R.id.current_user_pos)));
		// Journey 9 is the latest ranked journey, so the right arrow is hidden.
		assertEquals(View.INVISIBLE, host.current.findViewById(R.id.flecha_dcha).getVisibility());

		click(R.id.flecha_izda);
		assertEquals("Jornada 8", text(R.id.titulo));
		assertEquals("-1.05%", text(R.id.current_user_rent));
		// The first four rows of journey 8, in ranking order.
		assertEquals(List.of("marta", "luis", "ana", "carlos"), column(R.id.ranking_list, R.id.user_name).subList(0, 4));
		click(R.id.flecha_dcha);
		assertEquals("Jornada 9", text(R.id.titulo));

		TabHost tabs = (TabHost) host.current.findViewById(R.id.tabhost);
		tabs.setCurrentTab(1);
		host.settle();
		// Tab 1 is titled by the closing of journey 8, and tab 2 by the tournament label.
		assertEquals("Cierre 8", text(R.id.titulo));
		assertEquals("3.50%", text(R.id.current_user_rent));
		tabs.setCurrentTab(2);
		host.settle();
		assertEquals(host.current.getString(R.string.ranking_tab_label_tournament), text(R.id.titulo));
		assertTrue(column(R.id.ranking_list, R.id.user_name).contains("demo"));
	}

	@Test
	public void joiningAChallengeListsItItsRankingHasItsMembersAndLeavingRemovesIt() {
		assertEquals(ChallengeListActivity.class, host.openSection(3).getClass());
		assertEquals(List.of("Amigos"), column(R.id.list, R.id.challenge_name));

		assertEquals(ChallengeJoinActivity.class, click(R.id.join_to_challenge_button).getClass());
		((EditText) host.current.findViewById(R.id.challenge_name)).setText("Oficina");
		((EditText) host.current.findViewById(R.id.challenge_pwd)).setText("oficina1");
		assertEquals(ChallengeJoinActivity.class, click(R.id.challenge_join_button).getClass());
		assertEquals(host.current.getString(R.string.challenge_join_success), dialogText(R.id.dialog_confirm_text));
		assertEquals(ChallengeListActivity.class, host.confirmDialog().getClass());
		assertEquals(List.of("Amigos", "Oficina"), column(R.id.list, R.id.challenge_name));

		ListView list = (ListView) host.current.findViewById(R.id.list);
		// Clicks the second row, Oficina, the challenge just joined.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(ChallengeRankingActivity.class, host.settle().getClass());
		assertEquals("Oficina", text(R.id.challenge_name));
		// The Oficina ranking holds four members.
		assertEquals(4, column(R.id.ranking_list, R.id.user_name).size());

		// Leaving keeps the ranking screen open until the success dialog is confirmed, which then
		// returns to the list.
		assertEquals(ChallengeRankingActivity.class, click(R.id.abandonar_reto).getClass());
		assertEquals(host.current.getString(R.string.challenge_leave_success), dialogText(R.id.dialog_confirm_text));
		assertEquals(ChallengeListActivity.class, host.confirmDialog().getClass());
		assertEquals(List.of("Amigos"), column(R.id.list, R.id.challenge_name));
	}

	@Test
	public void aWrongChallengePasswordShowsTheServersMessage() {
		host.openSection(3);
		click(R.id.join_to_challenge_button);
		((EditText) host.current.findViewById(R.id.challenge_name)).setText("Oficina");
		((EditText) host.current.findViewById(R.id.challenge_pwd)).setText("mala");
		assertEquals(ChallengeJoinActivity.class, click(R.id.challenge_join_button).getClass());
		// The dialog shows the server's text as sent, not a local string resource.
		assertEquals("Reto o contraseña incorrectos", dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void theJourneyShowsItsDatesAndMatchesAndTheArrowsStepWithinTheSeason() {
		assertEquals(JourneyActivity.class, host.openSection(4).getClass());
		assertEquals("Jornada 9", text(R.id.titulo));
		// Only the leading day of the date is checked.
		assertTrue(text(R.id.journey_date).startsWith("28-"));
		// Nine matches per journey, for journeys 9 and 8 alike.
		assertEquals(9, column(R.id.list, R.id.home_name).size());
		assertEquals("Tijuana", column(R.id.list, R.id.home_name).get(0));
		assertEquals("Pachuca", column(R.id.list, R.id.away_name).get(0));

		click(R.id.flecha_izda);
		assertEquals("Jornada 8", text(R.id.titulo));
		assertEquals(9, column(R.id.list, R.id.home_name).size());
		click(R.id.flecha_dcha);
		// Two steps right from journey 8 reach journey 10. Unlike the ranking, where the right
		// arrow hides at 9, the journey arrows go past the latest ranked journey.
		click(R.id.flecha_dcha);
		assertEquals("Jornada 10", text(R.id.titulo));
		// At journey 10 the left arrow is still shown.
		assertEquals(View.VISIBLE, host.current.findViewById(R.id.flecha_izda).getVisibility());
	}
}
