/*
 * Stand-in for the modelling metamodel's FileSystemService: the file access a metamodel can be
 * given through PersistenceService.
 */
package com.sap.ide.metamodel.general.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.io.OutputStreamWriter;

public interface FileSystemService {

	boolean fileExists(MDOPath mdoPath);

	LanguageState loadXLF(MainDevelopmentObject mdo, String xlfPath) throws LoadException;

	String[] getAvailableLanguages(MainDevelopmentObject mdo);

	DevelopmentObjectState loadMDO(Root root, String mdoPath) throws LoadException;

	void saveMDO(MainDevelopmentObject mdo) throws SaveException;

	void saveMDO(MainDevelopmentObject mdo, OutputStreamWriter out) throws SaveException;

	void saveXLF(MainDevelopmentObject mdo, LanguageState languageState, OutputStreamWriter out) throws SaveException;

	void exportMDOToFilesystem(MainDevelopmentObject mdo, String targetDir) throws SaveException;

	void exportMDOToWriter(MainDevelopmentObject mdo, OutputStreamWriter out) throws SaveException;

	void saveXLF(MainDevelopmentObject mdo, LanguageState languageState) throws SaveException;

	void deleteMDO(MainDevelopmentObject mdo) throws DeleteException;

	void deleteXLF(TextPool textPool, String languageCode) throws DeleteException;

	void deleteFile(String absolutePath) throws DeleteException;

	MDOPath computeAbsolutePath(MDOLocator locator, String sourcePath, String packageString, MDOEnum type, SourcePathIdentifier id);

	MDOPath computeAbsolutePathNoLogging(MDOLocator locator, String sourcePath, String packageString, MDOEnum type, SourcePathIdentifier id);

	MainDevelopmentObject getMDOFromAbsolutePath(Metamodel metamodel, String sourcePath, String packageString);

	String getMDOName(MDOPath mdoPath);

	boolean isReadOnly(String absolutePath);

	boolean isReadOnly(MDOPath mdoPath);

	long getLastModified(MainDevelopmentObject mdo);

	long getLastModified(TextPool textPool, String languageCode);
}
