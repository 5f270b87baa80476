/*
 * Shows the matches of one match day and lets the user step to the days around it. Days already
 * played come from the stored matches of the current season with both teams loaded, while the
 * current and later days come from the season calendar. Each createPage call stores the previous
 * and next day numbers in fields that the two arrow handlers read. Tapping a match opens its
 * result screen only when both final scores are non-zero.
 */
package com.welrimex.basketbalo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterMatchList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.model.SeasonCalendar;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.MatchDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.List;

public class MatchActivity extends BaseActivity {
    /**
     * Neighbouring days of the page last drawn; both stay 0 until the first createPage call.
     */
    private int previousMatchDay = 0, postMatchDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens on the last played day, e.g. current match day 7 shows day 6; on day 1 it shows
        // day 1 itself.
        if (this.getGame().getCurrentMatchDay() > 1) {
            this.createPage(this.getGame().getCurrentMatchDay() - 1);
        } else {
            this.createPage(this.getGame().getCurrentMatchDay());
        }
    }

    public void onClickPrevious(View view) {
        this.createPage(this.previousMatchDay);
    }

    public void onClickPost(View view) {
        this.createPage(this.postMatchDay);
    }

    private void createPage(int matchDay) {
        this.previousMatchDay = matchDay - 1;
        this.postMatchDay = matchDay + 1;

        TextView textViewPrevious = (TextView) findViewById(R.id.matchTextViewPrevious);
        // Showing day 1 gives previous day 0, so the previous arrow is hidden and the user cannot
        // step below day 1.
        if (this.previousMatchDay < 1 || this.previousMatchDay == 0) {
            textViewPrevious.setVisibility(View.INVISIBLE);
        } else {
            textViewPrevious.setVisibility(View.VISIBLE);
        }
        TextView textViewPost = (TextView) findViewById(R.id.matchTextViewPost);
        // The next arrow is hidden once the next day would reach MATCH_SEASON_FINISH, so the last
        // day reachable by stepping is MATCH_SEASON_FINISH minus one.
        if (this.postMatchDay >= Constant.MATCH_SEASON_FINISH || this.postMatchDay == 0) {
            textViewPost.setVisibility(View.INVISIBLE);
        } else {
            textViewPost.setVisibility(View.VISIBLE);
        }
        TextView textViewMatchDay = (TextView) findViewById(R.id.matchTextViewMatchDay);
        textViewMatchDay.setText(this.getResources().getString(R.string.match_match_day) + " " + matchDay);

        List<BaseObject> baseObjects;
        // Days before the current one are read from stored matches filtered by game, season and
        // day, and teamDao.load fills in the local and visitor teams each match refers to.
        if (matchDay < this.getGame().getCurrentMatchDay()) {
            MatchDao matchDao = new MatchDao(this);
            TeamDao teamDao = new TeamDao(this);

            String idGame = Obj.toString(this.getGame().getId());
            String currentSeason = Obj.toString(this.getGame().getCurrentSeason());
            baseObjects = matchDao.getSome(" WHERE ID_GAME = ? AND SEASON = ? AND MATCH_DAY = ?", idGame, currentSeason, Obj.toString(matchDay));
            for (BaseObject baseObject : baseObjects) {
                Match match = (Match) baseObject;
                teamDao.load(match.getTeamLocal());
                teamDao.load(match.getTeamVisitor());
            }
        } else {
            // The current and later days have no stored results, so the schedule is built from the
            // season calendar.
            baseObjects = SeasonCalendar.getDailyMatchDayCalendar(this, matchDay);
        }
        final ListView listView = (ListView) findViewById(R.id.matchListViewTeams);
        listView.setAdapter(new AdapterMatchList(this, R.layout.spinner_match, baseObjects));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int index, long arg) {
                Match match = (Match) listView.getItemAtPosition(index);
                // A match with either final score at 0 does nothing when tapped.
                if (match.getFinalResultLocal() != 0 && match.getFinalResultVisitor() != 0) {
                    Intent intent = new Intent(MatchActivity.this, MatchResultActivity.class);
                    intent.putExtra("ID", match.getId());
                    MatchActivity.this.startActivity(intent);
                }
            }
        });
    }
}
