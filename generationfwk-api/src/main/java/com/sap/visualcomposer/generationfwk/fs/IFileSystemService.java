package com.sap.visualcomposer.generationfwk.fs;

import java.io.InputStream;

/**
 * Interface for iterating through the file system
 * 
 */
public interface IFileSystemService {

    /**
     * Create a folder if it doesn't exist
     * @param path
     * @param foldername
     * @return
     */
    String createFolder(String path, String foldername);
    
    /**
     * Create a rootfolder if it doesn't exist
     * @param path
     * @param foldername
     * @return
     */
    String createRootFolder(String path, String foldername);
    
    /**
     * Creates a blank file
     * @param file
     * @return
     */
    InputStream createFile(String file);
    
    /**
     * Creates a blank file
     * @param isFile
     * @param path
     */
    void createFile(InputStream isFile, String path);
}
