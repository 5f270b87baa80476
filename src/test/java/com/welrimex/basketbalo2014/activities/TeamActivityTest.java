/*
 * Drives the team screen's four tabs against a fresh game in which BOS is the user's team. Each
 * test opens TeamActivity through `open`, switches tabs with `selectTab`, and taps list rows, slot
 * buttons and dialogs. It then reads the team back with `stored` to check what the screen saved.
 * Every helper that clicks or switches tabs idles the main looper afterwards, so posted work
 * finishes before the assertions run. `pick` and `clickDialogButton` act on the most recent alert
 * dialog, so each call must follow the click that opened it.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.model.Align;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * Jobs 13 to 16: the team screen's squad, alignment, tactics and statistics tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

	/**
	 * Recreated before each test; `stored` reloads its team by this game's team id.
	 */
	private Game game;

	@Before
	public void setUp() {
		game = Fixture.newGame("Team", "BOS");
	}

	@Test
	public void squadShowsTeamAndOpensPlayerOrTransfer() {
		TeamActivity activity = open(game.getTeam().getId());
		// The user's own team shows four tabs; another team shows only two, as checked further
		// down.
		assertEquals(4, activity.getActionBar().getTabCount());
		assertEquals("BOS", text(activity, R.id.tabTeamSquadTextViewName));
		assertEquals("East - Atlantic", text(activity, R.id.tabTeamSquadTextViewConferenceDivision));
		// With no lineup set, the starters' average reads "0".
		assertEquals("0", text(activity, R.id.tabTeamSquadTextViewAverageTitularsValue));
		assertEquals(Obj.toString(activity.getTeam().getAverageRemains()), text(activity, R.id.tabTeamSquadTextViewAverageRemainsValue));
		// BOS rates 83 in potential: three stars.
		assertEquals(83, activity.getTeam().getAveragePotential().intValue());
		ImageView stars = (ImageView) activity.findViewById(R.id.tabTeamSquadImageViewAveragePotential);
		assertEquals(R.drawable.star3, shadowOf(stars.getDrawable()).getCreatedFromResId());

		// No lineup yet: the whole squad is under one header.
		ListView list = (ListView) activity.findViewById(R.id.tabTeamSquadListViewTeam);
		// One header row plus fifteen player rows.
		assertEquals(16, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.team_remain), list.getItemAtPosition(0));
		Player player = (Player) list.getItemAtPosition(3);
		// A tap on a player row starts PlayerActivity with the player's id as the "ID" extra.
		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(player.getId().intValue(), intent.getIntExtra("ID", 0));

		// The long-press listener is called directly; it starts TransferActivity with both the
		// player's id and his first position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TransferActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(player.getId().intValue(), intent.getIntExtra("ID", 0));
		assertEquals(player.getPositionFirst().intValue(), intent.getIntExtra("POSITION_FIRST", 0));

		// With a lineup the squad splits into starters, reserves and the rest.
		Align.setBetter(activity, activity.getTeam());
		// A new screen is built after the lineup is set, and this new list is the one checked.
		activity = open(game.getTeam().getId());
		list = (ListView) activity.findViewById(R.id.tabTeamSquadListViewTeam);
		// Eighteen rows means three headers and fifteen players: headers at 0, 6 and 12 leave five
		// starters (rows 1-5), five reserves (7-11) and five others (13-17).
		assertEquals(18, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.team_titular), list.getItemAtPosition(0));
		assertEquals(activity.getString(R.string.team_reserve), list.getItemAtPosition(6));
		assertEquals(activity.getString(R.string.team_remain), list.getItemAtPosition(12));

		// Another team: squad and statistics only, and no transfer by long press.
		Team other = new Team();
		// Fills `other` from the row matching this game's id and the name "SAC".
		new TeamDao(activity).loadByWhere(other, " WHERE ID_GAME = ? AND NAME = ?", game.getId().toString(), "SAC");
		activity = open(other.getId());
		assertEquals(2, activity.getActionBar().getTabCount());
		assertEquals("West - Pacific", text(activity, R.id.tabTeamSquadTextViewConferenceDivision));
		// For a team that is not the user's, the squad list has no long-press listener, so no
		// transfer can start.
		assertNull(((ListView) activity.findViewById(R.id.tabTeamSquadListViewTeam)).getOnItemLongClickListener());
	}

	@Test
	public void teamAndPlayerOpenBeforeATeamIsChosen() {
		// A game created with no chosen team; SAC's screen still opens, with two tabs.
		Game open = Fixture.newGame("No team", null);
		Team sac = new Team();
		new TeamDao(RuntimeEnvironment.getApplication()).loadByWhere(sac, " WHERE ID_GAME = ? AND NAME = ?", open.getId().toString(), "SAC");
		assertEquals(2, open(sac.getId()).getActionBar().getTabCount());
		Player player = (Player) new PlayerDao(RuntimeEnvironment.getApplication()).getSome(PlayerDao.WHERE_ID_TEAM, sac.getId().toString()).get(0);
		assertEquals(3, PlayerActivityTest.open(player, 2).getActionBar().getTabCount());
	}

	@Test
	public void alignmentPutsClearsAndFillsSlots() {
		TeamActivity activity = open(game.getTeam().getId());
		selectTab(activity, 1);
		Button pointGuard = (Button) activity.findViewById(R.id.tabTeamAlignmentButtonTitularPointGuard);
		// An empty slot shows its position name.
		assertEquals("Point guard", pointGuard.getText().toString());

		// Row 0 of the squad dialog goes into the starting point-guard slot, and the saved team
		// holds that player's id there.
		Player player = pick(pointGuard, 0);
		assertEquals(player.getId(), stored().getAlignmentTitularPointGuard());
		pointGuard = (Button) activity.findViewById(R.id.tabTeamAlignmentButtonTitularPointGuard);
		assertTrue(pointGuard.getText().toString().startsWith(player.getShortName()));

		// The same player put in a reserve slot leaves his starting slot.
		Button reserveCenter = (Button) activity.findViewById(R.id.tabTeamAlignmentButtonReserveCenter);
		assertEquals(player, pick(reserveCenter, 0));
		// A cleared slot is saved as 0, not null, which is why intValue can be read here.
		assertEquals(0, stored().getAlignmentTitularPointGuard().intValue());
		assertEquals(player.getId(), stored().getAlignmentReserveCenter());

		// Delete clears the slot.
		activity.findViewById(R.id.tabTeamAlignmentButtonReserveCenter).performClick();
		// Tapping a filled slot opens a dialog whose positive button empties it.
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored().getAlignmentReserveCenter().intValue());

		// Auto fill must produce a lineup that Align.validateTeam accepts.
		button(activity, R.string.team_alignment_auto).performClick();
		Team team = stored();
		// validateTeam works from the team's players, so they are loaded by team id and attached
		// to the reloaded team.
		team.setPlayers(new PlayerDao(activity).getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
		assertTrue(Align.validateTeam(team));
		assertFalse(((Button) activity.findViewById(R.id.tabTeamAlignmentButtonReserveCenter)).getText().toString().equals("Center"));

		// The "none" button empties both starting and reserve slots, leaving 0 in each.
		button(activity, R.string.team_alignment_none).performClick();
		assertEquals(0, stored().getAlignmentTitularCenter().intValue());
		assertEquals(0, stored().getAlignmentReservePointGuard().intValue());

		// Seven of the fifteen injured leave eight fit players, so two slots stay empty.
		PlayerDao playerDao = new PlayerDao(activity);
		// `team` still holds the players loaded after the auto fill; state 3 is written for seven
		// of them and saved.
		for (BaseObject obj : team.getPlayers().subList(0, 7)) {
			((Player) obj).setState(3);
			playerDao.saveOrUpdate(obj);
		}
		// The screen is opened again so the auto fill runs on the players as now stored.
		activity = open(game.getTeam().getId());
		selectTab(activity, 1);
		button(activity, R.string.team_alignment_auto).performClick();
		team = stored();
		team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
		assertFalse(Align.validateTeam(team));
		// Ten slots in all, five starting and five reserve; only eight are filled.
		assertEquals(8, team.getTitulars().size() + team.getReserves().size());
	}

	@Test
	public void tacticSlidersAreSavedAndStarsPicked() {
		TeamActivity activity = open(game.getTeam().getId());
		// Tab 2 is the tactics tab.
		selectTab(activity, 2);
		((SeekBar) activity.findViewById(R.id.tabTeamTacticSeekBarGameType)).setProgress(4);
		((SeekBar) activity.findViewById(R.id.tabTeamTacticSeekBarShotIntPercent)).setProgress(3);
		((SeekBar) activity.findViewById(R.id.tabTeamTacticSeekBarShotTriplePercent)).setProgress(10);
		// Slider positions are saved as different values: position 4 becomes 2, 3 becomes 38 and
		// 10 becomes 45.
		Team team = stored();
		assertEquals(2, team.getTacticGameType().intValue());
		assertEquals(38, team.getTacticShotIntPercent().intValue());
		assertEquals(45, team.getTacticShotTriplePercent().intValue());

		// Row 2 of the dialog becomes star one, and the button then reads the short name followed
		// by " (+3)".
		Player player = pick((Button) activity.findViewById(R.id.tabTeamTacticButtonStarOne), 2);
		assertEquals(player.getId(), stored().getTacticStarOne());
		assertEquals(player.getShortName() + " (+3)", text(activity, R.id.tabTeamTacticButtonStarOne));

		// A player is star in one slot only.
		pick((Button) activity.findViewById(R.id.tabTeamTacticButtonStarTwo), 2);
		// Picking the same player as star two clears star one to 0.
		assertEquals(0, stored().getTacticStarOne().intValue());
		assertEquals(player.getId(), stored().getTacticStarTwo());

		// Tapping a filled star slot and confirming clears it, as with the alignment slots.
		activity.findViewById(R.id.tabTeamTacticButtonStarTwo).performClick();
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored().getTacticStarTwo().intValue());
	}

	@Test
	public void statisticsListPlayersWithResultsAndTeamTotal() {
		// A day is played first so the statistics tab has match results to list.
		MatchScreensTest.playDay();
		TeamActivity activity = open(game.getTeam().getId());
		selectTab(activity, 3);
		ListView list = (ListView) activity.findViewById(R.id.tabTeamStatisticListViewTeam);
		// Header, the ten aligned players who played at SAC and the total row.
		assertEquals(12, list.getCount());
		// Minutes of the ten player rows are summed to check against the total row.
		int minutes = 0;
		for (int i = 1; i <= 10; i++) {
			MatchResult result = (MatchResult) list.getItemAtPosition(i);
			assertEquals(1, result.getMatches().intValue());
			minutes += result.getMinutesPlayed();
		}
		MatchResult total = (MatchResult) list.getItemAtPosition(11);
		assertEquals(1, total.getMatches().intValue());
		assertEquals(minutes, total.getMinutesPlayed().intValue());
		// The total row is rendered through the adapter to check its name cell and its points
		// rounded to one decimal.
		View row = list.getAdapter().getView(11, null, list);
		assertEquals("Total", ((TextView) row.findViewById(R.id.spinnerMatchResultTextViewName)).getText().toString());
		assertEquals(Obj.toString(Util.round(total.getPoints(), 1)), ((TextView) row.findViewById(R.id.spinnerMatchResultTextViewPoints)).getText().toString());

		// Taps on the total row and the header start nothing, which the null next activity
		// confirms; only a player row opens PlayerActivity.
		list.performItemClick(null, 11, 11);
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		PlayerActivityTest.assertStarted(activity, PlayerActivity.class, ((MatchResult) list.getItemAtPosition(1)).getPlayer().getId());
	}

	/**
	 * Passes the team id as the "ID" extra and idles the main looper so posted work has run before
	 * the screen is returned.
	 */
	private TeamActivity open(Integer teamId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
		intent.putExtra("ID", teamId);
		TeamActivity activity = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * Package-visible and typed to any Activity; switches the action-bar tab and lets the switch
	 * settle.
	 */
	static void selectTab(android.app.Activity activity, int tab) {
		activity.getActionBar().setSelectedNavigationItem(tab);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Taps a slot button and the player at the given row of the squad dialog.
	 */
	private static Player pick(Button button, int row) {
		// The player is read before the click so the caller knows who was chosen; the list lives
		// in the latest alert dialog.
		button.performClick();
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogTeamListViewTeam);
		Player player = (Player) list.getItemAtPosition(row);
		list.performItemClick(null, row, row);
		ShadowLooper.idleMainLooper();
		return player;
	}

	private static void clickDialogButton(int which) {
		// Presses a button of the most recent alert dialog and lets the result be processed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Builds a Team holding only the id and fills it from the database, so the checks see what was
	 * saved, not the screen's in-memory team.
	 */
	private Team stored() {
		Team team = new Team();
		team.setId(game.getTeam().getId());
		new TeamDao(RuntimeEnvironment.getApplication()).load(team);
		return team;
	}

	/**
	 * Searches the whole window for views whose text contains the string and returns the first; it
	 * throws if none match.
	 */
	private static View button(TeamActivity activity, int textId) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/**
	 * Also used on buttons, since Button is a TextView.
	 */
	private static String text(TeamActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
