/*
 * Shows one team of the current game in an action-bar tab pager, and lets the user edit its lineup
 * and its three tactic star players. getTeam lazily loads the team and its players from the
 * intent's "ID" and caches them in the team field, which onResume clears so that each resume reads
 * fresh data. Each edit handler changes the team through Align or the team's setters and saves
 * through TeamDao where needed. It then calls createPage with the tab to return to, and createPage
 * rebuilds the pager adapter and the tabs from scratch. The player-picking dialogs share the
 * dialog field, so their list click handlers can close them.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterTeamSquadList;
import com.welrimex.basketbalo2014.activities.adapters.TabTeamPagerAdapter;
import com.welrimex.basketbalo2014.activities.base.BaseFragmentActivity;
import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByPositionFirst;
import com.welrimex.basketbalo2014.business.model.Align;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.PlayerDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamActivity extends BaseFragmentActivity {
	/**
	 * The cached team, with its players attached; null means getTeam must load it again.
	 */
	private Team team;
	private ViewPager tab;
	private ActionBar actionBar;
	private TabTeamPagerAdapter tabAdapter;
	/**
	 * The dialog most recently opened by a player-picking handler. The list click listeners cancel
	 * it through this field because, unlike the button listeners, they get no dialog argument.
	 */
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_team);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Dropping the cache makes getTeam reload from the database, so changes saved by other
		// screens, such as a transfer, appear here. A null tab index keeps the action bar's
		// default selection.
		this.team = null;
		this.createPage(null);
	}
	
	/**
	 * Returns null when the intent carries no "ID", and createPage then draws nothing. Otherwise
	 * it loads the team row by id, then its players by ID_TEAM, and points each player back at
	 * this same cached Team instance.
	 */
	public Team getTeam() {
		if (this.team == null) {
			Integer idTeam = Util.getIntegerOfIntent(this, "ID");
			if (idTeam != null) {
				TeamDao teamDao = new TeamDao(this);
				this.team = new Team();
				this.team.setId(idTeam);
				teamDao.load(this.team);
		        PlayerDao playerDao = new PlayerDao(this);
		        this.team.setPlayers(playerDao.getSome(" WHERE ID_TEAM = ?", Obj.toString(this.team.getId())));
		        for (BaseObject obj: this.team.getPlayers()) {
		        	Player player = (Player)obj;
		        	player.setTeam(this.team);
		        }
			}
		}
		return this.team;
	}
	
	public void onClickAlignmentAuto(View view) {
		// After Align changes the lineup, the page is rebuilt and reopened on the alignment tab.
		Align.setBetter(this, this.getTeam());
		this.createPage(1);
	}
	
	public void onClickAlignmentNone(View view) {
		Align.setNone(this, this.getTeam());
		this.createPage(1);
	}
	
	public void onClickAlignmentTitularPlayers(View view) {
		onClickAlignmentPlayers(view, Boolean.TRUE);
	}
	
	public void onClickAlignmentReservePlayers(View view) {
		onClickAlignmentPlayers(view, Boolean.FALSE);
	}
	
	/**
	 * The button's content description holds the number of the lineup slot it stands for, so one
	 * handler serves every slot. isTitular picks the starting or the reserve lineup. Delete
	 * empties that slot, and picking a player from the list puts that player in it.
	 */
	private void onClickAlignmentPlayers(View view, final Boolean isTitular) {
		Button button = (Button)view;
		final int matchPosition = Integer.valueOf(Obj.toString(button.getContentDescription()));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    LayoutInflater inflater = this.getLayoutInflater();
	    View dialogView = inflater.inflate(R.layout.dialog_team, null);
	    builder.setView(dialogView)
	    		.setPositiveButton(this.getString(R.string.button_delete), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Align.setNoneOnePosition(TeamActivity.this, getTeam(), matchPosition, isTitular);
						createPage(1);
					}
				}).setNegativeButton(this.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
	    
	    // Sorting a new list leaves the team's own player order untouched. The field is read
	    // directly; it is filled because createPage called getTeam on resume.
	    List<BaseObject> players = new ArrayList<BaseObject>();
		for (BaseObject obj: this.team.getPlayers()) {
			players.add(obj);
		}
		Collections.sort(players, new PlayerOrderByPositionFirst());
	    
	    final ListView listView = (ListView)dialogView.findViewById(R.id.dialogTeamListViewTeam);
	    listView.setAdapter(new AdapterTeamSquadList(this, R.layout.spinner_player, players, Boolean.FALSE));
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Get selected entry
                Player player = (Player)listView.getItemAtPosition(position);
                // A player who already holds a slot is first cleared from it, then placed in
                // matchPosition, and the team is saved.
                if (player.getIsInAlignment()) {
                    Align.setNoneOnePosition(TeamActivity.this, getTeam(), player.getPositionMatch(), player.getIsTitular());
                }
                team.setPlayerInPosition(player.getId(), matchPosition, isTitular);
                TeamDao dao = new TeamDao(TeamActivity.this);
                dao.saveOrUpdate(team);
                // This is the dialog field, since this listener has no dialog parameter. The page
                // is then rebuilt on the alignment tab.
                dialog.cancel();
                createPage(1);
            }
        });
	    this.dialog = builder.create();
		this.dialog.show();
	}
	
	/**
	 * The button's content description gives the star importance: 3 maps to star one, 2 to star
	 * two and 1 to star three. Any other value changes nothing but still saves and rebuilds the
	 * page. Delete clears that star, and choosing a player fills it.
	 */
	public void onClickTacticStarPlayers(View view) {
		final TeamDao teamDao = new TeamDao(this);
		Button button = (Button)view;
		final int importance = Integer.valueOf(Obj.toString(button.getContentDescription()));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    LayoutInflater inflater = this.getLayoutInflater();
	    View dialogView = inflater.inflate(R.layout.dialog_team, null);
	    builder.setView(dialogView)
	    		.setPositiveButton(this.getString(R.string.button_delete), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (importance == 3) {
							getTeam().setTacticStarOne(null);
						} else if (importance == 2) {
							getTeam().setTacticStarTwo(null);
						} else if (importance == 1) {
							getTeam().setTacticStarThree(null);
						}
						teamDao.saveOrUpdate(getTeam());
						createPage(2);
					}
				}).setNegativeButton(this.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
	    
		List<BaseObject> players = new ArrayList<BaseObject>();
		for (BaseObject obj: this.team.getPlayers()) {
			players.add(obj);
		}
		Collections.sort(players, new PlayerOrderByPositionFirst());
		
	    final ListView listView = (ListView)dialogView.findViewById(R.id.dialogTeamListViewTeam);
	    listView.setAdapter(new AdapterTeamSquadList(this, R.layout.spinner_player, players, Boolean.FALSE));
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Get selected entry
                Player player = (Player)listView.getItemAtPosition(position);
                // Assigning a player to one star slot clears that same player from whichever other
                // slot held them. Example: with star two = 7, picking player 7 for importance 3
                // sets star one to 7 and star two to null. Only the first match is cleared,
                // because the else-if stops there.
                if (importance == 3) {
					getTeam().setTacticStarOne(player.getId());
					if (player.getId().equals(getTeam().getTacticStarTwo())) {
						getTeam().setTacticStarTwo(null);
					} else if (player.getId().equals(getTeam().getTacticStarThree())) {
						getTeam().setTacticStarThree(null);
					}
				} else if (importance == 2) {
					getTeam().setTacticStarTwo(player.getId());
					if (player.getId().equals(getTeam().getTacticStarOne())) {
						getTeam().setTacticStarOne(null);
					} else if (player.getId().equals(getTeam().getTacticStarThree())) {
						getTeam().setTacticStarThree(null);
					}
				} else if (importance == 1) {
					getTeam().setTacticStarThree(player.getId());
					if (player.getId().equals(getTeam().getTacticStarOne())) {
						getTeam().setTacticStarOne(null);
					} else if (player.getId().equals(getTeam().getTacticStarTwo())) {
						getTeam().setTacticStarTwo(null);
					}
				}
				teamDao.saveOrUpdate(getTeam());
				dialog.cancel();
				// Tab 2 is the tactic tab, reopened after the save.
				createPage(2);
				
            }
        });
	    this.dialog = builder.create();
		this.dialog.show();
	}
	
	/**
	 * Each call builds everything anew: a new pager adapter, both listeners and the tab set.
	 * Nothing happens when getTeam returns null.
	 */
	private void createPage(Integer tabIndex) {
		if (this.getTeam() != null) {
			//pages        
			this.tabAdapter = new TabTeamPagerAdapter(this.getSupportFragmentManager(), this.getGame(), this.getTeam());
	        this.tab = (ViewPager) findViewById(R.id.teamPager);
	        // Keeps the action bar tab in step with swipes; the tab listener below does the
	        // reverse, so either control moves the other.
	        this.tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
	            @Override
				public void onPageSelected(int position) {
	                // When swiping between different app sections, select the corresponding tab.
	                actionBar = getActionBar();
	            	actionBar.setSelectedNavigationItem(position);
	            }
	        });
	        this.tab.setAdapter(this.tabAdapter);
			
			//tabs
			this.actionBar = this.getActionBar();
			this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);        
			ActionBar.TabListener tabListener = new ActionBar.TabListener() {
		        @Override
				public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		        }
		        @Override
				public void onTabSelected(ActionBar.Tab thisTab, FragmentTransaction ft) {
		            tab.setCurrentItem(thisTab.getPosition());
		        }
		        @Override
				public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		        }
		    };
		    // Clearing first stops repeated calls from stacking duplicate tabs. The game's own
		    // team gets squad, alignment, tactic and statistic tabs, and any other team gets only
		    // squad and statistic.
		    actionBar.removeAllTabs();
		    // Compares values rather than Integer references, which could differ for equal
		    // ids. Tab indexes 1 and 2 passed by the click handlers exist only in the four-tab
		    // branch.
		    if (this.getTeam().getId().equals(this.getGame().getTeam().getId())) {
			    actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_squad))
		                        .setTabListener(tabListener));
			    actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_alignment))
		                        .setTabListener(tabListener));
			    actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_tactic))
		                        .setTabListener(tabListener));
			    actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_statistic))
		                        .setTabListener(tabListener));
		    } else {
		    	actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_squad))
		                        .setTabListener(tabListener));
		    	actionBar.addTab(
		                actionBar.newTab()
		                		.setText(this.getResources().getString(R.string.team_tab_statistic))
		                        .setTabListener(tabListener));
		    }
		    
		    // Selecting a tab fires onTabSelected, which moves the pager to that page.
		    if (tabIndex != null) {
		    	this.actionBar.setSelectedNavigationItem(tabIndex);
		    }
		}
	}
}
