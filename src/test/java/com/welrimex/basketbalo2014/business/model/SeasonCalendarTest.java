/*
 * Checks the calendar SeasonCalendar builds: the regular season is computed with no activity,
 * while playoff days come from Playoffs rows stored through PlayoffsDao for the activity's game.
 * The playoff test saves seeded rows first, then repeatedly rewrites series wins with wins() and
 * reads a day back with pairs(). pairs() turns each game into its two seeds by looking both teams
 * up in a team-id map. Each check depends on the rows stored just before it, so the steps must run
 * in order.
 */
package com.welrimex.basketbalo2014.business.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.activities.PlayoffsActivity;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.MatchPlayoffs;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The computed regular season, and the playoff days built from stored Playoffs rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonCalendarTest {

	@Test
	public void regularSeasonGivesEachTeam82GamesAndEachPairBothHomes() {
		// games counts every appearance and home counts only home games. pairs holds ordered
		// "local-visitor" strings, so a repeat meeting with the same host adds nothing.
		Map<String, Integer> games = new HashMap<String, Integer>();
		Map<String, Integer> home = new HashMap<String, Integer>();
		Set<String> pairs = new HashSet<String>();
		for (int day = 1; day <= 166; day++) {
			List<BaseObject> matches = SeasonCalendar.getDailyMatchDayCalendar(null, day);
			assertFalse("day " + day, matches.isEmpty());
			Set<String> today = new HashSet<String>();
			for (BaseObject obj : matches) {
				Match match = (Match) obj;
				String local = match.getTeamLocal().getName(), visitor = match.getTeamVisitor().getName();
				assertEquals(day, match.getMatchDay().intValue());
				// A team already playing that day makes add return false and fails the check;
				// because of &&, the visitor is not tested once the local team fails.
				assertTrue("twice on day " + day, today.add(local) && today.add(visitor));
				games.put(local, (games.containsKey(local) ? games.get(local) : 0) + 1);
				games.put(visitor, (games.containsKey(visitor) ? games.get(visitor) : 0) + 1);
				home.put(local, (home.containsKey(local) ? home.get(local) : 0) + 1);
				pairs.add(local + "-" + visitor);
			}
		}
		// With 30 teams at 82 games each, days 1 to 166 hold 30 * 82 / 2 = 1230 games.
		assertEquals(30, games.size());
		for (String team : games.keySet()) {
			assertEquals(team, 82, games.get(team).intValue());
			// The home count may be 40, 41 or 42.
			assertTrue(team, Math.abs(home.get(team) - 41) <= 1);
		}
		// 870 distinct ordered pairs means every two teams met at least once with each of them as
		// host.
		assertEquals(30 * 29, pairs.size());
		assertTrue(SeasonCalendar.getDailyMatchDayCalendar(null, 0).isEmpty());
		assertTrue(SeasonCalendar.getDailyMatchDayCalendar(null, 226).isEmpty());
	}

	@Test
	public void playoffsPairSeedsSurvivorsAndChampionsAndWeekStopsAt166() {
		Fixture.newGame("playoffs", "BOS");
		PlayoffsActivity activity = Robolectric.buildActivity(PlayoffsActivity.class).setup().get();
		// No Playoffs rows are stored yet, so the first playoff day has no games.
		assertTrue(SeasonCalendar.getDailyMatchDayCalendar(activity, 167).isEmpty());

		// Seeds 1 to 8 per conference; the West has the better records.
		List<BaseObject> rows = new ArrayList<BaseObject>();
		Map<Integer, Playoffs> byTeam = new HashMap<Integer, Playoffs>();
		// Indexed by conference; index 0 stays unused because conferences are 1 and 2, as the
		// index formula in wins() also assumes.
		int[] seeds = { 0, 0, 0 };
		for (BaseObject obj : new TeamDao(activity).getSome(TeamDao.WHERE_ID_GAME, activity.getGame().getId().toString())) {
			Team team = (Team) obj;
			// Only the first eight teams of each conference, in the order getSome returns them,
			// get seeds.
			if (seeds[team.getConference()] == 8)
				continue;
			Playoffs row = new Playoffs();
			row.setTeam(team);
			row.setGame(activity.getGame());
			row.setConference(team.getConference());
			row.setPosition(++seeds[team.getConference()]);
			// East seed 1 gets 19 wins and seed 8 gets 12, while West seeds get 39 down to 32.
			// Every West team therefore outranks every East team, and a better seed always has the
			// better record.
			row.setGamesWon(team.getConference() * 20 - row.getPosition());
			row.setPointsDiff(0);
			row.setPointsScored(0);
			rows.add(row);
			byTeam.put(team.getId(), row);
		}
		PlayoffsDao dao = new PlayoffsDao(activity);
		dao.saveAll(rows);

		// Round 0: 1-8, 2-7, 3-6, 4-5, East first; the better seed at home in game 1, away in game 3.
		assertEquals(";1-8;2-7;3-6;4-5;1-8;2-7;3-6;4-5", pairs(activity, 167, byTeam, 1));
		assertEquals(";8-1;7-2;6-3;5-4;8-1;7-2;6-3;5-4", pairs(activity, 171, byTeam, 1));
		assertTrue(SeasonCalendar.getDailyMatchDayCalendar(activity, 168).isEmpty());

		// With playoff games ahead, a week from day 163 still stops at day 166.
		activity.getGame().setCurrentMatchDay(163);
		List<BaseObject> expected = new ArrayList<BaseObject>();
		for (int day = 163; day <= 166; day++)
			expected.addAll(SeasonCalendar.getDailyMatchDayCalendar(activity, day));
		List<BaseObject> week = SeasonCalendar.getWeeklyMatchDaysCalendar(activity);
		assertEquals(expected.size(), week.size());
		for (int i = 0; i < week.size(); i++)
			assertEquals(((Match) expected.get(i)).getMatchDay(), ((Match) week.get(i)).getMatchDay());

		// A decided series has no more games.
		wins(dao, rows, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(";2-7;3-6;4-5;1-8;2-7;3-6;4-5", pairs(activity, 169, byTeam, 1));

		// Round 1: the best remaining seed meets the worst remaining one.
		wins(dao, rows, 4, 3, 4, 0, 4, 1, 4, 2, 4, 4, 4, 4, 3, 3, 3, 3);
		assertEquals(";1-7;3-5;1-4;2-3", pairs(activity, 182, byTeam, 1));
		// Not while two East series of round 0 are still open.
		wins(dao, rows, 2, 4, 4, 2, 2, 0, 0, 2, 4, 4, 4, 4, 3, 3, 3, 3);
		assertEquals(";1-4;2-3", pairs(activity, 182, byTeam, 1));

		// The final: the two teams at 12 wins, the better record at home in game 1.
		wins(dao, rows, 12, 0, 8, 0, 4, 0, 7, 0, 11, 12, 4, 4, 0, 0, 0, 0);
		assertEquals(";2-1", pairs(activity, 212, byTeam, null));
	}

	/** Sets the series wins of East seeds 1-8, then West seeds 1-8, and stores them. */
	private static void wins(PlayoffsDao dao, List<BaseObject> rows, int... wins) {
		for (BaseObject obj : rows) {
			Playoffs row = (Playoffs) obj;
			// East seed s reads index s - 1 and West seed s reads index 8 + s - 1.
			row.setSeriesGamesWon(wins[(row.getConference() - 1) * 8 + row.getPosition() - 1]);
		}
		dao.updateAll(rows);
	}

	/** The day's games as ";localSeed-visitorSeed", checking each game's conference. */
	private static String pairs(PlayoffsActivity activity, int day, Map<Integer, Playoffs> byTeam, Integer conference) {
		String result = "";
		// Starting at 0 lets the first game pass; after that, a game's conference may never drop
		// below the previous one, so East games come first.
		Integer last = 0;
		for (BaseObject obj : SeasonCalendar.getDailyMatchDayCalendar(activity, day)) {
			MatchPlayoffs match = (MatchPlayoffs) obj;
			Playoffs local = byTeam.get(match.getTeamLocal().getId());
			Playoffs visitor = byTeam.get(match.getTeamVisitor().getId());
			assertEquals(day, match.getMatchDay().intValue());
			assertEquals(local.getTeam().getName(), match.getTeamLocal().getName());
			if (conference == null) {
				assertNull(match.getConference());
			} else {
				assertEquals(local.getConference(), match.getConference());
				assertEquals(visitor.getConference(), match.getConference());
				assertTrue(match.getConference() >= last);
				last = match.getConference();
			}
			result += ";" + local.getPosition() + "-" + visitor.getPosition();
		}
		return result;
	}
}
