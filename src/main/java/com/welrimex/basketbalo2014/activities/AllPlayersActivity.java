/*
 * Shows every player of the current game in a list sorted with PlayerOrderByAverageShow, and opens
 * PlayerActivity for the tapped player. The list is rebuilt in onResume rather than once in
 * onCreate, so coming back from the player screen reloads it from PlayerDao. The selected player's
 * id travels to PlayerActivity as the "ID" extra.
 */
package com.welrimex.basketbalo2014.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamSquadList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByAverageShow;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

import java.util.Collections;
import java.util.List;

public class AllPlayersActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_players);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Building the page here instead of in onCreate refreshes the list every time the screen
		// comes back to the front.
		createPage();
	}

	private void createPage()
	{
		PlayerDao playerDao = new PlayerDao(this);
		// Only the game id filters this query, so players of every team and those without a team
		// all appear.
		List<BaseObject> playerList =
				playerDao.getSome(" WHERE ID_GAME = ?",
						Obj.toString(this.getGame().getId()));
		Collections.sort(playerList, new PlayerOrderByAverageShow());
		
		final ListView listView = (ListView) findViewById(R.id.allPlayersListView);
		listView.setAdapter(new AdapterTeamSquadList(AllPlayersActivity.this, 
										R.layout.spinner_player, playerList, (Boolean.TRUE)) 
				);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The list has no header view, so the position maps straight to a Player in
				// playerList.
				Player playerSelected = (Player) listView.getItemAtPosition(position);
				
				Intent intent = new Intent(AllPlayersActivity.this, PlayerActivity.class);
				intent.putExtra("ID", playerSelected.getId());
				startActivity(intent);
	        }
		 });

	}
	
}
