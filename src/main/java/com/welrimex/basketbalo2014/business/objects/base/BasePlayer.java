/*
 * Stores one basketball player's data, including the attack and defense match modifiers, age,
 * contract and salary, two positions, state, form and energy, and value/potential pairs for each
 * skill, plus links to a Game, a Team and the current MatchResult. Several getters replace a null
 * field with a default on first read and store it, so the object changes even when it is only
 * read. The form and energy setters clamp their input into 1..99. No other method checks its
 * input.
 */
package com.welrimex.basketbalo2014.business.objects.base;

import com.welrimex.basketbalo2014.business.objects.Game;
import com.welrimex.basketbalo2014.business.objects.MatchResult;
import com.welrimex.basketbalo2014.business.objects.Team;
import com.welrimex.basketbalo2014.business.utils.Constant;

public class BasePlayer extends BaseObject {
	
	/**
	 * Both match modifiers start null and read as 0 through their getters, so callers can add them
	 * to ratings without a null check.
	 */
	private Integer baseMatchAttackModifier;
	private Integer baseMatchDefenseModifier;
	
	private Integer playerAge;
	private Integer yearsContract;
	private Integer salary;
	/**
	 * positionFirst has no default and reads null until set, while positionSecond falls back to
	 * Constant.POSITION_NULL.
	 */
	private Integer positionFirst;
	private Integer positionSecond;
	private Integer state;
	private Integer form;
	private Integer energy;
	/**
	 * Each skill below is a Value/Potential pair with no defaults, so every getter from here to
	 * the shot fields returns null until its setter has run.
	 */
	private Integer typePotential;
	private Integer physiqueValue;
	private Integer physiquePotential;
	private Integer blockValue;
	private Integer blockPotential;
	private Integer stealValue;
	private Integer stealPotential;
	private Integer reboundValue;
	private Integer reboundPotential;
	private Integer passValue;
	private Integer passPotential;
	private Integer shotIntValue;
	private Integer shotIntPotential;
	private Integer shotExtValue;
	private Integer shotExtPotential;
	private Integer shotFreValue;
	private Integer shotFrePotential;

	private Game game;
	private Team team;
	/**
	 * Unlike game and team, currentMatchResult gets no lazy default, so its getter can return
	 * null.
	 */
	private MatchResult currentMatchResult;

	public BasePlayer() {
	}

	public Integer getBaseMatchAttackModifier() {
		// The default is written into the field, not just returned, so after the first read the
		// field stays 0 until a setter changes it, and a later set(null) makes the next read store
		// 0 again.
		if (baseMatchAttackModifier == null) {
			baseMatchAttackModifier = 0;
		}
		return baseMatchAttackModifier;
	}

	public void setBaseMatchAttackModifier(Integer baseMatchAttackModifier) {
		this.baseMatchAttackModifier = baseMatchAttackModifier;
	}

	public Integer getBaseMatchDefenseModifier() {
		if (baseMatchDefenseModifier == null) {
			baseMatchDefenseModifier = 0;
		}
		return baseMatchDefenseModifier;
	}

	public void setBaseMatchDefenseModifier(Integer baseMatchDefenseModifier) {
		this.baseMatchDefenseModifier = baseMatchDefenseModifier;
	}

	public Integer getPlayerAge() {
		return playerAge;
	}

	public void setPlayerAge(Integer playerAge) {
		this.playerAge = playerAge;
	}

	public Integer getYearsContract() {
		return yearsContract;
	}

	public void setYearsContract(Integer yearsContract) {
		this.yearsContract = yearsContract;
	}

	public Integer getSalary() {
		return salary;
	}

	public void setSalary(Integer salary) {
		this.salary = salary;
	}

	public Integer getPositionFirst() {
		return positionFirst;
	}

	public void setPositionFirst(Integer positionFirst) {
		this.positionFirst = positionFirst;
	}

	public Integer getPositionSecond() {
		// Same lazy pattern: the first read stores Constant.POSITION_NULL, so a player with no
		// second position never reads as null.
		if (positionSecond == null) {
			positionSecond = Constant.POSITION_NULL;
		}
		return positionSecond;
	}

	public void setPositionSecond(Integer positionSecond) {
		this.positionSecond = positionSecond;
	}

	public Integer getState() {
		// An unset state is stored as Constant.PLAYER_STATE_OK on first read.
		if (state == null) {
			state = Constant.PLAYER_STATE_OK;
		}
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getForm() {
		return form;
	}

	public void setForm(Integer form) {
		// Clamps to the inclusive range 1..99, for example 150 becomes 99, 0 and -5 become 1, and
		// 50 is kept. The argument is unboxed for the comparison, so passing null throws
		// NullPointerException.
		if (form > 99) {
			this.form = 99;
		} else if (form < 1) {
			this.form = 1;
		} else {
			this.form = form;
		}
	}

	public Integer getEnergy() {
		return energy;
	}

	public void setEnergy(Integer energy) {
		// Same clamp as setForm: 120 is stored as 99, -3 as 1. A null argument fails on unboxing.
		// getEnergy still returns null if this setter was never called.
		if (energy > 99) {
			this.energy = 99;
		} else if (energy < 1) {
			this.energy = 1;
		} else {
			this.energy = energy;
		}
	}

	public Integer getTypePotential() {
		return typePotential;
	}

	public void setTypePotential(Integer typePotential) {
		this.typePotential = typePotential;
	}

	public Integer getPhysiqueValue() {
		return physiqueValue;
	}

	public void setPhysiqueValue(Integer physiqueValue) {
		this.physiqueValue = physiqueValue;
	}

	public Integer getPhysiquePotential() {
		return physiquePotential;
	}

	public void setPhysiquePotential(Integer physiquePotential) {
		this.physiquePotential = physiquePotential;
	}

	public Integer getBlockValue() {
		return blockValue;
	}

	public void setBlockValue(Integer blockValue) {
		this.blockValue = blockValue;
	}

	public Integer getBlockPotential() {
		return blockPotential;
	}

	public void setBlockPotential(Integer blockPotential) {
		this.blockPotential = blockPotential;
	}

	public Integer getStealValue() {
		return stealValue;
	}

	public void setStealValue(Integer stealValue) {
		this.stealValue = stealValue;
	}

	public Integer getStealPotential() {
		return stealPotential;
	}

	public void setStealPotential(Integer stealPotential) {
		this.stealPotential = stealPotential;
	}

	public Integer getReboundValue() {
		return reboundValue;
	}

	public void setReboundValue(Integer reboundValue) {
		this.reboundValue = reboundValue;
	}

	public Integer getReboundPotential() {
		return reboundPotential;
	}

	public void setReboundPotential(Integer reboundPotential) {
		this.reboundPotential = reboundPotential;
	}

	public Integer getPassValue() {
		return passValue;
	}

	public void setPassValue(Integer passValor) {
		this.passValue = passValor;
	}

	public Integer getPassPotential() {
		return passPotential;
	}

	public void setPassPotential(Integer passPotential) {
		this.passPotential = passPotential;
	}

	public Integer getShotIntValue() {
		return shotIntValue;
	}

	public void setShotIntValue(Integer shotIntValue) {
		this.shotIntValue = shotIntValue;
	}

	public Integer getShotIntPotential() {
		return shotIntPotential;
	}

	public void setShotIntPotential(Integer shotIntPotential) {
		this.shotIntPotential = shotIntPotential;
	}

	public Integer getShotExtValue() {
		return shotExtValue;
	}

	public void setShotExtValue(Integer shotExtValue) {
		this.shotExtValue = shotExtValue;
	}

	public Integer getShotExtPotential() {
		return shotExtPotential;
	}

	public void setShotExtPotential(Integer shotExtPotential) {
		this.shotExtPotential = shotExtPotential;
	}

	public Integer getShotFreValue() {
		return shotFreValue;
	}

	public void setShotFreValue(Integer shotFreValue) {
		this.shotFreValue = shotFreValue;
	}

	public Integer getShotFrePotential() {
		return shotFrePotential;
	}

	public void setShotFrePotential(Integer shotFrePotential) {
		this.shotFrePotential = shotFrePotential;
	}

	public Game getGame() {
		// If no Game was set, a new Game is created and kept. That object belongs to this player
		// alone and is shared with nothing until setGame replaces it.
		if (game == null) {
			game = new Game();
		}
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public Team getTeam() {
		// As with getGame, an unset team becomes a new Team held only by this player. Code that
		// checks for "no team" must test before calling this getter, because after the call the
		// field is never null.
		if (team == null) {
			team = new Team();
		}
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public MatchResult getCurrentMatchResult() {
		return currentMatchResult;
	}

	public void setCurrentMatchResult(MatchResult currentMatchResult) {
		this.currentMatchResult = currentMatchResult;
	}
}
