package com.welrimex.basketbalo2014.activities.base;

import android.support.v4.app.FragmentActivity;

import com.welrimex.basketbalo2014.BuildConfig;
import com.welrimex.basketbalo2014.business.objects.Game;

/**
 * Base of every screen with tabs. It keeps the current game as BaseActivity does.
 */
public class BaseFragmentActivity extends FragmentActivity {

	private Game game;

	@Override
	protected void onResume() {
		this.game = null;
		super.onResume();
	}

	public Game getGame() {
		if (this.game == null) {
			this.game = BaseActivity.loadGame(this);
		}
		return this.game;
	}

	public boolean isAppAdmin() {
		return BuildConfig.DEBUG;
	}
}
