package com.sap.visualcomposer.generationfwk.api.metamodel;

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
import com.sap.ide.metamodel.general.service.FileSystemService;

import java.io.OutputStreamWriter;

/**
 * FileSystemService used by the Metamodel
 */
public class VCLMetaModelWrapperFileSystemService implements FileSystemService{

  
  /**
   * Check if the path points to an existing file.
   */
  public boolean fileExists(String absolutePath) {
		// Reports every absolute path as missing.
		return false;
  }
  
  /**
   * Check the files present at the path.
   */
  @Override
  public boolean fileExists(MDOPath mdoPath) {
		// Reports every MDOPath as missing, so nothing is found on disk through this service.
		return false;
  }
    
  /**
   * Load text pool from filesystem.
   */
  @Override
  public LanguageState loadXLF(MainDevelopmentObject mdo, String xlfPath) throws LoadException	{
		// No text pool is loaded; callers get null rather than an empty LanguageState.
		return null;
  }

/**
 * Retrieve list of languages supported by the text pool.
 */
    @Override
    public String[] getAvailableLanguages(MainDevelopmentObject mainDevelopmentObject) {
		// Returns null, not an empty array, when asked for languages.
		return null;
    }
    
  /**
   * Load DevelopmentObject from filesystem.
   */
  @Override
  public DevelopmentObjectState loadMDO(Root root, String mdoPath) throws LoadException {
		// No development object is loaded from disk; callers get null.
		return null;
  } 

   /**
   * Saving to the filesystem is not allowed; always fails.
   */
  @Override
  public void saveMDO(MainDevelopmentObject mdo) throws SaveException {
		// The message reads mdo.getName(), so a null mdo raises NullPointerException rather than
		// SaveException.
		throw new SaveException("Save not allowed on " + mdo.getName());
  }     
  
  /**
   * Save root to writer.
   */
  @Override
  public void saveMDO(MainDevelopmentObject mdo, OutputStreamWriter out) throws SaveException {
  }  

    /** 
   * Save text pool to writer.
   */
    @Override
    public void saveXLF(MainDevelopmentObject mdo, LanguageState languageState, OutputStreamWriter out) throws SaveException {
    }
     
  /** 
   * Export development object to filesystem.
   */
  @Override
  public void exportMDOToFilesystem(MainDevelopmentObject mdo, String targetDir) throws SaveException {
  }
  
  /**   
   * Export development object to writer.
   */
  @Override
  public void exportMDOToWriter(MainDevelopmentObject mdo, OutputStreamWriter out) throws SaveException {
  }

  /** 
  * Save text pool to filesystem.
  */
  @Override
  public void saveXLF(MainDevelopmentObject mdo, LanguageState languageState) throws SaveException {
  }
  
    /**
   * Delete the main development object from filesystem.
   */
  @Override
  public void deleteMDO(MainDevelopmentObject mdo) throws DeleteException {
  }  

    /**
   * Delete the xliff files from filesystem.
   */
  @Override
  public void deleteXLF(TextPool textPool, String languageCode) throws DeleteException {
  }  
  
  /**
   * Delete the file from filesystem.
   */
  @Override
  public void deleteFile(String absolutePath) throws DeleteException {
  }  

  /**
   *Compute the path of a development object based on package (extracted from filepath)
   *
   */
  @Override
  public MDOPath computeAbsolutePath(MDOLocator locator, String sourcePath, String packageString, MDOEnum type, SourcePathIdentifier id) {
		// No path is computed; callers get null for every locator and type.
		return null;
  }
  
  /**
   *Compute the path of a development object based on package (extracted from filepath) without triggering any defaultlook up mechanism
   *
   */
  @Override
  public MDOPath computeAbsolutePathNoLogging(MDOLocator locator, String sourcePath, String packageString, MDOEnum type, SourcePathIdentifier id) {
		// Returns null like computeAbsolutePath.
		return null;
  }
  
  /**
   * Load the development object from filesystem using an absolute path.
   * @param sourcePath : Path to where the top level development object is present.
   */  
  @Override
  public MainDevelopmentObject getMDOFromAbsolutePath(Metamodel metamodel, String sourcePath,String packageString) {
		// No object is resolved from a path; callers get null.
		return null;
  }

  /**
   * For a given file path, this method computes the right name for the meta data object that it represents. 
   */
    @Override
    public String getMDOName(MDOPath currentMDOPath) {
		// No name is derived; callers get null.
		return null;
    }

    /**
   * For a given file, determines whether it is read-only.  
   */
    @Override
    public boolean isReadOnly(String absolutePath) {
		// Every absolute path is reported as writable.
		return false;
    }
    /**
   * For a given file, determines whether it is read-only.  
   */
    @Override
    public boolean isReadOnly(MDOPath mdoPath) {
		// Every MDOPath is reported as writable.
		return false;
    }
    /**
   * Retrieve the last modified date for a given file, if possible.
   */
    @Override
    public long getLastModified(MainDevelopmentObject mainDevelopmentObject) {
		// Returns 0 as the last modified time of every development object.
		return 0;
    }

    /**
   * Retrieve the last modified date for a given file, if possible.
   */
    @Override
    public long getLastModified(TextPool textPool, String languageCode) {
		// Returns 0 as the last modified time of every text pool language.
		return 0;
    }

}
