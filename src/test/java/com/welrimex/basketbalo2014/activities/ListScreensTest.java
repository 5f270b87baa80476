/*
 * Robolectric tests of the free agent, all players, league statistics and news lists, each over a
 * new game made in setUp. Each test opens a screen and checks the ListView's count and order
 * through getItemAtPosition. It renders a row through the adapter's getView with no recycled view
 * to check its text. Then it clicks a row and checks with PlayerActivityTest.assertStarted which
 * PlayerActivity is started. The statistics and news tests first play match day 1 through
 * MatchScreensTest.playDay, so that results and result news exist.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.comparators.NewsOrderByMatchDayDesc;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 21, 22, 23 and 26: free agents, all players, league statistics and news.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void setUp() {
		Fixture.newGame("Lists", "BOS");
	}

	@Test
	public void freeAgentsAreListedBestFirstAndOpen() {
		FreeAgentActivity activity = Robolectric.setupActivity(FreeAgentActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.freeAgentListView);
		// Every free agent has no team id. The isBetter check requires that no row is better than
		// the row above it, so the list runs from best down; row 0 has nothing above it and is
		// skipped.
		assertEquals(15, list.getCount());
		for (int i = 0; i < 15; i++) {
			Player player = (Player) list.getItemAtPosition(i);
			assertNull(player.getTeam().getId());
			assertTrue(i == 0 || !player.isBetter((Player) list.getItemAtPosition(i - 1)));
		}
		Player first = (Player) list.getItemAtPosition(0);
		assertEquals(first.getShortName(), MatchScreensTest.text(list.getAdapter().getView(0, null, list), R.id.playerTextViewName));
		// performItemClick takes no view, with the row position also used as the item id, which is
		// enough to fire the screen's item click listener.
		list.performItemClick(null, 0, 0);
		PlayerActivityTest.assertStarted(activity, PlayerActivity.class, first.getId());
	}

	@Test
	public void allPlayersShowTheirTeamAndOpen() {
		AllPlayersActivity activity = Robolectric.setupActivity(AllPlayersActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.allPlayersListView);
		// 465 is the 450 players on teams counted in MainActivityTest plus the 15 free agents
		// listed above.
		assertEquals(465, list.getCount());
		int row = 0;
		// The scan stops at the first row with this name. If the name were absent, the loop would
		// run past the list's end and the test would fail there.
		while (!"Zephan Dwelhask".equals(((Player) list.getItemAtPosition(row)).getName())) {
			row++;
		}
		// Rows on this screen put the player's team in parentheses before the shortened name.
		assertEquals("(BOS) Z. Dwelhask", MatchScreensTest.text(list.getAdapter().getView(row, null, list), R.id.playerTextViewName));
		list.performItemClick(null, row, row);
		PlayerActivityTest.assertStarted(activity, PlayerActivity.class, ((Player) list.getItemAtPosition(row)).getId());
	}

	@Test
	public void leagueStatisticsAreOrderedByTheChosenFigure() {
		MatchScreensTest.playDay();
		AllStatisticsActivity activity = Robolectric.setupActivity(AllStatisticsActivity.class);
		// The list starts ordered by points before any filter is chosen.
		assertEquals("Order by Points", MatchScreensTest.text(activity, R.id.allStatisticsListButtonFilter));
		ListView list = (ListView) activity.findViewById(R.id.allStatisticsListView);
		// A header and the ten aligned players of each of the ten teams that played.
		assertEquals(101, list.getCount());
		assertOrdered(list, true);

		// The filter dialog reuses the team dialog's list view and offers nine figures, with
		// Rebounds at index 3. Picking one closes the dialog, relabels the button and reorders the
		// same ListView in place.
		activity.findViewById(R.id.allStatisticsListButtonFilter).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView types = (ListView) dialog.findViewById(R.id.dialogTeamListViewTeam);
		assertEquals(9, types.getCount());
		assertEquals("Rebounds", types.getItemAtPosition(3));
		types.performItemClick(null, 3, 3);
		assertFalse(dialog.isShowing());
		assertEquals("Order by Rebounds", MatchScreensTest.text(activity, R.id.allStatisticsListButtonFilter));
		assertOrdered(list, false);

		// Row 0 is the header, so clicking it starts no screen; row 1 opens its player's screen.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		PlayerActivityTest.assertStarted(activity, PlayerActivity.class, ((MatchResult) list.getItemAtPosition(1)).getPlayer().getId());
	}

	@Test
	public void newsOfThePlayedDaysComeNewestFirst() {
		MatchScreensTest.playDay();
		NewsActivity activity = Robolectric.setupActivity(NewsActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.newsListView);
		// The day's results and the advice of day 0; the advice of days 2 and 4 is still to come.
		assertTrue(list.getCount() > 2);
		assertEquals("Match day 1", MatchScreensTest.text(list.getAdapter().getView(0, null, list), R.id.spinnerNewsTextViewMatchDay));
		// Starting from 1, the day just played, each row's day must be no later than the one above
		// it and never below 0. The last row must therefore come from day 0.
		int previous = 1;
		for (int i = 0; i < list.getCount(); i++) {
			int day = ((News) list.getItemAtPosition(i)).getMatchDay();
			assertTrue(day <= previous && day >= 0);
			previous = day;
		}
		assertEquals(0, previous);
		News advice = (News) list.getItemAtPosition(list.getCount() - 1);
		// Two news of the same day compare equal, as the sort's contract asks.
		assertEquals(0, new NewsOrderByMatchDayDesc().compare(advice, (News) list.getItemAtPosition(list.getCount() - 2)));
		assertEquals(advice.getName(), MatchScreensTest.text(list.getAdapter().getView(list.getCount() - 1, null, list), R.id.spinnerNewsTextViewTitle));
	}

	/**
	 * Rows after the header go from the most points or rebounds per match to the fewest.
	 */
	private static void assertOrdered(ListView list, boolean byPoints) {
		// Each row's figure is its total divided by its matches, cast to double first so that 7
		// points over 2 matches gives 3.5, not 3. A row may exceed the one above by up to 0.05:
		// 10.00 followed by 10.04 passes.
		double previous = Double.MAX_VALUE;
		for (int i = 1; i < list.getCount(); i++) {
			MatchResult result = (MatchResult) list.getItemAtPosition(i);
			double value = (double) (byPoints ? result.getPoints() : result.getRebounds()) / result.getMatches();
			assertTrue(value <= previous + 0.05);
			previous = value;
		}
	}
}
