/*
 * Checks the built-in league roster, a randomly created player, and the copy of the roster a new
 * game stores. The first test groups every roster player by team name and checks ranges on age,
 * contract, form, potential type and each skill pair. The second checks skill bounds on a created
 * player. The third compares each stored team's sorted player names with the roster's names for
 * that team, free agents included. `namesOf` and `names` build those sorted lists and assert
 * fifteen names each time.
 */
package com.welrimex.basketbalo2014.business.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.welrimex.basketbalo2014.Fixture;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The league's roster, a random player, and how a new game takes them over.
 */
@RunWith(RobolectricTestRunner.class)
public class RealPlayersTest {

	@Test
	public void thirtyTeamsOfFifteenAndFreeAgentsThreePerPosition() {
		// Keyed by String.valueOf of the team name, so players with no team name fall under
		// "null".
		Map<String, int[]> positions = new HashMap<String, int[]>();
		for (BaseObject obj : RealPlayers.getAll()) {
			Player p = (Player) obj;
			String team = String.valueOf(p.getTeam().getName());
			if (!positions.containsKey(team))
				positions.put(team, new int[6]);
			positions.get(team)[p.getPositionFirst()]++;
			int second = p.getPositionSecond();
			// A second position is either 0 or next to the first, e.g. first 3 allows 2 or 4.
			assertTrue(p.getName(), second == 0 || Math.abs(second - p.getPositionFirst()) == 1);
			assertTrue(p.getName(), p.getPlayerAge() >= 19 && p.getPlayerAge() <= 35 && p.getYearsContract() >= 1
					&& p.getYearsContract() <= 5 && p.getForm() >= 1 && p.getForm() <= 99 && p.getTypePotential() >= 1
					&& p.getTypePotential() <= 5 && p.getSalary() > 0 && p.getState() == 0 && p.getEnergy() == 99);
			// Value and potential per skill; each must satisfy 1 ≤ value ≤ potential ≤ 99.
			int[][] skills = { { p.getPhysiqueValue(), p.getPhysiquePotential() }, { p.getBlockValue(), p.getBlockPotential() },
					{ p.getStealValue(), p.getStealPotential() }, { p.getReboundValue(), p.getReboundPotential() },
					{ p.getPassValue(), p.getPassPotential() }, { p.getShotIntValue(), p.getShotIntPotential() },
					{ p.getShotExtValue(), p.getShotExtPotential() }, { p.getShotFreValue(), p.getShotFrePotential() } };
			for (int[] skill : skills)
				assertTrue(p.getName(), skill[0] >= 1 && skill[0] <= skill[1] && skill[1] <= 99);
		}
		// 30 team codes and "null" for the free agents.
		assertEquals(31, positions.size());
		for (int[] count : positions.values())
			assertArrayEquals(new int[] { 0, 3, 3, 3, 3, 3 }, count);
		// Two calls return different first objects, so each call builds new players.
		assertNotSame(RealPlayers.getAll().get(0), RealPlayers.getAll().get(0));
	}

	@Test
	public void randomPlayerGetsEveryPotentialAndValue() {
		Player p = Create.createPlayer(new Game(), 5, Boolean.TRUE);
		int[] skills = { p.getPhysiqueValue(), p.getPhysiquePotential(), p.getBlockValue(), p.getBlockPotential(),
				p.getStealValue(), p.getStealPotential(), p.getReboundValue(), p.getReboundPotential(), p.getPassValue(),
				p.getPassPotential(), p.getShotIntValue(), p.getShotIntPotential(), p.getShotExtValue(),
				p.getShotExtPotential(), p.getShotFreValue(), p.getShotFrePotential() };
		// Created players may reach 100, one more than the roster allows.
		for (int skill : skills)
			assertTrue(skill >= 1 && skill <= 100);
	}

	@Test
	public void newGameLinksEveryTeamNamedPlayerToItsTeam() {
		// A game with no chosen team, so all thirty teams come from the roster.
		Game game = Fixture.newGame("roster", null);
		PlayerDao playerDao = new PlayerDao(RuntimeEnvironment.getApplication());
		List<BaseObject> teams = new TeamDao(RuntimeEnvironment.getApplication()).getSome(TeamDao.WHERE_ID_GAME, game.getId().toString());
		assertEquals(30, teams.size());
		for (BaseObject obj : teams) {
			Team team = (Team) obj;
			// Each team's stored names must equal the roster names carrying that team's name.
			assertEquals(namesOf(team.getName()), names(playerDao.getSome(PlayerDao.WHERE_ID_TEAM, team.getId().toString())));
		}
		// Players of this game without a team must equal the roster's free agents.
		assertEquals(namesOf(null), names(playerDao.getSome(PlayerDao.WHERE_WITHOUT_ID_TEAM, game.getId().toString())));
	}

	/** The roster's names carrying that team name, sorted. */
	private static List<String> namesOf(String teamName) {
		List<BaseObject> players = new ArrayList<BaseObject>();
		for (BaseObject obj : RealPlayers.getAll()) {
			// String.valueOf on both sides lets a null name match a null team name as "null".
			if (String.valueOf(teamName).equals(String.valueOf(((Player) obj).getTeam().getName())))
				players.add(obj);
		}
		return names(players);
	}

	private static List<String> names(List<BaseObject> players) {
		List<String> names = new ArrayList<String>();
		for (BaseObject obj : players)
			names.add(obj.getName());
		// Sorting makes the comparison independent of load order, and the size check also runs on
		// every list compared.
		Collections.sort(names);
		assertEquals(15, names.size());
		return names;
	}
}
