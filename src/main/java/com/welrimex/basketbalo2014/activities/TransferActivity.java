/*
 * Lists players from the other teams of the current game who could be swapped for one player, and
 * performs the swap after confirmation. createPage runs on each resume and reads the player id and
 * a wanted first position from the intent. It filters each other team's squad into a candidate
 * list, sorts it by PlayerOrderByAverage and shows it. Confirming a candidate exchanges the two
 * players' team ids, saves both players, and opens TeamActivity on the game's own team.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamSquadList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByAverage;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Alert;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_transfer);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		createPage();
	}
	
	private void createPage() {

		// ID is the player offered; POSITION_FIRST is the position wanted in return.
		Integer idPlayer = Util.getIntegerOfIntent(this, "ID");
		int selectedPosition = Util.getIntegerOfIntent(this, "POSITION_FIRST");
		final PlayerDao playerDao = new PlayerDao(this);
		final Player player = new Player();
		player.setId(idPlayer);
		playerDao.load(player);
		
		TeamDao teamDao = new TeamDao(this);
        List<BaseObject> teams = teamDao.getSome(" WHERE ID_GAME = ?", Obj.toString(this.getGame().getId()));
        final List<BaseObject> players = new ArrayList<BaseObject>();
        for (BaseObject obj: teams) {
        	final Team team = (Team)obj;
        	// Skips the offered player's own team; ids are compared as int values, not as Integer
        	// references.
        	if (player.getTeam().getId().intValue() != team.getId().intValue()) {
        		team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(team.getId())));
            	int playersInSelectedPosition = team.getNumberOfPlayersInPosition(selectedPosition);
            	int playersInPlayerPosition = team.getNumberOfPlayersInPosition(player.getPositionFirst());
            	// A team offers candidates only if it has more than two players in the wanted
            	// position and fewer than four in the offered player's position. Example: a team
            	// with 3 in the wanted position and 2 in the offered one qualifies, while 2 and 2,
            	// or 3 and 4, do not.
            	if (playersInSelectedPosition > 2 && playersInPlayerPosition < 4) {
                	for (BaseObject aux: team.getPlayers()) {
                		Player candidate = (Player)aux;
                		// A candidate must play the wanted position first and be worth strictly
                		// less than the offered player. If the offered player is worth 100, a
                		// candidate worth 100 is left out and one worth 90 is kept.
                		if (candidate.getPositionFirst().intValue() == selectedPosition && candidate.getMarketValue() < player.getMarketValue()) {
                			players.add(candidate);
                		}
                	}
            	}
        	}
        }
        Collections.sort(players, new PlayerOrderByAverage());    
    	final ListView listView = (ListView)findViewById(R.id.transferListView);
		listView.setAdapter(new AdapterTeamSquadList(this, R.layout.spinner_player, players, Boolean.TRUE));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		        // Get selected entry
		        final Player auxPlayer = (Player)listView.getItemAtPosition(position);
		        // notice_transfer is filled with the offered player's name, then the candidate's.
		        // The dialog is not cancelable, so the user must press accept or cancel.
		        String message = String.format(TransferActivity.this.getResources().getString(R.string.notice_transfer), player.getName(), auxPlayer.getName());
		        AlertDialog.Builder builder = Alert.getBuilder(TransferActivity.this);
		        builder.setTitle(TransferActivity.this.getResources().getString(R.string.notice_title))
		        		.setMessage(message)
		        		.setCancelable(false)
		        		.setIcon(R.drawable.ic_notice)
	    	       		.setPositiveButton(TransferActivity.this.getString(R.string.button_accept), new DialogInterface.OnClickListener() {
	    	       			@Override
	    	       			public void onClick(DialogInterface dialog, int id) {
	    	       				// Swaps through a temporary: with teams 4 and 9, the offered
	    	       				// player's team id becomes 9 and the candidate's becomes 4, and
	    	       				// then both players are saved. The ids are changed on the team
	    	       				// objects each player refers to; no new Team objects are assigned.
	    	       				int auxTeam = player.getTeam().getId();
	    	       				player.getTeam().setId(auxPlayer.getTeam().getId());
	    	       				auxPlayer.getTeam().setId(auxTeam);
	    	       				playerDao.saveOrUpdate(player);
	    	       				playerDao.saveOrUpdate(auxPlayer);
		    	               	// TeamActivity reloads its team on resume, so the game's own team
		    	               	// is shown with the swap applied.
		    	               	Intent intent = new Intent(TransferActivity.this, TeamActivity.class);
		    	               	intent.putExtra("ID", TransferActivity.this.getGame().getTeam().getId());
		    	               	TransferActivity.this.startActivity(intent);
	    	       	        }
	    	       	 	}).setNegativeButton(TransferActivity.this.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
	    	       	 		@Override
	    	       	        public void onClick(DialogInterface dialog, int id) {
	    	       	             dialog.cancel();
	    	       	        }
	    	       	 	});
		        AlertDialog alert = builder.create();
		        alert.show();
		    }
		});
	}
	
}
