/*
 * Lazily builds one shared factory that loads, by reflection, the class named DependencyParser in
 * this same package, then hands out a fresh parser instance on each getDependencyParser call. When
 * the class cannot be loaded or instantiated, the stack trace is only printed and callers receive
 * null.
 */
package com.sap.visualcomposer.parse;

public final
class DependencyParserFactory 
{
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed factory
	 * to other threads.
	 */
	private static volatile DependencyParserFactory sThis = null;	
	private static final String DEFAULT_PARSER = "DependencyParser"; //$NON-NLS-1$
	
	private Class<AbstractDependencyParser> mParserClass = null;
	
	@SuppressWarnings("unchecked")
  private DependencyParserFactory() {	
    String basePackage = DependencyParserFactory.class.getPackage().getName() + "."; //$NON-NLS-1$
    try 
    {
      mParserClass = (Class<AbstractDependencyParser>) Class.forName(basePackage + DEFAULT_PARSER);
    } 
    catch (ClassNotFoundException e)  { e.printStackTrace(); }    
  }
  
  public static 
  DependencyParserFactory getInstance() {
  	if(sThis == null)
  	{
  		synchronized (DependencyParserFactory.class) 
  		{
				if(sThis == null)
				{ 
					sThis = new DependencyParserFactory();
				}				
			}
  	}
  	return sThis;		
  }
      
  /**
   * Get the (current) parser object
   * @return a new parser instance or null when it can't be created
   */
	public 
	AbstractDependencyParser getDependencyParser() 
	{
		if(mParserClass != null)
		{
		  try 
			{ 
				return mParserClass.newInstance(); 
			}
		  catch (InstantiationException e) { e.printStackTrace(); }
		  catch (IllegalAccessException e) { e.printStackTrace(); }
		}
		return null;
	}
  
  
}
