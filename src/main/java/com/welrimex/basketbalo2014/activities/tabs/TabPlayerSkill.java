/*
 * Shows one player's skill ratings: two position-based averages at the top, then for each of eight
 * skills a text value, a value seek bar and a potential seek bar. onCreateView inflates the layout
 * into the view field and createPage fills it, taking the Player from the hosting PlayerActivity
 * and keeping it in the player field. Whenever a value bar's progress changes, its listener writes
 * the new value into player, saves it through PlayerDao and calls updateAll to redraw the
 * averages. The host must be a PlayerActivity, since the methods cast getActivity() to it.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.PlayerActivity;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.PlayerDao;

public class TabPlayerSkill extends Fragment
{
	private View view;
	
	/**
	 * Shared by createPage, every seek bar listener and updateAll; it is assigned in createPage
	 * before any listener is attached, so listeners never see it unset.
	 */
	Player player;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createPage searches this view for every widget, so it must be assigned before createPage
		// runs.
		view = inflater.inflate(R.layout.tab_player_skill, container, false);
		
		return createPage();
	}

	private View createPage()
	{
		PlayerActivity playerActivity = (PlayerActivity)this.getActivity();
		player = playerActivity.getPlayer();
		
		TextView textViewAverageAttack = (TextView)view.findViewById(R.id.tabPlayerSkillTextViewHabilitiesAttackValue);
		// Both averages are computed for the player's first position, so changing that position
		// changes these numbers as well as the skills do.
		textViewAverageAttack.setText(Obj.toString(player.getAverageAttackValue(player.getPositionFirst().intValue())));
		
		TextView textViewAverageDefense = (TextView)view.findViewById(R.id.tabPlayerSkillTextViewHabilitiesDefenseValue);
		textViewAverageDefense.setText(Obj.toString(player.getAverageDefenseValue(player.getPositionFirst().intValue())));
		
		loadSeekBar(view, player.getPhysiqueValue(), player.getPhysiquePotential(), R.id.tabPlayerSkillTextViewPhysiqueValue, R.id.tabPlayerSkillSeekBarPhysiqueValue, R.id.tabPlayerSkillSeekBarPhysiquePotential);
		loadSeekBar(view, player.getBlockValue(),    player.getBlockPotential(),    R.id.tabPlayerSkillTextViewBlockValue,    R.id.tabPlayerSkillSeekBarBlockValue,    R.id.tabPlayerSkillSeekBarBlockPotential);
		loadSeekBar(view, player.getReboundValue(),  player.getReboundPotential(),  R.id.tabPlayerSkillTextViewReboundValue,  R.id.tabPlayerSkillSeekBarReboundValue,  R.id.tabPlayerSkillSeekBarReboundPotential);
		loadSeekBar(view, player.getStealValue(),    player.getStealPotential(),    R.id.tabPlayerSkillTextViewStealValue,    R.id.tabPlayerSkillSeekBarStealValue,    R.id.tabPlayerSkillSeekBarStealPotential);
		loadSeekBar(view, player.getPassValue(),     player.getPassPotential(),     R.id.tabPlayerSkillTextViewPassValue,     R.id.tabPlayerSkillSeekBarPassValue,     R.id.tabPlayerSkillSeekBarPassPotential);
		loadSeekBar(view, player.getShotIntValue(),  player.getShotIntPotential(),  R.id.tabPlayerSkillTextViewShotIntValue,  R.id.tabPlayerSkillSeekBarShotIntValue,  R.id.tabPlayerSkillSeekBarShotIntPotential);
		loadSeekBar(view, player.getShotExtValue(),  player.getShotExtPotential(),  R.id.tabPlayerSkillTextViewShotExtValue,  R.id.tabPlayerSkillSeekBarShotExtValue,  R.id.tabPlayerSkillSeekBarShotExtPotential);
		loadSeekBar(view, player.getShotFreValue(),  player.getShotFrePotential(),  R.id.tabPlayerSkillTextViewShotFreValue,  R.id.tabPlayerSkillSeekBarShotFreValue,  R.id.tabPlayerSkillSeekBarShotFrePotential);
		
		return view;
	}
	
	/**
	 * Fills one skill row. value and potential are unboxed, so neither may be null. seekBarValueId
	 * also serves as the key that tells the listener which Player setter to call.
	 */
	private void loadSeekBar(View view, Integer value, Integer potential, int textViewId, final int seekBarValueId, int seekBarPotentialId)
	{
		final PlayerActivity playerActivity = (PlayerActivity)this.getActivity();
		
		final TextView textViewValue = (TextView)view.findViewById(textViewId);
		textViewValue.setText(Obj.toString(value));
		
		SeekBar seekBarValue = (SeekBar)view.findViewById(seekBarValueId);
		// The bar is disabled, so a user can't drag it, but its listener still runs on any
		// setProgress call made on it.
		seekBarValue.setEnabled(false);
		// Progress 0..98 maps to skill values 1..99
		seekBarValue.setMax(Constant.MAX_SEEKBAR_VALUE);
		// Progress is the skill value shifted down by MIN_SKILL_VALUE; onProgressChanged adds the
		// offset back, so progress p is stored as p + MIN_SKILL_VALUE.
		seekBarValue.setProgress(value - Constant.MIN_SKILL_VALUE);
		
		// The listener is attached after the initial setProgress, so filling the page does not
		// trigger a save; attaching it earlier would write every skill to the database on each
		// load.
		seekBarValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// fromUser is ignored, so program-driven and touch-driven changes are handled
				// alike.
				int newValue = progress + Constant.MIN_SKILL_VALUE;

				if(seekBarValueId==R.id.tabPlayerSkillSeekBarPhysiqueValue)
				{
					player.setPhysiqueValue(newValue);
				}
				
				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarBlockValue)
				{
					player.setBlockValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarReboundValue)
				{
					player.setReboundValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarStealValue)
				{
					player.setStealValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarPassValue)
				{
					player.setPassValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarShotIntValue)
				{
					player.setShotIntValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarShotExtValue)
				{
					player.setShotExtValue(newValue);
				}

				else if(seekBarValueId==R.id.tabPlayerSkillSeekBarShotFreValue)
				{
					player.setShotFreValue(newValue);
				}

				// The row text, the saved player and the averages are brought up to date on every
				// progress step, with a new PlayerDao created each time.
				textViewValue.setText(Obj.toString(Integer.valueOf(newValue)));
				
				PlayerDao dao = new PlayerDao(getActivity());
				dao.saveOrUpdate(player);
				
				updateAll();
			}
		});
		
		SeekBar seekBarPotential = (SeekBar)view.findViewById(seekBarPotentialId);
		seekBarPotential.setEnabled(false);
		// Unlike the value bar, this bar shows the raw potential with no MIN_SKILL_VALUE offset,
		// on a scale up to MAX_SKILL_VALUE.
		seekBarPotential.setMax(Constant.MAX_SKILL_VALUE);
		seekBarPotential.setProgress(potential);
		
		// Only admins see the potential; INVISIBLE hides the bar but keeps its layout space, so
		// the rows stay aligned for other users.
		if(playerActivity.isAppAdmin())
		{
			seekBarPotential.setVisibility(SeekBar.VISIBLE);
		}
		else
		{
			seekBarPotential.setVisibility(SeekBar.INVISIBLE);
		}
	}
	
	/**
	 * Recomputes the same two averages as createPage from the current player fields; it is called
	 * after each skill change.
	 */
	private void updateAll()
	{
		TextView textViewAverageAttack = (TextView)view.findViewById(R.id.tabPlayerSkillTextViewHabilitiesAttackValue);
		textViewAverageAttack.setText(Obj.toString(player.getAverageAttackValue(player.getPositionFirst().intValue())));
		
		TextView textViewAverageDefense = (TextView)view.findViewById(R.id.tabPlayerSkillTextViewHabilitiesDefenseValue);
		textViewAverageDefense.setText(Obj.toString(player.getAverageDefenseValue(player.getPositionFirst().intValue())));
	}
}
