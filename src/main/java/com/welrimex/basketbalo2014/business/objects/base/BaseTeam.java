/*
 * Holds one team's data: conference and division, standings counters, a starter and a reserve
 * lineup slot for each of five positions, tactic settings, a Game link, a players list and a
 * classified flag. Every getter except those for conference and division replaces a null field
 * with a default and stores it. The defaults are 0 for counters, positions and slots, Constant
 * defaults for three tactic values, a new Game, an empty ArrayList and FALSE. Because of this,
 * callers can read most fields and do arithmetic on them without null checks. Setters store what
 * they are given without validation.
 */
package com.welrimex.basketbalo2014.business.objects.base;

import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class BaseTeam extends BaseObject {

	/**
	 * Conference and division have no default, so their getters return null until set.
	 */
	private Integer conference;
	private Integer division;
	/**
	 * Standings counters read as 0 until set. Each setter replaces the value rather than adding to
	 * it, so a caller recording a win reads, adds one and sets, for example getMatchesWon() 10
	 * then setMatchesWon(11).
	 */
	private Integer matchesWon;
	private Integer matchesLost;
	private Integer pointsScored;
	private Integer pointsAllowed;
	private Integer positionConference;
	private Integer positionDivision;

	/**
	 * Ten lineup slots, a starter ("Titular") and a reserve for each of five positions. Each reads
	 * as 0 until assigned.
	 */
	private Integer alignmentTitularPointGuard;
	private Integer alignmentReservePointGuard;
	private Integer alignmentTitularShootingGuard;
	private Integer alignmentReserveShootingGuard;
	private Integer alignmentTitularSmallForward;
	private Integer alignmentReserveSmallForward;
	private Integer alignmentTitularPowerForward;
	private Integer alignmentReservePowerForward;
	private Integer alignmentTitularCenter;
	private Integer alignmentReserveCenter;

	/**
	 * The first three tactic fields default to Constant values on first read, not to 0.
	 */
	private Integer tacticGameType;
	private Integer tacticShotIntPercent;
	private Integer tacticShotTriplePercent;
	/**
	 * The three star slots default to 0 like the lineup slots.
	 */
	private Integer tacticStarOne;
	private Integer tacticStarTwo;
	private Integer tacticStarThree;

	private Game game;
	/**
	 * The list is typed as BaseObject, so it accepts any BaseObject subtype, not only players.
	 */
	private List<BaseObject> players;

	private Boolean isClassified;

	public BaseTeam() {
	}

	public Integer getConference() {
		return conference;
	}

	public void setConference(Integer conference) {
		this.conference = conference;
	}

	public Integer getDivision() {
		return division;
	}

	public void setDivision(Integer division) {
		this.division = division;
	}

	public Integer getMatchesWon() {
		// Storing the 0 back means the field is no longer null after any read. A later
		// setMatchesWon(null) makes the next read store 0 again.
		if (matchesWon == null) {
			matchesWon = 0;
		}
		return matchesWon;
	}

	public void setMatchesWon(Integer gamesWon) {
		this.matchesWon = gamesWon;
	}

	public Integer getMatchesLost() {
		if (matchesLost == null) {
			matchesLost = 0;
		}
		return matchesLost;
	}

	public void setMatchesLost(Integer gamesLost) {
		this.matchesLost = gamesLost;
	}

	public Integer getPointsScored() {
		if (pointsScored == null) {
			pointsScored = 0;
		}
		return pointsScored;
	}

	public void setPointsScored(Integer pointsScored) {
		this.pointsScored = pointsScored;
	}

	public Integer getPointsAllowed() {
		if (pointsAllowed == null) {
			pointsAllowed = 0;
		}
		return pointsAllowed;
	}

	public void setPointsAllowed(Integer pointsAllowed) {
		this.pointsAllowed = pointsAllowed;
	}

	public Integer getPositionConference() {
		if (positionConference == null) {
			positionConference = 0;
		}
		return positionConference;
	}

	public void setPositionConference(Integer positionConference) {
		this.positionConference = positionConference;
	}

	public Integer getPositionDivision() {
		if (positionDivision == null) {
			positionDivision = 0;
		}
		return positionDivision;
	}

	public void setPositionDivision(Integer positionDivision) {
		this.positionDivision = positionDivision;
	}

	public Integer getAlignmentTitularPointGuard() {
		if (alignmentTitularPointGuard == null) {
			alignmentTitularPointGuard = 0;
		}
		return alignmentTitularPointGuard;
	}

	public void setAlignmentTitularPointGuard(Integer alignmentTitularPointGuard) {
		this.alignmentTitularPointGuard = alignmentTitularPointGuard;
	}

	public Integer getAlignmentReservePointGuard() {
		if (alignmentReservePointGuard == null) {
			alignmentReservePointGuard = 0;
		}
		return alignmentReservePointGuard;
	}

	public void setAlignmentReservePointGuard(Integer alignmentReservePointGuard) {
		this.alignmentReservePointGuard = alignmentReservePointGuard;
	}

	public Integer getAlignmentTitularShootingGuard() {
		if (alignmentTitularShootingGuard == null) {
			alignmentTitularShootingGuard = 0;
		}
		return alignmentTitularShootingGuard;
	}

	public void setAlignmentTitularShootingGuard(Integer alignmentTitularShootingGuard) {
		this.alignmentTitularShootingGuard = alignmentTitularShootingGuard;
	}

	public Integer getAlignmentReserveShootingGuard() {
		if (alignmentReserveShootingGuard == null) {
			alignmentReserveShootingGuard = 0;
		}
		return alignmentReserveShootingGuard;
	}

	public void setAlignmentReserveShootingGuard(Integer alignmentReserveShootingGuard) {
		this.alignmentReserveShootingGuard = alignmentReserveShootingGuard;
	}

	public Integer getAlignmentTitularSmallForward() {
		if (alignmentTitularSmallForward == null) {
			alignmentTitularSmallForward = 0;
		}
		return alignmentTitularSmallForward;
	}

	public void setAlignmentTitularSmallForward(Integer alignmentTitularSmallForward) {
		this.alignmentTitularSmallForward = alignmentTitularSmallForward;
	}

	public Integer getAlignmentReserveSmallForward() {
		if (alignmentReserveSmallForward == null) {
			alignmentReserveSmallForward = 0;
		}
		return alignmentReserveSmallForward;
	}

	public void setAlignmentReserveSmallForward(Integer alignmentReserveSmallForward) {
		this.alignmentReserveSmallForward = alignmentReserveSmallForward;
	}

	public Integer getAlignmentTitularPowerForward() {
		if (alignmentTitularPowerForward == null) {
			alignmentTitularPowerForward = 0;
		}
		return alignmentTitularPowerForward;
	}

	public void setAlignmentTitularPowerForward(Integer alignmentTitularPowerForward) {
		this.alignmentTitularPowerForward = alignmentTitularPowerForward;
	}

	public Integer getAlignmentReservePowerForward() {
		if (alignmentReservePowerForward == null) {
			alignmentReservePowerForward = 0;
		}
		return alignmentReservePowerForward;
	}

	public void setAlignmentReservePowerForward(Integer alignmentReservePowerForward) {
		this.alignmentReservePowerForward = alignmentReservePowerForward;
	}

	public Integer getAlignmentTitularCenter() {
		if (alignmentTitularCenter == null) {
			alignmentTitularCenter = 0;
		}
		return alignmentTitularCenter;
	}

	public void setAlignmentTitularCenter(Integer alignmentTitularCenter) {
		this.alignmentTitularCenter = alignmentTitularCenter;
	}

	public Integer getAlignmentReserveCenter() {
		if (alignmentReserveCenter == null) {
			alignmentReserveCenter = 0;
		}
		return alignmentReserveCenter;
	}

	public void setAlignmentReserveCenter(Integer alignmentReserveCenter) {
		this.alignmentReserveCenter = alignmentReserveCenter;
	}

	public Integer getTacticGameType() {
		if (tacticGameType == null) {
			// The first read of an unset game type stores Constant.TACTIC_GAME_TYPE_DEFAULT, so
			// later changes to that constant do not affect teams already read.
			tacticGameType = Constant.TACTIC_GAME_TYPE_DEFAULT;
		}
		return tacticGameType;
	}

	public void setTacticGameType(Integer tacticGameType) {
		this.tacticGameType = tacticGameType;
	}

	public Integer getTacticShotIntPercent() {
		if (tacticShotIntPercent == null) {
			tacticShotIntPercent = Constant.TACTIC_SHOT_INT_PERCENT_DEFAULT;
		}
		return tacticShotIntPercent;
	}

	public void setTacticShotIntPercent(Integer tacticShotIntPercent) {
		this.tacticShotIntPercent = tacticShotIntPercent;
	}

	public Integer getTacticShotTriplePercent() {
		if (tacticShotTriplePercent == null) {
			tacticShotTriplePercent = Constant.TACTIC_SHOT_TRIPLE_PERCENT_DEFAULT;
		}
		return tacticShotTriplePercent;
	}

	public void setTacticShotTriplePercent(Integer tacticShotTriplePercent) {
		this.tacticShotTriplePercent = tacticShotTriplePercent;
	}

	public Integer getTacticStarOne() {
		if (tacticStarOne == null) {
			tacticStarOne = 0;
		}
		return tacticStarOne;
	}

	public void setTacticStarOne(Integer tacticStarOne) {
		this.tacticStarOne = tacticStarOne;
	}

	public Integer getTacticStarTwo() {
		if (tacticStarTwo == null) {
			tacticStarTwo = 0;
		}
		return tacticStarTwo;
	}

	public void setTacticStarTwo(Integer tacticStarTwo) {
		this.tacticStarTwo = tacticStarTwo;
	}

	public Integer getTacticStarThree() {
		if (tacticStarThree == null) {
			tacticStarThree = 0;
		}
		return tacticStarThree;
	}

	public void setTacticStarThree(Integer tacticStarThree) {
		this.tacticStarThree = tacticStarThree;
	}

	public Game getGame() {
		// An unset game becomes a new Game kept by this team only. It is a different object from
		// the Game held by any player unless a caller links them with setGame.
		if (game == null) {
			game = new Game();
		}
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public List<BaseObject> getPlayers() {
		// Returns the team's own list, not a copy, so callers that add or remove through it change
		// the team directly. On first read of an unset list, an empty ArrayList is created and
		// kept.
		if (players == null) {
			players = new ArrayList<BaseObject>();
		}
		return players;
	}

	public void setPlayers(List<BaseObject> players) {
		// Keeps the caller's list reference, so later changes to that list show up in the team.
		// Passing null makes the next getPlayers create a fresh empty list.
		this.players = players;
	}

	public Boolean getIsClassified() {
		// An unset flag reads and is stored as FALSE, so callers can unbox the result without a
		// null check.
		if (isClassified == null) {
			isClassified = Boolean.FALSE;
		}
		return isClassified;
	}

	public void setIsClassified(Boolean isClassified) {
		// Storing null here is undone by the next read, which turns it back into FALSE.
		this.isClassified = isClassified;
	}
}
