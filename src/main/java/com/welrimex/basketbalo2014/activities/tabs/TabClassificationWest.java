/*
 * Shows the current game's western-conference teams in three division sections and opens the team
 * screen for a tapped team. onCreateView inflates the layout into the view field, and createPage
 * then finds the list inside it. createPage attaches the click handler and sets the adapter from
 * getAdapter. getAdapter asks getTeams for the teams, which loads every team of the activity's
 * game, keeps the West ones and attaches each team's players.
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
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.List;

public class TabClassificationWest extends Fragment 
{
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// view must be assigned here before createPage, which looks the list up inside it;
		// attachToRoot is false because the fragment manager adds the view.
		view = inflater.inflate(R.layout.tab_classification_west, container, false);
        return createPage();
    }
    
    private View createPage()
    {
    	// The cast requires the host to be ClassificationActivity, whose game decides which teams
    	// are loaded.
    	final ClassificationActivity activity = (ClassificationActivity) getActivity();
    	
    	final ListView listView = (ListView) view.findViewById(R.id.tabClassificationWestListViewTeams);
    	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				// The sectioned adapter's item is cast to Team, and its id goes to TeamActivity
				// under the "ID" extra key.
				Team team = (Team) listView.getItemAtPosition(position);
				Intent intent = new Intent(activity, TeamActivity.class);
				intent.putExtra("ID", team.getId());
				startActivity(intent);
			}
		});
    	
    	listView.setAdapter(getAdapter(activity));
    	
        return view;
    }
    
    private SeparatedListAdapter getAdapter(ClassificationActivity activity)
    {
    	// Teams are loaded once and filtered per division; the W1, W2, W3 call order sets the
    	// header order.
    	List<BaseObject> teams = getTeams();
    	
    	SeparatedListAdapter adapter = new SeparatedListAdapter(activity, R.layout.spinner_title);
    	
    	// Reused variable, but each addSection call receives a new AdapterTeamList for its
    	// division.
    	AdapterTeamList adapterTeamList = null;
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W1));
    	adapter.addSection(Util.getDivision(activity, Constant.DIVISION_W1), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W2));
    	adapter.addSection(Util.getDivision(activity, Constant.DIVISION_W2), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W3));
    	adapter.addSection(Util.getDivision(activity, Constant.DIVISION_W3), adapterTeamList);

    	return adapter;
    }
    
    private List<BaseObject> getTeams()
    {
    	ClassificationActivity activity = (ClassificationActivity) getActivity();
    	
    	TeamDao teamDao = new TeamDao(activity);
    	PlayerDao playerDao = new PlayerDao(activity);
    	
    	// The game id is bound as a string to the placeholder; all of the game's teams come back
    	// and are narrowed to the West in memory.
    	List<BaseObject> objs = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
    	List<BaseObject> teams = Util.getTeamsOfConference(objs, Constant.CONFERENCE_WEST);
		
		Team team;
		
		// Runs one player query per team, bound by that team's id, so for example 15 teams mean 15
		// extra queries.
		for (BaseObject obj: teams)
		{
			team = (Team) obj;
			team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
		}
    	
    	return teams;
    }
}
