package com.sap.visualcomposer.resource;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Lazily created singleton that builds discovery objects reflectively, one new instance per call.
 */
public 
class VCResourcesDiscoveryFactory {
	
	private static volatile VCResourcesDiscoveryFactory sThis = null;	
	
	private static final String DEFAULT_IMPLEMENTATION = "VCResourcesDiscoveryImpl"; //$NON-NLS-1$
	
	private Class<IVCResourcesDiscovery> mFactoryClass = null;
	
	@SuppressWarnings("unchecked")
  private VCResourcesDiscoveryFactory() 
	{	
    String basePackage = VCResourcesDiscoveryFactory.class.getPackage().getName() + "."; //$NON-NLS-1$
    try 
    {
      // The implementation class is resolved by name in this package. If it is missing, the error
      // is only printed, mFactoryClass stays null, and every request returns null.
      mFactoryClass = (Class<IVCResourcesDiscovery>) Class.forName(basePackage + DEFAULT_IMPLEMENTATION);
    } 
    catch (ClassNotFoundException e)  { e.printStackTrace(); }     
  }
  
  public static 
  VCResourcesDiscoveryFactory getInstance() 
  {
  	// The second null check inside the lock stops two threads that both saw null from each
  	// building an instance.
  	if(sThis == null)
  	{
  		synchronized (VCResourcesDiscoveryFactory.class) 
  		{
				if(sThis == null)
				{ 
					sThis = new VCResourcesDiscoveryFactory();
				}				
			}
  	}
  	return sThis;		
  }
      
  /**
   * Get the (current) implementation object, using the "vc-cui" nature.
   * @return a new implementation instance or null when it can't be created
   */
	public 
	IVCResourcesDiscovery  getResourcesDiscoveryImpl(AbstractResourceDiscovery aLocation)
	{
	  // "vc-cui" equals IBaseRepositoryIntegrator.s_Implementation_DC_Nature.
	  return getResourcesDiscoveryImpl(aLocation, "vc-cui"); //$NON-NLS-1$
	}
	
	/**
	 * Resources discovery's constructors are defined by AbstractResourceDiscovery
	 * @param aLocation
	 * @return a new implementation instance or null when it can't be created
	 */
	public 
	IVCResourcesDiscovery  getResourcesDiscoveryImpl(AbstractResourceDiscovery aLocation, String aNature)
	{
		if(mFactoryClass != null)
		{
		  try 
			{ 
				// getConstructor only finds public constructors. A non-public or differently typed
				// one raises NoSuchMethodException, which ends in null.
				Constructor<IVCResourcesDiscovery> con = mFactoryClass.getConstructor(new Class[] { AbstractResourceDiscovery.class, String.class });
				// An exception thrown inside the constructor arrives wrapped in
				// InvocationTargetException, is only printed, and the caller gets null.
				return con.newInstance(new Object[] { aLocation, aNature }); 
			}
		  catch (InstantiationException e) { e.printStackTrace(); }
		  catch (IllegalAccessException e) { e.printStackTrace(); }
			catch (SecurityException e) 	   { e.printStackTrace(); }
			catch (NoSuchMethodException e)  { e.printStackTrace(); }
			catch (IllegalArgumentException e) { e.printStackTrace(); }
			catch (InvocationTargetException e){ e.printStackTrace(); }
		}
		return null;
	}
	
}
