package com.welrimex.basketbalo2014.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.objects.Match;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;

import java.util.List;

/**
 * Lists the matches of a day as "visitor @ local", the way the home screen writes an away game.
 * The scores show once the match is played. The context must be an Activity, because it is cast
 * for inflation.
 */
public class AdapterMatchList extends ArrayAdapter<BaseObject> {

	private Context context;

	private int layoutId;

	private List<BaseObject> matchList = null;

	public AdapterMatchList(final Context context, final int layoutId, final List<BaseObject> matchList) {

		super(context, layoutId, matchList);

		this.context = context;
		this.layoutId = layoutId;
		this.matchList = matchList;
	}

	@Override
	public BaseObject getItem(final int position) {

		return matchList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final MatchHolder holder;

		// A recycled row keeps its MatchHolder in the tag, so the view lookups run only when a row
		// is first inflated.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new MatchHolder();

			holder.textViewVisitor = (TextView) row.findViewById(R.id.spinnerMatchTextViewVisitor);
			holder.textViewVisitorResult = (TextView) row.findViewById(R.id.spinnerMatchTextViewVisitorResult);
			holder.textViewLocalResult = (TextView) row.findViewById(R.id.spinnerMatchTextViewLocalResult);
			holder.textViewLocal = (TextView) row.findViewById(R.id.spinnerMatchTextViewLocal);

			row.setTag(holder);
		}
		else {
			holder = (MatchHolder) row.getTag();
		}

		final Match match = (Match) matchList.get(position);

		holder.textViewVisitor.setText(match.getTeamVisitor().getName());
		holder.textViewLocal.setText(match.getTeamLocal().getName());

		// A match not played yet has 0 on both sides and shows no score. The texts are set either
		// way, because a recycled row may still show an earlier score.
		if (match.getFinalResultLocal() == 0 && match.getFinalResultVisitor() == 0) {
			holder.textViewVisitorResult.setText("");
			holder.textViewLocalResult.setText("");
		}
		else {
			holder.textViewVisitorResult.setText(Obj.toString(match.getFinalResultVisitor()));
			holder.textViewLocalResult.setText(Obj.toString(match.getFinalResultLocal()));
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

	static class MatchHolder {
		public TextView textViewVisitor;
		public TextView textViewVisitorResult;
		public TextView textViewLocalResult;
		public TextView textViewLocal;
	}
}
