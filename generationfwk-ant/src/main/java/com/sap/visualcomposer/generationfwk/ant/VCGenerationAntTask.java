/*
 * Runs a model generation step inside an Ant build. It opens the composition model under the
 * source path and builds a Web Dynpro metamodel at the target path, with the additional jars
 * registered as archives. It collects pattern descriptors from the task's class path and from
 * those jars, then hands them to GenerationCore to transform the composition model into the Web
 * Dynpro one. Afterwards it commits the changed documents, saves translations and writes support
 * information. Ant calls the setters from build attributes before execute(), and the task also
 * serves as the generation logger, forwarding messages to Ant's log.
 */
package com.sap.visualcomposer.generationfwk.ant;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.util.ExternalSaveService;
import com.sap.ide.metamodel.util.Translations;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.core.GenerationCore;
import com.sap.visualcomposer.generationfwk.logging.ILogger;
import com.sap.visualcomposer.generationfwk.logging.LogBinder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class VCGenerationAntTask extends Task implements ILogger {
    /**
     * Absolute target folder of the Web Dynpro metamodel; it is also passed to the generator as
     * the "wdp" property.
     */
    String                        mWdPath;
    String                        mPortalPath;
    String                        mVendorName;
    String                        mDcName;
    String                        mSourcePath;
    /**
     * Defaults to an empty array, so the loops over these jars in getURLs, addArchives and
     * initializeDescriptors run zero times when no addpath attribute is given.
     */
    String[]                      mAdditionalPaths = new String[0];
    private String                mSCVendorName;
    private String                mSCName;
    /**
     * Null or blank means both metamodels are opened with "en".
     */
    String                        mMasterLanguage;
    /**
     * Passed unchanged to the generator as "support-folder"; the default is an empty string rather
     * than null.
     */
    String                        mSupportPath = "";
    public void setMasterLanguage(String language){
        mMasterLanguage = language;
    }
    
    /**
     * Ant has already resolved a relative attribute against the project base directory, so the
     * stored value is absolute.
     */
    public void setWdtargetpath(File file){
        mWdPath = file.getAbsolutePath();
    }
    
    public void setPortaltargetpath(File file){
        mPortalPath = file.getAbsolutePath();
        log("Portal path : " + mPortalPath, Project.MSG_INFO);
    }
    
    public void setVendor(String vendor){
        mVendorName = vendor;
        log("DC Vendor : " + mVendorName, Project.MSG_INFO);
    }
    
    public void setDcname(String dcname){
        mDcName = dcname;
        log("DC Name : " + mDcName, Project.MSG_INFO);
    }
    
    public void setSourcepath(String sourcepath){
        mSourcePath = sourcepath;
        log("Source path : " + mSourcePath, Project.MSG_INFO);
    }
    
    public void setScvendor(String scVendor){
        mSCVendorName = scVendor;
        log("SC Vendor Name : " + mSCVendorName, Project.MSG_INFO);
    }
    
    public void setScname(String scName){
        mSCName = scName;
        log("SC Name : " + mSCName, Project.MSG_INFO);
    }
    
    public void setSupportfolder(String supportPath){
        mSupportPath = supportPath;
        log("Support Path : " + mSupportPath, Project.MSG_INFO);
    }
    
    /**
     * A value of "a.jar;b.jar" gives two paths; a null value keeps the previous array.
     */
    public void setAddpath(String addpaths){
        if(null != addpaths)
            mAdditionalPaths = addpaths.split(";");
        log("Public part jars initialized", Project.MSG_INFO);
    }
    
    /**
     * Acquires resources in order (composition model, logger binding, Web Dynpro model, class
     * loader), and the finally block releases each one independently; every failure inside the try
     * ends as a BuildException.
     */
    public void execute() throws BuildException {
        // Called before the logger is bound and outside the try, so a failure here leaves nothing
        // to clean up.
        CompositionRoot cpRoot = getCompositionRoot();
        WebDynproRoot wdRoot = null;
        
        if(null == cpRoot){
            throw new BuildException("Unable to create Composition Rooot");
        }
        
        LogBinder.bindLoggerToThread(this);
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        URLClassLoader urlLoader = null;
        try {
            // Turns the DC name into a model name, e.g. "com.acme/app" becomes "com~acme~app".
            String modelName = mDcName;

            modelName = modelName.replace('/', '~');
            modelName = modelName.replace('.', '~');
            
            wdRoot = getWebDynproRoot();
            
            URL[] urls = getURLs();
            // The jar loader delegates to the task's own loader, and installing it as the context
            // loader lets code run by GenerationCore see classes in the jars; the old loader is
            // restored in finally.
            urlLoader = new URLClassLoader(urls,this.getClass().getClassLoader());
            Thread.currentThread().setContextClassLoader(urlLoader);
            
            HashMap properties = new HashMap(4);
            
            properties.put("wdp", mWdPath);
            properties.put("portal", mPortalPath);
            properties.put("dc-name", mDcName);
            properties.put("dc-vendor", mVendorName);
            properties.put("sc-name", mSCName);
            properties.put("sc-vendor", mSCVendorName);
            properties.put("support-folder", mSupportPath); 
            
            // Class path descriptors come first in the list, and those found inside the jars are
            // appended after them.
            ArrayList descriptors = initializeFromClassPath();
            initializeDescriptors(descriptors);
            GenerationCore genCore = new GenerationCore(descriptors, properties,BuildLocations.CBS);
            
            genCore.attachLogger(this);
            genCore.transformModel(cpRoot, wdRoot, modelName);
            
            //save the generated metamodel objects
            MainDevelopmentObject[] mdoList = wdRoot.getMetamodel().getDirtyMDOs();
            
            //commit the changes once to the file system
            for(int idx = (mdoList.length-1);idx>= 0; idx--){
                MetamodelDocument mdoc =  (MetamodelDocument)mdoList[idx];
                CommitResult result = mdoc.commitChanges();
                if(!result.hasSucceeded()){
                    throw new BuildException("Error saving metamodel");
                }
            }
            
            // The current translations object is saved on its own, followed by each entry of the
            // full translations array.
            if(genCore.getTranslations() != null)
                saveTranslations(genCore.getTranslations());
            Translations allTranslations[] = genCore.getAllTranslations();
            
            if(null != allTranslations)
                for(int i = 0; i< allTranslations.length; i++){
                    saveTranslations(allTranslations[i]);
                }
            // Runs only after all commits and translation saves have succeeded.
            genCore.createSupportInformation();
        }
        catch (MetamodelException ex) {
            throw new BuildException(ex);
        }
        catch (IOException ex) {
            throw new BuildException(ex);
        }
        catch (Exception ex) {
            throw new BuildException(ex);
        }
        finally {
            // Each shutdown has its own try so that a failure only logs a warning and the
            // remaining cleanup still runs.
            if(cpRoot != null) {
                try {
                    cpRoot.getMetamodel().shutDown();
                } catch (MetamodelException e) {
                    log("Failed to shutdown composition metamodel. Reason : " + e.getMessage(), Project.MSG_WARN);
                }
            }
            if(wdRoot != null) {
                try {
                    wdRoot.getMetamodel().shutDown();
                } catch (MetamodelException e) {
                    log("Failed to shutdown webdynpro metamodel. Reason : " + e.getMessage(), Project.MSG_WARN);
                }
            }
            
            // The previous context loader is restored before the jar loader is closed, so the
            // thread never keeps a closed loader.
            Thread.currentThread().setContextClassLoader(oldLoader);
            if(urlLoader != null) {
                try {
                    urlLoader.close();
                } catch (IOException e) {
                    log("Failed to close the public part jars. Reason : " + e.getMessage(), Project.MSG_WARN);
                }
            }
            
            // Pairs with the binding made before the try, so the thread's logger is released on
            // every exit path.
            LogBinder.unbindLoggerFromThread();
        }
    }
    
    
    /**
     * Delegates to ExternalSaveService; a SaveException propagates to execute(), where it becomes
     * a BuildException.
     */
    private void saveTranslations(Translations translations) throws SaveException{
        ExternalSaveService.saveTranslations(translations);
    }

    /**
     * Scans each additional jar for a PatternDescriptor.xml entry and appends its bytes as an
     * in-memory stream; an empty path list only logs a message.
     */
    private void initializeDescriptors(ArrayList generatorDescriptors) throws IOException{
        
        if(( mAdditionalPaths == null) || (mAdditionalPaths.length == 0))
        {
            log("No public parts of type compilation found!", Project.MSG_INFO);
        }
            
        for(int i = 0 ; i < mAdditionalPaths.length; i++ ){     
            JarInputStream inputStream = new JarInputStream(new FileInputStream(mAdditionalPaths[i]));
            ZipEntry entry = inputStream.getNextEntry();
            try{
                while (entry != null){                  
                    // Matches any entry whose name ends in PatternDescriptor.xml, in any folder;
                    // the break means at most one descriptor is taken per jar.
                    if(entry.getName().endsWith("PatternDescriptor.xml")){
                        // The jar stream is positioned at this entry, so only this entry's bytes
                        // are read.
                        byte[] bytes = readInputStream(inputStream,entry.getName());
                        generatorDescriptors.add(new ByteArrayInputStream(bytes));
                        break;
                    }
                    entry = inputStream.getNextEntry();
                }   
            }
            catch(IOException ex){
                throw ex;
            }
            finally{
                // Closed here and not by readInputStream, which leaves the stream it reads from
                // open.
                inputStream.close();
            }
        }   
    }
    
    /**
     * Looks up descriptors through the task's own loader, not the jar loader, first under META-INF
     * and then at the class path root; the opened streams are returned unread to be consumed by
     * GenerationCore.
     */
    private ArrayList initializeFromClassPath() throws IOException{
        ClassLoader loader = VCGenerationAntTask.class.getClassLoader();
        Enumeration descriptorUrls =  loader.getResources("META-INF/PatternDescriptor.xml");
        ArrayList generatorDescriptors = new ArrayList();

        while(descriptorUrls.hasMoreElements()) {
            URL element = (URL) descriptorUrls.nextElement();
            log("Pattern Descriptor found : " + element.toExternalForm(), Project.MSG_INFO);
            generatorDescriptors.add(element.openStream());
        }
        descriptorUrls = loader.getResources("PatternDescriptor.xml");
        while(descriptorUrls.hasMoreElements()) {
            URL element = (URL) descriptorUrls.nextElement();
            log("PatternDescriptor found : " + element.toExternalForm(), Project.MSG_INFO);
            generatorDescriptors.add(element.openStream());
        }
        return generatorDescriptors;
    }
    
    /**
     * A JarInputStream returns -1 at the end of the current entry, so the loop copies exactly one
     * entry's bytes; the buffered wrapper is not closed, which keeps the underlying jar stream
     * usable.
     */
    private byte[] readInputStream(JarInputStream stream, String entryName)throws IOException{
        BufferedInputStream jarBuf = new BufferedInputStream(stream);
        ByteArrayOutputStream jarOut = new ByteArrayOutputStream();
        int b;
        
        // Copies one byte at a time into the growing array, e.g. a 2,000-byte entry takes 2,000
        // writes before read() returns -1.
        while ((b = jarBuf.read()) != -1){
            jarOut.write(b);
        }
        return jarOut.toByteArray();
    }
    
    private URL[] getURLs(){
        Vector urls = new Vector();
        
        for(int i =0; i <  mAdditionalPaths.length; i++){
            try{
                // Builds a jar URL for the whole archive, e.g. "/pp/a.jar" becomes
                // "jar:file:/pp/a.jar!/"; a relative path is taken from the working directory.
                urls.add(new URL("jar:" + new File(mAdditionalPaths[i]).toURI() + "!/"));
            }
            catch(MalformedURLException e){
                throw new BuildException(e);
            }
        }
        return (URL[])urls.toArray(new URL[urls.size()]);
    }
    
    /**
     * Opens the "wdapp" metamodel at the Web Dynpro target path, creates its Web Dynpro root and a
     * dictionary root, and registers every additional jar as an archive.
     */
    private WebDynproRoot getWebDynproRoot() throws MetamodelException{
        WebDynproRoot wdRoot;
        String tempMasterLanguage = "en";
        
        if(mMasterLanguage != null && !mMasterLanguage.trim().equals(""))
            tempMasterLanguage = mMasterLanguage;
        
        Metamodel wdMetamodel = new Metamodel("wdapp",mWdPath, tempMasterLanguage);
        wdRoot = (WebDynproRoot)
            wdMetamodel.createRoot(com.sap.ide.metamodel.webdynpro.WebDynproRoot.class);
        
        // The dictionary root is created in the same metamodel, but its reference is not kept.
        wdMetamodel.createRoot(com.sap.ide.metamodel.dictionary.DtDictionaryRoot.class);
        
        addArchives(wdMetamodel);
        return wdRoot;
        
    }
    
    private void addArchives(Metamodel wdMetamodel){
        for(int i = 0 ; i < mAdditionalPaths.length; i++ ){
            wdMetamodel.addArchive(mAdditionalPaths[i]);
        }
    }
    
    /**
     * Reuses a composition root already present under the source path and creates one only when
     * getRoot returns null; a MetamodelException becomes a BuildException.
     */
    private CompositionRoot getCompositionRoot(){
        CompositionRoot cpRoot;
        Metamodel vclMetamodel;
        
        try{
            String tempMasterLanguage = "en";
            
            if(mMasterLanguage != null && !mMasterLanguage.trim().equals(""))
                tempMasterLanguage = mMasterLanguage;
            
            vclMetamodel = new Metamodel("composition",mSourcePath, tempMasterLanguage);
            cpRoot = (CompositionRoot)vclMetamodel.getRoot(CompositionRoot.class);
            
            if(null == cpRoot){
                cpRoot = (CompositionRoot)vclMetamodel.createRoot(CompositionRoot.class);
            }
            return cpRoot;
        }
        catch(MetamodelException e){
            throw new BuildException(e);
        }
    }

    /**
     * The ILogger methods all drop the location, category and any throwable, passing only the
     * message and severity on to Ant.
     */
    public void log(int severity, Location location, Category category, String message) {
        mylog(message, severity);
    }

    public void log(int severity, Location location, Category category,
            String message, Throwable throwable) {
        mylog(message, severity);
    }

    public void trace(int severity, Location location, Category category,
            String message, Throwable e) {
        mylog(message, severity);
    }

    public void trace(int severity, Location location, Category category,
            String message) {
        mylog(message, severity);
    }
    
    /**
     * A null message is logged as an empty string instead of being passed to Ant's log.
     */
    private void mylog(String message, int severity) {
        if(message == null)
            message = "";
        severity = getAntLevel(severity);
        log(message,severity);
    }
    
    // Maps SAP logging severities to Ant message levels
    private int getAntLevel(int sapSeverity) {
        // ERROR and FATAL both become MSG_ERR, WARNING becomes MSG_WARN and DEBUG becomes
        // MSG_DEBUG; INFO and any other severity become MSG_INFO.
        if(sapSeverity == Severity.ERROR)
            return Project.MSG_ERR;        
        else if(sapSeverity == Severity.INFO)
            return Project.MSG_INFO;       
        else if(sapSeverity == Severity.DEBUG)
            return Project.MSG_DEBUG;         
        else if(sapSeverity == Severity.FATAL)
            return Project.MSG_ERR;            
        else if(sapSeverity == Severity.WARNING)
            return Project.MSG_WARN;                  
        else
            return Project.MSG_INFO;          
    }

	/**
	 * Ant attributes enablechecks, failifprioexceeds and logdir, defaulting to off, MSG_WARN and
	 * no folder; the getters return the values as set.
	 */
	private boolean enableChecks = false;
	private int failIfPrioExceeds = Project.MSG_WARN;
	private File logDir = null;
	
	public boolean isEnableChecks() {
		return enableChecks;
	}
	
	public void setEnableChecks(boolean enableChecks) {
		this.enableChecks = enableChecks;
	}
	
	public int getFailIfPrioExceeds() {
		return failIfPrioExceeds;
	}
	
	public void setFailIfPrioExceeds(int prio) {
		this.failIfPrioExceeds = prio;
	}
	
	public File getLogDir() {
		return this.logDir;
	}
	
	public void setLogDir(File dir) {
		this.logDir = dir;
	}
}
