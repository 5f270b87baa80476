/*
 * Lets the user choose a team for the current game. It lists every team of the game under six
 * conference-and-division headers. A tap opens a confirmation dialog that shows the team's squad,
 * sorted by PlayerOrderByPositionFirst. Accepting stores the team on the activity's game, saves
 * the game and starts HomeActivity. getAdapter calls getTeams once per conference, and the players
 * attached there are the ones the dialog lists.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.ClassificationActivity;
import com.welrimex.basketbalo2014.activities.HomeActivity;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamList;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamSquadList;
import com.welrimex.basketbalo2014.activities.adapters.SeparatedListAdapter;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByPositionFirst;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dialog layout is inflated with a null parent because no parent view exists at that point;
 * the annotation silences the lint warning about that.
 */
@SuppressLint("InflateParams")
public class TabClassificationSelectTeam extends Fragment 
{	
	private View view;
	/**
	 * Holds the most recently created dialog; each tap replaces it.
	 */
	private AlertDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Reuses the total-standings layout and its list id.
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
				// Declared final so the accept listener can capture the tapped team.
				final Team team = (Team) listView.getItemAtPosition(position);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// A null root is used because the builder takes the inflated view through setView
				// and places it in the dialog.
				View root = activity.getLayoutInflater().inflate(R.layout.dialog_team, null);
				
				final TextView textViewTitle = (TextView) root.findViewById(R.id.dialogTeamTextViewTitle);
				textViewTitle.setText(getActivity().getResources().getString(R.string.classification_tab_select_team_confirm));
				
				builder.setView(root).setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id)
		            {
		            	// The order matters: the team is set on the in-memory game first, so that
		            	// saveOrUpdate persists a game that already includes the choice, and only
		            	// then is HomeActivity started.
		            	activity.getGame().setTeam(team);
		            	
		            	GameDao gameDao = new GameDao(activity);
		            	gameDao.saveOrUpdate(activity.getGame());
		            	
		            	startActivity(new Intent(activity, HomeActivity.class));
		            }
		        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) 
		            {
		                // Cancelling only closes the dialog; the game keeps its previous team.
		                dialog.cancel();
		            }
		        });

				// Players are copied into a new list so that the sort below leaves the team's own
				// player list in its original order.
				List<BaseObject> players = new ArrayList<BaseObject>();
				for (BaseObject player: team.getPlayers())
				{
					players.add(player);
				}
				Collections.sort(players, new PlayerOrderByPositionFirst());

				ListView listViewPlayers = (ListView) root.findViewById(R.id.dialogTeamListViewTeam);
				
				listViewPlayers.setAdapter(new AdapterTeamSquadList(activity, R.layout.spinner_player, players, Boolean.FALSE));
				
				// The squad adapter is attached to the list inside root before the dialog is
				// created from the builder.
				dialog = builder.create();
				
				dialog.show();
			}
		});
    	
    	listView.setAdapter(getAdapter(activity));
    	
        return view;
    }
    
    private SeparatedListAdapter getAdapter(ClassificationActivity activity)
    {
    	// East teams come first, in divisions E1 to E3, followed by the West divisions; each
    	// header is the conference name, " - ", and the division name.
    	List<BaseObject> teams = getTeams(Constant.CONFERENCE_EAST);
    	
    	SeparatedListAdapter adapter = new SeparatedListAdapter(activity, R.layout.spinner_title);
    	
    	AdapterTeamList adapterTeamList = null;
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_E1));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_EAST) + " - " + Util.getDivision(activity, Constant.DIVISION_E1), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_E2));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_EAST) + " - " + Util.getDivision(activity, Constant.DIVISION_E2), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_E3));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_EAST) + " - " + Util.getDivision(activity, Constant.DIVISION_E3), adapterTeamList);
    	
    	
    	// Reassigns teams to the West result, which costs a second full team and player load for
    	// the same game.
    	teams = getTeams(Constant.CONFERENCE_WEST);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W1));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_WEST) + " - " + Util.getDivision(activity, Constant.DIVISION_W1), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W2));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_WEST) + " - " + Util.getDivision(activity, Constant.DIVISION_W2), adapterTeamList);
    	
    	adapterTeamList = new AdapterTeamList(activity, R.layout.spinner_team, Util.getTeamsOfDivision(teams, Constant.DIVISION_W3));
    	adapter.addSection(Util.getConference(activity, Constant.CONFERENCE_WEST) + " - " + Util.getDivision(activity, Constant.DIVISION_W3), adapterTeamList);
    	
    	return adapter;
    }
    
    private List<BaseObject> getTeams(int conference)
    {
    	ClassificationActivity activity = (ClassificationActivity) getActivity();
    	
    	TeamDao teamDao = new TeamDao(activity);
    	PlayerDao playerDao = new PlayerDao(activity);
    	
    	List<BaseObject> objs = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(activity.getGame().getId()));
		// Keeps only the requested conference, filtering in memory from all teams of the game.
		List<BaseObject> teams = Util.getTeamsOfConference(objs, conference);
		
		Team team;
		
		for (BaseObject obj: teams)
		{
			team = (Team) obj;
			// These attached players are what the selection dialog later sorts and shows.
			team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
		}
    	
    	return teams;
    }
}
