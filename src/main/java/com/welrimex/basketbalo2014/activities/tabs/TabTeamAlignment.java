/*
 * Shows the team's line-up on ten buttons, a starter and a reserve for each of five positions.
 * createPage tags each button with its position number and then calls setTextButton, which reads
 * the tag back, asks the Team from the hosting TeamActivity for the player in that slot and writes
 * that player's short name and average onto the button. The host must be a TeamActivity, since
 * setTextButton casts getActivity() to it.
 */
package com.welrimex.basketbalo2014.activities.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrimex.basketbalo2014.R;
import com.welrimex.basketbalo2014.activities.TeamActivity;
import com.welrimex.basketbalo2014.business.objects.Player;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.utils.Constant;
import com.welrimex.basketbalo2014.business.utils.Obj;

public class TabTeamAlignment extends Fragment
{
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createPage looks up all ten buttons in this view, so it must be assigned first.
		view = inflater.inflate(R.layout.tab_team_alignment, container, false);
		
		return createPage();
	}

	private View createPage()
	{
		// Each button stores its position number (1 point guard .. 5 center) in its content description
		Button buttonTitularPointGuard = (Button)view.findViewById(R.id.tabTeamAlignmentButtonTitularPointGuard);
		// The tag must be set before setTextButton, which parses it back with Integer.valueOf; a
		// non-numeric tag would throw NumberFormatException there.
		buttonTitularPointGuard.setContentDescription(Obj.toString(Constant.POSITION_POINT_GUARD));
		// TRUE asks for the starter in this position.
		setTextButton(buttonTitularPointGuard, Boolean.TRUE);

		Button buttonTitularShootingGuard = (Button)view.findViewById(R.id.tabTeamAlignmentButtonTitularShootingGuard);
		buttonTitularShootingGuard.setContentDescription(Obj.toString(Constant.POSITION_SHOOTING_GUARD));
		setTextButton(buttonTitularShootingGuard, Boolean.TRUE);

		Button buttonTitularSmallForward = (Button)view.findViewById(R.id.tabTeamAlignmentButtonTitularSmallForward);
		buttonTitularSmallForward.setContentDescription(Obj.toString(Constant.POSITION_SMALL_FORWARD));
		setTextButton(buttonTitularSmallForward, Boolean.TRUE);

		Button buttonTitularPowerForward = (Button)view.findViewById(R.id.tabTeamAlignmentButtonTitularPowerForward);
		buttonTitularPowerForward.setContentDescription(Obj.toString(Constant.POSITION_POWER_FORWARD));
		setTextButton(buttonTitularPowerForward, Boolean.TRUE);

		Button buttonTitularCenter = (Button)view.findViewById(R.id.tabTeamAlignmentButtonTitularCenter);
		buttonTitularCenter.setContentDescription(Obj.toString(Constant.POSITION_CENTER));
		setTextButton(buttonTitularCenter, Boolean.TRUE);

		Button buttonReservePointGuard = (Button)view.findViewById(R.id.tabTeamAlignmentButtonReservePointGuard);
		buttonReservePointGuard.setContentDescription(Obj.toString(Constant.POSITION_POINT_GUARD));
		// FALSE asks for the reserve, using the same position numbers as the starter buttons
		// above.
		setTextButton(buttonReservePointGuard, Boolean.FALSE);

		Button buttonReserveShootingGuard = (Button)view.findViewById(R.id.tabTeamAlignmentButtonReserveShootingGuard);
		buttonReserveShootingGuard.setContentDescription(Obj.toString(Constant.POSITION_SHOOTING_GUARD));
		setTextButton(buttonReserveShootingGuard, Boolean.FALSE);

		Button buttonReserveSmallForward = (Button)view.findViewById(R.id.tabTeamAlignmentButtonReserveSmallForward);
		buttonReserveSmallForward.setContentDescription(Obj.toString(Constant.POSITION_SMALL_FORWARD));
		setTextButton(buttonReserveSmallForward, Boolean.FALSE);

		Button buttonReservePowerForward = (Button)view.findViewById(R.id.tabTeamAlignmentButtonReservePowerForward);
		buttonReservePowerForward.setContentDescription(Obj.toString(Constant.POSITION_POWER_FORWARD));
		setTextButton(buttonReservePowerForward, Boolean.FALSE);

		Button buttonReserveCenter = (Button)view.findViewById(R.id.tabTeamAlignmentButtonReserveCenter);
		buttonReserveCenter.setContentDescription(Obj.toString(Constant.POSITION_CENTER));
		setTextButton(buttonReserveCenter, Boolean.FALSE);
		
		return view;
	}
	
	/**
	 * isTitular chooses between the starting and the reserve slot; when no roster player equals
	 * the player returned for that slot, the button keeps its layout text.
	 */
	private void setTextButton(Button button, Boolean isTitular)
	{
		TeamActivity teamActivity = (TeamActivity)this.getActivity();
		Team team = teamActivity.getTeam();
		
		int position = Integer.valueOf(Obj.toString(button.getContentDescription()));
		
		for(BaseObject obj :team.getPlayers())
		{
			Player player = (Player) obj; 
			// getPlayerOfPosition is called again on every pass; the text is set for each roster
			// player equal to its result, so a single match sets it once.
			if(player.equals(team.getPlayerOfPosition(position, isTitular)))
			{
				// The number in brackets is getAverageShow for the player's match position, which
				// need not be the button's position.
				button.setText(player.getShortName() + " (" + player.getAverageShow(player.getPositionMatch().intValue()) + ")");
			}
		}			
	}
}
