package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseMatchResult;

/**
 * The statistics of one player in one match, or a sum of them. Each add method counts one more of
 * its action.
 */
public class MatchResult extends BaseMatchResult {

	public void addSteal() {
		setSteals(getSteals() + 1);
	}

	public void addBlock() {
		setBlocks(getBlocks() + 1);
	}

	public void addRebound() {
		setRebounds(getRebounds() + 1);
	}

	public void addFoulMade() {
		setFoulsMade(getFoulsMade() + 1);
	}

	public void addPassOK() {
		setPassesOK(getPassesOK() + 1);
	}

	public void addPassKO() {
		setPassesKO(getPassesKO() + 1);
	}

	public void addShotIntOK() {
		setShotIntsOK(getShotIntsOK() + 1);
	}

	public void addShotIntKO() {
		setShotIntsKO(getShotIntsKO() + 1);
	}

	public void addShotExtDoubleOK() {
		setShotExtsDoublesOK(getShotExtsDoublesOK() + 1);
	}

	public void addShotExtDoubleKO() {
		setShotExtsDoublesKO(getShotExtsDoublesKO() + 1);
	}

	public void addShotExtTripleOK() {
		setShotExtsTriplesOK(getShotExtsTriplesOK() + 1);
	}

	public void addShotExtTripleKO() {
		setShotExtsTriplesKO(getShotExtsTriplesKO() + 1);
	}

	public void addShotFreOK() {
		setShotFresOK(getShotFresOK() + 1);
	}

	public void addShotFreKO() {
		setShotFresKO(getShotFresKO() + 1);
	}

	/**
	 * Getter for points
	 * 
	 * @return 1 per free throw, 2 per inside or outside two and 3 per three made
	 */
	public Integer getPoints() {
		return getShotOnePointOK() + getShotTwoPointsOK() * 2 + getShotThreePointsOK() * 3;
	}

	/**
	 * Getter for shotOnePointOK
	 * 
	 * @return free throws made
	 */
	public Integer getShotOnePointOK() {
		return getShotFresOK();
	}

	/**
	 * Getter for shotOnePointTotals
	 * 
	 * @return free throws made and missed
	 */
	public Integer getShotOnePointTotals() {
		return getShotFresOK() + getShotFresKO();
	}

	/**
	 * Getter for shotTwoPointsOK
	 * 
	 * @return inside and outside twos made
	 */
	public Integer getShotTwoPointsOK() {
		return getShotIntsOK() + getShotExtsDoublesOK();
	}

	/**
	 * Getter for shotTwoPointsTotals
	 * 
	 * @return inside and outside twos made and missed
	 */
	public Integer getShotTwoPointsTotals() {
		return getShotTwoPointsOK() + getShotIntsKO() + getShotExtsDoublesKO();
	}

	/**
	 * Getter for shotThreePointsOK
	 * 
	 * @return threes made
	 */
	public Integer getShotThreePointsOK() {
		return getShotExtsTriplesOK();
	}

	/**
	 * Getter for shotThreePointsTotals
	 * 
	 * @return threes made and missed
	 */
	public Integer getShotThreePointsTotals() {
		return getShotExtsTriplesOK() + getShotExtsTriplesKO();
	}

	/**
	 * Getter for per. The efficiency (points, rebounds, good passes, steals and blocks, less
	 * missed shots, bad passes and fouls) scaled to 48 minutes. It uses no match count, so it also
	 * works on a season sum.
	 * 
	 * @return per, 0 when no minute was played
	 */
	public double getPer() {
		if (getMinutesPlayed() <= 0)
			return 0;
		int missed = getShotTwoPointsTotals() - getShotTwoPointsOK() + getShotExtsTriplesKO() + getShotFresKO();
		int efficiency = getPoints() + getRebounds() + getPassesOK() + getSteals() + getBlocks() - missed - getPassesKO() - getFoulsMade();
		return efficiency * 48.0 / getMinutesPlayed();
	}

}
