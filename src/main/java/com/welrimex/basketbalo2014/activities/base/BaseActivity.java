package com.welrimex.basketbalo2014.activities.base;

import android.app.Activity;
import android.widget.Toast;

import com.welrimex.basketbalo2014.BuildConfig;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.utils.SharedPref;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

/**
 * Base of every plain screen. The current game is read once per screen and kept until the screen
 * resumes again.
 */
public class BaseActivity extends Activity {

	private Game game;

	@Override
	protected void onResume() {
		// The next getGame reads the game again, so changes made on other screens show.
		this.game = null;
		super.onResume();
	}

	public Game getGame() {
		if (this.game == null) {
			this.game = loadGame(this);
		}
		return this.game;
	}

	public boolean isAppAdmin() {
		return BuildConfig.DEBUG;
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads the game whose id is stored under SharedPref.GAME_ID, with its team when one is chosen.
	 */
	public static Game loadGame(Activity activity) {
		Game game = new Game();
		game.setId(SharedPref.getInt(activity, SharedPref.GAME_ID, 0));
		new GameDao(activity).load(game);
		if (game.getTeam().getId() != null) {
			new TeamDao(activity).load(game.getTeam());
		}
		return game;
	}
}
