package com.welrimex.basketbalo2014;

import android.os.SystemClock;

import com.welrimex.basketbalo2014.activities.MainActivity;
import com.welrimex.basketbalo2014.business.model.Create;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.utils.SharedPref;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: a new game made by the program's own Create, and waiting for work
 * that runs in the background.
 */
public class Fixture {

	/**
	 * Creates a game as the start screen does and makes it the current one. With a team name, that
	 * team is chosen as in the team choice.
	 */
	public static Game newGame(String name, String teamName) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Game game = Create.createGame(main, name);
		if (teamName != null) {
			Team team = new Team();
			new TeamDao(main).loadByWhere(team, " WHERE ID_GAME = ? AND NAME = ?", game.getId().toString(), teamName);
			game.setTeam(team);
			new GameDao(main).saveOrUpdate(game);
		}
		SharedPref.setInt(main, SharedPref.GAME_ID, game.getId());
		return game;
	}

	/**
	 * Lets the main looper run until the condition holds, so the result of background work arrives.
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 120000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The play buttons ignore clicks in the first three seconds after the last one.
	 */
	public static void passClickGuard() {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
	}
}
