package com.sap.visualcomposer.generationfwk.api;

import com.sap.s2x.S2XDocument;
import com.sap.s2x.validation.ValidationException;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.xgl.api.Translation;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 Provider class to be implemented by Compiler extension implementers
 */
public abstract class VCProvider extends GenericTransformer {
	
	
	/**
	 * This method is used to perform compile operations
	 * @param xgl XGL object against which the compile operation would be performed
	 * @return CompilationResult of the compilation
	 */
	public abstract CompilationResult doCompile(XGL xgl);
	
	/**
	 * Null entries are skipped, so the result can be shorter than the input. A null array throws
	 * NullPointerException.
	 */
	public List<TranslationParser> parseXlf(Translation[] trans) throws IOException,
		ParserConfigurationException, SAXException, ValidationException 
	{
	    
	    List<TranslationParser> listOfParsers = new ArrayList<TranslationParser>();
        TranslationParser parser = null;
        
	    for(int i=0; i<trans.length; i++) {
	        parser = parseXlf(trans[i]);
	        if(parser!=null){
	            listOfParsers.add(parser);
	        }
	        
	    }// for
	    
        return listOfParsers;
	}
	
	/**
	 * Returns null for a null translation instead of throwing.
	 */
	public TranslationParser parseXlf(Translation trans) throws IOException,
		ParserConfigurationException, SAXException, ValidationException 
	{
	    TranslationParser wrapper = null;
	    
	    // check if the given object is not null
        if( trans!=null ) {
            // get the XLF stream
            InputStream xlfFile = trans.getXLF();
            // read the XML
            S2XDocument s2xDoc = new S2XDocument(xlfFile, 2, false);        
            
            // create an instance of the wrapper object
            wrapper = new TranslationParser(s2xDoc);
        }// if
        
	    return wrapper;
	}
	
	/**
	 * Final so extensions supply only doCompile. The source must be an XGL, or a
	 * ClassCastException is thrown; the target is ignored.
	 */
	@Override
	public final Result performGeneration(Object source, Object target) throws TransformationException {
	    
	    return doCompile((XGL)source);
	}
	
}
