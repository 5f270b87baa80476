package com.welrimex.basketbalo2014.business.objects.base;

import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Every getter replaces a null field with a default and stores it, so getters never return null
 * and the default stays in the object.
 */
public class BaseMatch extends BaseObject {

	/** The season */
	private Integer season;

	/** The matchDay */
	private Integer matchDay;

	/** The firstQuarterLocal */
	private Integer firstQuarterLocal;

	/** The secondQuarterLocal */
	private Integer secondQuarterLocal;

	/** The thirdQuarterLocal */
	private Integer thirdQuarterLocal;

	/** The fourthQuarterLocal */
	private Integer fourthQuarterLocal;

	/** The extensionLocal */
	private Integer extensionLocal;

	/** The firstQuarterVisitor */
	private Integer firstQuarterVisitor;

	/** The secondQuarterVisitor */
	private Integer secondQuarterVisitor;

	/** The thirdQuarterVisitor */
	private Integer thirdQuarterVisitor;

	/** The fourthQuarterVisitor */
	private Integer fourthQuarterVisitor;

	/** The extensionVisitor */
	private Integer extensionVisitor;

	/** The game associated */
	private Game game;

	/** The local team */
	private Team teamLocal;

	/** The visitor team */
	private Team teamVisitor;

	/** The matchResults */
	private List<BaseObject> matchResults;

	/** Getters and setters */

	/**
	 * Getter for season
	 * 
	 * @return season
	 */
	public Integer getSeason() {
		// season and matchDay default to 1, while all score fields default to 0.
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
	 * Getter for matchDay
	 * 
	 * @return matchDay
	 */
	public Integer getMatchDay() {
		if (matchDay == null)
			matchDay = 1;
		return matchDay;
	}

	/**
	 * Setter for matchDay
	 * 
	 * @param matchDay
	 */
	public void setMatchDay(Integer matchDay) {
		this.matchDay = matchDay;
	}

	/**
	 * Getter for firstQuarterLocal
	 * 
	 * @return firstQuarterLocal
	 */
	public Integer getFirstQuarterLocal() {
		// Quarter scores are kept per side. The default of 0 lets callers add the four quarters
		// and the extension without null checks.
		if (firstQuarterLocal == null)
			firstQuarterLocal = 0;
		return firstQuarterLocal;
	}

	/**
	 * Setter for firstQuarterLocal
	 * 
	 * @param firstQuarterLocal
	 */
	public void setFirstQuarterLocal(Integer firstQuarterLocal) {
		this.firstQuarterLocal = firstQuarterLocal;
	}

	/**
	 * Getter for secondQuarterLocal
	 * 
	 * @return secondQuarterLocal
	 */
	public Integer getSecondQuarterLocal() {
		if (secondQuarterLocal == null)
			secondQuarterLocal = 0;
		return secondQuarterLocal;
	}

	/**
	 * Setter for secondQuarterLocal
	 * 
	 * @param secondQuarterLocal
	 */
	public void setSecondQuarterLocal(Integer secondQuarterLocal) {
		this.secondQuarterLocal = secondQuarterLocal;
	}

	/**
	 * Getter for thirdQuarterLocal
	 * 
	 * @return thirdQuarterLocal
	 */
	public Integer getThirdQuarterLocal() {
		if (thirdQuarterLocal == null)
			thirdQuarterLocal = 0;
		return thirdQuarterLocal;
	}

	/**
	 * Setter for thirdQuarterLocal
	 * 
	 * @param thirdQuarterLocal
	 */
	public void setThirdQuarterLocal(Integer thirdQuarterLocal) {
		this.thirdQuarterLocal = thirdQuarterLocal;
	}

	/**
	 * Getter for fourthQuarterLocal
	 * 
	 * @return fourthQuarterLocal
	 */
	public Integer getFourthQuarterLocal() {
		if (fourthQuarterLocal == null)
			fourthQuarterLocal = 0;
		return fourthQuarterLocal;
	}

	/**
	 * Setter for fourthQuarterLocal
	 * 
	 * @param fourthQuarterLocal
	 */
	public void setFourthQuarterLocal(Integer fourthQuarterLocal) {
		this.fourthQuarterLocal = fourthQuarterLocal;
	}

	/**
	 * Getter for extensionLocal
	 * 
	 * @return extensionLocal
	 */
	public Integer getExtensionLocal() {
		// The extension fields use the same default of 0 as the quarters.
		if (extensionLocal == null)
			extensionLocal = 0;
		return extensionLocal;
	}

	/**
	 * Setter for extensionLocal
	 * 
	 * @param extensionLocal
	 */
	public void setExtensionLocal(Integer extensionLocal) {
		this.extensionLocal = extensionLocal;
	}

	/**
	 * Getter for firstQuarterVisitor
	 * 
	 * @return firstQuarterVisitor
	 */
	public Integer getFirstQuarterVisitor() {
		if (firstQuarterVisitor == null)
			firstQuarterVisitor = 0;
		return firstQuarterVisitor;
	}

	/**
	 * Setter for firstQuarterVisitor
	 * 
	 * @param firstQuarterVisitor
	 */
	public void setFirstQuarterVisitor(Integer firstQuarterVisitor) {
		this.firstQuarterVisitor = firstQuarterVisitor;
	}

	/**
	 * Getter for secondQuarterVisitor
	 * 
	 * @return secondQuarterVisitor
	 */
	public Integer getSecondQuarterVisitor() {
		if (secondQuarterVisitor == null)
			secondQuarterVisitor = 0;
		return secondQuarterVisitor;
	}

	/**
	 * Setter for secondQuarterVisitor
	 * 
	 * @param secondQuarterVisitor
	 */
	public void setSecondQuarterVisitor(Integer secondQuarterVisitor) {
		this.secondQuarterVisitor = secondQuarterVisitor;
	}

	/**
	 * Getter for thirdQuarterVisitor
	 * 
	 * @return thirdQuarterVisitor
	 */
	public Integer getThirdQuarterVisitor() {
		if (thirdQuarterVisitor == null)
			thirdQuarterVisitor = 0;
		return thirdQuarterVisitor;
	}

	/**
	 * Setter for thirdQuarterVisitor
	 * 
	 * @param thirdQuarterVisitor
	 */
	public void setThirdQuarterVisitor(Integer thirdQuarterVisitor) {
		this.thirdQuarterVisitor = thirdQuarterVisitor;
	}

	/**
	 * Getter for fourthQuarterVisitor
	 * 
	 * @return fourthQuarterVisitor
	 */
	public Integer getFourthQuarterVisitor() {
		if (fourthQuarterVisitor == null)
			fourthQuarterVisitor = 0;
		return fourthQuarterVisitor;
	}

	/**
	 * Setter for fourthQuarterVisitor
	 * 
	 * @param fourthQuarterVisitor
	 */
	public void setFourthQuarterVisitor(Integer fourthQuarterVisitor) {
		this.fourthQuarterVisitor = fourthQuarterVisitor;
	}

	/**
	 * Getter for extensionVisitor
	 * 
	 * @return extensionVisitor
	 */
	public Integer getExtensionVisitor() {
		if (extensionVisitor == null)
			extensionVisitor = 0;
		return extensionVisitor;
	}

	/**
	 * Setter for extensionVisitor
	 * 
	 * @param extensionVisitor
	 */
	public void setExtensionVisitor(Integer extensionVisitor) {
		this.extensionVisitor = extensionVisitor;
	}

	/**
	 * Getter for game
	 * 
	 * @return game
	 */
	public Game getGame() {
		// A new Game is created and kept on the first read. Passing null to setGame makes the next
		// read create another one.
		if (game == null)
			game = new Game();
		return game;
	}

	/**
	 * Setter for game
	 * 
	 * @param game
	 */
	public void setGame(Game game) {
		this.game = game;
	}

	/**
	 * Getter for teamLocal
	 * 
	 * @return teamLocal
	 */
	public Team getTeamLocal() {
		// Reading a team on a new match stores a new empty Team in the field, so later reads share
		// that instance.
		if (teamLocal == null)
			teamLocal = new Team();
		return teamLocal;
	}

	/**
	 * Setter for teamLocal
	 * 
	 * @param teamLocal
	 */
	public void setTeamLocal(Team teamLocal) {
		this.teamLocal = teamLocal;
	}

	/**
	 * Getter for teamVisitor
	 * 
	 * @return teamVisitor
	 */
	public Team getTeamVisitor() {
		if (teamVisitor == null)
			teamVisitor = new Team();
		return teamVisitor;
	}

	/**
	 * Setter for teamVisitor
	 * 
	 * @param teamVisitor
	 */
	public void setTeamVisitor(Team teamVisitor) {
		this.teamVisitor = teamVisitor;
	}

	/**
	 * Getter for matchResults
	 * 
	 * @return matchResults
	 */
	public List<BaseObject> getMatchResults() {
		// The field itself is returned, so callers that add or remove entries change this match's
		// results. A list passed to setMatchResults is kept as given.
		if (matchResults == null)
			matchResults = new ArrayList<BaseObject>();
		return matchResults;
	}

	/**
	 * Setter for matchResults
	 * 
	 * @param matchResults
	 */
	public void setMatchResults(List<BaseObject> matchResults) {
		this.matchResults = matchResults;
	}

}
