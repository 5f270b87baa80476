/*
 * Binds each saved game in a list to a row showing its name, team, season and match day, with
 * buttons to load or delete that game. getView builds a row or reuses one, caching its child views
 * in a GameHolder stored as the row's tag. It then fills the row from the Game at that position
 * and attaches the click handlers. Loading writes the game id to shared preferences and opens
 * HomeActivity; deleting asks for confirmation first and then hands the game to the owning
 * MainActivity. The context passed in must be that MainActivity, because the handlers cast it
 * through getActivity.
 */
package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.HomeActivity;
import com.welrimex.basketbalo2014.activities.MainActivity;
import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Alert;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.SharedPref;

import java.util.List;

public class AdapterGameList extends ArrayAdapter<BaseObject> {

	/**
	 * Must be a MainActivity: inflation casts it to Activity, and every click handler reaches it
	 * through getActivity.
	 */
	private Context context;

	private int layoutId;

	private List<BaseObject> gameList = null;

	/**
	 * Holds the most recently created delete confirmation; each tap on a delete button replaces it
	 * with a new one.
	 */
	private AlertDialog dialog = null;

	public AdapterGameList(final Context context, final int layoutId, final List<BaseObject> gameList) {

		super(context, layoutId, gameList);

		this.context = context;
		this.layoutId = layoutId;
		this.gameList = gameList;
	}

	@Override
	public BaseObject getItem(final int position) {

		return gameList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final GameHolder holder;

		// A null row means there is nothing to recycle, so a new row is inflated and its views are
		// looked up once. Passing false lets the parent supply layout params without attaching the
		// row to it.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new GameHolder();

			holder.textViewName = (TextView) row.findViewById(R.id.spinnerGameTextViewName);
			holder.textViewTeam = (TextView) row.findViewById(R.id.spinnerGameTextViewTeam);
			holder.imageLoad = (ImageButton) row.findViewById(R.id.spinnerGameImageButtonLoad);
			holder.imageDelete = (ImageButton) row.findViewById(R.id.spinnerGameImageButtonDelete);

			row.setTag(holder);
		}
		else {
			// A recycled row carries the holder set above, so the findViewById lookups are not
			// repeated.
			holder = (GameHolder) row.getTag();
		}

		// Every item is expected to be a Game; any other BaseObject here throws
		// ClassCastException.
		final Game game = (Game) gameList.get(position);

		holder.textViewName.setText(game.getName());

		// For season 3 and match day 12 this gives "<team> (<season label> 3 / <match-day label>
		// 12)", where both labels come from string resources.
		holder.textViewTeam.setText(Obj.toString(game.getTeam().getName())
				+ " (" + context.getResources().getString(R.string.main_current_season) + " "
				+ game.getCurrentSeason() + " / "
				+ context.getResources().getString(R.string.main_current_match_day) + " "
				+ game.getCurrentMatchDay() + ")");

		// Listeners are set again on every bind, so a recycled row's buttons act on the game now
		// at this position, not the one the row showed before.
		holder.imageLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The id is written first, so it is already stored under this key when
				// HomeActivity starts.
				SharedPref.setInt(getActivity(), "BASKETBALO_GAME_ID", game.getId());
				getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
			}
		});

		holder.imageLoad.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {

				// A long press shows the button's label as a short toast; returning true consumes
				// the event, so the plain click does not also fire.
				getActivity().showShortToast(getActivity().getResources().getString(R.string.button_load));
				return true;
			}
		});

		holder.imageDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final AlertDialog.Builder builder = Alert.getBuilder(getActivity());

				// The dialog is not cancelable, so back presses and outside taps do not dismiss
				// it; only the accept and cancel buttons close it.
				builder.setTitle(getActivity().getResources().getString(R.string.warning_title))
						.setMessage(getActivity().getResources().getString(R.string.warning_game_delete))
						.setCancelable(false)
						.setIcon(R.drawable.ic_warning)
						.setPositiveButton(getActivity().getResources().getString(R.string.button_accept),
								new DialogInterface.OnClickListener() {
									public void onClick(final DialogInterface dialog, final int id) {
										// Deletion is handed to the activity along with the game
										// captured for this row.
										getActivity().deleteGameInThread(game);
									}
								})
						.setNegativeButton(getActivity().getResources().getString(R.string.button_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(final DialogInterface dialog, final int id) {
										dialog.cancel();
									}
								});

				dialog = builder.create();
				dialog.show();
			}
		});

		holder.imageDelete.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {
				getActivity().showShortToast(getActivity().getResources().getString(R.string.button_delete));
				return true;
			}
		});

		changeBackgroundColor(row, position);

		return row;
	}

	private void changeBackgroundColor(final View row, final int position) {

		// Alternates shades by position: 0, 2, 4 get white_even and 1, 3, 5 get white_odd. This
		// runs on every bind because a recycled row keeps its old background.
		if ((position % 2) == 0) {
			row.setBackgroundResource(R.color.white_even);
		}
		else {
			row.setBackgroundResource(R.color.white_odd);
		}
	}

	static class GameHolder {
		public TextView textViewName;
		public TextView textViewTeam;
		public ImageButton imageLoad;
		public ImageButton imageDelete;
	}

	/**
	 * Casts the constructor's context; this throws ClassCastException if the adapter was built
	 * with any other context.
	 */
	private MainActivity getActivity() {
		return (MainActivity) context;
	}
}
