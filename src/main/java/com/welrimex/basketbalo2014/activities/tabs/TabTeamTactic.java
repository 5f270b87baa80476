/*
 * Shows a team's tactics as three seek bars and three star-player buttons, all read from the team
 * held by TeamActivity. Each seek bar starts from a stored tactic value. On every progress change
 * it writes the new value back to the team and saves the whole team through TeamDao. Each button
 * carries an importance of 3, 2 or 1 in its content description, which setTextButton reads to
 * label it with the matching star player.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;
import com.welrimex.basketbalo2014.persistence.TeamDao;

public class TabTeamTactic extends Fragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tab_team_tactic, container, false);

		return createPage();
	}

	private View createPage() {
		final TeamActivity teamActivity = (TeamActivity) getActivity();
		final Team team = teamActivity.getTeam();

		final SeekBar seekBarGameType = (SeekBar) view.findViewById(R.id.tabTeamTacticSeekBarGameType);
		seekBarGameType.setMax(Constant.TACTIC_GAME_TYPE_SEEKBAR_VALUE);
		// Bars start at zero, so each value is offset by its minimum: progress = value - MIN, and
		// the listener adds MIN back. With a minimum of 20, a stored 35 sets progress 15, and
		// progress 15 saves 35 again.
		seekBarGameType.setProgress(team.getTacticGameType() - Constant.TACTIC_GAME_TYPE_MIN);
		// The listener is attached after setProgress, so placing the bar at its initial value does
		// not trigger a save.
		seekBarGameType.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs for every progress step, whether it comes from the user or not, and each
				// step saves the whole team through a new TeamDao.
				team.setTacticGameType(progress + Constant.TACTIC_GAME_TYPE_MIN);
				final TeamDao dao = new TeamDao(getActivity());
				dao.saveOrUpdate(team);
			}
		});

		final SeekBar seekBarShotIntPercent = (SeekBar) view.findViewById(R.id.tabTeamTacticSeekBarShotIntPercent);
		seekBarShotIntPercent.setMax(Constant.TACTIC_SHOT_INT_PERCENT_SEEKBAR_VALUE);
		seekBarShotIntPercent.setProgress(team.getTacticShotIntPercent() - Constant.TACTIC_SHOT_INT_PERCENT_MIN);
		seekBarShotIntPercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				team.setTacticShotIntPercent(progress + Constant.TACTIC_SHOT_INT_PERCENT_MIN);
				final TeamDao dao = new TeamDao(getActivity());
				dao.saveOrUpdate(team);
			}
		});

		final SeekBar seekBarShotTriplePercent = (SeekBar) view.findViewById(R.id.tabTeamTacticSeekBarShotTriplePercent);
		seekBarShotTriplePercent.setMax(Constant.TACTIC_SHOT_TRIPLE_PERCENT_SEEKBAR_VALUE);
		seekBarShotTriplePercent.setProgress(team.getTacticShotTriplePercent() - Constant.TACTIC_SHOT_TRIPLE_PERCENT_MIN);
		seekBarShotTriplePercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				team.setTacticShotTriplePercent(progress + Constant.TACTIC_SHOT_TRIPLE_PERCENT_MIN);
				final TeamDao dao = new TeamDao(getActivity());
				dao.saveOrUpdate(team);
			}
		});
		
		final Button buttonStarOne = (Button) view.findViewById(R.id.tabTeamTacticButtonStarOne);
		// The content description holds the importance value setTextButton reads back: 3 for the
		// first star, 2 for the second, 1 for the third.
		buttonStarOne.setContentDescription(Obj.toString(3));
		setTextButton(buttonStarOne);

		final Button buttonStarTwo = (Button) view.findViewById(R.id.tabTeamTacticButtonStarTwo);
		buttonStarTwo.setContentDescription(Obj.toString(2));
		setTextButton(buttonStarTwo);
		
		final Button buttonStarThree = (Button) view.findViewById(R.id.tabTeamTacticButtonStarThree);
		buttonStarThree.setContentDescription(Obj.toString(1));
		setTextButton(buttonStarThree);
		
		return view;
	}

	/**
	 * Labels the button as "<short name> (+<importance>)" for the player whose star flag matches
	 * the importance. The loop does not stop at a match, so if several players carry the flag, the
	 * last one in the list names the button; with none, the button keeps its layout text.
	 */
	private void setTextButton(Button button) {
		final TeamActivity teamActivity = (TeamActivity) getActivity();
		final Team team = teamActivity.getTeam();
		
		// Integer.valueOf throws NumberFormatException if the description is not a number, so
		// createPage sets it before every call.
		final int importance = Integer.valueOf(Obj.toString(button.getContentDescription()));
		
		for (BaseObject objPlayer : team.getPlayers()) {
			Player player = (Player) objPlayer;
			
			if (importance == 3 && player.getIsStarOne()) {
				button.setText(player.getShortName() + " (+" + importance + ")" );
			} else if (importance == 2 && player.getIsStarTwo()) {
				button.setText(player.getShortName() + " (+" + importance + ")" );
			} else if (importance == 1 && player.getIsStarThree()) {
				button.setText(player.getShortName() + " (+" + importance + ")" );
			}
		}
	}
}
