/*
 * Checks that a long press on one of the user's players opens the transfer screen and that
 * confirming a swap exchanges the two players' teams. Before the screen opens, one NYK player is
 * detached from his team and saved. The test then finds Zephan Dwelhask in the BOS squad and
 * long-presses him to get the transfer intent. Each offered candidate is checked for position,
 * lower market value and another team. After the first candidate is confirmed, both players are
 * reloaded by name. The TeamActivity started next must carry the user's team id.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 20: a long press on an own player swaps him for a cheaper player of another team.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

	@Test
	public void ownPlayerIsSwappedForCheaperPlayerAtHisPosition() {
		Game game = Fixture.newGame("Transfer", "BOS");
		PlayerDao dao = new PlayerDao(RuntimeEnvironment.getApplication());
		// NYK keeps only two point guards, too few to give one away.
		Player released = player(dao, game, "Nerio Holthask");
		// A null team id, once saved, leaves the player without a team.
		released.getTeam().setId(null);
		dao.saveOrUpdate(released);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
		start.putExtra("ID", game.getTeam().getId());
		TeamActivity team = Robolectric.buildActivity(TeamActivity.class, start).setup().get();
		ListView squad = (ListView) team.findViewById(R.id.tabTeamSquadListViewTeam);
		// Starts at 1 because row 0 of the squad list is a header.
		int row = 1;
		while (!"Zephan Dwelhask".equals(((Player) squad.getItemAtPosition(row)).getName())) {
			row++;
		}
		squad.getOnItemLongClickListener().onItemLongClick(squad, null, row, row);
		// The transfer screen is built from the intent that the long press started.
		TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();

		// Reloaded from the database for his market value.
		Player mine = player(dao, game, "Zephan Dwelhask");
		ListView list = (ListView) transfer.findViewById(R.id.transferListView);
		assertTrue(list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			Player candidate = (Player) list.getItemAtPosition(i);
			// Each candidate has first position 1, is cheaper than the user's player and belongs
			// to a team other than the user's.
			assertEquals(1, candidate.getPositionFirst().intValue());
			assertTrue(candidate.getMarketValue() < mine.getMarketValue());
			assertNotEquals(game.getTeam().getId(), candidate.getTeam().getId());
			// Neither of these two names may be offered.
			assertFalse(candidate.getName().equals("Rovan Corvansky") || candidate.getName().equals("Zarek Farlwick"));
		}

		Player theirs = (Player) list.getItemAtPosition(0);
		// Taken before the swap, because the swap reassigns this player to the user's team.
		Integer theirTeam = theirs.getTeam().getId();
		list.performItemClick(null, 0, 0);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation names the user's player first, then the candidate.
		assertEquals("Do you want to swap Zephan Dwelhask for " + theirs.getName() + "?", shadowOf(notice).getMessage().toString());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// After the swap each player holds the other's former team.
		assertEquals(theirTeam, player(dao, game, "Zephan Dwelhask").getTeam().getId());
		assertEquals(game.getTeam().getId(), player(dao, game, theirs.getName()).getTeam().getId());
		PlayerActivityTest.assertStarted(transfer, TeamActivity.class, game.getTeam().getId());
	}

	/**
	 * Fills a Player from the row with this game's id and the given name.
	 */
	private static Player player(PlayerDao dao, Game game, String name) {
		Player player = new Player();
		dao.loadByWhere(player, " WHERE ID_GAME = ? AND NAME = ?", game.getId().toString(), name);
		return player;
	}
}
