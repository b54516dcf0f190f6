package com.sap.visualcomposer.services;

import com.sap.ds.env.repository.repositoryaccessor.comp.IComponentRepositoryReader;
import com.sap.ds.env.repository.repositoryaccessor.databinders.SCInfo;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.visualcomposer.channelObjects.Location;

/**
 * Common base of the browse and source-control integrators, which both extend it.
 */
public interface IBaseRepositoryIntegrator 
{

  /**
   * Nature strings for interface and implementation DCs. These are the long forms, distinct from
   * the short IComponentURN codes "In" and "Im".
   */
  static final String s_InterfaceDC_Nature       = "vc-cu";
  static final String s_Implementation_DC_Nature = "vc-cui";
	
	public String _getLocalAccessorKey();
	
	public boolean isLocalAccessorKey(String anAccessorKey);
    
	    /**
     * 
     * @param anIComponentRepositoryReader The repository reader
     * @param aLocation The location of the software component 
     * @return An SCInfo object using a repository accessor
     * @throws GenericRepositoryException
     * @throws GenericConnectionException
     * @throws GenericBrowseException
     */
	public SCInfo getSoftwareComponentInfo(IComponentRepositoryReader anIComponentRepositoryReader, Location aLocation) 
   throws 
    GenericRepositoryException, 
    GenericConnectionException, 
    GenericBrowseException ;
}
