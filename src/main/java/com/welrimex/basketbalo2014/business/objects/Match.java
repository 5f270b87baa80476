package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseMatch;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A match between a local and a visitor team. Player figures are read from each player's current
 * match result, and only a result whose match is this very object counts, so a result left over
 * from an earlier match is ignored.
 */
public class Match extends BaseMatch {

	/** Figures for which the match leaders are searched */
	private static final int PER = 0, POINTS = 1, REBOUNDS = 2, PASSES_OK = 3, STEALS = 4, BLOCKS = 5;

	/**
	 * Getter for finalResultLocal
	 * 
	 * @return the four local quarters plus the local extension
	 */
	public Integer getFinalResultLocal() {
		return getFirstQuarterLocal() + getSecondQuarterLocal() + getThirdQuarterLocal() + getFourthQuarterLocal() + getExtensionLocal();
	}

	/**
	 * Getter for finalResultVisitor
	 * 
	 * @return the four visitor quarters plus the visitor extension
	 */
	public Integer getFinalResultVisitor() {
		return getFirstQuarterVisitor() + getSecondQuarterVisitor() + getThirdQuarterVisitor() + getFourthQuarterVisitor() + getExtensionVisitor();
	}

	/**
	 * Getter for totalPointsLocalPlayers
	 * 
	 * @return the points of the local players in this match
	 */
	public Integer getTotalPointsLocalPlayers() {
		return getTotalPoints(getTeamLocal());
	}

	/**
	 * Getter for totalPointsVisitorPlayers
	 * 
	 * @return the points of the visitor players in this match
	 */
	public Integer getTotalPointsVisitorPlayers() {
		return getTotalPoints(getTeamVisitor());
	}

	/**
	 * Getter for teamWinner
	 * 
	 * @return the side with the higher final result, the visitor when none is higher
	 */
	public Team getTeamWinner() {
		return getFinalResultLocal() > getFinalResultVisitor() ? getTeamLocal() : getTeamVisitor();
	}

	/**
	 * Getter for isMatchOfUserTeam
	 * 
	 * @param game
	 * @return true when the user's team plays this match
	 */
	public Boolean getIsMatchOfUserTeam(Game game) {
		Integer userTeamId = game.getTeam().getId();
		return userTeamId != null && (userTeamId.equals(getTeamLocal().getId()) || userTeamId.equals(getTeamVisitor().getId()));
	}

	/**
	 * Getter for mvp
	 * 
	 * @return the winner's player with the highest PER in this match
	 */
	public Player getMvp() {
		return getLeader(getTeamWinner().getPlayers(), PER);
	}

	/**
	 * Getter for maxPts
	 * 
	 * @return the player with the most points in this match
	 */
	public Player getMaxPts() {
		return getLeader(getAllPlayers(), POINTS);
	}

	/**
	 * Getter for maxReb
	 * 
	 * @return the player with the most rebounds in this match
	 */
	public Player getMaxReb() {
		return getLeader(getAllPlayers(), REBOUNDS);
	}

	/**
	 * Getter for maxAst
	 * 
	 * @return the player with the most good passes in this match
	 */
	public Player getMaxAst() {
		return getLeader(getAllPlayers(), PASSES_OK);
	}

	/**
	 * Getter for maxStl
	 * 
	 * @return the player with the most steals in this match
	 */
	public Player getMaxStl() {
		return getLeader(getAllPlayers(), STEALS);
	}

	/**
	 * Getter for maxBlk
	 * 
	 * @return the player with the most blocks in this match
	 */
	public Player getMaxBlk() {
		return getLeader(getAllPlayers(), BLOCKS);
	}

	/**
	 * The player's current result when it belongs to this match, otherwise null.
	 */
	private MatchResult getResultOfThisMatch(Player player) {
		MatchResult matchResult = player.getCurrentMatchResult();
		return (matchResult != null && matchResult.getMatch() == this) ? matchResult : null;
	}

	private Integer getTotalPoints(Team team) {
		int points = 0;
		for (BaseObject obj : team.getPlayers()) {
			MatchResult matchResult = getResultOfThisMatch((Player) obj);
			if (matchResult != null)
				points += matchResult.getPoints();
		}
		return points;
	}

	private List<BaseObject> getAllPlayers() {
		List<BaseObject> players = new ArrayList<BaseObject>(getTeamLocal().getPlayers());
		players.addAll(getTeamVisitor().getPlayers());
		return players;
	}

	/**
	 * The first player with the highest figure among those who played this match, null if none.
	 */
	private Player getLeader(List<BaseObject> players, int figure) {
		Player leader = null;
		double best = 0;
		for (BaseObject obj : players) {
			Player player = (Player) obj;
			MatchResult matchResult = getResultOfThisMatch(player);
			if (matchResult == null)
				continue;
			double value;
			if (figure == PER)
				value = matchResult.getPer();
			else if (figure == POINTS)
				value = matchResult.getPoints();
			else if (figure == REBOUNDS)
				value = matchResult.getRebounds();
			else if (figure == PASSES_OK)
				value = matchResult.getPassesOK();
			else if (figure == STEALS)
				value = matchResult.getSteals();
			else
				value = matchResult.getBlocks();
			if (leader == null || value > best) {
				leader = player;
				best = value;
			}
		}
		return leader;
	}

}
