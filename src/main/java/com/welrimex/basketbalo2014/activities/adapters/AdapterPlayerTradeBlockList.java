/*
 * Binds each trade block to a list row made of two player columns, each showing name, short
 * position, age, overall, attack and defense averages, salary and contract years. getView inflates
 * a row or reuses one, caching its sixteen text views in a TradeBlockHolder set as the row tag. It
 * fills column one from the block's first player and column two from the second. When the block
 * has no second player, the whole second column is hidden. Rows alternate between two background
 * colors by position.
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
import com.welrimex.basketbalo2014.business.objects.TradeBlock;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;

import java.util.List;

public class AdapterPlayerTradeBlockList extends ArrayAdapter<BaseObject> {

	/**
	 * Must be an Activity, because both inflation and the short-position lookup cast it.
	 */
	private Context context;

	private int layoutId;

	/**
	 * Elements are expected to be TradeBlock instances; getView casts each one.
	 */
	private List<BaseObject> tradeBlockList = null;

	public AdapterPlayerTradeBlockList(final Context context, final int layoutId, final List<BaseObject> tradeBlockList) {

		super(context, layoutId, tradeBlockList);

		this.context = context;
		this.layoutId = layoutId;
		this.tradeBlockList = tradeBlockList;
	}

	@Override
	public BaseObject getItem(final int position) {

		return tradeBlockList.get(position);
	}

	@Override
	public View getView(final int position, View row, final ViewGroup parent) {
		final TradeBlockHolder holder;

		// With no row to recycle, one is inflated without being attached to the parent. All
		// sixteen views are looked up once, and the row is tagged with the holder.
		if (row == null) {

			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutId, parent, false);

			holder = new TradeBlockHolder();

			holder.textViewPlayerName1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPlayerName1);
			holder.textViewPosition1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPosition1);
			holder.textViewPlayerAge1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPlayerAge1);
			holder.textViewAverage1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewAverage1);
			holder.textViewAverageAttack1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewAttackAverage1);
			holder.textViewAverageDefense1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewDefenseAverage1);
			holder.textViewSalary1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewSalary1);
			holder.textViewYearsContract1 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewYearsContract1);

			holder.textViewPlayerName2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPlayerName2);
			holder.textViewPosition2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPosition2);
			holder.textViewPlayerAge2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewPlayerAge2);
			holder.textViewAverage2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewAverage2);
			holder.textViewAverageAttack2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewAttackAverage2);
			holder.textViewAverageDefense2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewDefenseAverage2);
			holder.textViewSalary2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewSalary2);
			holder.textViewYearsContract2 = (TextView) row.findViewById(R.id.spinnerTradeBlockTextViewYearsContract2);

			row.setTag(holder);
		}
		else {
			// A recycled row still shows the previous block's text and visibility, so the steps
			// below set them again for this position.
			holder = (TradeBlockHolder) row.getTag();
		}

		// The cast throws ClassCastException if the list holds anything other than a TradeBlock.
		final TradeBlock tradeBlock = (TradeBlock) tradeBlockList.get(position);

		// Column one is written only when the block has a first player, and its views' visibility
		// is never changed here.
		if (tradeBlock.getPlayerOne() != null) {
			holder.textViewPlayerName1.setText(tradeBlock.getPlayerOne().getShortName());
			// Every stat for this player is taken at their first position, so the position,
			// average, attack and defense values all refer to the same position.
			holder.textViewPosition1.setText(Util.getShortPositionString((Activity) context, tradeBlock.getPlayerOne().getPositionFirst()));
			holder.textViewPlayerAge1.setText(Obj.toString(tradeBlock.getPlayerOne().getPlayerAge()));
			holder.textViewAverage1.setText(Obj.toString(tradeBlock.getPlayerOne().getAverageShow(tradeBlock.getPlayerOne().getPositionFirst())));
			holder.textViewAverageAttack1.setText(Obj.toString(tradeBlock.getPlayerOne().getAverageAttackValue(tradeBlock.getPlayerOne().getPositionFirst())));
			holder.textViewAverageDefense1.setText(Obj.toString(tradeBlock.getPlayerOne().getAverageDefenseValue(tradeBlock.getPlayerOne().getPositionFirst())));
			holder.textViewSalary1.setText(Obj.toString(tradeBlock.getPlayerOne().getSalary()));
			holder.textViewYearsContract1.setText(Obj.toString(tradeBlock.getPlayerOne().getYearsContract()));
		}

		// When a second player exists, column two is filled the same way as column one and then
		// made visible.
		if (tradeBlock.getPlayerTwo() != null) {
			holder.textViewPlayerName2.setText(tradeBlock.getPlayerTwo().getShortName());
			holder.textViewPosition2.setText(Util.getShortPositionString((Activity) context, tradeBlock.getPlayerTwo().getPositionFirst()));
			holder.textViewPlayerAge2.setText(Obj.toString(tradeBlock.getPlayerTwo().getPlayerAge()));
			holder.textViewAverage2.setText(Obj.toString(tradeBlock.getPlayerTwo().getAverageShow(tradeBlock.getPlayerTwo().getPositionFirst())));
			holder.textViewAverageAttack2.setText(Obj.toString(tradeBlock.getPlayerTwo().getAverageAttackValue(tradeBlock.getPlayerTwo().getPositionFirst())));
			holder.textViewAverageDefense2.setText(Obj.toString(tradeBlock.getPlayerTwo().getAverageDefenseValue(tradeBlock.getPlayerTwo().getPositionFirst())));
			holder.textViewSalary2.setText(Obj.toString(tradeBlock.getPlayerTwo().getSalary()));
			holder.textViewYearsContract2.setText(Obj.toString(tradeBlock.getPlayerTwo().getYearsContract()));

			// Visibility must be restored explicitly, because a recycled row may come from a block
			// with no second player whose views were set to GONE.
			holder.textViewPlayerName2.setVisibility(View.VISIBLE);
			holder.textViewPosition2.setVisibility(View.VISIBLE);
			holder.textViewPlayerAge2.setVisibility(View.VISIBLE);
			holder.textViewAverage2.setVisibility(View.VISIBLE);
			holder.textViewAverageAttack2.setVisibility(View.VISIBLE);
			holder.textViewAverageDefense2.setVisibility(View.VISIBLE);
			holder.textViewSalary2.setVisibility(View.VISIBLE);
			holder.textViewYearsContract2.setVisibility(View.VISIBLE);
		}
		else {
			// GONE rather than INVISIBLE, so the empty second column takes no layout space.
			holder.textViewPlayerName2.setVisibility(View.GONE);
			holder.textViewPosition2.setVisibility(View.GONE);
			holder.textViewPlayerAge2.setVisibility(View.GONE);
			holder.textViewAverage2.setVisibility(View.GONE);
			holder.textViewAverageAttack2.setVisibility(View.GONE);
			holder.textViewAverageDefense2.setVisibility(View.GONE);
			holder.textViewSalary2.setVisibility(View.GONE);
			holder.textViewYearsContract2.setVisibility(View.GONE);
		}

		changeBackgroundColor(row, position);

		return row;
	}

	private void changeBackgroundColor(final View row, final int position) {

		// Even positions (0, 2, 4) get white_even and odd positions get white_odd. This is set on
		// every bind because recycled rows keep their old background.
		if ((position % 2) == 0) {
			row.setBackgroundResource(R.color.white_even);
		}
		else {
			row.setBackgroundResource(R.color.white_odd);
		}
	}

	/**
	 * Holds one row's views: fields ending in 1 belong to the first player's column, and those
	 * ending in 2 belong to the second's.
	 */
	static class TradeBlockHolder {
		public TextView textViewPlayerName1;
		public TextView textViewPosition1;
		public TextView textViewPlayerAge1;
		public TextView textViewAverage1;
		public TextView textViewAverageAttack1;
		public TextView textViewAverageDefense1;
		public TextView textViewSalary1;
		public TextView textViewYearsContract1;

		public TextView textViewPlayerName2;
		public TextView textViewPosition2;
		public TextView textViewPlayerAge2;
		public TextView textViewAverage2;
		public TextView textViewAverageAttack2;
		public TextView textViewAverageDefense2;
		public TextView textViewSalary2;
		public TextView textViewYearsContract2;
	}
}
