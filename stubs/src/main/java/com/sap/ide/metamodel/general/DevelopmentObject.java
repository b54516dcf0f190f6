/*
 * Stand-in for the modelling metamodel's DevelopmentObject: a named object inside a main
 * development object. It knows its parent and keeps the objects it aggregates in creation order;
 * the stand-in writes them as nested XML elements when a main object is committed.
 */
package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DevelopmentObject {

	private final String name;

	private final DevelopmentObject parent;

	private final ArrayList children = new ArrayList();

	/**
	 * The new object is aggregated by its parent, if it has one.
	 */
	public DevelopmentObject(String name, DevelopmentObject parent) {
		this.name = name;
		this.parent = parent;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	public String getName() {
		return name;
	}

	public DevelopmentObject getParent() {
		return parent;
	}

	/**
	 * The nearest main development object on the way up, this object included.
	 */
	public MainDevelopmentObject getMDO() {
		for (DevelopmentObject o = this; o != null; o = o.parent) {
			if (o instanceof MainDevelopmentObject) {
				return (MainDevelopmentObject) o;
			}
		}
		return null;
	}

	public MetaClass getMetaClass() {
		return new MetaClass(getClass());
	}

	public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation) throws ReflectionException {
		return aggregation.getObjects(this);
	}

	/**
	 * The aggregated objects of the given type, in creation order.
	 */
	protected ArrayList getChildren(Class type) {
		ArrayList result = new ArrayList();
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object child = it.next();
			if (type.isInstance(child)) {
				result.add(child);
			}
		}
		return result;
	}

	/**
	 * The first aggregated object of the given type and name, or null.
	 */
	protected DevelopmentObject getChild(String childName, Class type) {
		for (Iterator it = getChildren(type).iterator(); it.hasNext();) {
			DevelopmentObject child = (DevelopmentObject) it.next();
			if (child.getName().equals(childName)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Adds the attributes written for this object besides its name; null values are left out.
	 */
	protected void describe(Map attributes) {
	}

	/**
	 * Appends this object and the objects it aggregates as XML elements named after their classes.
	 */
	public void write(StringBuffer out, String indent) {
		String element = getClass().getSimpleName();
		Map attributes = new LinkedHashMap();
		attributes.put("name", name);
		describe(attributes);
		out.append(indent).append('<').append(element);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue() != null) {
				out.append(' ').append(entry.getKey()).append("=\"").append(escape(String.valueOf(entry.getValue()))).append('"');
			}
		}
		if (children.isEmpty()) {
			out.append("/>\n");
			return;
		}
		out.append(">\n");
		for (Iterator it = children.iterator(); it.hasNext();) {
			((DevelopmentObject) it.next()).write(out, indent + "  ");
		}
		out.append(indent).append("</").append(element).append(">\n");
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
