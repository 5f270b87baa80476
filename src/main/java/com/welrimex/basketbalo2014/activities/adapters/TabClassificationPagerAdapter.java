/*
 * Supplies the classification screen's pages. When the game's team has an id, there are three
 * pages: West, Total and East classification. Otherwise there is a single page for selecting a
 * team. getItem and getCount branch on the same null check, so the count always matches the
 * fragments that can be built.
 */
package com.welrimex.basketbalo2014.activities.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welrimex.basketbalo2014.activities.tabs.TabClassificationEast;
import com.welrimex.basketbalo2014.activities.tabs.TabClassificationSelectTeam;
import com.welrimex.basketbalo2014.activities.tabs.TabClassificationTotal;
import com.welrimex.basketbalo2014.activities.tabs.TabClassificationWest;
import com.welrimex.basketbalo2014.business.objects.Game;

public class TabClassificationPagerAdapter extends FragmentStatePagerAdapter {

	Game game;

	public TabClassificationPagerAdapter(FragmentManager fm, Game game) {
		super(fm);

		this.game = game;
	}

	@Override
	public Fragment getItem(int i) {

		// An index outside the chosen branch's cases falls through to return null; the pager only
		// requests indexes below getCount.
		if (game.getTeam().getId() != null) {

			switch (i) {

				case 0:
					return new TabClassificationWest();
				case 1:
					return new TabClassificationTotal();
				case 2:
					return new TabClassificationEast();
			}
		}
		else {
			switch (i) {

				case 0:
					return new TabClassificationSelectTeam();
			}
		}

		return null;
	}

	@Override
	public int getCount() {

		if (game.getTeam().getId() != null) {
			return 3;
		}
		else {
			return 1;
		}
	}
}
