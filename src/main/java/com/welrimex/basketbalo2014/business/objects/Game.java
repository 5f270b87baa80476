/*
 * Stores a game's team, current season and current match day. Each getter fills a null field with
 * a default and keeps it: season and match day start at 1, and the team is a new Team.
 */
package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

public class Game extends BaseObject {
    private Team team;
    private Integer currentSeason;
    private Integer currentMatchDay;

    public Integer getCurrentSeason() {
        if(currentSeason == null) {
            currentSeason = 1;
        }
        return currentSeason;
    }

    public void setCurrentSeason(Integer currentSeason) {
        this.currentSeason = currentSeason;
    }

    public Integer getCurrentMatchDay() {
        if(currentMatchDay == null) {
            currentMatchDay = 1;
        }
        return currentMatchDay;
    }

    public void setCurrentMatchDay(Integer currentMatchDay) {
        this.currentMatchDay = currentMatchDay;
    }

    /**
     * A missing team becomes a new empty Team that stays stored, so later calls return that same
     * instance until setTeam replaces it.
     */
    public Team getTeam() {
        if(team == null) {
            team = new Team();
        }
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
