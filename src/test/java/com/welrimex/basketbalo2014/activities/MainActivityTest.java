/*
 * Robolectric tests of the start screen, which lists stored games, creates one from the typed
 * name, loads a chosen one, and deletes one after confirmation. The tests press the new-game
 * button and the load and delete buttons of rows built through the adapter. They then check the
 * started intent and what storage holds through the DAOs and SharedPref. The GAME_ID entry in
 * SharedPref is expected to hold the id of the game that the home screen then shows.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.utils.SharedPref;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.NewsDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;
import com.welrimex.basketbalo2014.persistence.base.BaseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start screen: the saved games, a new game, loading and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * DAO queries take their arguments as strings, so game ids are passed in text form.
	 */
	private static String id(Game game) {
		return game.getId().toString();
	}

	/**
	 * Builds a new row view for the position through the adapter, with no recycled view, and
	 * returns one of its text views.
	 */
	private static TextView rowText(MainActivity main, int position, int viewId) {
		ListView list = (ListView) main.findViewById(R.id.mainListViewGames);
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(viewId);
	}

	@Test
	public void listsSavedGamesWithTheirTeams() {
		Fixture.newGame("First", "BOS");
		Fixture.newGame("Second", null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		assertEquals(2, ((ListView) main.findViewById(R.id.mainListViewGames)).getAdapter().getCount());
		assertEquals("First", rowText(main, 0, R.id.spinnerGameTextViewName).getText().toString());
		assertEquals("BOS (Season 1 / Match day 1)", rowText(main, 0, R.id.spinnerGameTextViewTeam).getText().toString());
		// The game made with no team shows only the season part of the label, with its leading
		// space.
		assertEquals(" (Season 1 / Match day 1)", rowText(main, 1, R.id.spinnerGameTextViewTeam).getText().toString());
	}

	@Test
	public void createsANewGameFromTheTypedName() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((EditText) main.findViewById(R.id.mainEditTextName)).setText("Mine");
		newGameButton(main).performClick();
		Fixture.await(() -> shadowOf(main).peekNextStartedActivity() != null);

		assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// No game existed before this test, so the first stored game is the one just created.
		Game game = (Game) new GameDao(main).getAll().get(0);
		assertEquals("Mine", game.getName());
		assertEquals((int) game.getId(), SharedPref.getInt(main, SharedPref.GAME_ID, 0));
		// A new game stores 30 teams and 450 players with a team, so 15 per team, as 450 / 30
		// gives. It also stores six advice news items, whose TYPE holds the advice drawable's
		// resource id as text.
		assertEquals(30, new TeamDao(main).getSome(" WHERE ID_GAME = ?", id(game)).size());
		assertEquals(450, new PlayerDao(main).getSome(" WHERE ID_GAME = ? AND ID_TEAM IS NOT NULL", id(game)).size());
		assertEquals(6, new NewsDao(main).getSome(" WHERE ID_GAME = ? AND TYPE = ?", id(game), Integer.toString(R.drawable.advice)).size());
	}

	@Test
	public void refusesAnEmptyName() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		newGameButton(main).performClick();

		// With no name typed, the click shows the empty-name error. No game is stored and no
		// screen is started.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.error_game_name_empty), shadowOf(dialog).getMessage().toString());
		assertTrue(new GameDao(main).getAll().isEmpty());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void loadsAGame() {
		Fixture.newGame("Other", "BOS");
		Game game = Fixture.newGame("Chosen", "MIA");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Clearing GAME_ID first makes the later check prove that the load click wrote the id, not
		// Fixture.
		SharedPref.setInt(main, SharedPref.GAME_ID, 0);
		ListView list = (ListView) main.findViewById(R.id.mainListViewGames);
		// Row 1 is the second game created, the one expected to load.
		list.getAdapter().getView(1, null, list).findViewById(R.id.spinnerGameImageButtonLoad).performClick();

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals((int) game.getId(), SharedPref.getInt(main, SharedPref.GAME_ID, 0));
		// The home screen is built from the started intent to show the loaded game's name.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		assertEquals("Chosen", ((TextView) home.findViewById(R.id.homeTextViewGameName)).getText().toString());
	}

	@Test
	public void deletesAGameAfterConfirmation() {
		Game kept = Fixture.newGame("Kept", "BOS");
		Game deleted = Fixture.newGame("Deleted", "MIA");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.mainListViewGames);
		// Pressing delete on row 1 asks for confirmation. Only the positive button removes the
		// game, and the test waits until the list shrinks to one row.
		list.getAdapter().getView(1, null, list).findViewById(R.id.spinnerGameImageButtonDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Fixture.await(() -> list.getAdapter().getCount() == 1);

		assertEquals("Kept", rowText(main, 0, R.id.spinnerGameTextViewName).getText().toString());
		// The deleted game's teams, players and news are gone, while the kept game still has rows
		// in each table.
		for (BaseDao dao : new BaseDao[] { new TeamDao(main), new PlayerDao(main), new NewsDao(main) }) {
			assertTrue(dao.getSome(" WHERE ID_GAME = ?", id(deleted)).isEmpty());
			assertTrue(!dao.getSome(" WHERE ID_GAME = ?", id(kept)).isEmpty());
		}
	}

	/**
	 * The new-game button is found as child 1 of the name field's parent, so reordering that
	 * layout changes which view is clicked.
	 */
	private static View newGameButton(MainActivity main) {
		return ((ViewGroup) main.findViewById(R.id.mainEditTextName).getParent()).getChildAt(1);
	}
}
