/*
 * The start screen lists the saved games on every resume and creates or deletes games away from
 * the main thread. A new game needs a non-empty name; otherwise an error dialog shows and nothing
 * runs. After creation, the new id is stored under SharedPref.GAME_ID and HomeActivity opens. A
 * deletion redraws the list with the games that Create.deleteGame returns. Both tasks run behind
 * InThread's dialog, which opens before the work and closes in onPostExecute.
 */
package com.welrimex.basketbalo2014.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.adapters.AdapterGameList;
import com.welrimex.basketbalo2014.activities.base.BaseActivity;
import com.welrimex.basketbalo2014.business.model.Create;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Alert;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.SharedPref;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.GameDao;
import com.welrimex.basketbalo2014.persistence.TeamDao;

import java.util.List;

/**
 * Start screen: the saved games and a field to create a new one.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is read again on each resume, so a game created or changed on another screen
		// shows on return.
		this.showGames(new GameDao(this).getAll());
	}

	public void onClickNewGame(View view) {
		final String name = Obj.toString(((EditText) findViewById(R.id.mainEditTextName)).getText());
		if (Util.isNullOrEmpty(name)) {
			Alert.showErrorDialog(this, this.getString(R.string.error_game_name_empty));
			return;
		}
		new InThread<Game>() {
			@Override
			protected Game doInBackground(Void... params) {
				return Create.createGame(MainActivity.this, name);
			}

			@Override
			protected void onPostExecute(Game game) {
				// The call to super is what dismisses the progress dialog, so it must stay in
				// every override.
				super.onPostExecute(game);
				// The id is stored before HomeActivity starts, so BaseActivity.loadGame on the
				// next screen finds this game.
				SharedPref.setInt(MainActivity.this, SharedPref.GAME_ID, game.getId());
				MainActivity.this.startActivity(new Intent(MainActivity.this, HomeActivity.class));
			}
		}.execute();
	}

	public void deleteGameInThread(final Game game) {
		new InThread<List<BaseObject>>() {
			@Override
			protected List<BaseObject> doInBackground(Void... params) {
				return Create.deleteGame(MainActivity.this, game);
			}

			@Override
			protected void onPostExecute(List<BaseObject> games) {
				super.onPostExecute(games);
				MainActivity.this.showGames(games);
			}
		}.execute();
	}

	/**
	 * Loads each game's team, so its row can show the team name.
	 */
	private void showGames(List<BaseObject> games) {
		TeamDao teamDao = new TeamDao(this);
		for (BaseObject baseObject : games) {
			teamDao.load(((Game) baseObject).getTeam());
		}
		((ListView) findViewById(R.id.mainListViewGames)).setAdapter(new AdapterGameList(this, R.layout.spinner_game, games));
	}

	/**
	 * Background work behind a progress dialog that closes when the work ends.
	 */
	private abstract class InThread<T> extends AsyncTask<Void, Void, T> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, which blocks input until onPostExecute dismisses it.
			this.dialog = ProgressDialog.show(MainActivity.this, null, MainActivity.this.getString(R.string.main_progress_dialog_wait), true, false);
		}

		@Override
		protected void onPostExecute(T result) {
			this.dialog.dismiss();
		}
	}
}
