package com.welrimex.basketbalo2014.business.objects.base;

import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.Player;

/**
 * Statistics tied to one match and one player. As in BaseMatch, null fields are replaced by stored
 * defaults when read.
 */
public class BaseMatchResult extends BaseObject {

	/** The matches */
	private Integer matches;

	/** The season */
	private Integer season;

	/** The minutesPlayed */
	private Integer minutesPlayed;

	/** The foulsMade */
	private Integer foulsMade;

	/** The blocks */
	private Integer blocks;

	/** The steals */
	private Integer steals;

	/** The rebounds */
	private Integer rebounds;

	/** The passesOK */
	private Integer passesOK;

	/** The passesKO */
	private Integer passesKO;

	/** The shotIntsOK */
	private Integer shotIntsOK;

	/** The shotIntsKO */
	private Integer shotIntsKO;

	/** The shotExtsDoublesOK */
	private Integer shotExtsDoublesOK;

	/** The shotExtsDoublesKO */
	private Integer shotExtsDoublesKO;

	/** The shotExtsTriplesOK */
	private Integer shotExtsTriplesOK;

	/** The shotExtsTriplesKO */
	private Integer shotExtsTriplesKO;

	/** The shotFresOK */
	private Integer shotFresOK;

	/** The shotFresKO */
	private Integer shotFresKO;

	/** The match associated */
	private Match match;

	/** The player associated */
	private Player player;

	/**
	 * Getter for matches
	 * 
	 * @return matches
	 */
	public Integer getMatches() {
		// matches starts at 0 while season starts at 1, the same season default as BaseMatch.
		if (matches == null)
			matches = 0;
		return matches;
	}

	/**
	 * Setter for matches
	 * 
	 * @param matches
	 */
	public void setMatches(Integer matches) {
		// Setters store null as given, and the next getter call replaces it with the default.
		this.matches = matches;
	}

	/**
	 * Getter for season
	 * 
	 * @return season
	 */
	public Integer getSeason() {
		if (season == null)
			season = 1;
		return season;
	}

	/**
	 * Setter for season
	 * 
	 * @param season
	 */
	public void setSeason(Integer season) {
		this.season = season;
	}

	/**
	 * Getter for minutesPlayed
	 * 
	 * @return minutesPlayed
	 */
	public Integer getMinutesPlayed() {
		// Counters default to 0 so totals can be accumulated without null checks.
		if (minutesPlayed == null)
			minutesPlayed = 0;
		return minutesPlayed;
	}

	/**
	 * Setter for minutesPlayed
	 * 
	 * @param minutesPlayed
	 */
	public void setMinutesPlayed(Integer minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	/**
	 * Getter for foulsMade
	 * 
	 * @return foulsMade
	 */
	public Integer getFoulsMade() {
		if (foulsMade == null)
			foulsMade = 0;
		return foulsMade;
	}

	/**
	 * Setter for foulsMade
	 * 
	 * @param foulsMade
	 */
	public void setFoulsMade(Integer foulsMade) {
		this.foulsMade = foulsMade;
	}

	/**
	 * Getter for blocks
	 * 
	 * @return blocks
	 */
	public Integer getBlocks() {
		if (blocks == null)
			blocks = 0;
		return blocks;
	}

	/**
	 * Setter for blocks
	 * 
	 * @param blocks
	 */
	public void setBlocks(Integer blocks) {
		this.blocks = blocks;
	}

	/**
	 * Getter for steals
	 * 
	 * @return steals
	 */
	public Integer getSteals() {
		if (steals == null)
			steals = 0;
		return steals;
	}

	/**
	 * Setter for steals
	 * 
	 * @param steals
	 */
	public void setSteals(Integer steals) {
		this.steals = steals;
	}

	/**
	 * Getter for rebounds
	 * 
	 * @return rebounds
	 */
	public Integer getRebounds() {
		if (rebounds == null)
			rebounds = 0;
		return rebounds;
	}

	/**
	 * Setter for rebounds
	 * 
	 * @param rebounds
	 */
	public void setRebounds(Integer rebounds) {
		this.rebounds = rebounds;
	}

	/**
	 * Getter for passesOK
	 * 
	 * @return passesOK
	 */
	public Integer getPassesOK() {
		// Each action keeps a pair of counters, OK and KO. The attempts for one kind are OK + KO:
		// 7 OK and 3 KO make 10. With both at 0 there are no attempts.
		if (passesOK == null)
			passesOK = 0;
		return passesOK;
	}

	/**
	 * Setter for passesOK
	 * 
	 * @param passesOK
	 */
	public void setPassesOK(Integer passesOK) {
		this.passesOK = passesOK;
	}

	/**
	 * Getter for passesKO
	 * 
	 * @return passesKO
	 */
	public Integer getPassesKO() {
		if (passesKO == null)
			passesKO = 0;
		return passesKO;
	}

	/**
	 * Setter for passesKO
	 * 
	 * @param passesKO
	 */
	public void setPassesKO(Integer passesKO) {
		this.passesKO = passesKO;
	}

	/**
	 * Getter for shotIntsOK
	 * 
	 * @return shotIntsOK
	 */
	public Integer getShotIntsOK() {
		if (shotIntsOK == null)
			shotIntsOK = 0;
		return shotIntsOK;
	}

	/**
	 * Setter for shotIntsOK
	 * 
	 * @param shotIntsOK
	 */
	public void setShotIntsOK(Integer shotIntsOK) {
		this.shotIntsOK = shotIntsOK;
	}

	/**
	 * Getter for shotIntsKO
	 * 
	 * @return shotIntsKO
	 */
	public Integer getShotIntsKO() {
		if (shotIntsKO == null)
			shotIntsKO = 0;
		return shotIntsKO;
	}

	/**
	 * Setter for shotIntsKO
	 * 
	 * @param shotIntsKO
	 */
	public void setShotIntsKO(Integer shotIntsKO) {
		this.shotIntsKO = shotIntsKO;
	}

	/**
	 * Getter for shotExtsDoublesOK
	 * 
	 * @return shotExtsDoublesOK
	 */
	public Integer getShotExtsDoublesOK() {
		if (shotExtsDoublesOK == null)
			shotExtsDoublesOK = 0;
		return shotExtsDoublesOK;
	}

	/**
	 * Setter for shotExtsDoublesOK
	 * 
	 * @param shotExtsDoublesOK
	 */
	public void setShotExtsDoublesOK(Integer shotExtsDoublesOK) {
		this.shotExtsDoublesOK = shotExtsDoublesOK;
	}

	/**
	 * Getter for shotExtsDoublesKO
	 * 
	 * @return shotExtsDoublesKO
	 */
	public Integer getShotExtsDoublesKO() {
		if (shotExtsDoublesKO == null)
			shotExtsDoublesKO = 0;
		return shotExtsDoublesKO;
	}

	/**
	 * Setter for shotExtsDoublesKO
	 * 
	 * @param shotExtsDoublesKO
	 */
	public void setShotExtsDoublesKO(Integer shotExtsDoublesKO) {
		this.shotExtsDoublesKO = shotExtsDoublesKO;
	}

	/**
	 * Getter for shotExtsTriplesOK
	 * 
	 * @return shotExtsTriplesOK
	 */
	public Integer getShotExtsTriplesOK() {
		if (shotExtsTriplesOK == null)
			shotExtsTriplesOK = 0;
		return shotExtsTriplesOK;
	}

	/**
	 * Setter for shotExtsTriplesOK
	 * 
	 * @param shotExtsTriplesOK
	 */
	public void setShotExtsTriplesOK(Integer shotExtsTriplesOK) {
		this.shotExtsTriplesOK = shotExtsTriplesOK;
	}

	/**
	 * Getter for shotExtsTriplesKO
	 * 
	 * @return shotExtsTriplesKO
	 */
	public Integer getShotExtsTriplesKO() {
		if (shotExtsTriplesKO == null)
			shotExtsTriplesKO = 0;
		return shotExtsTriplesKO;
	}

	/**
	 * Setter for shotExtsTriplesKO
	 * 
	 * @param shotExtsTriplesKO
	 */
	public void setShotExtsTriplesKO(Integer shotExtsTriplesKO) {
		this.shotExtsTriplesKO = shotExtsTriplesKO;
	}

	/**
	 * Getter for shotFresOK
	 * 
	 * @return shotFresOK
	 */
	public Integer getShotFresOK() {
		if (shotFresOK == null)
			shotFresOK = 0;
		return shotFresOK;
	}

	/**
	 * Setter for shotFresOK
	 * 
	 * @param shotFresOK
	 */
	public void setShotFresOK(Integer shotFresOK) {
		this.shotFresOK = shotFresOK;
	}

	/**
	 * Getter for shotFresKO
	 * 
	 * @return shotFresKO
	 */
	public Integer getShotFresKO() {
		if (shotFresKO == null)
			shotFresKO = 0;
		return shotFresKO;
	}

	/**
	 * Setter for shotFresKO
	 * 
	 * @param shotFresKO
	 */
	public void setShotFresKO(Integer shotFresKO) {
		this.shotFresKO = shotFresKO;
	}

	/**
	 * Getter for match
	 * 
	 * @return match
	 */
	public Match getMatch() {
		// Reading match on an unset result creates and keeps an empty Match.
		if (match == null)
			match = new Match();
		return match;
	}

	/**
	 * Setter for match
	 * 
	 * @param match
	 */
	public void setMatch(Match match) {
		this.match = match;
	}

	/**
	 * Getter for player
	 * 
	 * @return player
	 */
	public Player getPlayer() {
		// An unset player is read as a new, empty Player that is then kept. setPlayer(null) clears
		// it until the next read.
		if (player == null)
			player = new Player();
		return player;
	}

	/**
	 * Setter for player
	 * 
	 * @param player
	 */
	public void setPlayer(Player player) {
		this.player = player;
	}

}
