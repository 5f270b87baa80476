/*
 * Holds one news entry: two teams, four players, a text body, an integer type, a match day and a
 * Game. The getters for teams, players and the game create and store an empty object when the
 * field is null, so callers can chain calls on them without null checks. Body, type and matchDay
 * have no default and return null until set.
 */
package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

public class News extends BaseObject {
    private Team team1;
    private Team team2;
    private Player player1;
    private Player player2;
    private Player player3;
    private Player player4;
    private String body;
    private Integer type;
    private Integer matchDay;
    private Game game;

    public Team getTeam1() {
        if(team1 == null) {
            team1 = new Team();
        }
        return team1;
    }

    public void setTeam1(Team team1) {
        this.team1 = team1;
    }

    public Team getTeam2() {
        if(team2 == null) {
            team2 = new Team();
        }
        return team2;
    }

    public void setTeam2(Team team2) {
        this.team2 = team2;
    }

    /**
     * Reading an unset player slot allocates and keeps a blank Player, so a read alone cannot show
     * whether the slot was ever assigned.
     */
    public Player getPlayer1() {
        if(player1 == null) {
            player1 = new Player();
        }
        return player1;
    }

    public void setPlayer1(Player player1) {
        this.player1 = player1;
    }

    public Player getPlayer2() {
        if(player2 == null) {
            player2 = new Player();
        }
        return player2;
    }

    public void setPlayer2(Player player2) {
        this.player2 = player2;
    }

    public Player getPlayer3() {
        if(player3 == null) {
            player3 = new Player();
        }
        return player3;
    }

    public void setPlayer3(Player player3) {
        this.player3 = player3;
    }

    public Player getPlayer4() {
        if(player4 == null) {
            player4 = new Player();
        }
        return player4;
    }

    public void setPlayer4(Player player4) {
        this.player4 = player4;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Unlike Game's currentMatchDay, this has no default of 1 and stays null until set.
     */
    public Integer getMatchDay() {
        return matchDay;
    }

    public void setMatchDay(Integer matchDay) {
        this.matchDay = matchDay;
    }

    /**
     * The Game created here is a new, separate object whose season and match day then read as 1.
     */
    public Game getGame() {
        if(game == null) {
            game = new Game();
        }
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
