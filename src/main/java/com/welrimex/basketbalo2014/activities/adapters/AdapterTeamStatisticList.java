/*
 * Turns each summed MatchResult of the list into one row of a season statistics table. getView
 * inflates a row and builds its holder only once, then on every call fills all ten fields from the
 * item at that position, so a reused row never keeps another item's figures. Season totals are
 * divided by the match count before they are rounded, while minutes and PER are shown as stored.
 * changeBackgroundColor runs last and picks the shade from the position alone.
 */
package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.List;

/**
 * Lists season statistics, one summed MatchResult per row: name, matches, total minutes, then
 * points, rebounds, good passes, bad passes, blocks and steals per match to one decimal, as the
 * comparators round them, and PER to two decimals. A row without a name is the team total. The
 * context must be an Activity, because it is cast for inflation.
 */
public class AdapterTeamStatisticList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> matchResultList = null;

	public AdapterTeamStatisticList(final Context context, final int layoutId, final List<BaseObject> matchResultList) {

		super(context, layoutId, matchResultList);

		this.context = context;
		this.layoutId = layoutId;
		this.matchResultList = matchResultList;
	}

	@Override
	public BaseObject getItem(final int position) {

		// Items are read straight from the list the adapter was built with.
		return matchResultList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final MatchResultHolder holder;

		// A recycled row keeps its MatchResultHolder in the tag, so the view lookups run only when
		// a row is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new MatchResultHolder();

			holder.textViewName = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewName);
			holder.textViewMatches = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewMatches);
			holder.textViewMinutes = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewMinutes);
			holder.textViewPoints = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewPoints);
			holder.textViewRebounds = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewRebounds);
			holder.textViewPassesOK = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewPassesOK);
			holder.textViewPassesKO = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewPassesKO);
			holder.textViewBlocks = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewBlocks);
			holder.textViewSteals = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewSteals);
			holder.textViewPer = (TextView) row.findViewById(R.id.spinnerMatchResultTextViewPer);

			row.setTag(holder);
		}
		else {
			holder = (MatchResultHolder) row.getTag();
		}

		final MatchResult matchResult = (MatchResult) matchResultList.get(position);
		// Read once and used as the divisor of every per-match figure; for example, 45 points over
		// 6 matches show as 7.5.
		final int matches = matchResult.getMatches();

		// A null name marks the total row, whose title comes from a string resource instead.
		if (matchResult.getName() == null) {
			holder.textViewName.setText(context.getResources().getString(R.string.match_result_title_total));
		}
		else {
			holder.textViewName.setText(matchResult.getName());
		}
		holder.textViewMatches.setText(Obj.toString(matchResult.getMatches()));
		// Minutes stay a season total and are not divided by matches.
		holder.textViewMinutes.setText(Obj.toString(matchResult.getMinutesPlayed()));

		// With no match there is nothing to divide by, so every figure shows zero.
		if (matches > 0) {
			// The cast to double keeps the fraction: without it, 45 / 6 would give 7 as an int
			// before any rounding.
			holder.textViewPoints.setText(Obj.toString(Util.round((double) matchResult.getPoints() / matches, 1)));
			holder.textViewRebounds.setText(Obj.toString(Util.round((double) matchResult.getRebounds() / matches, 1)));
			holder.textViewPassesOK.setText(Obj.toString(Util.round((double) matchResult.getPassesOK() / matches, 1)));
			holder.textViewPassesKO.setText(Obj.toString(Util.round((double) matchResult.getPassesKO() / matches, 1)));
			holder.textViewBlocks.setText(Obj.toString(Util.round((double) matchResult.getBlocks() / matches, 1)));
			holder.textViewSteals.setText(Obj.toString(Util.round((double) matchResult.getSteals() / matches, 1)));
			// PER is not divided by matches here; the stored value is only rounded, to two places
			// rather than one.
			holder.textViewPer.setText(Obj.toString(Util.round(matchResult.getPer(), 2)));
		}
		else {
			// Literal texts fill every cell, because a reused row may still show the figures of a
			// player who had matches.
			holder.textViewPoints.setText("0.0");
			holder.textViewRebounds.setText("0.0");
			holder.textViewPassesOK.setText("0.0");
			holder.textViewPassesKO.setText("0.0");
			holder.textViewBlocks.setText("0.0");
			holder.textViewSteals.setText("0.0");
			holder.textViewPer.setText("0.00");
		}

		changeBackgroundColor(row, position);

		return row;
	}

	private void changeBackgroundColor(final View row, final int position) {

		// Position 0 is the first row, so rows 0, 2, 4 take white_even and rows 1, 3, 5 take
		// white_odd. The shade is set on every call, because a reused row may come from a position
		// of the other parity.
		if ((position % 2) == 0) {
			row.setBackgroundResource(R.color.white_even);
		}
		else {
			row.setBackgroundResource(R.color.white_odd);
		}
	}

	/**
	 * Static, so a holder holds no reference to the adapter; one holder is kept per inflated row
	 * through its tag.
	 */
	static class MatchResultHolder {
		public TextView textViewName;
		public TextView textViewMatches;
		public TextView textViewMinutes;
		public TextView textViewPoints;
		public TextView textViewRebounds;
		public TextView textViewPassesOK;
		public TextView textViewPassesKO;
		public TextView textViewBlocks;
		public TextView textViewSteals;
		public TextView textViewPer;
	}
}
