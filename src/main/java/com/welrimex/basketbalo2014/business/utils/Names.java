/*
 * Makes random player names by joining one entry from each of two fixed lists with a space.
 */
package com.welrimex.basketbalo2014.business.utils;

/**
 * Invented player names for generated players.
 */
public class Names {

	/**
	 * Both lists hold 25 entries, so there are 625 possible full names.
	 */
	private static final String[] FIRST_NAMES = { "Adrel", "Bastin", "Corlan", "Daven", "Elric", "Farro", "Gavrel", "Halden", "Idris", "Jorvan", "Kelmar", "Lorcan",
			"Madox", "Nerio", "Orvil", "Pascor", "Quinlo", "Rovan", "Silas", "Tavin", "Ulric", "Varen", "Wendel", "Yorick", "Zarek" };

	private static final String[] SURNAMES = { "Ashcrove", "Brellick", "Castorne", "Dravenly", "Eskwith", "Fallowmer", "Grindaux", "Holtzery", "Ibranek", "Jastrow",
			"Kellanby", "Lorvaine", "Mardrake", "Norbrecht", "Ostravel", "Pellardo", "Quarnby", "Rostivan", "Sallowick", "Tremaigne", "Ulvestad", "Varnicke",
			"Wexmoor", "Yarbrint", "Zelkovar" };

	/**
	 * Getter for fullName
	 * 
	 * @return a random first name and surname
	 */
	public static String getFullName() {
		// Each index is drawn on its own between 0 and the last index of its list, so the same
		// full name can come up more than once.
		return FIRST_NAMES[Util.getRandomValue(0, FIRST_NAMES.length - 1)] + " " + SURNAMES[Util.getRandomValue(0, SURNAMES.length - 1)];
	}

}
