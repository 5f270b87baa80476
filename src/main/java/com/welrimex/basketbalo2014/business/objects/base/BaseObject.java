package com.welrimex.basketbalo2014.business.objects.base;

/**
 * The root of every business object: an id and a name.
 */
public class BaseObject {

	/** The id */
	private Integer id;

	/** The name */
	private String name;

	/**
	 * Getter for id
	 * 
	 * @return id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Setter for id
	 * 
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Getter for name
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Setter for name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

}
