package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.ArrayList;

/**
 * This class is the base class for all transformer's. 
 * 
 * A sub class of this class can override the following methods as per their requirement: <br>
 * - {@link #performGeneration(GmlObject, CompUsgConfiguration)} <br>
 * - {@link #setRequiresPostTransformation(boolean)} <br>
 * - {@link #postTransformation()} <br>
 * 
 */
public class AbstractTransformer 
{
	/**
	 * Injected by the framework through setGenerationContext and null until then, so subclass
	 * constructors cannot rely on it.
	 */
	private GenerationContext mGenerationContext;
	/**
	 * Defaults to false, so post transformation is requested only by transformers that call
	 * setRequiresPostTransformation(true).
	 */
	private boolean mRequiresPostTransformation;
	
	/**
	 * Specifies if {@link #postTransformation()} has to be called.
	 *
	 * @param needsPostTransformation If true, post transformation is required.
	 */
	public void setRequiresPostTransformation(boolean needsPostTransformation) {
	    mRequiresPostTransformation = needsPostTransformation;
	}
	
	/**
	 * This method gets called at the end, if {@link #setRequiresPostTransformation(boolean)} has been set to true.
	 * 
	 * @throws TransformationException A {@link TransformationException} instance.
	 */
	public void postTransformation() throws TransformationException
	{
	}
	
	/**
	 * @return true if post transformation is required.
	 */
	public boolean requiresPostTransformation() {
		return mRequiresPostTransformation;
	}
	

	/**
	 * This method is used to performs the transformation depending on the {@link GmlObject} type specified. 
	 * 
	 * @param gmlUnit The type of {@link GmlObject} instance.	
	 * @param target The usage configuration to transform into.
	 * 
	 * @return ArrayList A collection instance.
	 * 
	 * @throws TransformationException A {@link TransformationException} instance.
	 */
	public ArrayList performGeneration(GmlObject gmlUnit, CompUsgConfiguration target) throws TransformationException
	{
		
		// The default returns null, not an empty list. Callers of a transformer that does not
		// override this must handle null.
		return null;
	}
	
	/**
	 * This method is used to set the GenerationContext for this transformer.
	 * 
	 * <p>NOTE: The transformation framework will automatically set the generation context. Do not call this method directly.
	 *  
	 * @param context An instance of GenerationContext specifying the context.
	 */
	public final void setGenerationContext(GenerationContext context) {
		// No null check is made, so passing null clears a context that was set earlier.
		mGenerationContext = context;		
	}
	
	/**
	 * This method is used to get the GenerationContext of this transformer.
	 * 
	 * @return A GenerationContext instance specifying the context of generation.
	 */
	public final GenerationContext getGenerationContext() {
		return mGenerationContext;
	}
	
	
}
