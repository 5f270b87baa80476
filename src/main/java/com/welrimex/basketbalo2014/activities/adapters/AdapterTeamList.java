package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;

import java.util.List;

/**
 * Lists teams with their conference position, name, games won and games lost. The position and
 * the playoff flag are the ones Util.getTeamsOfConference set. A team classified for the playoffs
 * is shown in holo_green_dark. The context must be an Activity, because it is cast for inflation.
 */
public class AdapterTeamList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> teamList = null;

	public AdapterTeamList(final Context context, final int layoutId, final List<BaseObject> teamList) {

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
		final TeamHolder holder;

		// A recycled row keeps its TeamHolder in the tag, so the view lookups run only when a row
		// is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new TeamHolder();

			holder.textViewPosition = (TextView) row.findViewById(R.id.spinnerTeamTextViewPosition);
			holder.textViewName = (TextView) row.findViewById(R.id.spinnerTeamTextViewName);
			holder.textViewMatchesWon = (TextView) row.findViewById(R.id.spinnerTeamTextViewMatchesWon);
			holder.textViewMatchesLost = (TextView) row.findViewById(R.id.spinnerTeamTextViewMatchesLost);
			holder.defaultColors = holder.textViewName.getTextColors();

			row.setTag(holder);
		}
		else {
			holder = (TeamHolder) row.getTag();
		}

		final Team team = (Team) teamList.get(position);

		holder.textViewPosition.setText(Obj.toString(team.getPositionConference()));
		holder.textViewName.setText(team.getName());
		holder.textViewMatchesWon.setText(Obj.toString(team.getMatchesWon()));
		holder.textViewMatchesLost.setText(Obj.toString(team.getMatchesLost()));

		// The colour is set either way, because a recycled row may still show a classified team.
		if (team.getIsClassified()) {
			holder.textViewPosition.setTextColor(context.getResources().getColor(R.color.holo_green_dark));
			holder.textViewName.setTextColor(context.getResources().getColor(R.color.holo_green_dark));
		}
		else {
			holder.textViewPosition.setTextColor(holder.defaultColors);
			holder.textViewName.setTextColor(holder.defaultColors);
		}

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

	static class TeamHolder {
		public TextView textViewPosition;
		public TextView textViewName;
		public TextView textViewMatchesWon;
		public TextView textViewMatchesLost;
		public ColorStateList defaultColors;
	}
}
