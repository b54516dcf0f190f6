/*
 * Stand-in for the development server's source control activity: its name and description.
 */
package com.sap.ds.env.repository.services;

public class Activity {

	private final String name;
	private final String description;

	public Activity(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
