package com.welrimex.basketbalo2014.business.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.HomeActivity;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.TeamOrderByPosition;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.News;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.MatchDao;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.NewsDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Play extends AsyncTask<Void, String, Boolean> {
    private ProgressDialog dialog;
    private BaseActivity activity;
    List<BaseObject> matchDayList;
    private int period;

    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int SEASON = 2;

    /**
     * A null period is treated as DAY. The match list is built here, on the thread that creates
     * the task, before onPreExecute reads its size.
     */
    public Play(BaseActivity activity, Integer period) {
        this.activity = activity;
        if (null == period) {
            period = DAY;
        }
        this.period = period;
        if (period == DAY) {
            matchDayList = SeasonCalendar.getDailyMatchDayCalendar(activity, activity.getGame().getCurrentMatchDay());
        } else if (WEEK == period) {
            matchDayList = SeasonCalendar.getWeeklyMatchDaysCalendar(activity);
        } else if (SEASON == period) {
            matchDayList = SeasonCalendar.getSeasonalyMatchCalendarList(activity);
        }
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(activity);
        // Not cancelable, so the user cannot leave while the background saves are running.
        dialog.setCancelable(Boolean.FALSE);
        dialog.setTitle(String.format(activity.getResources().getString(R.string.home_progress_dialog_playing), Obj.toString(matchDayList.size())));
        // The message starts the same as the title and is replaced by each match name in
        // onProgressUpdate.
        dialog.setMessage(String.format(activity.getResources().getString(R.string.home_progress_dialog_playing), Obj.toString(matchDayList.size())));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(matchDayList.size());
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // create dao instances
        MatchDao matchDao = new MatchDao(activity);
        TeamDao teamDao = new TeamDao(activity);
        PlayerDao playerDao = new PlayerDao(activity);
        MatchResultDao matchResultDao = new MatchResultDao(activity);
        NewsDao newsDao = new NewsDao(activity);
        GameDao gameDao = new GameDao(activity);

        // actual game
        Game game = activity.getGame();

        // initialize lists
        List<BaseObject> allMatches = new ArrayList<BaseObject>();
        List<BaseObject> allMatchResults = new ArrayList<BaseObject>();
        List<BaseObject> allNews = new ArrayList<BaseObject>();

        // teams and players to use data from database
        List<BaseObject> allTeams = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId()));
        for (BaseObject baseObject : allTeams) {
            Team team = (Team) baseObject;
            // Each player is linked back to its team so the simulation can reach a player's team
            // from the player.
            team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
            for (BaseObject playerBaseObject : team.getPlayers()) {
                Player player = (Player) playerBaseObject;
                // add this team as the player's team
                player.setTeam(team);
            }
        }

        // actual match day
        int auxCurrentMatchDay = game.getCurrentMatchDay();

        // Progress is reported 1-based, so after the last match it equals the dialog maximum set
        // in onPreExecute.
        int apercent = 1;
        for (BaseObject baseObject : matchDayList) {
            Match match = (Match) baseObject;
            // if it's a new match day, rest the energies before its first match
            if (auxCurrentMatchDay < match.getMatchDay()) {
                auxCurrentMatchDay = match.getMatchDay();
                restEnergy(allTeams);
            }
            // play match
            Simulate.match(activity, game, allTeams, allMatches, allMatchResults, allNews, match, (period != DAY));
            // publish the progress updating the dialog
            publishProgress(String.valueOf(apercent++), match.getName());
        }
        // if it was a normal match day restEnergy (if not already did it - if last match day was the same as current)
        if (period == DAY) {
            restEnergy(allTeams);
        }

        // get the new current match day
        if (auxCurrentMatchDay == game.getCurrentMatchDay()) {
            game.setCurrentMatchDay(game.getCurrentMatchDay() + 1);
        } else {
            game.setCurrentMatchDay(auxCurrentMatchDay + 1);
        }

        // update the game
        gameDao.saveOrUpdate(game);

        // update all teams and players
        teamDao.updateAll(allTeams);
        // Players are gathered from every team so they are written in one batch.
        List<BaseObject> allPlayers = new ArrayList<BaseObject>();
        for (BaseObject baseObject : allTeams) {
            allPlayers.addAll(((Team) baseObject).getPlayers());
        }
        playerDao.updateAll(allPlayers);

        // save all matches of this match day and match results
        matchDao.saveAll(allMatches);
        matchResultDao.saveAll(allMatchResults);

        // if end of season
        if (Constant.MATCH_DAY_PLAYOFFS_INI == game.getCurrentMatchDay()) {
            // separate teams into East and West Conferences
            List<BaseObject> eastTeams = Util.getTeamsOfConference(allTeams, Constant.CONFERENCE_EAST);
            List<BaseObject> westTeams = Util.getTeamsOfConference(allTeams, Constant.CONFERENCE_WEST);
            // ORDER them by position
            Collections.sort(eastTeams, new TeamOrderByPosition());
            Collections.sort(westTeams, new TeamOrderByPosition());
            // save playoffs teams
            List<BaseObject> playoffsTeamsToSave = new ArrayList<BaseObject>();
            // counter
            int countEast = 1, countWest = 1;
            // news text
            String teamsPlayoffEast = "", teamsPlayoffWest = "";
            // Each conference list needs at least 15 teams, or get(i) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < 15; i++) {
                Team teamEast = (Team) eastTeams.get(i);
                Team teamWest = (Team) westTeams.get(i);
                // check each team if it's classified to playoffs
                // EAST first
                if (teamEast.getIsClassified()) {
                    // create a new Playoff object
                    Playoffs playoffs = new Playoffs();
                    playoffs.getTeam().setId(teamEast.getId());
                    // Seeds count only classified teams in sorted order, so they stay contiguous
                    // from 1. The counter is post-incremented here, so the news text below uses
                    // countEast - 1 for the same seed.
                    playoffs.setPosition(countEast++);
                    playoffs.setGamesWon(teamEast.getMatchesWon());
                    playoffs.setConference(Constant.CONFERENCE_EAST);
                    // This can be negative when a team allowed more points than it scored.
                    playoffs.setPointsDiff(teamEast.getPointsScored() - teamEast.getPointsAllowed());
                    playoffs.setPointsScored(teamEast.getPointsScored());
                    playoffs.getGame().setId(game.getId());
                    playoffsTeamsToSave.add(playoffs);

                    // for the news text
                    teamsPlayoffEast += " " + (countEast - 1) + ". " + teamEast.getName();
                }
                // WEST
                if (teamWest.getIsClassified()) {
                    // create a new Playoff object
                    Playoffs playoffs = new Playoffs();
                    playoffs.getTeam().setId(teamWest.getId());
                    playoffs.setPosition(countWest++);
                    playoffs.setGamesWon(teamWest.getMatchesWon());
                    playoffs.setConference(Constant.CONFERENCE_WEST);
                    playoffs.setPointsDiff(teamWest.getPointsScored() - teamWest.getPointsAllowed());
                    playoffs.setPointsScored(teamWest.getPointsScored());
                    playoffs.getGame().setId(game.getId());
                    playoffsTeamsToSave.add(playoffs);

                    // for the news text
                    teamsPlayoffWest += " " + (countWest - 1) + ". " + teamWest.getName();
                }
            }
            // save the playoffs teams
            PlayoffsDao playoffsDao = new PlayoffsDao(activity);
            playoffsDao.saveAll(playoffsTeamsToSave);

            // create the news for East and West conferences
            News news = createNews(activity, game, game.getCurrentMatchDay(), allNews,
                    com.welrimex.basketbalo2014.R.drawable.playoffs, com.welrimex.basketbalo2014.R.string.news_playoffs_east_title, com.welrimex.basketbalo2014.R.string.news_playoffs_east_body,
                    teamsPlayoffEast);
            // createNews does not add to allNews itself, so each item is appended here before
            // newsDao.saveAll persists the whole list.
            allNews.add(news);
            news = createNews(activity, game, game.getCurrentMatchDay(), allNews,
                    R.drawable.playoffs, R.string.news_playoffs_west_title, R.string.news_playoffs_west_body,
                    teamsPlayoffWest);
            allNews.add(news);
        }


        // save all news created
        newsDao.saveAll(allNews);

        return Boolean.TRUE;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // values[0] is the 1-based match count, and the optional values[1] is the match name.
        Integer actualProgress = Integer.valueOf(values[0]);
        dialog.setProgress(actualProgress);
        if (values.length > 1) {
            dialog.setMessage(values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // doInBackground always returns TRUE, so HomeActivity is started after every run.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    /**
     * Resets standings, re-rolls player condition, ages players and moves the game to day 1 of the
     * next season. The game changes are not saved here. Teams are filtered by the game argument,
     * but players by the activity's game.
     */
    private void leagueEnd(Game game) {
        // update all teams
        TeamDao teamDao = new TeamDao(activity);
        List<BaseObject> teamObjectList = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(game.getId()));
        for (BaseObject baseObject : teamObjectList) {
            Team team = (Team) baseObject;
            team.setMatchesLost(0);
            team.setMatchesWon(0);
            team.setPointsAllowed(0);
            team.setPointsScored(0);
        }
        teamDao.saveAll(teamObjectList);

        // update all players
        PlayerDao playerDao = new PlayerDao(activity);
        List<BaseObject> playerObjectList = playerDao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
        for (BaseObject baseObject : playerObjectList) {
            Player player = (Player) baseObject;

            // draw or reset form, state and energy
            int form1 = Util.getRandomValue(1, 99);
            int form2 = Util.getRandomValue(1, 99);
            player.setForm((form1 > form2) ? form1 : form2);
            player.setEnergy(99);
            player.setState(0);
            // increase age
            player.setPlayerAge(player.getPlayerAge() + 1);
            // The age has just been incremented, so decline applies from 31 on.
            if (player.getPlayerAge() > 30) {
                player.setPhysiquePotential(player.getPhysiquePotential() - Util.iterate(1, 0, 3));
                player.setBlockPotential(player.getBlockPotential() - Util.iterate(1, 0, 3));
                player.setStealPotential(player.getStealPotential() - Util.iterate(1, 0, 3));
                player.setReboundPotential(player.getReboundPotential() - Util.iterate(1, 0, 3));
                player.setPassPotential(player.getPassPotential() - Util.iterate(1, 0, 3));
                player.setShotIntPotential(player.getShotIntPotential() - Util.iterate(1, 0, 3));
                player.setShotExtPotential(player.getShotExtPotential() - Util.iterate(1, 0, 3));
                player.setShotFrePotential(player.getShotFrePotential() - Util.iterate(1, 0, 3));
            }
        }
        playerDao.updateAll(playerObjectList);

        // update game
        game.setCurrentMatchDay(Constant.MATCH_DAYS_INI);
        game.setCurrentSeason(game.getCurrentSeason() + 1);
    }

    private void restEnergy(List<BaseObject> allTeams) {
        for (BaseObject baseObject : allTeams) {
            Team team = (Team) baseObject;

            for (BaseObject playerObject : team.getPlayers()) {
                Player player = (Player) playerObject;
                // Regain is a random amount plus a twentieth of the energy missing below 100,
                // using integer division. For example, energy 60 gives 40 / 20 = 2 extra.
                int plusEnergy = Util.getRandomValue(1, 5) + (100 - player.getEnergy()) / 20;
                player.setEnergy(player.getEnergy() + plusEnergy);

                // if player is injured, reduce the remaining state by one
                if (player.getState() > Constant.PLAYER_STATE_OK) {
                    // An injured player's state counts down by one per rest and stops at 0.
                    player.setState(player.getState() - 1);
                }
            }
        }
    }

    /**
     * Create News object to save in DB
     *
     * @param activity activity to get the strings
     * @param game The game who is playing
     * @param match Actual match day of the season
     * @param allNews List with all the news
     * @param type Int which contains the type of news
     * @param title Int which contains the title of the news
     * @param body Int which contains the body of the news
     * @return The News created
     */
    private static News createNews(Activity activity, Game game, int match, List<BaseObject> allNews, int type, int title, int body, Object... args) {
        // The format arguments fill the body string only.
        News news = new News();
        news.setBody(String.format(activity.getString(body), args));
        news.setGame(game);
        // The current match day has already been advanced by this point, so match - 1 tags the
        // news with the day just finished.
        news.setMatchDay(match - 1);
        news.setName(activity.getString(title));
        news.setType(type);
        return news;

    }
}
