package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

/**
 * A team's playoff seed in its conference, one PLAYOFFS row. As in BaseMatch, team and game are
 * created and kept on first read.
 */
public class Playoffs extends BaseObject {

	/** The team */
	private Team team;

	/** The game */
	private Game game;

	/** The position */
	private Integer position;

	/** The gamesWon */
	private Integer gamesWon;

	/** The conference */
	private Integer conference;

	/** The pointsDiff */
	private Integer pointsDiff;

	/** The pointsScored */
	private Integer pointsScored;

	/** The seriesGamesWon */
	private Integer seriesGamesWon;

	/**
	 * Adds one won game to the series wins, which add up over the rounds.
	 */
	public void addSeriesGamesWon() {
		setSeriesGamesWon(getSeriesGamesWon() + 1);
	}

	/**
	 * Getter for team
	 * 
	 * @return team
	 */
	public Team getTeam() {
		if (team == null)
			team = new Team();
		return team;
	}

	/**
	 * Setter for team
	 * 
	 * @param team
	 */
	public void setTeam(Team team) {
		this.team = team;
	}

	/**
	 * Getter for game
	 * 
	 * @return game
	 */
	public Game getGame() {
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
	 * Getter for position
	 * 
	 * @return position
	 */
	public Integer getPosition() {
		return position;
	}

	/**
	 * Setter for position
	 * 
	 * @param position
	 */
	public void setPosition(Integer position) {
		this.position = position;
	}

	/**
	 * Getter for gamesWon
	 * 
	 * @return gamesWon
	 */
	public Integer getGamesWon() {
		return gamesWon;
	}

	/**
	 * Setter for gamesWon
	 * 
	 * @param gamesWon
	 */
	public void setGamesWon(Integer gamesWon) {
		this.gamesWon = gamesWon;
	}

	/**
	 * Getter for conference
	 * 
	 * @return conference
	 */
	public Integer getConference() {
		return conference;
	}

	/**
	 * Setter for conference
	 * 
	 * @param conference
	 */
	public void setConference(Integer conference) {
		this.conference = conference;
	}

	/**
	 * Getter for pointsDiff
	 * 
	 * @return pointsDiff
	 */
	public Integer getPointsDiff() {
		return pointsDiff;
	}

	/**
	 * Setter for pointsDiff
	 * 
	 * @param pointsDiff
	 */
	public void setPointsDiff(Integer pointsDiff) {
		this.pointsDiff = pointsDiff;
	}

	/**
	 * Getter for pointsScored
	 * 
	 * @return pointsScored
	 */
	public Integer getPointsScored() {
		return pointsScored;
	}

	/**
	 * Setter for pointsScored
	 * 
	 * @param pointsScored
	 */
	public void setPointsScored(Integer pointsScored) {
		this.pointsScored = pointsScored;
	}

	/**
	 * Getter for seriesGamesWon
	 * 
	 * @return seriesGamesWon
	 */
	public Integer getSeriesGamesWon() {
		if (seriesGamesWon == null)
			seriesGamesWon = 0;
		return seriesGamesWon;
	}

	/**
	 * Setter for seriesGamesWon
	 * 
	 * @param seriesGamesWon
	 */
	public void setSeriesGamesWon(Integer seriesGamesWon) {
		this.seriesGamesWon = seriesGamesWon;
	}

}
