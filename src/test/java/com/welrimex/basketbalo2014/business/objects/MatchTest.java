package com.welrimex.basketbalo2014.business.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The figures of a MatchResult, and what a Match reads from its players' results.
 */
public class MatchTest {

	@Test
	public void resultPointsShotGroupsAndPer() {
		MatchResult result = new MatchResult();
		for (int i = 0; i < 2; i++) {
			result.addShotIntOK();
			result.addShotExtTripleOK();
			result.addPassKO();
			result.addFoulMade();
		}
		for (int i = 0; i < 3; i++) {
			result.addShotFreOK();
			result.addShotExtTripleKO();
		}
		for (int i = 0; i < 4; i++) {
			result.addRebound();
			result.addPassOK();
		}
		result.addPassOK();
		result.addShotIntKO();
		result.addShotExtDoubleOK();
		result.addShotExtDoubleKO();
		result.addShotFreKO();
		result.addSteal();
		result.addBlock();

		assertEquals(15, result.getPoints().intValue());
		assertEquals(3, result.getShotOnePointOK().intValue());
		assertEquals(4, result.getShotOnePointTotals().intValue());
		assertEquals(3, result.getShotTwoPointsOK().intValue());
		assertEquals(5, result.getShotTwoPointsTotals().intValue());
		assertEquals(2, result.getShotThreePointsOK().intValue());
		assertEquals(5, result.getShotThreePointsTotals().intValue());
		// No minutes, no rating; the match count is never set, as on a season sum.
		assertEquals(0, result.getPer(), 0);
		// 15 + 4 + 5 + 1 + 1 - 5 missed shots - 1 missed free throw - 2 bad passes - 2 fouls = 16
		result.setMinutesPlayed(24);
		assertEquals(32.0, result.getPer(), 1e-9);
	}

	@Test
	public void finalResultsWinnerAndLeadersCountOnlyThisMatch() {
		Match match = new Match();
		Team local = team(match.getTeamLocal(), 1);
		Team visitor = team(match.getTeamVisitor(), 2);
		Player shooter = player(local, match, 40);
		shooter.getCurrentMatchResult().setShotIntsOK(2);
		Player passer = player(local, match, 12);
		passer.getCurrentMatchResult().setShotExtsTriplesOK(1);
		passer.getCurrentMatchResult().setPassesOK(3);
		player(local, null, 0);
		Player defender = player(visitor, match, 5);
		defender.getCurrentMatchResult().setShotFresOK(2);
		defender.getCurrentMatchResult().setRebounds(1);
		defender.getCurrentMatchResult().setSteals(2);
		defender.getCurrentMatchResult().setBlocks(1);
		// Left over from an earlier match of the week: it must not count here.
		MatchResult stale = player(visitor, new Match(), 48).getCurrentMatchResult();
		stale.setShotExtsTriplesOK(17);
		stale.setRebounds(20);
		stale.setPassesOK(20);
		stale.setSteals(9);
		stale.setBlocks(9);

		assertEquals(7, match.getTotalPointsLocalPlayers().intValue());
		assertEquals(2, match.getTotalPointsVisitorPlayers().intValue());
		match.setFirstQuarterLocal(2);
		match.setThirdQuarterLocal(2);
		match.setFourthQuarterLocal(1);
		match.setExtensionLocal(2);
		match.setSecondQuarterVisitor(2);
		assertEquals(7, match.getFinalResultLocal().intValue());
		assertEquals(2, match.getFinalResultVisitor().intValue());
		assertSame(local, match.getTeamWinner());
		// The defender has the best rating of the match, but the MVP comes from the winner.
		assertSame(passer, match.getMvp());
		assertSame(shooter, match.getMaxPts());
		assertSame(defender, match.getMaxReb());
		assertSame(passer, match.getMaxAst());
		assertSame(defender, match.getMaxStl());
		assertSame(defender, match.getMaxBlk());

		Game game = new Game();
		game.getTeam().setId(2);
		assertTrue(match.getIsMatchOfUserTeam(game));
		game.getTeam().setId(3);
		assertFalse(match.getIsMatchOfUserTeam(game));
	}

	private static Team team(Team team, int id) {
		team.setId(id);
		team.setName("T" + id);
		return team;
	}

	/** A player of the team whose current result belongs to the given match, none if null. */
	private static Player player(Team team, Match match, int minutes) {
		Player player = new Player();
		player.setTeam(team);
		team.getPlayers().add(player);
		if (match != null) {
			MatchResult result = new MatchResult();
			result.setMatch(match);
			result.setMinutesPlayed(minutes);
			player.setCurrentMatchResult(result);
		}
		return player;
	}
}
