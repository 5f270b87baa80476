/*
 * Builds the home screen of a saved game and sends its buttons to the other screens or to match
 * simulation. Each resume rebuilds the page from the current game: a team and season header,
 * today's opponent with a link to its team screen, a count of news items, and which play buttons
 * are enabled for the regular season, the playoffs or a finished season. The three play handlers
 * share one click timestamp, so close presses on any of them start only one simulation, and only
 * the match-day run first checks the user's lineup. An ad banner follows the activity lifecycle
 * unless the user is the app admin.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.model.Align;
import com.welrimex.basketbalo2014.business.model.Play;
import com.welrimex.basketbalo2014.business.model.SeasonCalendar;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Alert;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.NewsDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * Time of the last accepted play press, in SystemClock.elapsedRealtime milliseconds; all three
     * play handlers read and write it, so pressing match day and then week within 3000 ms drops
     * the second press.
     */
    private long mLastClickTime = 0;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        this.adView = (AdView) findViewById(R.id.adView);

        // Admin users get no banner and no ad request; everyone else loads one ad request per
        // creation of the activity.
        if (isAppAdmin()) {
            this.adView.setVisibility(View.GONE);
        } else {
            this.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Picks the scroll view background for the current orientation, the same choice createPage
        // makes on each resume.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.setBackgroundResource(R.drawable.home_landscape);
        } else {
            scrollView.setBackgroundResource(R.drawable.home_portrait);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed along with the activity and destroyed in onDestroy, so
        // its lifecycle stays in step with the screen.
        this.adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.adView.resume();
        super.onResume();
        // The keep-screen-on flag is added on each resume and cleared only in onDestroy.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The page is rebuilt on every resume, so coming back from a simulation or another screen
        // shows the new match day, opponent and button states.
        this.createPage();
    }

    @Override
    protected void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onClickFreeAgents(View view) {
        this.startActivity(new Intent(this, FreeAgentActivity.class));
    }

    public void onClickAllPlayers(View view) {
        this.startActivity(new Intent(this, AllPlayersActivity.class));
    }

    public void onClickAllStatistics(View view) {
        this.startActivity(new Intent(this, AllStatisticsActivity.class));
    }

    public void onClickMatch(View view) {
        this.startActivity(new Intent(this, MatchActivity.class));
    }

    public void onClickUserTeam(View view) {
        Intent intent = new Intent(this, TeamActivity.class);
        // Sends the user's team id under the "ID" extra, the same key the opponent link in
        // createPage uses for TeamActivity.
        intent.putExtra("ID", this.getGame().getTeam().getId());
        this.startActivity(intent);
    }

    public void onClickClassification(View view) {
        this.startActivity(new Intent(this, ClassificationActivity.class));
    }

    public void onClickPlayoffs(View view) {
        this.startActivity(new Intent(this, PlayoffsActivity.class));
    }

    public void onClickNews(View view) {
        this.startActivity(new Intent(this, NewsActivity.class));
    }

    public void onClickPlayMatchDay(View view) {
        // A press within 3000 ms of the last accepted play press is ignored; e.g. accepted at
        // 10000 ms, a press at 12500 is dropped and one at 13000 is accepted and becomes the new
        // reference.
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 3000) {
            return;
        }
        this.mLastClickTime = SystemClock.elapsedRealtime();
        // Only the single match-day run validates the lineup; the week and season runs start
        // without this check.
        if (this.isValidTeam()) {
            new Play(this, Play.DAY).execute();
        } else {
            Alert.showErrorDialog(this, this.getResources().getString(R.string.error_lineup_incorrect));
        }
    }

    public void onClickPlayWeek(View view) {
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 3000) {
            return;
        }
        this.mLastClickTime = SystemClock.elapsedRealtime();
        new Play(this, Play.WEEK).execute();
    }

    public void onClickPlaySeason(View view) {
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 3000) {
            return;
        }
        this.mLastClickTime = SystemClock.elapsedRealtime();
        new Play(this, Play.SEASON).execute();
    }

    private void createPage() {
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        // A game whose team has no id yet does not draw the home page at all and opens the
        // classification screen instead.
        if (this.getGame().getTeam().getId() != null) {
            TextView textViewGameName = (TextView) findViewById(R.id.homeTextViewGameName);
            textViewGameName.setText(this.getGame().getName());

            TextView textViewTeamName = (TextView) findViewById(R.id.homeTextViewTeamName);
            textViewTeamName.setText(this.getGame().getTeam().getName() + " (" + this.getResources().getString(R.string.main_current_season) + " " + this.getGame().getCurrentSeason() + " / " + this.getResources().getString(R.string.main_current_match_day) + " " + this.getGame().getCurrentMatchDay() + ")");

            TextView textViewAnalyze = (TextView) findViewById(R.id.homeTextViewAnalyze);
            String teamVisitor = null;
            // Scans the current match day's calendar for the first match naming the user's team; a
            // home game shows the opponent plainly, an away game with " @ ", and if no match names
            // the team, teamVisitor stays null and the rest text is shown.
            List<BaseObject> matchs = SeasonCalendar.getDailyMatchDayCalendar(this, this.getGame().getCurrentMatchDay());
            for (BaseObject b : matchs) {
                Match match = (Match) b;
                if (match.getTeamLocal().getName().equals(this.getGame().getTeam().getName())) {
                    teamVisitor = match.getTeamVisitor().getName();
                    textViewAnalyze.setText(this.getResources().getString(R.string.home_analyze) + " " + teamVisitor);
                    break;
                } else if (match.getTeamVisitor().getName().equals(this.getGame().getTeam().getName())) {
                    teamVisitor = match.getTeamLocal().getName();
                    textViewAnalyze.setText(this.getResources().getString(R.string.home_analyze) + " @ " + teamVisitor);
                    break;
                }
            }
            // The opponent is found again by name among this game's teams to attach a click that
            // opens its team screen; the first team with that name is used.
            if (teamVisitor != null) {
                TeamDao teamDao = new TeamDao(this);
                List<BaseObject> teams = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(this.getGame().getId()));
                for (BaseObject b : teams) {
                    final Team team = (Team) b;
                    if (team.getName().equals(teamVisitor)) {
                        textViewAnalyze.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomeActivity.this, TeamActivity.class);
                                intent.putExtra("ID", team.getId());
                                HomeActivity.this.startActivity(intent);
                            }
                        });
                        break;
                    }
                }
            } else {
                textViewAnalyze.setText(this.getResources().getString(R.string.home_rest));
                // The listener is cleared so the rest label does not link to an earlier opponent;
                // isValidTeam also compares against this exact text to skip the lineup check.
                textViewAnalyze.setOnClickListener(null);
            }

            ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                scrollView.setBackgroundResource(R.drawable.home_landscape);
            } else {
                scrollView.setBackgroundResource(R.drawable.home_portrait);
            }

            Button homeButtonPlayMatchDay = (Button) findViewById(R.id.homeButtonPlayMatchDay);
            Button homeButtonPlayWeek = (Button) findViewById(R.id.homeButtonPlayWeek);
            Button homeButtonPlaySeason = (Button) findViewById(R.id.homeButtonPlaySeason);
            Button homeButtonPlayoffs = (Button) findViewById(R.id.homeButtonPlayoffs);
            Button homeButtonNews = (Button) findViewById(R.id.homeButtonNews);

            NewsDao newsDao = new NewsDao(this);
            // Counts news for the previous match day, the one last played; e.g. with current match
            // day 5 it counts news stored with MATCH_DAY 4, and an empty result shows the plain
            // label without a number.
            List<BaseObject> newsList = newsDao.getSome(" WHERE ID_GAME = ? AND MATCH_DAY = ?", Obj.toString(this.getGame().getId()), Obj.toString(this.getGame().getCurrentMatchDay() - 1));
            if (newsList.isEmpty()) {
                homeButtonNews.setText(this.getString(R.string.home_button_news));
            } else {
                homeButtonNews.setText(this.getString(R.string.home_button_news) + " (" + newsList.size() + ")");
            }

            // INVISIBLE rather than GONE keeps the season button's space in the layout for
            // non-admin users.
            if (this.isAppAdmin()) {
                homeButtonPlaySeason.setVisibility(View.VISIBLE);
            } else {
                homeButtonPlaySeason.setVisibility(View.INVISIBLE);
            }

            // From MATCH_DAY_PLAYOFFS_INI onward the week and season runs are disabled, the week
            // button is greyed, and the playoffs button appears.
            if (this.getGame().getCurrentMatchDay() >= Constant.MATCH_DAY_PLAYOFFS_INI) {
                homeButtonPlayWeek.setEnabled(false);
                homeButtonPlayWeek.setBackgroundColor(this.getResources().getColor(R.color.gray));
                homeButtonPlaySeason.setEnabled(Boolean.FALSE);
                homeButtonPlayoffs.setVisibility(View.VISIBLE);
            } else {
                // A new season on the same screen gives the regular-season buttons back, with the
                // background that the news button keeps.
                homeButtonPlayWeek.setEnabled(true);
                // newDrawable gives the week button its own copy of the news button's background
                // instead of sharing one drawable object.
                homeButtonPlayWeek.setBackgroundDrawable(homeButtonNews.getBackground().getConstantState().newDrawable());
                homeButtonPlaySeason.setEnabled(Boolean.TRUE);
                homeButtonPlayoffs.setVisibility(View.GONE);
            }

            // Only at exactly MATCH_SEASON_FINISH is the match-day button disabled and greyed;
            // because this runs on every resume, the season-finished notice is shown each time the
            // screen comes back.
            if (this.getGame().getCurrentMatchDay() == Constant.MATCH_SEASON_FINISH) {
                homeButtonPlayMatchDay.setEnabled(false);
                homeButtonPlayMatchDay.setBackgroundColor(this.getResources().getColor(R.color.gray));
                Alert.showNoticeDialog(this, this.getResources().getString(R.string.home_season_finish));
            } else {
                homeButtonPlayMatchDay.setEnabled(true);
                homeButtonPlayMatchDay.setBackgroundDrawable(homeButtonNews.getBackground().getConstantState().newDrawable());
            }
        } else {
            this.onClickClassification(null);
        }
    }

    /**
     * With the rest text on the label there is no match today, so the lineup is not checked and
     * the result is true. Otherwise the team and its players are reloaded from the database, any
     * aligned player whose state is not PLAYER_STATE_OK fails at once, and the rest is left to
     * Align.validateTeam.
     */
    private Boolean isValidTeam() {
        TextView textViewAnalyze = (TextView) findViewById(R.id.homeTextViewAnalyze);
        if (!Obj.toString(textViewAnalyze.getText()).equals(this.getResources().getString(R.string.home_rest))) {
            Team team = new Team();
            team.setId(this.getGame().getTeam().getId());

            TeamDao teamDao = new TeamDao(this);
            teamDao.load(team);
            PlayerDao playerDao = new PlayerDao(this);
            team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
            for (BaseObject baseObject : team.getPlayers()) {
                Player player = (Player) baseObject;
                // Each player gets the freshly loaded team as its team before the alignment check
                // and validateTeam run.
                player.setTeam(team);
                if (player.getIsInAlignment()) {
                    if (player.getState() != Constant.PLAYER_STATE_OK) {
                        return Boolean.FALSE;
                    }
                }
            }
            return Align.validateTeam(team);
        }
        return Boolean.TRUE;
    }
}
