/*
 * Shows the overall standings as two sections, East then West. Each section holds one conference's
 * teams, sorted with TeamOrderByPosition. Tapping a team opens TeamActivity with its id.
 * onCreateView inflates the layout into the view field before createPage uses it. getAdapter calls
 * getTeams once for each conference, and each call loads the game's teams and attaches their
 * players.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.ClassificationActivity;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamList;
import com.welrimex.basketbalo2014.activities.adapters.SeparatedListAdapter;
import com.welrimex.basketbalo2014.business.comparators.TeamOrderByPosition;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.Collections;
import java.util.List;

public class TabClassificationTotal extends Fragment 
{	
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Same layout and list id as the team-selection tab; view must be set before createPage
		// looks up the list.
		view = inflater.inflate(R.layout.tab_classification_total, container, false);
        return createPage();
    }
    
    private View createPage()
    {
    	final ClassificationActivity activity = (ClassificationActivity) getActivity();
    	
    	final ListView listView = (ListView) view.findViewById(R.id.tabClassificationTotalListViewTeams);
    	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				// The tapped row's item is cast to Team and its id passed to TeamActivity under
				// the "ID" key.
				Team team = (Team) listView.getItemAtPosition(position);
				Intent intent = new Intent(activity, TeamActivity.class);
				intent.putExtra("ID", team.getId());
				startActivity(intent);
			}
		});
    	
    	// getAdapter reaches the database through getTeams before the view is returned.
    	listView.setAdapter(getAdapter(activity));
    	
        return view;
    }
    
    private SeparatedListAdapter getAdapter(ClassificationActivity activity)
    {
    	SeparatedListAdapter adapter = new SeparatedListAdapter(activity, R.layout.spinner_title);
    	
    	List<BaseObject> teams = getTeams(Constant.CONFERENCE_EAST);
    	// Sorts the returned list in place, and the same sorted list is then given to the adapter,
    	// so rows appear in comparator order.
    	Collections.sort(teams, new TeamOrderByPosition());
    	AdapterTeamList adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, teams);
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_EAST), adapterTeamList);

    	// A second call reads all of the game's teams again and this time keeps the West ones.
    	teams = getTeams(Constant.CONFERENCE_WEST);
    	Collections.sort(teams, new TeamOrderByPosition());
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, teams);
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_WEST), adapterTeamList);
    	
    	return adapter;
    }
    
    private List<BaseObject> getTeams(int conference)
    {
    	ClassificationActivity activity = (ClassificationActivity) getActivity();
    	
    	TeamDao teamDao = new TeamDao(activity);
    	PlayerDao playerDao = new PlayerDao(activity);
    	
    	// The game id is bound to the ? placeholder as a string; conference filtering happens
    	// afterwards in memory.
    	List<BaseObject> objs = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
    	List<BaseObject> teams = Util.getTeamsOfConference(objs, conference);
		
		Team team;
		
		for (BaseObject obj: teams)
		{
			team = (Team) obj;
			// One player query runs per team in the conference, each bound by the team id.
			team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
		}
    	
    	return teams;
    }
}
