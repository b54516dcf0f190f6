/*
 * Stand-in for the modelling metamodel's MetaClass: reflection over a development object class.
 * An aggregation "X" is the class's public getter getX() that returns development objects.
 */
package com.sap.ide.metamodel.general.metainfo;

import com.sap.ide.metamodel.general.exception.ReflectionException;

public class MetaClass {

	private final Class type;

	public MetaClass(Class type) {
		this.type = type;
	}

	public Aggregation getAggregation(String name) throws ReflectionException {
		try {
			return new Aggregation(name, type.getMethod("get" + name, new Class[0]));
		} catch (NoSuchMethodException e) {
			throw new ReflectionException(type.getName() + " has no aggregation " + name);
		}
	}
}
