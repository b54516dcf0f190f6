/*
 * Stand-in for the modelling metamodel's Metamodel: the models of one kind ("composition",
 * "wdapp") stored under one path. It holds one root per root class, the archives added to it and
 * the main development objects changed since their last commit.
 */
package com.sap.ide.metamodel;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.MetamodelException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class Metamodel {

	private final String path;

	private final String language;

	private final HashMap roots = new HashMap();

	private final ArrayList archives = new ArrayList();

	private final LinkedHashSet dirty = new LinkedHashSet();

	public Metamodel(String name, String path) {
		this(name, path, null);
	}

	/**
	 * @param name the kind of models, which the root classes asked for decide here
	 * @param language the master language of the texts written through this metamodel
	 */
	public Metamodel(String name, String path, String language) {
		this.path = path;
		this.language = language;
	}

	public String getPath() {
		return path;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * The root of the given class, read from the path on first use; null when the path holds no
	 * models of that kind.
	 */
	public synchronized Object getRoot(Class rootClass) throws MetamodelException {
		Root root = (Root) roots.get(rootClass);
		if (root == null) {
			root = newRoot(rootClass);
			if (!root.load()) {
				return null;
			}
			roots.put(rootClass, root);
		}
		return root;
	}

	/**
	 * A new, empty root of the given class, which replaces any root of that class.
	 */
	public synchronized Object createRoot(Class rootClass) throws MetamodelException {
		Root root = newRoot(rootClass);
		roots.put(rootClass, root);
		return root;
	}

	private Root newRoot(Class rootClass) throws CreateException {
		try {
			return (Root) rootClass.getConstructor(new Class[] { Metamodel.class }).newInstance(new Object[] { this });
		} catch (Exception e) {
			throw new CreateException("Cannot create a root of " + rootClass.getName() + ": " + e);
		}
	}

	/**
	 * Adds a jar whose objects the roots answer along with their own.
	 */
	public synchronized void addArchive(String archivePath) {
		archives.add(archivePath);
	}

	public synchronized String[] getArchives() {
		return (String[]) archives.toArray(new String[archives.size()]);
	}

	public synchronized void setDirty(MainDevelopmentObject mdo, boolean changed) {
		if (changed) {
			dirty.add(mdo);
		} else {
			dirty.remove(mdo);
		}
	}

	/**
	 * The main development objects changed since their last commit, in the order of their first
	 * change.
	 */
	public synchronized MainDevelopmentObject[] getDirtyMDOs() {
		return (MainDevelopmentObject[]) dirty.toArray(new MainDevelopmentObject[dirty.size()]);
	}

	/**
	 * Drops the roots and the uncommitted changes.
	 */
	public synchronized void shutDown() throws MetamodelException {
		roots.clear();
		dirty.clear();
	}
}
