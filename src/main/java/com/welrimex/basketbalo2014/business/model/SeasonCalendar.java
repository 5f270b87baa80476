package com.welrimex.basketbalo2014.business.model;

import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.MatchPlayoffsOrderByConference;
import com.welrimex.basketbalo2014.business.comparators.PlayoffsOrderByPosition;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.MatchPlayoffs;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The matches of a season, computed on demand. Days 1 to 166 are the regular season: a fixed
 * round-robin of the 30 teams by the circle method, the same for every game. Days 167 to 225 are
 * the playoffs, built from the stored Playoffs rows of the game. Every list is in day order.
 */
public class SeasonCalendar {

	/** The team codes, which are also the team names of every game */
	private static final String[] TEAMS = { Constant.TEAM_E1_T1, Constant.TEAM_E1_T2, Constant.TEAM_E1_T3,
			Constant.TEAM_E1_T4, Constant.TEAM_E1_T5, Constant.TEAM_E2_T1, Constant.TEAM_E2_T2, Constant.TEAM_E2_T3,
			Constant.TEAM_E2_T4, Constant.TEAM_E2_T5, Constant.TEAM_E3_T1, Constant.TEAM_E3_T2, Constant.TEAM_E3_T3,
			Constant.TEAM_E3_T4, Constant.TEAM_E3_T5, Constant.TEAM_W1_T1, Constant.TEAM_W1_T2, Constant.TEAM_W1_T3,
			Constant.TEAM_W1_T4, Constant.TEAM_W1_T5, Constant.TEAM_W2_T1, Constant.TEAM_W2_T2, Constant.TEAM_W2_T3,
			Constant.TEAM_W2_T4, Constant.TEAM_W2_T5, Constant.TEAM_W3_T1, Constant.TEAM_W3_T2, Constant.TEAM_W3_T3,
			Constant.TEAM_W3_T4, Constant.TEAM_W3_T5 };

	/** Rounds of the regular season; each one gives every team one game */
	private static final int ROUNDS = 82;

	/** The last day of the regular season */
	private static final int LAST_REGULAR_DAY = Constant.MATCH_DAY_PLAYOFFS_INI - 1;

	/** Rounds spread over three days instead of two, so that every regular day has games */
	private static final int LONG_ROUNDS = LAST_REGULAR_DAY - Constant.MATCH_DAYS_INI + 1 - 2 * ROUNDS;

	/** Days of each playoffs round */
	private static final int PLAYOFFS_ROUND_DAYS = 15;

	/** Wins that take a playoffs series (best of seven) */
	private static final int SERIES_WINS = 4;

	/** The playoffs round of the final, between the two conference champions */
	private static final int FINAL_ROUND = 3;

	/** Orders the finalists: more games won first, then the larger points difference */
	private static final Comparator<BaseObject> FINAL_ORDER = new Comparator<BaseObject>() {
		public int compare(BaseObject bo1, BaseObject bo2) {
			Playoffs obj1 = (Playoffs) bo1;
			Playoffs obj2 = (Playoffs) bo2;
			int result = obj2.getGamesWon().compareTo(obj1.getGamesWon());
			return (result != 0) ? result : obj2.getPointsDiff().compareTo(obj1.getPointsDiff());
		}
	};

	/**
	 * The matches of one day; none outside days 1 to 225.
	 * 
	 * @param activity activity of the current game, for the playoffs rows
	 * @param matchDay the day
	 * @return the matches of the day
	 */
	public static List<BaseObject> getDailyMatchDayCalendar(BaseActivity activity, int matchDay) {
		if (matchDay >= Constant.MATCH_DAYS_INI && matchDay <= LAST_REGULAR_DAY) {
			return getRegularMatchDay(matchDay);
		}
		if (matchDay >= Constant.MATCH_DAY_PLAYOFFS_INI && matchDay < Constant.MATCH_SEASON_FINISH) {
			return getPlayoffsMatchDay(activity, matchDay);
		}
		return new ArrayList<BaseObject>();
	}

	/**
	 * The matches of the current day and the six days after it, never past the regular season.
	 * 
	 * @param activity activity of the current game
	 * @return the matches of the week
	 */
	public static List<BaseObject> getWeeklyMatchDaysCalendar(BaseActivity activity) {
		int currentMatchDay = activity.getGame().getCurrentMatchDay();
		return getRegularMatchDays(currentMatchDay, Math.min(currentMatchDay + 6, LAST_REGULAR_DAY));
	}

	/**
	 * The matches from the current day to the end of the regular season.
	 * 
	 * @param activity activity of the current game
	 * @return the matches of the rest of the regular season
	 */
	public static List<BaseObject> getSeasonalyMatchCalendarList(BaseActivity activity) {
		return getRegularMatchDays(activity.getGame().getCurrentMatchDay(), LAST_REGULAR_DAY);
	}

	private static List<BaseObject> getRegularMatchDays(int firstMatchDay, int lastMatchDay) {
		List<BaseObject> result = new ArrayList<BaseObject>();
		for (int matchDay = Math.max(firstMatchDay, Constant.MATCH_DAYS_INI); matchDay <= lastMatchDay; matchDay++) {
			result.addAll(getRegularMatchDay(matchDay));
		}
		return result;
	}

	/**
	 * The first LONG_ROUNDS rounds take three days each, the others two. A round's games are dealt
	 * to its days in turn, so each day has some and no team plays twice a day.
	 */
	private static List<BaseObject> getRegularMatchDay(int matchDay) {
		List<BaseObject> result = new ArrayList<BaseObject>();
		int day = matchDay - Constant.MATCH_DAYS_INI;
		int longDays = 3 * LONG_ROUNDS;
		int daysOfRound = (day < longDays) ? 3 : 2;
		int round = (day < longDays) ? day / 3 : LONG_ROUNDS + (day - longDays) / 2;
		int dayOfRound = (day < longDays) ? day % 3 : (day - longDays) % 2;

		int n = TEAMS.length;
		int cycle = round / (n - 1);
		int turn = round % (n - 1);
		for (int i = dayOfRound; i < n / 2; i += daysOfRound) {
			// Circle method: the last team stays put while the others turn one place each round.
			int first = (i == 0) ? n - 1 : (turn + i) % (n - 1);
			int second = (turn - i + n - 1) % (n - 1);
			// Home and away alternate along the circle and swap in every new cycle, so the first
			// two cycles give each pair one game at each home.
			boolean firstAtHome = ((i == 0 ? turn : i + 1) + cycle) % 2 == 0;
			Match match = new Match();
			match.setMatchDay(matchDay);
			match.getTeamLocal().setName(TEAMS[firstAtHome ? first : second]);
			match.getTeamVisitor().setName(TEAMS[firstAtHome ? second : first]);
			result.add(match);
		}
		return result;
	}

	/**
	 * Round r starts on day 167 + 15r, with game g of each series on its day 2g. A team is in
	 * round r while it has at least 4r series wins. The best side meets the worst, and the better
	 * one is at home in games 1, 2, 5 and 7.
	 */
	private static List<BaseObject> getPlayoffsMatchDay(BaseActivity activity, int matchDay) {
		List<BaseObject> result = new ArrayList<BaseObject>();
		int round = (matchDay - Constant.MATCH_DAY_PLAYOFFS_INI) / PLAYOFFS_ROUND_DAYS;
		int dayOfRound = (matchDay - Constant.MATCH_DAY_PLAYOFFS_INI) % PLAYOFFS_ROUND_DAYS;
		int game = dayOfRound / 2;
		if (dayOfRound % 2 != 0 || game >= 2 * SERIES_WINS - 1) {
			return result;
		}
		boolean betterAtHome = (game != 2 && game != 3 && game != 5);

		List<BaseObject> rows = new PlayoffsDao(activity).getSome(PlayoffsDao.WHERE_ID_GAME, Obj.toString(activity.getGame().getId()));
		TeamDao teamDao = new TeamDao(activity);
		// The conference rounds, East then West, or the final with a null conference.
		Integer[] conferences = (round < FINAL_ROUND) ? new Integer[] { Constant.CONFERENCE_EAST, Constant.CONFERENCE_WEST } : new Integer[] { null };
		for (Integer conference : conferences) {
			List<BaseObject> sides = new ArrayList<BaseObject>();
			for (BaseObject baseObject : rows) {
				Playoffs playoffs = (Playoffs) baseObject;
				if (playoffs.getSeriesGamesWon() >= SERIES_WINS * round && (conference == null || conference.equals(playoffs.getConference()))) {
					sides.add(playoffs);
				}
			}
			// A round is paired only once all its sides are known: 8, 4, 2 per conference, 2 in the final.
			if (sides.size() != Math.max(2, 8 >> round)) continue;
			Collections.sort(sides, (conference == null) ? FINAL_ORDER : new PlayoffsOrderByPosition());
			for (int i = 0; i < sides.size() / 2; i++) {
				Playoffs better = (Playoffs) sides.get(i);
				Playoffs other = (Playoffs) sides.get(sides.size() - 1 - i);
				// No more games once a side has won the series.
				if (better.getSeriesGamesWon() - SERIES_WINS * round < SERIES_WINS && other.getSeriesGamesWon() - SERIES_WINS * round < SERIES_WINS) {
					teamDao.load(better.getTeam());
					teamDao.load(other.getTeam());
					MatchPlayoffs match = new MatchPlayoffs();
					match.setMatchDay(matchDay);
					match.setConference(conference);
					match.setTeamLocal(betterAtHome ? better.getTeam() : other.getTeam());
					match.setTeamVisitor(betterAtHome ? other.getTeam() : better.getTeam());
					result.add(match);
				}
			}
		}
		Collections.sort(result, new MatchPlayoffsOrderByConference());
		return result;
	}
}
