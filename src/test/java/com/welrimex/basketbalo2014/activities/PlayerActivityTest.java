/*
 * Robolectric tests of PlayerActivity's tabs and of the signing and trade flows they start, each
 * over a game made in setUp. player() looks a player up by name within that game. open() shows the
 * player's screen on a chosen tab, and players are looked up again after each action so that team
 * and contract changes are read from storage. accept checks and confirms the latest dialog, then
 * runs the main looper's queued work before the checks. open and assertStarted are reused by other
 * tests in the package.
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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.TradeBlock;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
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

/**
 * Jobs 17 to 19: the player screen's statistics, skills and contract tabs, and the trade rules behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	/**
	 * Made anew before each test, so players and teams come from a new game every time.
	 */
	private Game game;

	@Before
	public void setUp() {
		game = Fixture.newGame("Player", "BOS");
	}

	@Test
	public void statisticsShowSeasonTotalsAndAverages() {
		// A second season; BOS plays day 1 as the visitor, whose results must carry it too.
		game.setCurrentSeason(2);
		new GameDao(RuntimeEnvironment.getApplication()).saveOrUpdate(game);
		MatchScreensTest.playDay();
		Team team = new Team();
		team.setId(game.getTeam().getId());
		new TeamDao(RuntimeEnvironment.getApplication()).load(team);
		Player player = new Player();
		player.setId(team.getAlignmentTitularCenter());
		new PlayerDao(RuntimeEnvironment.getApplication()).load(player);
		// Only day 1 has been played, so the player's first result row holds his one match.
		MatchResult result = (MatchResult) new MatchResultDao(RuntimeEnvironment.getApplication()).getSome(" WHERE ID_PLAYER = ?", player.getId().toString()).get(0);

		PlayerActivity activity = open(player, 0);
		assertEquals("(BOS) " + player.getShortName(), text(activity, R.id.playerTextViewName));
		assertEquals("Matches: 1", text(activity, R.id.tabPlayerStatisticTextViewMatch));
		assertEquals("PER: " + Util.round(result.getPer(), 2), text(activity, R.id.tabPlayerStatisticTextViewPer));
		// Averages over one match equal that match's figures, shown with one decimal: 24 minutes
		// reads "24.0 min".
		assertEquals(result.getMinutesPlayed() + ".0 min", text(activity, R.id.tabPlayerStatisticTextViewMinuteAverage));
		assertEquals(result.getPoints() + " Total", text(activity, R.id.tabPlayerStatisticTextViewPointTotal));
		assertEquals(result.getRebounds() + ".0", text(activity, R.id.tabPlayerStatisticTextViewReboundAverage));
		assertEquals(result.getShotTwoPointsOK() + "/" + result.getShotTwoPointsTotals(), text(activity, R.id.tabPlayerStatisticTextViewShotTwoPointsOKTotal));
	}

	@Test
	public void skillsShowValuesAndAverages() {
		Player player = player("Lorcan Quarbrant");
		PlayerActivity activity = open(player, 1);
		// This player's screen has three tabs, where the free agent's below has two; tab 1 shows
		// the skills.
		assertEquals(3, activity.getActionBar().getTabCount());
		assertEquals(player.getShotExtValue().toString(), text(activity, R.id.tabPlayerSkillTextViewShotExtValue));
		SeekBar bar = (SeekBar) activity.findViewById(R.id.tabPlayerSkillSeekBarReboundValue);
		// The bar's progress is the skill value minus one, so a rebound value of 7 shows progress
		// 6. The bar cannot be moved and the potential bar is hidden.
		assertEquals(player.getReboundValue() - 1, bar.getProgress());
		assertFalse(bar.isEnabled());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tabPlayerSkillSeekBarReboundPotential).getVisibility());
		assertEquals(player.getAverageAttackValue(2).toString(), text(activity, R.id.tabPlayerSkillTextViewHabilitiesAttackValue));
		assertEquals(player.getAverageDefenseValue(2).toString(), text(activity, R.id.tabPlayerSkillTextViewHabilitiesDefenseValue));
	}

	@Test
	public void freeAgentIsSignedForOneSeason() {
		// Rating 68 at age 24: (68 - 20 - 8)^2 * 2500.
		Player agent = player("Jessup Grinardo");
		// With two tabs, index 1 is the contract tab, whose views are read below.
		PlayerActivity activity = open(agent, 1);
		assertEquals(2, activity.getActionBar().getTabCount());
		assertEquals("Salary: 4,000,000 $", text(activity, R.id.tabPlayerContractTextViewSalary));
		activity.findViewById(R.id.tabPlayerContractButtonTransfer).performClick();

		// Loaded again after signing, the agent belongs to the user's team on the shown salary for
		// one season, and the team screen opens on that team.
		agent = player("Jessup Grinardo");
		assertEquals(game.getTeam().getId(), agent.getTeam().getId());
		assertEquals(4000000, agent.getSalary().intValue());
		assertEquals(1, agent.getYearsContract().intValue());
		assertStarted(activity, TeamActivity.class, game.getTeam().getId());
	}

	@Test
	public void ownPlayerIsTradedForCheaperPlayerOfAnotherTeam() {
		Player mine = player("Brisco Grinvane");
		PlayerActivity activity = open(mine, 2);
		ListView teams = (ListView) activity.findViewById(R.id.tabPlayerContractListViewTradeOtherTeam);
		// The contract tab of one of the user's players lists the 29 other teams of the 30.
		assertEquals(29, teams.getAdapter().getCount());
		Team atl = (Team) teams.getItemAtPosition(0);
		assertEquals("ATL", atl.getName());
		Integer atlId = atl.getId();
		teams.performItemClick(null, 0, 0);

		AlertDialog offers = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tab_player_contract_player_for_trade_block_ok),
				((TextView) offers.findViewById(R.id.dialogTeamTextViewTitle)).getText().toString());
		ListView list = (ListView) offers.findViewById(R.id.dialogTeamListViewTeam);
		// Row 0 of the offers is not an offer, so offers start at 1, and a count above 1 means at
		// least one exists. A player worth 80 gets only offers worth more than 77 and less than
		// 80.
		assertTrue(list.getCount() > 1);
		// Each offer is worth less than my player, by less than 3.
		for (int i = 1; i < list.getCount(); i++) {
			double value = value((TradeBlock) list.getItemAtPosition(i));
			assertTrue(value < mine.getMarketValue() && value + 3 > mine.getMarketValue());
		}
		Player theirs = ((TradeBlock) list.getItemAtPosition(1)).getPlayerOne();
		list.performItemClick(null, 1, 1);
		accept("Do you want to swap Brisco Grinvane and " + theirs.getName() + "?");

		// After confirming, the two players have swapped teams and the team screen opens on the
		// user's team.
		assertEquals(atlId, player("Brisco Grinvane").getTeam().getId());
		assertEquals(game.getTeam().getId(), player(theirs.getName()).getTeam().getId());
		assertStarted(activity, TeamActivity.class, game.getTeam().getId());
	}

	@Test
	public void otherTeamsPlayerIsTakenForTwoOwnPlayers() {
		Player theirs = player("Xander Fallcroft");
		Integer sac = theirs.getTeam().getId();
		PlayerActivity activity = open(theirs, 2);
		// On another team's player the contract tab lists the user's offers directly, with no team
		// to pick.
		assertEquals(activity.getString(R.string.tab_player_contract_player_for_trade_block_ok), text(activity, R.id.tabPlayerContractTextViewText));
		ListView list = (ListView) activity.findViewById(R.id.tabPlayerContractListViewTradeOtherTeam);
		int pair = 0;
		// Each offer of mine is worth more than him, by less than 3.
		for (int i = 1; i < list.getCount(); i++) {
			TradeBlock block = (TradeBlock) list.getItemAtPosition(i);
			assertTrue(value(block) > theirs.getMarketValue() && value(block) < theirs.getMarketValue() + 3);
			assertEquals(game.getTeam().getId(), block.getPlayerOne().getTeam().getId());
			// The first offer made of two players is kept, to check a two-for-one trade.
			if (pair == 0 && block.getPlayerTwo() != null) {
				pair = i;
			}
		}
		assertTrue(pair > 0);
		TradeBlock block = (TradeBlock) list.getItemAtPosition(pair);
		list.performItemClick(null, pair, pair);
		accept("Do you want to swap " + theirs.getName() + " and " + block.getPlayerOne().getName() + " y " + block.getPlayerTwo().getName() + "?");

		// The other team's player joins the user's team, and both of the user's players go to his
		// former team.
		assertEquals(game.getTeam().getId(), player(theirs.getName()).getTeam().getId());
		assertEquals(sac, player(block.getPlayerOne().getName()).getTeam().getId());
		assertEquals(sac, player(block.getPlayerTwo().getName()).getTeam().getId());
	}

	@Test
	public void injuredPlayersCanBeNeitherTradedNorSigned() {
		// An injured player of the user's gets the refusal title and a single row with no offers.
		// Another team's injured player gets the refusal text, and an injured free agent cannot be
		// signed and stays without a team.
		PlayerActivity activity = open(injure("Brisco Grinvane"), 2);
		ListView teams = (ListView) activity.findViewById(R.id.tabPlayerContractListViewTradeOtherTeam);
		teams.performItemClick(null, 0, 0);
		AlertDialog offers = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tab_player_contract_player_for_trade_block_ko),
				((TextView) offers.findViewById(R.id.dialogTeamTextViewTitle)).getText().toString());
		assertEquals(1, ((ListView) offers.findViewById(R.id.dialogTeamListViewTeam)).getCount());

		activity = open(injure("Xander Fallcroft"), 2);
		assertEquals(activity.getString(R.string.tab_player_contract_player_for_trade_block_ko), text(activity, R.id.tabPlayerContractTextViewText));

		activity = open(injure("Jessup Grinardo"), 1);
		Button sign = (Button) activity.findViewById(R.id.tabPlayerContractButtonTransfer);
		assertFalse(sign.isEnabled());
		assertNull(player("Jessup Grinardo").getTeam().getId());
	}

	private Player player(String name) {
		Player player = new Player();
		// Each call fills a new Player from storage, matched by game id and name, so it reflects
		// the latest saved state.
		new PlayerDao(RuntimeEnvironment.getApplication()).loadByWhere(player, " WHERE ID_GAME = ? AND NAME = ?", game.getId().toString(), name);
		return player;
	}

	private Player injure(String name) {
		Player player = player(name);
		// State 3 is the value that PlayTest shows a lineup refuses.
		player.setState(3);
		new PlayerDao(RuntimeEnvironment.getApplication()).saveOrUpdate(player);
		return player;
	}

	private static double value(TradeBlock block) {
		// A block is worth its one or two players' market values together; a missing second player
		// counts as 0.
		return block.getPlayerOne().getMarketValue() + (block.getPlayerTwo() == null ? 0 : block.getPlayerTwo().getMarketValue());
	}

	private static void accept(String message) {
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the tasks that the confirm click queued on the main looper before the stored teams
		// are checked.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The screen is built with the player's id in the ID extra, then switched to the tab at the
	 * given index through TeamActivityTest.selectTab.
	 */
	static PlayerActivity open(Player player, int tab) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
		intent.putExtra("ID", player.getId());
		PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		TeamActivityTest.selectTab(activity, tab);
		return activity;
	}

	static void assertStarted(android.app.Activity activity, Class<?> screen, Integer id) {
		// Consumes the next started intent and checks its screen class and its ID extra, which
		// reads 0 if the extra is missing.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(id.intValue(), intent.getIntExtra("ID", 0));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
