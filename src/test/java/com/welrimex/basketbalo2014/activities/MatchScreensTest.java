/*
 * Robolectric tests of the match-day list and the box score after match day 1 has been played in
 * setUp. playDay is shared with other tests in the package. It opens HomeActivity and sets the
 * user's team's lineup with Align.setBetter, since PlayTest shows that play is refused without
 * one. It then clicks play match day, waits for a next screen to be started, and consumes that
 * intent so later started-screen checks see only their own. The text helpers read a TextView's
 * string from an activity or a row view and are reused across the package.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.model.Align;
import com.welrimex.basketbalo2014.business.objects.Match;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 24 and 25: match days and box scores after a played day.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScreensTest {

	@Before
	public void setUp() {
		Fixture.newGame("Match", "BOS");
		playDay();
	}

	/**
	 * Plays the current match day from the home screen, with the automatic lineup.
	 */
	static void playDay() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// Without a set lineup the play click would only show the lineup error.
		Align.setBetter(home, home.getGame().getTeam());
		Fixture.passClickGuard();
		home.findViewById(R.id.homeButtonPlayMatchDay).performClick();
		// peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
		// getNextStartedActivity then removes it.
		Fixture.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void matchDaysStepAndPlayedMatchesOpenTheirBoxScore() {
		MatchActivity activity = Robolectric.setupActivity(MatchActivity.class);
		assertEquals("Match day 1", text(activity, R.id.matchTextViewMatchDay));
		// Day 1 is the first day, so the previous-day control is hidden while keeping its space.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.matchTextViewPrevious).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.matchListViewTeams);
		// Day 1 has five matches, the ten teams whose players ListScreensTest counts in the
		// statistics.
		assertEquals(5, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		Match match = (Match) list.getItemAtPosition(0);
		assertEquals("SAC", text(row, R.id.spinnerMatchTextViewLocal));
		assertEquals(match.getFinalResultVisitor().toString(), text(row, R.id.spinnerMatchTextViewVisitorResult));

		// Day 2 is not played yet: its scores are empty and clicking a match opens nothing.
		activity.findViewById(R.id.matchTextViewPost).performClick();
		assertEquals("Match day 2", text(activity, R.id.matchTextViewMatchDay));
		assertEquals("", text(list.getAdapter().getView(0, null, list), R.id.spinnerMatchTextViewLocalResult));
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.matchTextViewPrevious).performClick();
		assertEquals("Match day 1", text(activity, R.id.matchTextViewMatchDay));
		// Back on day 1, the same first row opens MatchResultActivity with the id of the match
		// read before paging.
		list.performItemClick(null, 0, 0);
		PlayerActivityTest.assertStarted(activity, MatchResultActivity.class, match.getId());
	}

	@Test
	public void boxScoreAddsUpQuartersAndPlayers() {
		MatchActivity matches = Robolectric.setupActivity(MatchActivity.class);
		ListView list = (ListView) matches.findViewById(R.id.matchListViewTeams);
		for (int i = 0; i < list.getCount(); i++) {
			Match match = (Match) list.getItemAtPosition(i);
			// Each box score is opened directly with the match id in the ID extra rather than
			// through a click.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchResultActivity.class);
			intent.putExtra("ID", match.getId());
			MatchResultActivity activity = Robolectric.buildActivity(MatchResultActivity.class, intent).setup().get();
			assertEquals("Match day 1", text(activity, R.id.matchResultTextViewNumber));
			assertEquals(match.getTeamLocal().getName(), text(activity, R.id.matchResultTextViewLocalName));
			// The fifth score column shows only when either side scored in extra time; otherwise
			// it is removed.
			boolean extraTime = match.getExtensionLocal() > 0 || match.getExtensionVisitor() > 0;
			assertEquals(extraTime ? View.VISIBLE : View.GONE, activity.findViewById(R.id.matchResultTextViewTitle5).getVisibility());
			assertEquals(match.getFinalResultLocal().intValue(), quarters(activity, "Local"));
			assertEquals(match.getFinalResultVisitor().intValue(), quarters(activity, "Visitor"));
			assertEquals(match.getFinalResultLocal().intValue(), points((TableLayout) activity.findViewById(R.id.matchResultTableLocal)));
			assertEquals(match.getFinalResultVisitor().intValue(), points((TableLayout) activity.findViewById(R.id.matchResultTableVisitor)));
		}
	}

	/**
	 * The quarters of one side, checked against its total column.
	 */
	private static int quarters(MatchResultActivity activity, String side) {
		// View ids are found by name, from matchResultTextView plus the side plus 1 to 5, and the
		// side's Total view. Only visible columns are summed, so a hidden fifth column adds
		// nothing: quarters 20, 25, 22 and 28 sum to 95, and the total must read "95".
		int sum = 0;
		for (int q = 1; q <= 5; q++) {
			int id = activity.getResources().getIdentifier("matchResultTextView" + side + q, "id", activity.getPackageName());
			TextView quarter = (TextView) activity.findViewById(id);
			if (quarter.getVisibility() == View.VISIBLE) {
				sum += Integer.parseInt(quarter.getText().toString());
			}
		}
		int id = activity.getResources().getIdentifier("matchResultTextView" + side + "Total", "id", activity.getPackageName());
		assertEquals(Integer.toString(sum), text(activity, id));
		return sum;
	}

	/**
	 * The points of the player rows, checked against the totals row below them.
	 */
	private static int points(TableLayout table) {
		// Row 0 is skipped and the last row is the totals row, so player rows are 1 to last minus
		// 1, with points in column 1. Twelve children give rows 1 to 10; last above 1 requires at
		// least one player row.
		int sum = 0;
		int last = table.getChildCount() - 1;
		assertTrue(last > 1);
		for (int i = 1; i < last; i++) {
			sum += Integer.parseInt(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(1)).getText().toString());
		}
		TableRow total = (TableRow) table.getChildAt(last);
		assertEquals("Total", ((TextView) total.getChildAt(0)).getText().toString());
		assertEquals(Integer.toString(sum), ((TextView) total.getChildAt(1)).getText().toString());
		return sum;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
