/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.Category: a named log destination
 * in a tree of categories ("/System/Server/VCServer").
 */
package com.sap.tc.logging;

import java.util.HashMap;

public class Category extends LogController {

	private static final HashMap categories = new HashMap();
	private static final Category ROOT = new Category("");

	public static final Category SYSTEM = getCategory(ROOT, "System");
	public static final Category SYS_SERVER = getCategory(SYSTEM, "Server");

	private Category(String name) {
		super(name);
	}

	public static Category getRoot() {
		return ROOT;
	}

	public static synchronized Category getCategory(Category parent, String name) {
		String path = parent.getName() + "/" + name;
		Category category = (Category) categories.get(path);
		if (category == null) {
			category = new Category(path);
			categories.put(path, category);
		}
		return category;
	}
}
