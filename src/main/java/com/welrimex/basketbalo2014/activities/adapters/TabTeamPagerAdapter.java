package com.welrimex.basketbalo2014.activities.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welrimex.basketbalo2014.activities.tabs.TabTeamAlignment;
import com.welrimex.basketbalo2014.activities.tabs.TabTeamSquad;
import com.welrimex.basketbalo2014.activities.tabs.TabTeamStatistic;
import com.welrimex.basketbalo2014.activities.tabs.TabTeamTactic;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Team;

/**
 * Team detail pager. The game's own team gets squad, alignment, tactic and statistics. Any other
 * team gets only squad and statistics.
 */
public class TabTeamPagerAdapter extends FragmentStatePagerAdapter {

	Game game;
	Team team;

	public TabTeamPagerAdapter(FragmentManager fm, Game game, Team team) {
		super(fm);

		this.game = game;
		this.team = team;
	}

	@Override
	public Fragment getItem(int i) {

		// Ids are compared with equals, because == on boxed Integer compares references and can
		// fail for equal ids. A game with no team chosen yet has a null id, which matches none.
		if (team.getId().equals(game.getTeam().getId())) {

			switch (i) {

				case 0:
					return new TabTeamSquad();
				case 1:
					return new TabTeamAlignment();
				case 2:
					return new TabTeamTactic();
				case 3:
					return new TabTeamStatistic();
			}
		}
		else {
			switch (i) {

				case 0:
					return new TabTeamSquad();
				case 1:
					return new TabTeamStatistic();
			}
		}

		return null;
	}

	@Override
	public int getCount() {

		// This must use the same test as getItem, or the pager asks for indexes that return null.
		if (team.getId().equals(game.getTeam().getId())) {
			return 4;
		}
		else {
			return 2;
		}
	}
}
