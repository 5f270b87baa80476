/*
 * Lists the current game's players who have no team, sorted with PlayerOrderByAverage, and opens
 * PlayerActivity with the tapped player's id as the "ID" extra. The list is rebuilt on each
 * resume, so a player whose team was set elsewhere no longer shows once the user returns.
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
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByAverage;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

import java.util.Collections;
import java.util.List;

public class FreeAgentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_agent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		createPage();
	}

	private void createPage()
	{
		PlayerDao playerDao = new PlayerDao(this);
		List<BaseObject> playerList =
				playerDao.getSome(" WHERE ID_TEAM IS NULL AND ID_GAME = ?",
						Obj.toString(this.getGame().getId()));
		// Sorted only once per resume, so the order shown matches the data as loaded at that
		// moment.
		Collections.sort(playerList, new PlayerOrderByAverage());
		
		final ListView listView = (ListView) findViewById(R.id.freeAgentListView);
		listView.setAdapter(new AdapterTeamSquadList(FreeAgentActivity.this, 
										R.layout.spinner_player, playerList, (Boolean.FALSE)) 
				);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// No header is added, so the position maps straight to a Player from playerList.
				Player playerSelected = (Player) listView.getItemAtPosition(position);
				
				Intent intent = new Intent(FreeAgentActivity.this, PlayerActivity.class);
				intent.putExtra("ID", playerSelected.getId());
				startActivity(intent);
	        }
		 });

	}
	
}
