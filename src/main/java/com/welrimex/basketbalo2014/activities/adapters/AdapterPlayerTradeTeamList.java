package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.List;

/**
 * Lists the teams a player can be offered to, with their conference and division. The context
 * must be an Activity, because it is cast for inflation and the conference and division names.
 */
public class AdapterPlayerTradeTeamList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> teamList = null;

	public AdapterPlayerTradeTeamList(final Context context, final int layoutId, final List<BaseObject> teamList) {

		super(context, layoutId, teamList);

		this.context = context;
		this.layoutId = layoutId;
		this.teamList = teamList;
	}

	@Override
	public BaseObject getItem(final int position) {

		return teamList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final TradeTeamHolder holder;

		// A recycled row keeps its TradeTeamHolder in the tag, so the view lookups run only when a
		// row is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new TradeTeamHolder();

			holder.textViewName = (TextView) row.findViewById(R.id.spinnerTradeTeamTextViewName);
			holder.textViewConferenceDivision = (TextView) row.findViewById(R.id.spinnerTradeTeamTextViewConferenceDivision);

			row.setTag(holder);
		}
		else {
			holder = (TradeTeamHolder) row.getTag();
		}

		final Team team = (Team) teamList.get(position);

		holder.textViewName.setText(team.getName());
		holder.textViewConferenceDivision.setText(Util.getConference((Activity) context, team.getConference()) + " - "
				+ Util.getDivision((Activity) context, team.getDivision()));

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

	static class TradeTeamHolder {
		public TextView textViewName;
		public TextView textViewConferenceDivision;
	}
}
