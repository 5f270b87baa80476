package com.welrimex.basketbalo2014.business.objects;

/**
 * A playoff game: a match within a conference, or with a null conference the final between the two
 * conference champions.
 */
public class MatchPlayoffs extends Match {

	/** The conference */
	private Integer conference;

	/**
	 * Getter for conference
	 * 
	 * @return conference, null for the final
	 */
	public Integer getConference() {
		return conference;
	}

	/**
	 * Setter for conference
	 * 
	 * @param conference
	 */
	public void setConference(Integer conference) {
		this.conference = conference;
	}

}
