/*
 * Robolectric tests of playing from the home screen: one match day, a week, the rest of the
 * regular season and the first playoff day. Each test makes a game through Fixture and may move
 * its stored match day first with startOn. It drives HomeActivity's play buttons through click or
 * play, then checks storage through the DAOs. The checks cover the reloaded current day, stored
 * matches and player results, team records, playoff seeds and news titles. play consumes the
 * intent for the home screen that is started again, so the queue is empty for later checks.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.model.Align;
import com.welrimex.basketbalo2014.business.model.SeasonCalendar;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.MatchDao;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.NewsDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play from the home screen: a match day, a week, the rest of the season and the playoffs.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void matchDayChecksTheLineupThenStoresResultsAndNews() {
		// The user takes the home team of day 1's first match, so the user's lineup is checked on
		// the very first day.
		Match first = (Match) SeasonCalendar.getDailyMatchDayCalendar(null, 1).get(0);
		Game game = Fixture.newGame("day", first.getTeamLocal().getName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// A new game has no lineup, so the first click is refused with the lineup error.
		click(home, R.id.homeButtonPlayMatchDay);
		assertEquals(home.getString(R.string.error_lineup_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A full lineup with an injured player is refused too.
		Team team = home.getGame().getTeam();
		Align.setBetter(home, team);
		PlayerDao playerDao = new PlayerDao(home);
		Player center = new Player();
		center.setId(team.getAlignmentTitularCenter());
		playerDao.load(center);
		// A full lineup is set, then its starting center is stored with state 3. The reset keeps
		// the previous dialog from satisfying the next check.
		center.setState(3);
		playerDao.saveOrUpdate(center);
		ShadowAlertDialog.reset();
		click(home, R.id.homeButtonPlayMatchDay);
		assertEquals(home.getString(R.string.error_lineup_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Back to state 0 the same lineup is accepted, and the day advances from 1 to 2.
		center.setState(0);
		playerDao.saveOrUpdate(center);
		play(home, R.id.homeButtonPlayMatchDay);
		assertEquals(2, reload(game).getCurrentMatchDay().intValue());
		List<BaseObject> matches = new MatchDao(home).getSome(MatchDao.WHERE_MATCH_DAY, game.getId().toString(), "1", "1");
		assertEquals(SeasonCalendar.getDailyMatchDayCalendar(null, 1).size(), matches.size());
		for (BaseObject obj : matches) {
			Match match = (Match) obj;
			int points = 0;
			for (BaseObject result : new MatchResultDao(home).getSome(MatchResultDao.WHERE_ID_MATCH, match.getId().toString()))
				points += ((MatchResult) result).getPoints();
			// No match ends level, and the players' points of both sides add up to the two final
			// scores together.
			assertNotEquals(match.getFinalResultLocal(), match.getFinalResultVisitor());
			assertEquals(points, match.getFinalResultLocal() + match.getFinalResultVisitor());
		}
		new TeamDao(home).load(team);
		// After one played day the user's team has exactly one game in its record, won or lost.
		assertEquals(1, team.getMatchesWon() + team.getMatchesLost());
		assertTrue(newsTitles(game, 1).contains(home.getString(R.string.news_match_result_title)));
	}

	@Test
	public void weekMovesSevenDaysOn() {
		Game game = Fixture.newGame("week", "BOS");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		play(home, R.id.homeButtonPlayWeek);
		// A week from day 1 lands on day 8, seven days on.
		assertEquals(8, reload(game).getCurrentMatchDay().intValue());
		int games = 0;
		// Every stored match of the game is counted, and this must equal the calendar's matches
		// for days 1 to 7.
		for (int day = 1; day <= 7; day++)
			games += SeasonCalendar.getDailyMatchDayCalendar(null, day).size();
		assertEquals(games, new MatchDao(home).getSome(MatchDao.WHERE_ID_GAME, game.getId().toString()).size());
	}

	@Test
	public void seasonPlayEndsOnDay167WithThePlayoffsSeeded() {
		// Starting on day 164, playing the season stops on day 167 with 16 playoff rows, eight per
		// conference as the seed check below shows.
		Game game = startOn("season", 164);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.homeButtonPlaySeason).getVisibility());
		// The season button only shows in admin mode, so its handler is called directly.
		Fixture.passClickGuard();
		home.onClickPlaySeason(null);
		Fixture.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(167, reload(game).getCurrentMatchDay().intValue());
		assertEquals(16, playoffs(game).size());
	}

	@Test
	public void lastDaySeedsThePlayoffsAndAPlayoffDayAddsSeriesWins() {
		// Playing day 166, the last regular day, moves the game to 167 and seeds the playoffs.
		Game game = startOn("playoffs", 166);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Align.setBetter(home, home.getGame().getTeam());
		play(home, R.id.homeButtonPlayMatchDay);
		assertEquals(167, reload(game).getCurrentMatchDay().intValue());
		List<String> seeds = new ArrayList<String>();
		for (BaseObject obj : playoffs(game)) {
			Playoffs row = (Playoffs) obj;
			// Seeds are written as conference, dot, position. Each part has one digit, so a text
			// sort gives 1.1 to 1.8 and then 2.1 to 2.8, each with no series win yet.
			seeds.add(row.getConference() + "." + row.getPosition());
			assertEquals(0, row.getSeriesGamesWon().intValue());
		}
		Collections.sort(seeds);
		assertEquals("[1.1, 1.2, 1.3, 1.4, 1.5, 1.6, 1.7, 1.8, 2.1, 2.2, 2.3, 2.4, 2.5, 2.6, 2.7, 2.8]", seeds.toString());
		// The news dated 166 includes one playoff title for each conference.
		List<String> titles = newsTitles(game, 166);
		assertTrue(titles.contains(home.getString(R.string.news_playoffs_east_title)));
		assertTrue(titles.contains(home.getString(R.string.news_playoffs_west_title)));

		// Day 167: one game in each of the eight series, one win for one side of each.
		HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Align.setBetter(next, next.getGame().getTeam());
		play(next, R.id.homeButtonPlayMatchDay);
		assertEquals(168, reload(game).getCurrentMatchDay().intValue());
		int wins = 0;
		for (BaseObject obj : playoffs(game)) {
			assertTrue(((Playoffs) obj).getSeriesGamesWon() <= 1);
			wins += ((Playoffs) obj).getSeriesGamesWon();
		}
		assertEquals(8, wins);
	}

	/**
	 * Fixture.passClickGuard runs before every play click made through this helper.
	 */
	private static void click(HomeActivity home, int button) {
		Fixture.passClickGuard();
		home.findViewById(button).performClick();
	}

	/** Plays and waits for Play to open the home screen again; that start is taken off the list. */
	private static void play(HomeActivity home, int button) {
		click(home, button);
		Fixture.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		shadowOf(home).getNextStartedActivity();
	}

	/**
	 * The day is saved before any HomeActivity is set up, so the screen reads it on setup.
	 */
	private static Game startOn(String name, int matchDay) {
		Game game = Fixture.newGame(name, "BOS");
		game.setCurrentMatchDay(matchDay);
		new GameDao(RuntimeEnvironment.getApplication()).saveOrUpdate(game);
		return game;
	}

	/**
	 * A new Game with only the id is loaded from storage, so the checks see what play stored
	 * rather than the object the test holds.
	 */
	private static Game reload(Game game) {
		Game stored = new Game();
		stored.setId(game.getId());
		new GameDao(RuntimeEnvironment.getApplication()).load(stored);
		return stored;
	}

	private static List<BaseObject> playoffs(Game game) {
		return new PlayoffsDao(RuntimeEnvironment.getApplication()).getSome(PlayoffsDao.WHERE_ID_GAME, game.getId().toString());
	}

	/**
	 * News of one game and day, collected by title.
	 */
	private static List<String> newsTitles(Game game, int matchDay) {
		List<String> titles = new ArrayList<String>();
		for (BaseObject news : new NewsDao(RuntimeEnvironment.getApplication()).getSome(NewsDao.WHERE_DAY, game.getId().toString(), String.valueOf(matchDay)))
			titles.add(news.getName());
		return titles;
	}
}
