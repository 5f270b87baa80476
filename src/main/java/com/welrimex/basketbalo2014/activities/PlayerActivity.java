/*
 * Shows one player, chosen by the "ID" intent extra, as swipeable pages from TabPlayerPagerAdapter
 * that stay in step with action-bar tabs. getPlayer loads the player lazily and caches it for the
 * life of the activity. createPage runs on every resume, rebuilding the adapter and the set of
 * tabs. Swiping a page selects the tab at the same position, and selecting a tab moves the pager,
 * so tab positions have to match the adapter's page order.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.TabPlayerPagerAdapter;
import com.welrimex.basketbalo2014.activities.base.BaseFragmentActivity;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

public class PlayerActivity extends BaseFragmentActivity {
	private Player player;
	private ActionBar actionBar;
	private ViewPager tab;
	private TabPlayerPagerAdapter tabAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		createPage();
	}
	
	/**
	 * Returns the cached player, or loads it by the intent id on the first call. With no id it
	 * returns null and the field stays null, so the next call reads the intent again.
	 */
	public Player getPlayer() {
		if (player == null) {
			Integer idPlayer = Util.getIntegerOfIntent(this, "ID");
			if (idPlayer != null) {
				PlayerDao playerDao = new PlayerDao(this);
				player = new Player();
				player.setId(idPlayer);
				playerDao.load(player);
			}
		}
		return player;
	}
	
	private void createPage() {
		if (getPlayer() != null) {
			tabAdapter = new TabPlayerPagerAdapter(getSupportFragmentManager(), getGame(), getPlayer());
			tab = (ViewPager) findViewById(R.id.playerPager);  
			tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {  
			    @Override 
			    public void onPageSelected(int position) {  
			        // The action bar is fetched again on each page change, and its tab at the same
			        // position is selected.
			        actionBar = getActionBar();  
			        actionBar.setSelectedNavigationItem(position);  
			    }  
			});  
			tab.setAdapter(tabAdapter);
			actionBar = getActionBar();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			
			ActionBar.TabListener tabListener = new ActionBar.TabListener() {  
			    @Override 
			    public void onTabReselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {  
			    	
			    }  
			    @Override  
			    public void onTabSelected(android.app.ActionBar.Tab thisTab, FragmentTransaction ft) {  
			    	// tab here is the ViewPager field; the parameter is named thisTab, so it does
			    	// not hide the field.
			    	tab.setCurrentItem(thisTab.getPosition());  
			    }  
			   @Override  
			    public void onTabUnselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {  
			    	
			    } 
			};
			
			// Existing tabs are cleared first, because createPage runs on every resume and would
			// otherwise add another set each time.
			actionBar.removeAllTabs();
			// A player with no team id gets only the skills and contracts tabs. A player on the
			// game's own team and a player on any other team both get statistics, skills and
			// contracts.
			if (player.getTeam().getId() == null) {
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_skills)).setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_contracts)).setTabListener(tabListener));
			} else if (player.getTeam().getId().equals(getGame().getTeam().getId())) {
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_statistics)).setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_skills)).setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_contracts)).setTabListener(tabListener));
			} else {
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_statistics)).setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_skills)).setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText(getResources().getString(R.string.player_tab_contracts)).setTabListener(tabListener));
			}
		}
	}
}
