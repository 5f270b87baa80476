/*
 * Robolectric tests of ClassificationActivity in two states of a fresh game made by
 * Fixture.newGame. With no team chosen, the screen is a single list for picking a team. With BOS
 * chosen, it shows the standings tabs. Each test starts the activity and idles the main looper
 * before it reads any view, so work posted to the main thread has run. The first test follows a
 * choice through the squad dialog to the saved game. The second checks tab order, list contents,
 * positions and the colour of classified teams.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.persistence.GameDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 5 and 12: the team choice of a new game and the standings.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

	@Test
	public void teamChoiceShowsSquadAndSavesTheTeam() {
		Game game = Fixture.newGame("Choice", null);
		ClassificationActivity activity = Robolectric.setupActivity(ClassificationActivity.class);
		ShadowLooper.idleMainLooper();
		// Without a team in the game only the choice tab is shown.
		assertEquals(1, activity.getActionBar().getTabCount());

		ListView list = (ListView) activity.findViewById(R.id.tabClassificationTotalListViewTeams);
		// Six divisions of five teams, each under a header.
		assertEquals(36, list.getAdapter().getCount());
		// The header at position 0 is a plain string and is disabled, so it cannot be picked.
		assertEquals("East - Atlantic", list.getAdapter().getItem(0));
		assertFalse(list.getAdapter().isEnabled(0));
		// Header at 0 and teams from 1, so position 2 is the second team of the first division.
		Team team = (Team) list.getItemAtPosition(2);
		list.performItemClick(null, 2, 2);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView squad = (ListView) dialog.findViewById(R.id.dialogTeamListViewTeam);
		assertEquals(15, squad.getAdapter().getCount());
		// Accepting saves the team; idling the looper lets the save and the next activity start
		// happen before the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// A new Game with only the id is filled from storage, so the check proves the choice was
		// saved and not just held in memory.
		Game saved = new Game();
		saved.setId(game.getId());
		new GameDao(activity).load(saved);
		assertEquals(team.getId(), saved.getTeam().getId());
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void standingsTabsShowConferencesAndDivisions() {
		Fixture.newGame("Standings", "BOS");
		ClassificationActivity activity = Robolectric.setupActivity(ClassificationActivity.class);
		ShadowLooper.idleMainLooper();
		ActionBar bar = activity.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("West", bar.getTabAt(0).getText());
		assertEquals("Playoffs", bar.getTabAt(1).getText());
		assertEquals("East", bar.getTabAt(2).getText());
		// Index 1 is the middle Playoffs tab, selected on open.
		assertEquals(1, bar.getSelectedNavigationIndex());

		ListView west = (ListView) activity.findViewById(R.id.tabClassificationWestListViewTeams);
		assertEquals("Southwest", west.getAdapter().getItem(0));
		// Three division headers plus fifteen teams.
		assertEquals(18, west.getAdapter().getCount());
		ListView east = (ListView) activity.findViewById(R.id.tabClassificationEastListViewTeams);
		assertEquals("Atlantic", east.getAdapter().getItem(0));
		assertEquals(18, east.getAdapter().getCount());

		// Playoffs tab: both conferences by position, eight of fifteen classified in each, in green.
		ListView total = (ListView) activity.findViewById(R.id.tabClassificationTotalListViewTeams);
		ListAdapter adapter = total.getAdapter();
		assertEquals("East", adapter.getItem(0));
		// Header at 0, East teams at 1 to 15, header at 16, West teams at 17 to 31.
		assertEquals("West", adapter.getItem(16));
		int classified = 0;
		int green = activity.getResources().getColor(R.color.holo_green_dark);
		for (int i = 1; i < 32; i++) {
			if (i == 16) {
				continue;
			}
			Team team = (Team) adapter.getItem(i);
			// Maps i to the conference position: i = 1 gives 1, i = 17 gives 16 % 16 + 1 = 1, and
			// i = 31 gives 15.
			assertEquals((i - 1) % 16 + 1, team.getPositionConference().intValue());
			classified += team.getIsClassified() ? 1 : 0;
			TextView name = (TextView) adapter.getView(i, null, total).findViewById(R.id.spinnerTeamTextViewName);
			// A team's name is green exactly when it is classified.
			assertEquals(team.getIsClassified(), name.getCurrentTextColor() == green);
		}
		assertEquals(16, classified);

		// Position 17 is the first West team, just past the West header.
		Team tapped = (Team) adapter.getItem(17);
		total.performItemClick(null, 17, 17);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamActivity.class.getName(), intent.getComponent().getClassName());
		// The team id travels in the "ID" extra; the default of 0 would show up as a mismatch.
		assertEquals(tapped.getId(), Integer.valueOf(intent.getIntExtra("ID", 0)));
	}
}
