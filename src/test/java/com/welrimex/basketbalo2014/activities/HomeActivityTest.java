/*
 * Robolectric tests of the home screen. Each test stores a game through Fixture, opens
 * HomeActivity, and reads its labels and the visibility and enabled state of its buttons for the
 * stored match day. The second test rewrites the current match day through GameDao. It then either
 * sets up a new HomeActivity or pauses and resumes the same one, so it expects the screen to read
 * the game again on both paths.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 6: the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void homeShowsGameTeamDayAndNextOpponent() {
		Fixture.newGame("Home", "BOS");
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

		assertEquals("Home", text(home, R.id.homeTextViewGameName));
		assertEquals("BOS (Season 1 / Match day 1)", text(home, R.id.homeTextViewTeamName));
		// Day 1 sends BOS to SAC.
		assertEquals("Next match: @ SAC", text(home, R.id.homeTextViewAnalyze));
		// The two advice news of day 0.
		assertEquals("News (2)", text(home, R.id.homeButtonNews));
		// On day 1 the season button is hidden but keeps its space, the playoffs button is taken
		// out of the layout, and the ad view shows.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.homeButtonPlaySeason).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.homeButtonPlayoffs).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());

		// Clicking the next-match label opens TeamActivity with the opponent's id in the ID extra.
		// That id is loaded back through TeamDao to check which team it names.
		home.findViewById(R.id.homeTextViewAnalyze).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(TeamActivity.class.getName(), intent.getComponent().getClassName());
		Team opponent = new Team();
		opponent.setId(intent.getIntExtra("ID", 0));
		new TeamDao(home).load(opponent);
		assertEquals("SAC", opponent.getName());
	}

	@Test
	public void homeShowsRestDayAndButtonsOfThePeriod() {
		Game game = Fixture.newGame("Rest", "BRO");
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// This team has no game on day 1, so the label reads as a rest day and has no click
		// listener to open anything.
		assertEquals("Rest day", text(home, R.id.homeTextViewAnalyze));
		assertFalse(home.findViewById(R.id.homeTextViewAnalyze).hasOnClickListeners());
		assertEquals(true, home.findViewById(R.id.homeButtonPlayWeek).isEnabled());

		// The change goes through the screen's own Game and is saved with GameDao before a new
		// activity is set up to read it.
		game = home.getGame();
		game.setCurrentMatchDay(167);
		new GameDao(home).saveOrUpdate(game);
		home = Robolectric.setupActivity(HomeActivity.class);
		// Day 167 is where PlayTest finds the playoffs seeded. From there a week can no longer be
		// played, but a single match day can, and the playoffs button shows.
		assertFalse(home.findViewById(R.id.homeButtonPlayWeek).isEnabled());
		assertEquals(true, home.findViewById(R.id.homeButtonPlayMatchDay).isEnabled());
		assertEquals(View.VISIBLE, home.findViewById(R.id.homeButtonPlayoffs).getVisibility());

		game.setCurrentMatchDay(226);
		new GameDao(home).saveOrUpdate(game);
		// The controller is kept so this same instance can later be paused and resumed after the
		// day is reset to 1.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		assertFalse(home.findViewById(R.id.homeButtonPlayMatchDay).isEnabled());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(notice);
		assertEquals(home.getString(R.string.home_season_finish), shadowOf(notice).getMessage());

		// A new season resumes the same screen with the play buttons back.
		game.setCurrentMatchDay(1);
		new GameDao(home).saveOrUpdate(game);
		controller.pause().resume();
		assertTrue(home.findViewById(R.id.homeButtonPlayMatchDay).isEnabled());
		assertTrue(home.findViewById(R.id.homeButtonPlayWeek).isEnabled());
		assertFalse(home.findViewById(R.id.homeButtonPlayWeek).getBackground() instanceof ColorDrawable);
		assertEquals(View.GONE, home.findViewById(R.id.homeButtonPlayoffs).getVisibility());
	}

	private static String text(HomeActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}
}
