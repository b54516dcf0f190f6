/*
 * Stand-in for the modelling metamodel's ExternalSaveService: saves translations next to the main
 * object that holds each text (the target of the translations for a text that no object holds),
 * one file per language:
 *
 *   <path>/<package folders>/<name>.<kind>_<language>.properties     s2xId=text
 *
 * where path is the object's metamodel path and kind the object's class name, as in the files
 * that commitChanges writes. A save adds to what earlier saves wrote into the file. The ids are
 * those the S2X GUID provider of the root's language marshaller gives.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ExternalSaveService {

	public static void saveTranslations(Translations translations) throws SaveException {
		MainConfigObject target = translations.getTarget();
		WebDynproRoot root = target.getRoot();
		S2xGuidProvider guids = PersistenceService.getInstance(root.getMetamodel()).getLanguageMarshaller(root).getS2xGuidProvider();
		Translation[] languages = translations.getTranslations();
		for (int i = 0; i < languages.length; i++) {
			String suffix = "_" + languages[i].getLanguage() + ".properties";
			Map files = new LinkedHashMap();
			load(files, root.getFile(target, suffix));
			for (Iterator it = languages[i].getTexts().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				TranslatableText text = (TranslatableText) entry.getKey();
				MainDevelopmentObject holder = text.getHolder() != null ? text.getHolder().getMDO() : target;
				load(files, root.getFile(holder, suffix)).setProperty(guids.getS2xGuid(text), (String) entry.getValue());
			}
			for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				File file = (File) entry.getKey();
				try {
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					try {
						((Properties) entry.getValue()).store(out, null);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					throw new SaveException("Cannot save " + file + ": " + e.getMessage());
				}
			}
		}
	}

	/**
	 * The texts of the file, as an earlier save wrote them, kept in files by file.
	 */
	private static Properties load(Map files, File file) throws SaveException {
		Properties texts = (Properties) files.get(file);
		if (texts == null) {
			texts = new Properties();
			files.put(file, texts);
			if (file.isFile()) {
				try {
					InputStream in = new FileInputStream(file);
					try {
						texts.load(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					throw new SaveException("Cannot read " + file + ": " + e.getMessage());
				}
			}
		}
		return texts;
	}
}
