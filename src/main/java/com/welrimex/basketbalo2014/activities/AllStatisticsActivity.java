/*
 * Shows the current season's per-player statistics for the current game as a list that the user
 * can re-sort from a dialog of criteria. onResume builds the page sorted by points; onClickOrderBy
 * shows the dialog, maps the chosen label back to its string resource id and calls createPage with
 * that id. createPage loads MatchResult rows, names each row after its player, labels the filter
 * button, sorts with the matching comparator and binds the list, where a tap opens PlayerActivity.
 * The string resource id serves as the sort key for labels, button text and comparator choice
 * alike.
 */
package com.welrimex.basketbalo2014.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamStatisticList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByBlocks;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByMatches;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByMinutes;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByPassesKO;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByPassesOK;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByPer;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByPoints;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderByRebounds;
import com.welrimex.basketbalo2014.business.comparators.MatchResultOrderBySteals;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllStatisticsActivity extends BaseActivity {

	/**
	 * Kept as a field so the item listener, created before the dialog exists, can cancel it after
	 * a choice; it is assigned just before show().
	 */
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_statistics);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume resets the order to points, dropping any order chosen earlier from the
		// dialog.
		createPage(R.string.all_statistics_filter_by_points);
	}

	@SuppressLint("InflateParams")
	public void onClickOrderBy(View v)
	{
		// The dialog offers only a cancel button; choosing a list item both closes it and rebuilds
		// the page.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		// A null parent is passed because the dialog gives the view its container; the lint
		// warning for this is suppressed on the method.
		View dialogLayout = inflater.inflate(R.layout.dialog_team, null);
		TextView tv = (TextView) dialogLayout.findViewById(R.id.dialogTeamTextViewTitle);
		tv.setText(this.getResources().getString(R.string.all_statistics_filter_by_title));
		builder.setView(dialogLayout)
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		
		// This order is only the display order: the choice is matched back by its text, not its
		// position, so reordering these lines does not change which comparator is used.
		List<String> orderTypes = new ArrayList<String>();
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_matches));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_minutes));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_points));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_rebounds));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_passes_ok));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_blocks));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_steals));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_per));
		orderTypes.add(this.getResources().getString(R.string.all_statistics_filter_by_passes_ko));
		

		final ListView listView = (ListView) dialogLayout.findViewById(R.id.dialogTeamListViewTeam);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		        android.R.layout.simple_list_item_1, orderTypes);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
	        	String selectedType = (String) listView.getItemAtPosition(position);
	        	// Points is the fallback when the text matches no branch below; the points label
	        	// itself also ends up here, as it has no branch of its own.
	        	int type = R.string.all_statistics_filter_by_points;
	        	if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_matches).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_matches;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_minutes).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_minutes;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_passes_ko).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_passes_ko;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_passes_ok).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_passes_ok;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_rebounds).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_rebounds;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_blocks).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_blocks;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_steals).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_steals;
	        	} else if (AllStatisticsActivity.this.getResources().getString(R.string.all_statistics_filter_by_per).equals(selectedType)) {
	        		type = R.string.all_statistics_filter_by_per;
	        	}
	        	// The listener only fires after show(), by which time the dialog field holds the
	        	// dialog built below.
	        	dialog.cancel();
	        	createPage(type);
			};

		 });
		dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * Rebuilds the whole page for one order, where orderBy is one of the
	 * all_statistics_filter_by_* string ids; an id with no branch below leaves the rows in DAO
	 * order while the button still shows that string.
	 */
	@SuppressLint("InflateParams")
	private void createPage(int orderBy)
	{
		MatchResultDao matchResultDao = new MatchResultDao(this);
		// Season and game id are both passed to the DAO as strings, so only this season of this
		// game is counted.
		List<BaseObject> matchResultTeamList = 
				matchResultDao.getAllStatistics(
						Obj.toString(this.getGame().getCurrentSeason()),
						Obj.toString(this.getGame().getId()));
		
		PlayerDao playerDao = new PlayerDao(this);
		for (BaseObject obj: matchResultTeamList) {
			MatchResult matchResult = (MatchResult)obj;
			// Each row costs one extra PlayerDao load, so its player's short name can become the
			// row's display name; twelve rows mean twelve loads.
			playerDao.load(matchResult.getPlayer());
			matchResult.setName(matchResult.getPlayer().getShortName());
		}
		
		Button btnOrder = (Button) findViewById(R.id.allStatisticsListButtonFilter);
		// The button reads as the title string, a space, then the chosen criterion, so after
		// onResume it shows the title followed by the points label.
		btnOrder.setText( new StringBuilder()
				.append(this.getResources().getString(R.string.all_statistics_filter_by_title))
				.append(" ")
				.append(this.getResources().getString(orderBy))
				.toString());
		
		if (orderBy == R.string.all_statistics_filter_by_points) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByPoints());
		} else if (orderBy == R.string.all_statistics_filter_by_matches) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByMatches());
		} else if (orderBy == R.string.all_statistics_filter_by_minutes) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByMinutes());
		} else if (orderBy == R.string.all_statistics_filter_by_passes_ko) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByPassesKO());
		} else if (orderBy == R.string.all_statistics_filter_by_passes_ok) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByPassesOK());
		} else if (orderBy == R.string.all_statistics_filter_by_rebounds) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByRebounds());
		} else if (orderBy == R.string.all_statistics_filter_by_blocks) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByBlocks());
		} else if (orderBy == R.string.all_statistics_filter_by_steals) {
			Collections.sort(matchResultTeamList, new MatchResultOrderBySteals());
		} else if (orderBy == R.string.all_statistics_filter_by_per) {
			Collections.sort(matchResultTeamList, new MatchResultOrderByPer());
		}
		
		final ListView listView = (ListView) findViewById(R.id.allStatisticsListView);
		// If the listview has no header yet, add one.
		if(listView.getHeaderViewsCount() == 0)
		{
			View header = (View)getLayoutInflater().inflate(R.layout.spinner_match_result, null);
			listView.addHeaderView(header);
		}
		listView.setAdapter(new AdapterTeamStatisticList(AllStatisticsActivity.this, 
										R.layout.spinner_match_result, matchResultTeamList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position 0 is the header, whose item is null, so the null checks stop a tap on
				// the header from opening PlayerActivity.
				MatchResult matchResult = (MatchResult) listView.getItemAtPosition(position);
				if(matchResult != null
				&& matchResult.getPlayer() != null
				&& matchResult.getPlayer().getId() != null)
				{
					Intent intent = new Intent(AllStatisticsActivity.this, PlayerActivity.class);
					intent.putExtra("ID", matchResult.getPlayer().getId());
					startActivity(intent);
				}
	        }
		 });

	}
}
