/*
 * Shows standings in a ViewPager kept in step with action bar tabs: swiping selects the matching
 * tab and selecting a tab moves the pager. The pager adapter is built from the current game, and
 * the whole page, tabs included, is rebuilt on each resume. A game with no team id gets a single
 * prompt tab; otherwise three tabs are added in West, playoffs, East order and the middle one is
 * selected.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.TabClassificationPagerAdapter;
import com.welrimex.basketbalo2014.activities.base.BaseFragmentActivity;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.List;

public class ClassificationActivity extends BaseFragmentActivity {

	private TabClassificationPagerAdapter tabAdapter;
    private ViewPager tab;
    private ActionBar actionBar;
	List<BaseObject> teams;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classification);
	}

	@Override
	protected void onResume() {
		super.onResume();
		createPage();
	}

	private void createPage()
	{
    	// A new adapter is made on each resume, so the pages are built from the game as it stands
    	// now.
    	tabAdapter = new TabClassificationPagerAdapter(getSupportFragmentManager(), this.getGame());
        tab = (ViewPager) findViewById(R.id.classificationPager);
        tab.setOnPageChangeListener(
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                	// When swiping between pages, select the
                	// corresponding tab.
                	actionBar = getActionBar();
                	// Tab index is taken to equal page index, which holds only while the adapter's
                	// page order matches the order the tabs are added below.
                	actionBar.setSelectedNavigationItem(position);
                }
            });
        tab.setAdapter(tabAdapter);
        
        // Specify that tabs should be displayed in the action bar.
        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        
        // Create a tab listener that is called when the user changes tabs.
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            
			public void onTabSelected(ActionBar.Tab thisTab,
                    FragmentTransaction ft) {
                // show the given tab
                tab.setCurrentItem(thisTab.getPosition());
            }

            public void onTabUnselected(ActionBar.Tab tab,
                    FragmentTransaction ft) {
            }

            public void onTabReselected(ActionBar.Tab tab,
                    FragmentTransaction ft) {
                // probably ignore this event
            }
        };

        // Remove the tabs and recreate them.
        actionBar.removeAllTabs();

        // A null team id gives just the prompt tab, so only one tab exists for however many pages
        // the adapter returns.
        if(this.getGame().getTeam().getId() == null) {
        	actionBar.addTab(actionBar.newTab()
                    .setText(this.getResources().getString(R.string.classification_tab_select_team))
                    .setTabListener(tabListener)); 
        } else {
        	actionBar.addTab(actionBar.newTab()
                .setText(this.getResources().getString(R.string.conference_west))
                .setTabListener(tabListener));
        	actionBar.addTab(actionBar.newTab()
                .setText(this.getResources().getString(R.string.conference_playoffs))
                .setTabListener(tabListener));
        	actionBar.addTab(actionBar.newTab()
                .setText(this.getResources().getString(R.string.conference_east))
                .setTabListener(tabListener));
    		// Index 1 is the playoffs tab; the first tab added is selected by default, so this
    		// change fires onTabSelected and moves the pager to page 1.
    		actionBar.setSelectedNavigationItem(1);

        }
	}
	
}
