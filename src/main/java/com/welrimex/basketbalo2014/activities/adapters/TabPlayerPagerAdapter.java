/*
 * Supplies the player screen's tabs, chosen by whether the player belongs to a team. A player with
 * a team id gets three tabs: statistics, skill and contract. A player without one gets only skill
 * and contract. getCount uses the same null check as getItem, so index 2 is never requested for a
 * player with no team.
 */
package com.welrimex.basketbalo2014.activities.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welrimex.basketbalo2014.activities.tabs.TabPlayerContract;
import com.welrimex.basketbalo2014.activities.tabs.TabPlayerSkill;
import com.welrimex.basketbalo2014.activities.tabs.TabPlayerStatistic;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.Player;

public class TabPlayerPagerAdapter extends FragmentStatePagerAdapter {

	Game game;
	Player player;

	public TabPlayerPagerAdapter(FragmentManager fm, Game game, Player player) {
		super(fm);

		this.game = game;
		this.player = player;
	}

	@Override
	public Fragment getItem(int i) {

		// Both branches with a team give the same order: statistics, skill, contract. Ids are
		// compared with equals because == on boxed Integer compares identity.
		if (player.getTeam().getId() != null && player.getTeam().getId().equals(game.getTeam().getId())) {

			switch (i) {

				case 0:
					return new TabPlayerStatistic();
				case 1:
					return new TabPlayerSkill();
				case 2:
					return new TabPlayerContract();
			}
		}
		else if (player.getTeam().getId() != null) {

			switch (i) {

				case 0:
					return new TabPlayerStatistic();
				case 1:
					return new TabPlayerSkill();
				case 2:
					return new TabPlayerContract();
			}
		}
		else {
			// For a player with no team, statistics is dropped and the other tabs shift down, so
			// index 0 is skill and index 1 is contract.
			switch (i) {

				case 0:
					return new TabPlayerSkill();
				case 1:
					return new TabPlayerContract();
			}
		}

		// Reached only for indexes past the chosen branch's cases.
		return null;
	}

	@Override
	public int getCount() {

		if (player.getTeam().getId() != null) {
			return 3;
		}
		else {
			return 2;
		}
	}
}
