/*
 * Checks that the playoffs screen lists both conferences in seed order once playoffs rows exist
 * for the game. The test writes sixteen playoffs rows through PlayoffsDao and builds the label
 * each row should show. It then moves the game to a later match day and checks that the home
 * screen's playoffs button is visible. Clicking it yields an intent, and the playoffs screen is
 * built from that intent. The `items` helper turns the screen's adapter into strings, so headers
 * and rows compare as text.
 */
package com.welrimex.basketbalo2014.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The playoffs screen, opened from the home screen once the playoffs have begun.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayoffsActivityTest {

	@Test
	public void listsBothConferencesBySeed() {
		Game game = Fixture.newGame("playoffs", "BOS");
		// With no playoffs rows saved yet, the screen opens with an empty list.
		assertEquals(0, items(Robolectric.buildActivity(PlayoffsActivity.class).setup().get()).size());

		// Eight rows per conference, stored from the worst seed to the best.
		List<BaseObject> rows = new ArrayList<BaseObject>();
		// Indexed as [conference][seed], so row 0 and column 0 stay unused; only conferences 1 and
		// 2 are read back below.
		String[][] expected = new String[3][9];
		// Teams taken so far per conference; a conference stops taking teams at eight.
		int[] count = { 0, 0, 0 };
		for (BaseObject obj : new TeamDao(RuntimeEnvironment.getApplication()).getSome(TeamDao.WHERE_ID_GAME, game.getId().toString())) {
			Team team = (Team) obj;
			int conference = team.getConference();
			if (count[conference] == 8)
				continue;
			Playoffs row = new Playoffs();
			row.getTeam().setId(team.getId());
			row.getGame().setId(game.getId());
			row.setConference(conference);
			// The post-increment gives the first team met in a conference position 8, the second
			// 7, down to 1 for the eighth.
			row.setPosition(8 - count[conference]++);
			row.setGamesWon(0);
			row.setPointsDiff(0);
			row.setPointsScored(0);
			// Series wins are position mod 3: seed 8 gets 2, seed 3 gets 0, seed 1 gets 1.
			row.setSeriesGamesWon(row.getPosition() % 3);
			rows.add(row);
			// Label built the way the list should render it, e.g. seed 8 with two series wins
			// reads "8. " + name + " (2)".
			expected[conference][row.getPosition()] = row.getPosition() + ". " + team.getName() + " (" + row.getPosition() % 3 + ")";
		}
		new PlayoffsDao(RuntimeEnvironment.getApplication()).saveAll(rows);
		// The game is saved at match day 167, after which the home screen must show the playoffs
		// button.
		game.setCurrentMatchDay(167);
		new GameDao(RuntimeEnvironment.getApplication()).saveOrUpdate(game);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View button = home.findViewById(R.id.homeButtonPlayoffs);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// The started intent is captured, not launched, so the playoffs screen is built from it by
		// hand on the next lines.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(PlayoffsActivity.class.getName(), intent.getComponent().getClassName());
		List<String> items = items(Robolectric.buildActivity(PlayoffsActivity.class, intent).setup().get());
		List<String> seeds = new ArrayList<String>();
		// Expected order: the East header, East seeds 1 to 8, the West header, then West seeds 1
		// to 8, eighteen strings in all.
		seeds.add(home.getString(R.string.conference_east));
		for (int seed = 1; seed <= 8; seed++)
			seeds.add(expected[1][seed]);
		seeds.add(home.getString(R.string.conference_west));
		for (int seed = 1; seed <= 8; seed++)
			seeds.add(expected[2][seed]);
		assertEquals(seeds, items);
	}

	/**
	 * Reads every adapter item through String.valueOf, so header strings and playoffs rows both
	 * compare by their text.
	 */
	private static List<String> items(PlayoffsActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.playoffsListView)).getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(String.valueOf(adapter.getItem(i)));
		return items;
	}
}
