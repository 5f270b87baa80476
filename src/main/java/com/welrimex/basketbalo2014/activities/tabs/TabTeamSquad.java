/*
 * Builds the squad tab of a team screen from the team that the hosting TeamActivity holds. The top
 * shows the team's name, conference and division, the three average ratings and a one-to-five star
 * image for average potential. Below that is a player list split into titular, reserve and
 * remaining sections. onCreateView inflates the layout into the view field, createPage fills it,
 * and getAdapter supplies the sectioned list. A tap on a player opens PlayerActivity by id, and a
 * long press is wired only when the shown team is the game's own team.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.PlayerActivity;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.activities.TransferActivity;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamSquadList;
import com.welrimex.basketbalo2014.activities.adapters.SeparatedListAdapter;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByPositionMatch;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabTeamSquad extends Fragment {
	/**
	 * Root view inflated in onCreateView; createPage looks up every widget through it, so it must
	 * be set before createPage runs.
	 */
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.tab_team_squad, container, false);

		return createPage();
	}

	private View createPage() {
		// The cast means this fragment only works inside a TeamActivity, which supplies both the
		// team and, for the long-press check, the game.
		final TeamActivity teamActivity = (TeamActivity) getActivity();
		final Team team = teamActivity.getTeam();

		TextView textViewName = (TextView) view.findViewById(R.id.tabTeamSquadTextViewName);
		textViewName.setText(Obj.toString(team.getName()));
		
		TextView textViewConferenceDivision = (TextView) view.findViewById(R.id.tabTeamSquadTextViewConferenceDivision);
		// Shown as "<conference> - <division>", each name resolved by Util from the team's
		// conference and division values with the activity as context.
		textViewConferenceDivision.setText(Util.getConference(teamActivity, team.getConference()) + " - " + Util.getDivision(teamActivity, team.getDivision()));

		TextView textViewAverageTitulars = (TextView) view.findViewById(R.id.tabTeamSquadTextViewAverageTitularsValue);
		textViewAverageTitulars.setText(Obj.toString(team.getAverageTitulars()));

		TextView textViewAverageReserves = (TextView) view.findViewById(R.id.tabTeamSquadTextViewAverageReservesValue);
		textViewAverageReserves.setText(Obj.toString(team.getAverageReserves()));

		TextView textViewAverageRemains = (TextView) view.findViewById(R.id.tabTeamSquadTextViewAverageRemainsValue);
		textViewAverageRemains.setText(Obj.toString(team.getAverageRemains()));
		
		int potential = team.getAveragePotential();
		ImageView image = (ImageView) view.findViewById(R.id.tabTeamSquadImageViewAveragePotential);

		// Thresholds are tested from highest down and the first one met wins: at or above
		// POTENTIAL_MAX gives five stars, from POTENTIAL_HIG up to just below POTENTIAL_MAX gives
		// four, and anything below POTENTIAL_LOW gives one.
		if (potential >= Constant.POTENTIAL_MAX)
			image.setImageDrawable(getResources().getDrawable(R.drawable.star5));
		else if (potential >= Constant.POTENTIAL_HIG)
			image.setImageDrawable(getResources().getDrawable(R.drawable.star4));
		else if (potential >= Constant.POTENTIAL_MED)
			image.setImageDrawable(getResources().getDrawable(R.drawable.star3));
		else if (potential >= Constant.POTENTIAL_LOW)
			image.setImageDrawable(getResources().getDrawable(R.drawable.star2));
		else
			image.setImageDrawable(getResources().getDrawable(R.drawable.star1));

		final ListView listView = (ListView) view.findViewById(R.id.tabTeamSquadListViewTeam);
		listView.setAdapter(this.getAdapter(teamActivity));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		    	// The list position is passed straight to the list view and the item found there
		    	// is cast to Player; only the player's id is handed to PlayerActivity.
		    	Player player = (Player) listView.getItemAtPosition(position);
				
				Intent intent = new Intent(teamActivity, PlayerActivity.class);
				intent.putExtra("ID", player.getId());
				
		    	startActivity(intent);
		    }
		});
		// On the user's own team, a long press offers the player for one of another team at his
		// first position.
		if (team.getId().equals(teamActivity.getGame().getTeam().getId())) {
			// Registered only when the team ids match, so on any other team's squad a long press
			// has no handler of its own.
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) {
					Player player = (Player) listView.getItemAtPosition(position);
					Intent intent = new Intent(teamActivity, TransferActivity.class);
					intent.putExtra("ID", player.getId());
					intent.putExtra("POSITION_FIRST", player.getPositionFirst());
					startActivity(intent);
					// Returning true consumes the long press, so the ordinary click listener does
					// not also open PlayerActivity.
					return true;
				}
			});
		}

		return view;
	}

	/**
	 * Sorts the players once and then splits them, in that order, into three lists, so each
	 * section keeps the comparator's order.
	 */
	private SeparatedListAdapter getAdapter(TeamActivity teamActivity) {
		final List<BaseObject> list = teamActivity.getTeam().getPlayers();
		// Collections.sort reorders the list returned by getPlayers in place.
		Collections.sort(list, new PlayerOrderByPositionMatch());
		
		final List<BaseObject> titulars = new ArrayList<BaseObject>();
		final List<BaseObject> reserves = new ArrayList<BaseObject>();
		final List<BaseObject> remain = new ArrayList<BaseObject>();
		
		for (BaseObject obj : list) {
			Player player = (Player) obj;
			// The flags are checked in this order, so a player marked both titular and reserve
			// goes only among the titulars, and one with neither flag goes to the remaining group.
			if (player.getIsTitular()) {
				titulars.add(player);
			} else if (player.getIsReserve()) {
				reserves.add(player);
			} else {
				remain.add(player);
			}
		}

		final SeparatedListAdapter separatedAdapter = new SeparatedListAdapter(teamActivity, R.layout.spinner_title);
		
		// An empty group adds no section and so no title header; a team with no players yields an
		// adapter with no sections at all.
		if (!titulars.isEmpty()) {
			final AdapterTeamSquadList adapter = new AdapterTeamSquadList(teamActivity, R.layout.spinner_player, titulars, Boolean.FALSE);
			separatedAdapter.addSection(teamActivity.getResources().getString(R.string.team_titular), adapter);
		}
		
		if (!reserves.isEmpty()) {
			final AdapterTeamSquadList adapter = new AdapterTeamSquadList(teamActivity, R.layout.spinner_player, reserves, Boolean.FALSE);
			separatedAdapter.addSection(teamActivity.getResources().getString(R.string.team_reserve), adapter);
		}
		
		if (!remain.isEmpty()) {
			final AdapterTeamSquadList adapter = new AdapterTeamSquadList(teamActivity, R.layout.spinner_player, remain, Boolean.FALSE);
			separatedAdapter.addSection(teamActivity.getResources().getString(R.string.team_remain), adapter);
		}
		
		return separatedAdapter;
	}
}
