package com.cyrezo.objects;

/**
 * Holds one country row; icon is the name of the drawable with its flag.
 */
public class Country {
	private int id;
	private String name;
	private String icon;

	public Country(int id, String name, String icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
