package com.welrimex.basketbalo2014.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.SeparatedListAdapter;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayoffsOrderByPosition;
import com.welrimex.basketbalo2014.business.objects.Playoffs;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayoffsDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the playoffs teams of the current game, East then West, each by seed with its series
 * wins. The list stays empty until the playoffs are seeded.
 */
public class PlayoffsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playoffs);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume, so the series wins of the last played day show.
		createPage();
	}

	private void createPage() {
		PlayoffsDao playoffsDao = new PlayoffsDao(this);
		TeamDao teamDao = new TeamDao(this);
		List<BaseObject> playoffsList = playoffsDao.getSome(PlayoffsDao.WHERE_ID_GAME, Obj.toString(this.getGame().getId()));
		Collections.sort(playoffsList, new PlayoffsOrderByPosition());

		SeparatedListAdapter adapter = new SeparatedListAdapter(this, R.layout.spinner_title);
		for (int conference = Constant.CONFERENCE_EAST; conference <= Constant.CONFERENCE_WEST; conference++) {
			// One row per seed: "seed. team (series wins)".
			List<String> rows = new ArrayList<String>();
			for (BaseObject baseObject : playoffsList) {
				Playoffs playoffs = (Playoffs) baseObject;
				if (playoffs.getConference() == conference) {
					teamDao.load(playoffs.getTeam());
					rows.add(playoffs.getPosition() + ". " + playoffs.getTeam().getName() + " (" + playoffs.getSeriesGamesWon() + ")");
				}
			}
			// A section without rows is left out, so the list is empty before the playoffs.
			if (!rows.isEmpty()) {
				adapter.addSection(Util.getConference(this, conference), new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			}
		}
		ListView listView = (ListView) findViewById(R.id.playoffsListView);
		listView.setAdapter(adapter);
	}
}
