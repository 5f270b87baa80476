/*
 * Builds a season summary page for the player held by the hosting PlayerActivity. createPage fills
 * a PlayerHolder header, then loads the player's MatchResult rows for the game's current season
 * through MatchResultDao, folds them into one MatchResult of totals, and writes totals, per-match
 * averages, PER and shooting percentages into the layout. Each average is guarded, so a player
 * with no matches, or no attempts of a shot type, gets fixed zero text instead of a division by
 * zero. The view field is set in onCreateView before createPage reads it, and the host must be a
 * PlayerActivity.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.PlayerActivity;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.PlayerHolder;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.business.utils.Util;
import com.welrimex.basketbalo2014.persistence.MatchResultDao;

import java.util.List;

public class TabPlayerStatistic extends Fragment
{
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createPage looks up every widget inside this inflated view, so it must be assigned
		// first.
		view = inflater.inflate(R.layout.tab_player_statistic, container, false);
		
		return createPage();
	}

	private View createPage()
	{
		PlayerActivity playerActivity = (PlayerActivity)this.getActivity();
		Player player = playerActivity.getPlayer();
		
		PlayerHolder playerHolder = new PlayerHolder(view, Boolean.TRUE);
		playerHolder.load(getActivity(), player);
		// Sizes are given in sp so they follow the user's font scale setting; the name is set
		// larger than the three position labels.
		playerHolder.textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		playerHolder.textViewPositionFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		playerHolder.textViewPositionSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		playerHolder.textViewPositionMatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		MatchResultDao matchResultDao = new MatchResultDao(playerActivity);
		// The player id and the current season are bound as strings to the two placeholders, so
		// only this player's rows for this season are returned.
		List<BaseObject> matchResultList = matchResultDao.getSome(" WHERE ID_PLAYER = ? AND SEASON = ?", Obj.toString(player.getId()), Obj.toString(playerActivity.getGame().getCurrentSeason()));
		// The row count is the divisor for every per-match average below.
		int matches = matchResultList.size(); 

		// Season totals accumulated over all of the player's match results
		MatchResult statisticPlayerMatchResult = new MatchResult();
		
		for(BaseObject obj : matchResultList)
		{
			MatchResult matchResult = (MatchResult)obj;
			
			// Copies the player id into the totals on each pass; with an empty list the totals
			// keep whatever id a new MatchResult starts with.
			statisticPlayerMatchResult.getPlayer().setId(matchResult.getPlayer().getId());
			// Counters are summed one by one; a counter not listed in this loop stays at its
			// starting value in the totals.
			statisticPlayerMatchResult.setMinutesPlayed(statisticPlayerMatchResult.getMinutesPlayed() + matchResult.getMinutesPlayed());
			statisticPlayerMatchResult.setBlocks(statisticPlayerMatchResult.getBlocks() + matchResult.getBlocks());
			statisticPlayerMatchResult.setSteals(statisticPlayerMatchResult.getSteals() + matchResult.getSteals());
			statisticPlayerMatchResult.setFoulsMade(statisticPlayerMatchResult.getFoulsMade() + matchResult.getFoulsMade());
			statisticPlayerMatchResult.setRebounds(statisticPlayerMatchResult.getRebounds() + matchResult.getRebounds());
			statisticPlayerMatchResult.setPassesOK(statisticPlayerMatchResult.getPassesOK() + matchResult.getPassesOK());
			statisticPlayerMatchResult.setPassesKO(statisticPlayerMatchResult.getPassesKO() + matchResult.getPassesKO());
			statisticPlayerMatchResult.setShotFresOK(statisticPlayerMatchResult.getShotFresOK() + matchResult.getShotFresOK());
			statisticPlayerMatchResult.setShotFresKO(statisticPlayerMatchResult.getShotFresKO() + matchResult.getShotFresKO());
			statisticPlayerMatchResult.setShotIntsOK(statisticPlayerMatchResult.getShotIntsOK() + matchResult.getShotIntsOK());
			statisticPlayerMatchResult.setShotIntsKO(statisticPlayerMatchResult.getShotIntsKO() + matchResult.getShotIntsKO());
			statisticPlayerMatchResult.setShotExtsDoublesOK(statisticPlayerMatchResult.getShotExtsDoublesOK() + matchResult.getShotExtsDoublesOK());
			statisticPlayerMatchResult.setShotExtsDoublesKO(statisticPlayerMatchResult.getShotExtsDoublesKO() + matchResult.getShotExtsDoublesKO());
			statisticPlayerMatchResult.setShotExtsTriplesOK(statisticPlayerMatchResult.getShotExtsTriplesOK() + matchResult.getShotExtsTriplesOK());
			statisticPlayerMatchResult.setShotExtsTriplesKO(statisticPlayerMatchResult.getShotExtsTriplesKO() + matchResult.getShotExtsTriplesKO());
		}

		TextView textViewMatch = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewMatch);
		// The localized label is followed by the count, for example the label then ": 3" for three
		// matches.
		textViewMatch.setText(playerActivity.getResources().getString(R.string.tab_player_statistics_match) + ": " + Obj.toString(Integer.valueOf(matches)));

		TextView textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPer);
		if(matches > 0)
		{
			// PER is computed once from the season totals rather than averaged per match, and is
			// only requested when at least one match exists.
			textViewStat.setText("PER: " + Util.round(statisticPlayerMatchResult.getPer(), 2));
		}
		else
		{
			textViewStat.setText("PER: 0.00");
		}

		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewMinuteAverage);
		if(matches > 0)
		{
			// doubleValue keeps the fraction: 3 matches of 20, 25 and 30 minutes sum to 75, and
			// 75.0 / 3 gives 25.0 before Util.round with 1.
			textViewStat.setText(Util.round(statisticPlayerMatchResult.getMinutesPlayed().doubleValue() / matches, 1) + " " + this.getResources().getString(R.string.tab_player_statistics_minute));
		}
		else
		{
			textViewStat.setText("0.0 " + this.getResources().getString(R.string.tab_player_statistics_minute));
		}

		TextView textViewPointTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPointTotal);
		// Points come from getPoints on the totals, not from a counter summed in the loop.
		textViewPointTotal.setText(statisticPlayerMatchResult.getPoints() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPointAverage);
		if(matches > 0)
		{
			// Casting to double before dividing keeps the fraction: 7 points over 2 matches gives
			// 3.5, where int division would give 3.
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getPoints().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewBlockTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewBlockTotal);
		textViewBlockTotal.setText(statisticPlayerMatchResult.getBlocks() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewBlockAverage);
		if(matches > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getBlocks().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewStealTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewStealTotal);
		textViewStealTotal.setText(statisticPlayerMatchResult.getSteals() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewStealAverage);
		if(matches > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getSteals().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewReboundTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewReboundTotal);
		textViewReboundTotal.setText(statisticPlayerMatchResult.getRebounds() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewReboundAverage);
		if(matches > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getRebounds().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewPassKOTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPassKOTotal);
		textViewPassKOTotal.setText(statisticPlayerMatchResult.getPassesKO() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPassKOAverage);
		if(matches > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getPassesKO().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewPassOKTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPassOKTotal);
		textViewPassOKTotal.setText(statisticPlayerMatchResult.getPassesOK() + " " + this.getResources().getString(R.string.tab_player_statistics_total));
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewPassOKAverage);
		if(matches > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)statisticPlayerMatchResult.getPassesOK().intValue() / matches, 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewShotOnePointOKTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotOnePointOKTotal);
		// Shown as made/attempted, both taken from the totals.
		textViewShotOnePointOKTotal.setText(statisticPlayerMatchResult.getShotOnePointOK() + "/" + statisticPlayerMatchResult.getShotOnePointTotals());
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotOnePointOKAverage);
		// This percentage divides by attempts, not by matches, so the guard checks attempts; a
		// player with matches but no free throws tried shows 0.0.
		if(statisticPlayerMatchResult.getShotOnePointTotals() > 0)
		{
			// The made count is multiplied by 100 before the cast and then divided as a double: 7
			// made from 10 attempts gives 700 / 10 = 70.0.
			textViewStat.setText(Obj.toString(Util.round((double)(statisticPlayerMatchResult.getShotOnePointOK() * 100) / statisticPlayerMatchResult.getShotOnePointTotals(), 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewShotTwoPointsOKTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotTwoPointsOKTotal);
		textViewShotTwoPointsOKTotal.setText(statisticPlayerMatchResult.getShotTwoPointsOK() + "/" + statisticPlayerMatchResult.getShotTwoPointsTotals());
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotTwoPointsOKAverage);
		if(statisticPlayerMatchResult.getShotTwoPointsTotals() > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)(statisticPlayerMatchResult.getShotTwoPointsOK() * 100) / statisticPlayerMatchResult.getShotTwoPointsTotals(), 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}

		TextView textViewShotThreePointsOKTotal = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotThreePointsOKTotal);
		textViewShotThreePointsOKTotal.setText(statisticPlayerMatchResult.getShotThreePointsOK() + "/" + statisticPlayerMatchResult.getShotThreePointsTotals());
		textViewStat = (TextView)view.findViewById(R.id.tabPlayerStatisticTextViewShotThreePointsOKAverage);
		// Same attempt guard as the other shot rows, so a player who never tried a three-pointer
		// shows 0.0 rather than dividing by zero.
		if(statisticPlayerMatchResult.getShotThreePointsTotals() > 0)
		{
			textViewStat.setText(Obj.toString(Util.round((double)(statisticPlayerMatchResult.getShotThreePointsOK() * 100) / statisticPlayerMatchResult.getShotThreePointsTotals(), 1)));
		}
		else
		{
			textViewStat.setText("0.0");
		}
		
		// Handed back through onCreateView as the fragment's root view.
		return view;
	}
}
