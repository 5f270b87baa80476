package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.PlayerHolder;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

import java.util.List;

/**
 * Lists players. Each row is filled by a PlayerHolder, which shows the team name before the
 * player's name when showTeamName is true. The context must be an Activity, because it is cast for
 * inflation and for the holder.
 */
public class AdapterTeamSquadList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> playerList = null;

	private Boolean showTeamName;

	public AdapterTeamSquadList(final Context context, final int layoutId, final List<BaseObject> playerList, final Boolean showTeamName) {

		super(context, layoutId, playerList);

		this.context = context;
		this.layoutId = layoutId;
		this.playerList = playerList;
		this.showTeamName = showTeamName;
	}

	@Override
	public BaseObject getItem(final int position) {

		return playerList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final PlayerHolder holder;

		// A recycled row keeps its PlayerHolder in the tag, so the view lookups run only when a
		// row is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new PlayerHolder(row, showTeamName);

			row.setTag(holder);
		}
		else {
			holder = (PlayerHolder) row.getTag();
		}

		holder.load((Activity) context, (Player) playerList.get(position));

		// The background is reset on every bind because a recycled row still carries the colour of
		// its old position.
		changeBackgroundColor(row, position);

		return row;
	}

	/**
	 * Stripes alternate by position: even positions use white_even and odd positions use
	 * white_odd.
	 */
	private void changeBackgroundColor(final View row, final int position) {

		if ((position % 2) == 0) {
			row.setBackgroundResource(R.color.white_even);
		}
		else {
			row.setBackgroundResource(R.color.white_odd);
		}
	}
}
