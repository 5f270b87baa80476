/*
 * Caches the child views of one player row and fills them from a Player in load. The constructor
 * looks each view up once by id. load then resets colors and visibility, picks an injury icon or a
 * potential-star icon, and highlights the lineup position in blue for titulars or green for
 * reserves. Finally it writes the name, age, form, energy, rating and positions. The same holder
 * may be loaded with different players, so load first puts every state it changes back to a
 * default.
 */
package com.welrimex.basketbalo2014.business.objects;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.TeamDao;

public class PlayerHolder {

	public ImageView imageViewAveragePotential;
	public TextView textViewName;
	public TextView textViewAge;
	public TextView textViewPositionFirst;
	public TextView textViewSeparatorPositionSecond;
	public TextView textViewPositionSecond;
	public TextView textViewSeparatorPositionMatch;
	public TextView textViewPositionMatch;
	public TextView textViewForm;
	public TextView textViewEnergy;
	public TextView textViewAverageText;
	public TextView textViewAverageValue;
	
	/**
	 * Root row view, kept so that load can reach the resources for colors, drawables and strings.
	 */
	private View view;
	/**
	 * When true, load prefixes the name with the team name in parentheses.
	 */
	private boolean showTeamName;
	
	/**
	 * findViewById runs only here, so the row layout must contain every id listed, or load meets a
	 * null view.
	 */
	public PlayerHolder(View view, boolean showTeamName) {
		this.view = view;
		this.showTeamName = showTeamName;
		imageViewAveragePotential = (ImageView) view.findViewById(R.id.playerImageViewAveragePotential);
		textViewName = (TextView) view.findViewById(R.id.playerTextViewName);
		textViewAge = (TextView) view.findViewById(R.id.playerTextViewAgeValue);
		textViewPositionFirst = (TextView) view.findViewById(R.id.playerTextViewPositionFirst);
		textViewSeparatorPositionSecond = (TextView) view.findViewById(R.id.playerTextViewSeparatorPositionSecond);
		textViewPositionSecond = (TextView) view.findViewById(R.id.playerTextViewPositionSecond);
		textViewSeparatorPositionMatch = (TextView) view.findViewById(R.id.playerTextViewSeparatorPositionMatch);
		textViewPositionMatch = (TextView) view.findViewById(R.id.playerTextViewPositionMatch);
		textViewForm = (TextView) view.findViewById(R.id.playerTextViewFormValue);
		textViewEnergy = (TextView) view.findViewById(R.id.playerTextViewEnergyValue);
		textViewAverageText = (TextView) view.findViewById(R.id.playerTextViewAverageText);
		textViewAverageValue = (TextView) view.findViewById(R.id.playerTextViewAverageValue);
	}

	/**
	 * The order matters: the gray colors and hidden views set first are overridden below only for
	 * injured or lined-up players, so a holder last used for a highlighted player does not keep
	 * its colors.
	 */
	public void load(Activity activity, Player player) {

		textViewPositionFirst.setTextColor(view.getResources().getColor(R.color.gray));
		textViewPositionSecond.setTextColor(view.getResources().getColor(R.color.gray));
		textViewAverageText.setTextColor(view.getResources().getColor(R.color.gray));
		textViewAverageValue.setTextColor(view.getResources().getColor(R.color.gray));
		textViewSeparatorPositionMatch.setVisibility(View.GONE);
		textViewPositionMatch.setVisibility(View.GONE);
		
		// Injured players get the hurt icon and a damage note in the match-position field instead
		// of a star and lineup highlight. The state value is printed as the day count, with the
		// plural word when it is above 1.
		if (player.getState() > Constant.PLAYER_STATE_OK) {
			imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.hurt));
			textViewSeparatorPositionMatch.setVisibility(View.VISIBLE);
			textViewPositionMatch.setVisibility(View.VISIBLE);
			if (player.getState() > 1) {
				textViewPositionMatch.setText(view.getResources().getString(R.string.damage) + " " + player.getState() + " " + view.getResources().getString(R.string.days));
			} else {
				textViewPositionMatch.setText(view.getResources().getString(R.string.damage) + " " + player.getState() + " " + view.getResources().getString(R.string.day));
			}
		} else {

			// The star icon comes from six tiers tested from POTENTIAL_MAX down, so the highest
			// threshold reached wins; below POTENTIAL_MIN the row shows star1.
			int potential = player.getAveragePotential();

			if (potential >= Constant.POTENTIAL_MAX) {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star6));
			} else if (potential >= Constant.POTENTIAL_HIG) {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star5));
			} else if (potential >= Constant.POTENTIAL_MED) {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star4));
			} else if (potential >= Constant.POTENTIAL_LOW) {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star3));
			} else if (potential >= Constant.POTENTIAL_MIN) {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star2));
			} else {
				imageViewAveragePotential.setImageDrawable(view.getResources().getDrawable(R.drawable.star1));
			}

			if (player.getIsInAlignment()) {
				if (player.getIsTitular()) {
					// If the titular slot matches one of the player's own positions, that label is
					// colored; otherwise the slot name goes into the match-position field that was
					// hidden above.
					int pos = player.getTeam().getTitularPosition(player);
					if (pos == player.getPositionFirst()) {
						textViewPositionFirst.setTextColor(view.getResources().getColor(R.color.holo_blue_dark));
					} else if (pos == player.getPositionSecond()) {
						textViewPositionSecond.setTextColor(view.getResources().getColor(R.color.holo_blue_dark));
					} else {
						textViewSeparatorPositionMatch.setVisibility(View.VISIBLE);
						textViewPositionMatch.setVisibility(View.VISIBLE);
						textViewPositionMatch.setText(Util.getLongPositionString(activity, Integer.valueOf(pos)));
					}
					textViewAverageText.setTextColor(view.getResources().getColor(R.color.holo_blue_dark));
					textViewAverageValue.setTextColor(view.getResources().getColor(R.color.holo_blue_dark));
				} else {
					// The reserve branch mirrors the titular one, in green.
					int pos = player.getTeam().getReservePosition(player);
					if (pos == player.getPositionFirst()) {
						textViewPositionFirst.setTextColor(view.getResources().getColor(R.color.holo_green_dark));
					} else if (pos == player.getPositionSecond()) {
						textViewPositionSecond.setTextColor(view.getResources().getColor(R.color.holo_green_dark));
					} else {
						textViewSeparatorPositionMatch.setVisibility(View.VISIBLE);
						textViewPositionMatch.setVisibility(View.VISIBLE);
						textViewPositionMatch.setText(Util.getLongPositionString(activity, Integer.valueOf(pos)));
					}
					textViewAverageText.setTextColor(view.getResources().getColor(R.color.holo_green_dark));
					textViewAverageValue.setTextColor(view.getResources().getColor(R.color.holo_green_dark));
				}
			}
		}
		
		
		TeamDao teamDao = new TeamDao(activity);
		
		String name = "";
		// The team is loaded through TeamDao only when its name will be shown, before getName is
		// read.
		if(showTeamName) {
			teamDao.load(player.getTeam());
			name = name + "(" + player.getTeam().getName() + ") ";
		}
		textViewName.setText(name + player.getShortName());
		textViewAge.setText(Obj.toString(player.getPlayerAge()));
		textViewForm.setText(Obj.toString(player.getForm()));
		textViewEnergy.setText(Obj.toString(player.getEnergy()));
		// A lined-up player's rating is shown for the slot he fills, including any off-position
		// penalty; everyone else is rated at the first position.
		if(player.getIsInAlignment()) {
			textViewAverageValue.setText(Obj.toString(player.getAverageShow(player.getPositionMatch())));
		} else {
			textViewAverageValue.setText(Obj.toString(player.getAverageShow(player.getPositionFirst())));
		}
		
		textViewPositionFirst.setText(Util.getLongPositionString(activity, player.getPositionFirst()));
		
		// Each branch sets both second-position views, because a reused holder may have left them
		// visible or hidden.
		if (player.getPositionSecond() != Constant.POSITION_NULL) {
			textViewSeparatorPositionSecond.setVisibility(View.VISIBLE);
			textViewPositionSecond.setVisibility(View.VISIBLE);
			textViewPositionSecond.setText(Util.getLongPositionString(activity, player.getPositionSecond()));
		} else {
			textViewSeparatorPositionSecond.setVisibility(View.GONE);
			textViewPositionSecond.setVisibility(View.GONE);
		}
	}
}
