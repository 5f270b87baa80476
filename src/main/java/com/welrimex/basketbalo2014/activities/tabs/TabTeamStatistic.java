/*
 * Builds the statistics tab of a team screen from the team held by TeamActivity. For each player
 * it loads that player's match results for the game's current season and sums them into one
 * MatchResult row. In the same loop it adds every result into a single team total row. Players are
 * listed in PlayerOrderByPositionFirst order, those with no results that season are left out, and
 * the team row always comes last. A header row sits above the list, and tapping a player row opens
 * PlayerActivity for that player.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.PlayerActivity;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamStatisticList;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByPositionFirst;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabTeamStatistic extends Fragment {
	/**
	 * Root view from onCreateView; createPage reads the list view through it.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tab_team_statistic, container, false);

		return createPage();
	}
	
	@SuppressWarnings("boxing")
	@SuppressLint("InflateParams") 
	private View createPage() {
		
		final TeamActivity teamActivity = (TeamActivity) getActivity();
		final Team team = teamActivity.getTeam();

		// Both DAOs are built on the current activity and used only while this page is built.
		final MatchResultDao matchResultDao = new MatchResultDao(this.getActivity());
		final PlayerDao playerDao = new PlayerDao(this.getActivity());
		
		// Rows handed to the adapter: one per player with results this season, then the team
		// total.
		final List<BaseObject> matchResultTeamList = new ArrayList<BaseObject>();
		
		// Running team totals; each field grows inside the same loop that builds the player rows.
		final MatchResult statisticTeamMatchResult = new MatchResult(); 
		
		// Sorts the list from getPlayers in place, and the loop below walks that same list, so
		// player rows follow the comparator's order.
		Collections.sort(team.getPlayers(), new PlayerOrderByPositionFirst());
		
		for (BaseObject obj : team.getPlayers()) {
			Player player = (Player) obj;
			
			MatchResult statisticPlayerMatchResult = new MatchResult(); 
			
			// Both query parameters are passed as strings; the size of the returned list is taken
			// as the player's match count.
			List<BaseObject> matchResultPlayerList = matchResultDao.getSome(" WHERE ID_PLAYER = ? AND SEASON = ?", 
					Obj.toString(player.getId()), Obj.toString(teamActivity.getGame().getCurrentSeason()));
			
			// A player with no results this season gets no row and adds nothing to the team
			// totals.
			if (!matchResultPlayerList.isEmpty()) {
				
				statisticPlayerMatchResult.setMatches(matchResultPlayerList.size());
				// Team matches first collect the sum of all players' match counts; the division
				// after the loop turns that sum into the figure shown.
				statisticTeamMatchResult.setMatches(statisticTeamMatchResult.getMatches() + matchResultPlayerList.size());

				for (BaseObject objMatchResult : matchResultPlayerList) {
					MatchResult matchResult = (MatchResult) objMatchResult;
					
					// Every result was selected by this player's id, so each pass sets the same
					// id, which playerDao.load below needs.
					statisticPlayerMatchResult.getPlayer().setId(matchResult.getPlayer().getId());
					// Each counter is summed over the season's results, and the block below adds
					// the same values to the team row, so every team total equals the sum of its
					// player rows.
					statisticPlayerMatchResult.setMinutesPlayed(statisticPlayerMatchResult.getMinutesPlayed() + matchResult.getMinutesPlayed());
					statisticPlayerMatchResult.setBlocks(statisticPlayerMatchResult.getBlocks() + matchResult.getBlocks());
					statisticPlayerMatchResult.setSteals(statisticPlayerMatchResult.getSteals() + matchResult.getSteals());
					statisticPlayerMatchResult.setFoulsMade(statisticPlayerMatchResult.getFoulsMade() + matchResult.getFoulsMade());
					statisticPlayerMatchResult.setRebounds(statisticPlayerMatchResult.getRebounds() + matchResult.getRebounds());
					statisticPlayerMatchResult.setPassesOK(statisticPlayerMatchResult.getPassesOK() + matchResult.getPassesOK());
					statisticPlayerMatchResult.setPassesKO(statisticPlayerMatchResult.getPassesKO() + matchResult.getPassesKO());
					statisticPlayerMatchResult.setShotFresOK(statisticPlayerMatchResult.getShotFresOK() + matchResult.getShotFresOK());
					statisticPlayerMatchResult.setShotFresKO(statisticPlayerMatchResult.getShotFresKO() + matchResult.getShotFresKO());
					statisticPlayerMatchResult.setShotIntsOK(statisticPlayerMatchResult.getShotIntsOK() + matchResult.getShotIntsOK());
					statisticPlayerMatchResult.setShotIntsKO(statisticPlayerMatchResult.getShotIntsKO() + matchResult.getShotIntsKO());
					statisticPlayerMatchResult.setShotExtsDoublesOK(statisticPlayerMatchResult.getShotExtsDoublesOK() + matchResult.getShotExtsDoublesOK());
					statisticPlayerMatchResult.setShotExtsDoublesKO(statisticPlayerMatchResult.getShotExtsDoublesKO() + matchResult.getShotExtsDoublesKO());
					statisticPlayerMatchResult.setShotExtsTriplesOK(statisticPlayerMatchResult.getShotExtsTriplesOK() + matchResult.getShotExtsTriplesOK());
					statisticPlayerMatchResult.setShotExtsTriplesKO(statisticPlayerMatchResult.getShotExtsTriplesKO() + matchResult.getShotExtsTriplesKO());
					
					statisticTeamMatchResult.setMinutesPlayed(statisticTeamMatchResult.getMinutesPlayed() + matchResult.getMinutesPlayed());
					statisticTeamMatchResult.setBlocks(statisticTeamMatchResult.getBlocks() + matchResult.getBlocks());
					statisticTeamMatchResult.setSteals(statisticTeamMatchResult.getSteals() + matchResult.getSteals());
					statisticTeamMatchResult.setFoulsMade(statisticTeamMatchResult.getFoulsMade() + matchResult.getFoulsMade());
					statisticTeamMatchResult.setRebounds(statisticTeamMatchResult.getRebounds() + matchResult.getRebounds());
					statisticTeamMatchResult.setPassesOK(statisticTeamMatchResult.getPassesOK() + matchResult.getPassesOK());
					statisticTeamMatchResult.setPassesKO(statisticTeamMatchResult.getPassesKO() + matchResult.getPassesKO());
					statisticTeamMatchResult.setShotFresOK(statisticTeamMatchResult.getShotFresOK() + matchResult.getShotFresOK());
					statisticTeamMatchResult.setShotFresKO(statisticTeamMatchResult.getShotFresKO() + matchResult.getShotFresKO());
					statisticTeamMatchResult.setShotIntsOK(statisticTeamMatchResult.getShotIntsOK() + matchResult.getShotIntsOK());
					statisticTeamMatchResult.setShotIntsKO(statisticTeamMatchResult.getShotIntsKO() + matchResult.getShotIntsKO());
					statisticTeamMatchResult.setShotExtsDoublesOK(statisticTeamMatchResult.getShotExtsDoublesOK() + matchResult.getShotExtsDoublesOK());
					statisticTeamMatchResult.setShotExtsDoublesKO(statisticTeamMatchResult.getShotExtsDoublesKO() + matchResult.getShotExtsDoublesKO());
					statisticTeamMatchResult.setShotExtsTriplesOK(statisticTeamMatchResult.getShotExtsTriplesOK() + matchResult.getShotExtsTriplesOK());
					statisticTeamMatchResult.setShotExtsTriplesKO(statisticTeamMatchResult.getShotExtsTriplesKO() + matchResult.getShotExtsTriplesKO());
				}
				
				// Fills the row's player from the id set above so its short name can label the
				// row.
				playerDao.load(statisticPlayerMatchResult.getPlayer());

				statisticPlayerMatchResult.setName(statisticPlayerMatchResult.getPlayer().getShortName());
				matchResultTeamList.add(statisticPlayerMatchResult);
			}
		}

		// Integer division of the summed player matches by 10. For example, players with 10, 10
		// and 8 results give 28, and 28 / 10 gives 2, with the remainder dropped. A team whose
		// players have no results shows 0.
		statisticTeamMatchResult.setMatches(statisticTeamMatchResult.getMatches()/10);
		// The null name marks the total row, which is added last so it ends the list.
		statisticTeamMatchResult.setName(null);

		matchResultTeamList.add(statisticTeamMatchResult);

		final ListView listView = (ListView) view.findViewById(R.id.tabTeamStatisticListViewTeam);
		
		// Ensures at most one header view; it reuses the data rows' layout, inflated with no
		// parent.
		if (listView.getHeaderViewsCount() == 0) {
			View headerView = getActivity().getLayoutInflater().inflate(R.layout.spinner_match_result, null);
			
			listView.addHeaderView(headerView);
		}
		
		listView.setAdapter(new AdapterTeamStatisticList(teamActivity, R.layout.spinner_match_result, matchResultTeamList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		    	// Positions include the header, so position 0 is the header, whose item is null
		    	// when it is added through addHeaderView(View); player rows start at 1.
		    	MatchResult matchResult = (MatchResult) listView.getItemAtPosition(position);
		    	
		    	// Returns early for the header's null item and for any row lacking a player or a
		    	// player id; the team total row is given no player id in this method.
		    	if (matchResult == null) 
					return;
		    	
		    	if (matchResult.getPlayer() == null) 
					return;
		    	
		    	if (matchResult.getPlayer().getId() == null) 
					return;
				
				Intent intent = new Intent(teamActivity, PlayerActivity.class);
				intent.putExtra("ID", matchResult.getPlayer().getId());
				
				startActivity(intent);
		    }
		});

		return view;
	}
}
