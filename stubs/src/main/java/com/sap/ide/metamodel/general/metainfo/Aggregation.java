/*
 * Stand-in for the modelling metamodel's Aggregation: a named aggregation of a MetaClass, read
 * through the class's getter.
 */
package com.sap.ide.metamodel.general.metainfo;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;

import java.lang.reflect.Method;

public class Aggregation {

	private final String name;

	private final Method getter;

	Aggregation(String name, Method getter) {
		this.name = name;
		this.getter = getter;
	}

	public DevelopmentObject[] getObjects(DevelopmentObject owner) throws ReflectionException {
		try {
			return (DevelopmentObject[]) getter.invoke(owner, new Object[0]);
		} catch (Exception e) {
			throw new ReflectionException("Cannot read aggregation " + name + ": " + e);
		}
	}
}
