/*
 * Stand-in for the modelling metamodel's WebDynproRoot. It keeps in memory the applications and
 * main config objects created through it; each stays dirty in the metamodel until its
 * commitChanges writes it, with the objects it aggregates, as one XML file
 *
 *   <path>/<package folders>/<name>.<kind>.xml
 *
 * where path is the metamodel's path and kind the class name (Application, MainConfigObject,
 * MainComponentConfig). Each element is named after an object's class and carries its name and
 * references, e.g. <CompUsgConfiguration name="form1" componentUsage="form1" modelClass="...">.
 *
 * Components and models are read from the metamodel's archives: every jar entry "*.xml" whose
 * root element is <Component> or <Model>, in the same form:
 *
 *   <Component name="RootComp" package="demo.rt">
 *     <ComponentUsage name="form1"/>  <ComponentUsageGroup name="forms"/>
 *   </Component>
 *   <Model name="RootComp" package="demo.rt.model">
 *     <ModelClass name="Root" superClass="Base"> <ModelClassProperty name="title"/> </ModelClass>
 *     <ModelRelation name="texts"> <ModelRelationRole name="text" modelClass="Text"/> </ModelRelation>
 *   </Model>
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class WebDynproRoot extends Root {

	private final HashMap applications = new HashMap();

	private final HashMap configObjects = new HashMap();

	private final HashMap components = new HashMap();

	private final HashMap models = new HashMap();

	/**
	 * How many of the metamodel's archives have been read.
	 */
	private int archivesRead;

	public WebDynproRoot(Metamodel metamodel) {
		super(metamodel);
	}

	public Application createApplication(String packageName, String name) throws CreateException {
		return (Application) created(applications, new Application(this, packageName, name));
	}

	public Application getApplication(String packageName, String name) throws LoadException {
		return (Application) applications.get(packageName + "." + name);
	}

	public MainConfigObject createConfigurationObject(String packageName, String name) throws CreateException {
		return (MainConfigObject) created(configObjects, new MainConfigObject(this, packageName, name));
	}

	public MainComponentConfig createComponentConfiguration(String packageName, String name) throws CreateException {
		return (MainComponentConfig) created(configObjects, new MainComponentConfig(this, packageName, name));
	}

	private MainDevelopmentObject created(HashMap objects, MainDevelopmentObject mdo) throws CreateException {
		String key = mdo.getPackage() + "." + mdo.getName();
		if (objects.containsKey(key)) {
			throw new CreateException(key + " already exists");
		}
		objects.put(key, mdo);
		getMetamodel().setDirty(mdo, true);
		return mdo;
	}

	public Component getComponent(String packageName, String name) throws LoadException {
		readArchives();
		return (Component) components.get(packageName + "." + name);
	}

	public Model getModel(String packageName, String name) throws LoadException {
		readArchives();
		return (Model) models.get(packageName + "." + name);
	}

	public File getFile(MainDevelopmentObject mdo, String suffix) {
		return new File(getMetamodel().getPath(), mdo.getPackage().replace('.', File.separatorChar) + File.separator + mdo.getName() + "."
				+ mdo.getClass().getSimpleName() + suffix);
	}

	/**
	 * Writes the object's file and clears its dirty mark.
	 */
	public CommitResult commit(MainDevelopmentObject mdo) {
		StringBuffer content = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		((DevelopmentObject) mdo).write(content, "");
		File file = getFile(mdo, ".xml");
		try {
			file.getParentFile().mkdirs();
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				out.write(content.toString());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return new CommitResult(false);
		}
		getMetamodel().setDirty(mdo, false);
		return new CommitResult(true);
	}

	private void readArchives() throws LoadException {
		String[] archives = getMetamodel().getArchives();
		for (; archivesRead < archives.length; archivesRead++) {
			try {
				JarFile jar = new JarFile(archives[archivesRead]);
				try {
					for (Enumeration entries = jar.entries(); entries.hasMoreElements();) {
						JarEntry entry = (JarEntry) entries.nextElement();
						if (entry.getName().endsWith(".xml")) {
							read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(jar.getInputStream(entry)).getDocumentElement());
						}
					}
				} finally {
					jar.close();
				}
			} catch (Exception e) {
				throw new LoadException("Cannot read archive " + archives[archivesRead] + ": " + e.getMessage());
			}
		}
	}

	private void read(Element element) {
		String key = element.getAttribute("package") + "." + element.getAttribute("name");
		if ("Component".equals(element.getTagName())) {
			Component component = new Component(element.getAttribute("name"), element.getAttribute("package"));
			ArrayList usages = children(element);
			for (int i = 0; i < usages.size(); i++) {
				Element usage = (Element) usages.get(i);
				new AbstractComponentUsage(usage.getAttribute("name"), component, "ComponentUsageGroup".equals(usage.getTagName()));
			}
			components.put(key, component);
		} else if ("Model".equals(element.getTagName())) {
			Model model = new Model(element.getAttribute("name"), element.getAttribute("package"));
			ArrayList parts = children(element);
			for (int i = 0; i < parts.size(); i++) {
				Element part = (Element) parts.get(i);
				ArrayList members = children(part);
				if ("ModelClass".equals(part.getTagName())) {
					ModelClass modelClass = new ModelClass(part.getAttribute("name"), model, part.hasAttribute("superClass") ? part.getAttribute("superClass") : null);
					for (int j = 0; j < members.size(); j++) {
						new ModelClassProperty(((Element) members.get(j)).getAttribute("name"), modelClass);
					}
				} else if ("ModelRelation".equals(part.getTagName())) {
					ModelRelation relation = new ModelRelation(part.getAttribute("name"), model);
					for (int j = 0; j < members.size(); j++) {
						Element role = (Element) members.get(j);
						new ModelRelationRole(role.getAttribute("name"), relation, role.getAttribute("modelClass"));
					}
				}
			}
			models.put(key, model);
		}
	}
}
