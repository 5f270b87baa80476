/*
 * Derives line-up views and team ratings from the inherited player list and the ten alignment
 * slots, five starter and five reserve, each holding a player id. Starters and reserves are found
 * by matching each player's id against those slot ids, and position lookups map Constant position
 * codes onto the slots. Each average sums a per-player value, divides by the count and rounds up,
 * and returns 0 when there is nothing to count. The attack, defense and potential ratings first
 * sort whatever list getPlayers() returns with PlayerOrderByAverage and then weight players by
 * their rank, and getAverageValue combines the attack and defense ratings.
 */
package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.comparators.PlayerOrderByAverage;
import com.welrimex.basketbalo2014.business.objects.base.BaseObject;
import com.welrimex.basketbalo2014.business.objects.base.BaseTeam;
import com.welrimex.basketbalo2014.business.utils.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Team extends BaseTeam {

	/****************************************************************************************************************************/
	/************************************************** -PLAYERS METHODS- *******************************************************/
	/****************************************************************************************************************************/

	/**
	 * Getter for averageAge
	 * 
	 * @return averageAge
	 */
	public Integer getAverageAge() {
		int average = 0;
		int i = 0;
		for (BaseObject obj : getPlayers()) {
			Player player = (Player) obj;
			average = average + player.getPlayerAge();
			i++;
		}
		// A team with no players returns 0 rather than dividing by zero.
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for titulars
	 * 
	 * @return titulars
	 */
	public List<BaseObject> getTitulars() {
		List<BaseObject> titulars = new ArrayList<BaseObject>();
		for (BaseObject obj : getPlayers()) {
			// The loop runs over players, not slots, so a player whose id sits in more than one
			// starter slot is still added only once, and the list keeps the order of getPlayers().
			if (this.getAlignmentTitularPointGuard().intValue() == obj.getId().intValue() || this.getAlignmentTitularShootingGuard().intValue() == obj.getId().intValue() || this.getAlignmentTitularSmallForward().intValue() == obj.getId().intValue()
					|| this.getAlignmentTitularPowerForward().intValue() == obj.getId().intValue() || this.getAlignmentTitularCenter().intValue() == obj.getId().intValue())
				titulars.add(obj);
		}
		return titulars;
	}

	/**
	 * Getter for the titular position of a player
	 * 
	 * @return titular position, 0 if the player is not titular
	 */
	public Integer getTitularPosition(Player player) {
		// The slots are tested in a fixed order from point guard to center, so if one id fills two
		// slots the lower number wins. The result is the literal 1 to 5, not the Constant position
		// codes.
		return this.getAlignmentTitularPointGuard().intValue() == player.getId().intValue() ? 1 : this.getAlignmentTitularShootingGuard().intValue() == player.getId().intValue() ? 2 : this.getAlignmentTitularSmallForward().intValue() == player.getId().intValue() ? 3
				: this.getAlignmentTitularPowerForward().intValue() == player.getId().intValue() ? 4 : this.getAlignmentTitularCenter().intValue() == player.getId().intValue() ? 5 : 0;
	}

	/**
	 * Getter for reserves
	 * 
	 * @return reserves
	 */
	public List<BaseObject> getReserves() {
		List<BaseObject> reserves = new ArrayList<BaseObject>();
		for (BaseObject obj : getPlayers()) {
			if (this.getAlignmentReservePointGuard().intValue() == obj.getId().intValue() || this.getAlignmentReserveShootingGuard().intValue() == obj.getId().intValue() || this.getAlignmentReserveSmallForward().intValue() == obj.getId().intValue()
					|| this.getAlignmentReservePowerForward().intValue() == obj.getId().intValue() || this.getAlignmentReserveCenter().intValue() == obj.getId().intValue())
				reserves.add(obj);
		}
		return reserves;
	}

	/**
	 * Getter for the reserve position of a player
	 * 
	 * @return reserve position, 0 if the player is not reserve
	 */
	public Integer getReservePosition(Player player) {
		return this.getAlignmentReservePointGuard().intValue() == player.getId().intValue() ? 1 : this.getAlignmentReserveShootingGuard().intValue() == player.getId().intValue() ? 2 : this.getAlignmentReserveSmallForward().intValue() == player.getId().intValue() ? 3
				: this.getAlignmentReservePowerForward().intValue() == player.getId().intValue() ? 4 : this.getAlignmentReserveCenter().intValue() == player.getId().intValue() ? 5 : 0;
	}

	/**
	 * Getter for getPlayerOfPosition
	 * 
	 * @return playerOfPosition
	 */
	public Player getPlayerOfPosition(int position, boolean isTitular) {
		// Stays 0 when position matches none of the five constants, and the loop then searches for
		// a player whose id is 0.
		int playerId = 0;
		if (isTitular) {
			if (Constant.POSITION_POINT_GUARD == position)
				playerId = this.getAlignmentTitularPointGuard();
			else if (Constant.POSITION_SHOOTING_GUARD == position)
				playerId = this.getAlignmentTitularShootingGuard();
			else if (Constant.POSITION_SMALL_FORWARD == position)
				playerId = this.getAlignmentTitularSmallForward();
			else if (Constant.POSITION_POWER_FORWARD == position)
				playerId = this.getAlignmentTitularPowerForward();
			else if (Constant.POSITION_CENTER == position)
				playerId = this.getAlignmentTitularCenter();
		} else {
			if (Constant.POSITION_POINT_GUARD == position)
				playerId = this.getAlignmentReservePointGuard();
			else if (Constant.POSITION_SHOOTING_GUARD == position)
				playerId = this.getAlignmentReserveShootingGuard();
			else if (Constant.POSITION_SMALL_FORWARD == position)
				playerId = this.getAlignmentReserveSmallForward();
			else if (Constant.POSITION_POWER_FORWARD == position)
				playerId = this.getAlignmentReservePowerForward();
			else if (Constant.POSITION_CENTER == position)
				playerId = this.getAlignmentReserveCenter();
		}
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			if (playerId == player.getId())
				return player;
		}
		// Returns null when the slot's id belongs to no player on the roster.
		return null;
	}

	/**
	 * Setter for the player in a position
	 * 
	 * @param playerId
	 * @param position
	 * @param isTitular
	 */
	public void setPlayerInPosition(Integer playerId, int position, boolean isTitular) {
		// A position that matches no constant leaves every slot unchanged.
		if (isTitular) {
			if (Constant.POSITION_POINT_GUARD == position)
				this.setAlignmentTitularPointGuard(playerId);
			else if (Constant.POSITION_SHOOTING_GUARD == position)
				this.setAlignmentTitularShootingGuard(playerId);
			else if (Constant.POSITION_SMALL_FORWARD == position)
				this.setAlignmentTitularSmallForward(playerId);
			else if (Constant.POSITION_POWER_FORWARD == position)
				this.setAlignmentTitularPowerForward(playerId);
			else if (Constant.POSITION_CENTER == position)
				this.setAlignmentTitularCenter(playerId);
		} else {
			if (Constant.POSITION_POINT_GUARD == position)
				this.setAlignmentReservePointGuard(playerId);
			else if (Constant.POSITION_SHOOTING_GUARD == position)
				this.setAlignmentReserveShootingGuard(playerId);
			else if (Constant.POSITION_SMALL_FORWARD == position)
				this.setAlignmentReserveSmallForward(playerId);
			else if (Constant.POSITION_POWER_FORWARD == position)
				this.setAlignmentReservePowerForward(playerId);
			else if (Constant.POSITION_CENTER == position)
				this.setAlignmentReserveCenter(playerId);
		}
	}

	/**
	 * Getter for titulars average
	 * 
	 * @return average
	 */
	public Integer getAverageTitulars() {
		int average = 0;
		int i = 0;
		for (BaseObject obj : this.getTitulars()) {
			Player player = (Player) obj;
			// Starters and reserves are rated in their match position, while the remaining players
			// below are rated in their first position.
			average = average + player.getAverageShow(player.getPositionMatch());
			i++;
		}
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for reserves average
	 * 
	 * @return average
	 */
	public Integer getAverageReserves() {
		int average = 0;
		int i = 0;
		for (BaseObject obj : this.getReserves()) {
			Player player = (Player) obj;
			average = average + player.getAverageShow(player.getPositionMatch());
			i++;
		}
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for remains average
	 * 
	 * @return average
	 */
	public Integer getAverageRemains() {
		int average = 0;
		int i = 0;
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			// A player counts here only when in neither the starter list nor the reserve list.
			// Both lists are rebuilt for every player.
			if (!this.getTitulars().contains(player) && !this.getReserves().contains(player)) {
				average = average + player.getAverageShow(player.getPositionFirst());
				i++;
			}
		}
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for averageValue
	 * 
	 * @return averageValue
	 */
	public Integer getAverageValue() {
		// Halves the sum of the two ratings and rounds up, so attack 71 and defense 68 give 69.5
		// and then 70.
		return (int) Math.ceil((this.getAverageAttackValue() + this.getAverageDefenseValue()) / 2.00);
	}

	/**
	 * Getter for averageAttackValue
	 * 
	 * @return averageAttackValue
	 */
	public Integer getAverageAttackValue() {
		int average = 0;
		int i = 0;
		// Rank matters for the weights below, so the list is sorted first. The same sort runs in
		// the defense and potential ratings.
		Collections.sort(this.getPlayers(), new PlayerOrderByAverage());
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			// The running weight i picks each player's weight: the first player counts 5 (i goes
			// to 5), the next two count 3 each (i goes to 8, then 11), and every later player
			// counts 1. For ratings 80, 70, 60 and 50 in that order, the sum is 400+210+180+50 =
			// 840 over weight 12, giving 70.
			if (i < 5) {
				average = average + player.getAverageAttackValue(player.getPositionFirst()) * 5;
				i = i + 5;
			} else if (i < 10) {
				average = average + player.getAverageAttackValue(player.getPositionFirst()) * 3;
				i = i + 3;
			} else {
				average = average + player.getAverageAttackValue(player.getPositionFirst());
				i++;
			}

		}
		// An empty roster returns 0 instead of dividing by zero.
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for averageDefenseValue
	 * 
	 * @return averageDefenseValue
	 */
	public Integer getAverageDefenseValue() {
		int average = 0;
		int i = 0;
		// Uses the same rank weights of 5, 3, 3 and then 1 as the attack rating, applied to
		// defense values in each player's first position.
		Collections.sort(this.getPlayers(), new PlayerOrderByAverage());
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			if (i < 5) {
				average = average + player.getAverageDefenseValue(player.getPositionFirst()) * 5;
				i = i + 5;
			} else if (i < 10) {
				average = average + player.getAverageDefenseValue(player.getPositionFirst()) * 3;
				i = i + 3;
			} else {
				average = average + player.getAverageDefenseValue(player.getPositionFirst());
				i++;
			}
		}
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Getter for averagePotential
	 * 
	 * @return averagePotential
	 */
	public Integer getAveragePotential() {
		int average = 0;
		int i = 0;
		// Uses the same weights again on each player's potential, which does not depend on
		// position.
		Collections.sort(this.getPlayers(), new PlayerOrderByAverage());
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			if (i < 5) {
				average = average + player.getAveragePotential() * 5;
				i = i + 5;
			} else if (i < 10) {
				average = average + player.getAveragePotential() * 3;
				i = i + 3;
			} else {
				average = average + player.getAveragePotential();
				i++;
			}
		}
		if (i == 0)
			return 0;
		else
			return (int) Math.ceil(average / (double) i);
	}

	/**
	 * Method that checks if the number of players without damage is higher than 11
	 * 
	 * @return flag
	 */
	public boolean moreDamages() {
		// A player counts as damaged when the state is above PLAYER_STATE_OK.
		int damages = 0;
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			if (player.getState() > Constant.PLAYER_STATE_OK)
				damages++;
		}
		// The test size − MIN_PLAYERS_STATE_OK > damages is the same as size − damages >
		// MIN_PLAYERS_STATE_OK, so it is true only when the players not counted as damaged
		// strictly outnumber the minimum.
		return this.getPlayers().size() - Constant.MIN_PLAYERS_STATE_OK > damages;
	}

	/**
	 * Method that return number of players in the position
	 * @param position
	 * @return number
	 */
	public int getNumberOfPlayersInPosition(int position) {
		// Counts players by first position only, ignoring where they are placed in the alignment.
		int num = 0;
		for (BaseObject obj : this.getPlayers()) {
			Player player = (Player) obj;
			if (player.getPositionFirst() == position)
				num++;
		}
		return num;
	}
}
