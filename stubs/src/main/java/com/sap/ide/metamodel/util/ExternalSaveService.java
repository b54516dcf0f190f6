/*
 * Stand-in for the modelling metamodel's ExternalSaveService: saves translations next to the main
 * config object they belong to, one file per language:
 *
 *   <path>/<package folders>/<name>.<kind>_<language>.properties     s2xId=text
 *
 * where path is the object's metamodel path and kind the object's class name, as in the files
 * that commitChanges writes. The ids are those the S2X GUID provider of the root's language
 * marshaller gives.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class ExternalSaveService {

	public static void saveTranslations(Translations translations) throws SaveException {
		MainConfigObject target = translations.getTarget();
		WebDynproRoot root = target.getRoot();
		S2xGuidProvider guids = PersistenceService.getInstance(root.getMetamodel()).getLanguageMarshaller(root).getS2xGuidProvider();
		Translation[] languages = translations.getTranslations();
		for (int i = 0; i < languages.length; i++) {
			Properties texts = new Properties();
			for (Iterator it = languages[i].getTexts().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				texts.setProperty(guids.getS2xGuid((TranslatableText) entry.getKey()), (String) entry.getValue());
			}
			File file = root.getFile(target, "_" + languages[i].getLanguage() + ".properties");
			try {
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					texts.store(out, null);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				throw new SaveException("Cannot save " + file + ": " + e.getMessage());
			}
		}
	}
}
