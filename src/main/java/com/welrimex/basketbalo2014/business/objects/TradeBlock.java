package com.welrimex.basketbalo2014.business.objects;

import com.welrimex.basketbalo2014.business.objects.base.BaseObject;

/**
 * An offer in a trade: one player, or two when playerTwo is set. Neither has a default.
 */
public class TradeBlock extends BaseObject {

	/** The playerOne */
	private Player playerOne;

	/** The playerTwo */
	private Player playerTwo;

	/**
	 * Getter for playerOne
	 * 
	 * @return playerOne
	 */
	public Player getPlayerOne() {
		return playerOne;
	}

	/**
	 * Setter for playerOne
	 * 
	 * @param playerOne
	 */
	public void setPlayerOne(Player playerOne) {
		this.playerOne = playerOne;
	}

	/**
	 * Getter for playerTwo
	 * 
	 * @return playerTwo, null for a one-player offer
	 */
	public Player getPlayerTwo() {
		return playerTwo;
	}

	/**
	 * Setter for playerTwo
	 * 
	 * @param playerTwo
	 */
	public void setPlayerTwo(Player playerTwo) {
		this.playerTwo = playerTwo;
	}

}
