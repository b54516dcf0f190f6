/*
 * Stand-in for the modelling metamodel's CompositionRoot: the composition models stored in the
 * metamodel's path.
 *
 * Every file "*.xml" directly in that folder whose root element is <model> holds one model:
 *
 *   <model name="demo" package="demo.models">
 *     <kit name="demoKit" package="demo.kit" version="1.0"/>        a used kit
 *     <module name="root" class="demo.kit:Root">                    the root module
 *       <usage role="form1" class="demo.kit:Use">                   a usage of the unit inside it
 *         <scenario name="Main" class="demo.kit:Form">              or <unit ...>; a scenario
 *           <property name="systemName" value="SYS"/>                has configuration properties
 *           <text name="title" id="T1" type="label" maxLength="40" value="Hello">
 *             <translation lang="de" value="Hallo"/>                 the text in another language
 *           </text>
 *         </scenario>
 *       </usage>
 *       <interactor role="b1" class="demo.kit:Button"/>
 *       <link name="l1" class="demo.kit:Flow"/>
 *     </module>
 *   </model>
 *
 * Classes are written "package:Class". A text's value is its default-language text; its S2X id is
 * the id attribute, or the name when there is none; type and maxLength are optional. A property
 * with translatable="true" is a translatable one. The model's text pool holds the default
 * language "" and every translation language of its texts.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.composition.GmlKit;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class CompositionRoot extends Root {

	private final ArrayList models = new ArrayList();

	private final ArrayList observers = new ArrayList();

	private boolean eventing;

	public CompositionRoot(Metamodel metamodel) {
		super(metamodel);
	}

	public Model[] getModels() throws LoadException {
		return (Model[]) models.toArray(new Model[models.size()]);
	}

	/**
	 * Observers attached while eventing is on are told about changes; the stand-in's composition
	 * models are read only, so there are none to tell.
	 */
	public void enableEventing() {
		eventing = true;
	}

	public void attachGlobalObserver(DevelopmentObjectObserver observer) {
		if (eventing) {
			observers.add(observer);
		}
	}

	public boolean load() throws LoadException {
		File[] files = new File(getMetamodel().getPath()).listFiles();
		if (files == null) {
			return false;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && files[i].getName().endsWith(".xml")) {
				Element root;
				try {
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(files[i]).getDocumentElement();
				} catch (Exception e) {
					throw new LoadException("Cannot read " + files[i] + ": " + e.getMessage());
				}
				if ("model".equals(root.getTagName())) {
					models.add(readModel(root));
				}
			}
		}
		return !models.isEmpty();
	}

	private static Model readModel(Element element) {
		Model model = new Model(element.getAttribute("name"), element.getAttribute("package"));
		for (Iterator it = children(element).iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			if ("kit".equals(child.getTagName())) {
				new GmlKit(child.getAttribute("name"), model, child.getAttribute("package"), child.getAttribute("version"));
			} else if ("module".equals(child.getTagName())) {
				readModule(child, new Module(child.getAttribute("name"), model, child.getAttribute("class")), model);
			}
		}
		return model;
	}

	private static void readModule(Element element, Module module, Model model) {
		for (Iterator it = children(element).iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			String tag = child.getTagName();
			if ("usage".equals(tag)) {
				Element target = (Element) children(child).get(0);
				new Usage(child.getAttribute("role"), module, child.getAttribute("class"), readUnit(target, model));
			} else if ("interactor".equals(tag)) {
				new Interactor(child.getAttribute("role"), module, child.getAttribute("class"));
			} else if ("link".equals(tag)) {
				new Link(child.getAttribute("name"), module, child.getAttribute("class"));
			}
		}
	}

	/**
	 * Units belong to the model; a unit's texts are kept in one Translation resource.
	 */
	private static Unit readUnit(Element element, Model model) {
		String name = element.getAttribute("name");
		String gmlClass = element.getAttribute("class");
		Unit unit = "scenario".equals(element.getTagName()) ? new Scenario(name, model, gmlClass) : new Unit(name, model, gmlClass);
		Translation translation = new Translation("Texts", unit);
		for (Iterator it = children(element).iterator(); it.hasNext();) {
			Element child = (Element) it.next();
			if ("property".equals(child.getTagName())) {
				Scenario scenario = (Scenario) unit;
				if ("true".equals(child.getAttribute("translatable"))) {
					new VCLTranslatableConfigProperty(child.getAttribute("name"), scenario.getConfiguration(), child.getAttribute("value"));
				} else {
					new VCLSimpleConfigProperty(child.getAttribute("name"), scenario.getConfiguration(), child.getAttribute("value"));
				}
			} else if ("text".equals(child.getTagName())) {
				String id = child.hasAttribute("id") ? child.getAttribute("id") : child.getAttribute("name");
				TranslatableText text = new TranslatableText(id);
				text.setText("", child.getAttribute("value"));
				model.getTextPool().addLanguage("");
				if (child.hasAttribute("type")) {
					text.setResourceType(child.getAttribute("type"));
				}
				if (child.hasAttribute("maxLength")) {
					text.setMaxLength(Integer.parseInt(child.getAttribute("maxLength")));
				}
				for (Iterator lit = children(child).iterator(); lit.hasNext();) {
					Element translated = (Element) lit.next();
					text.setText(translated.getAttribute("lang"), translated.getAttribute("value"));
					model.getTextPool().addLanguage(translated.getAttribute("lang"));
				}
				new Text(child.getAttribute("name"), translation, text);
			}
		}
		return unit;
	}
}
