package com.sap.visualcomposer.common.bcksrv.cft.connection;

import com.sap.portal.connectivity.destinations.DestinationFilter;
import com.sap.portal.connectivity.destinations.IDestinationsService;

/**
 * Contain the information of the connection target, including Destination source and
 * definition and a system type.
 * In case, This class is used to obtain different types of systems (e.g. SAP-R3, WS, BI),
 * from different types of sources (e.g. Portal Destination service, WD JCO connection source),
 * there will be one instance per target system, provide it with both the source and type values.
 */
public class ConnectionTarget {

	/**
	 * Portal source
	 */
	public static final int PORTAL_SOURCE = 1;
	/**
	 * J2EE general source 
	 */
	public static final int J2EE_GENERAL_SOURCE = 4;

/**
	 * J2EE WS source 
	 */
	public static final int J2EE_WS_SOURCE = 2;
	/**
	 * WD JCO connection source
	 */
	public static final int WD_JCO_SOURCE = 32;
	/**
	 * SLD source
	 */
	public static final int SLD_SOURCE = 8;
	
	/**
	 * Indicate a system type: R3
	 */
	public static final int R3_TYPE = 1;
	/**
	 * Indicate a system type: WS
	 */
	public static final int WS_TYPE = 4;
	/**
	 * Indicate a system type: WS WSDL
	 */
	public static final int WS_TYPE_WSDL = 16;
	/**
	 * Indicate a system type: BI
	 */
	public static final int BI_TYPE = 4;
	/**
	 * Indicate a system type: JDBC
	 */
	public static final int JDBC_TYPE = 2;
	/**
	 * Indicate a system type: DB
	 */
	public static final int NEWDB_TYPE = 32;
	/**
	 * Indicate all system types
	 */
	public static final int ALL_TYPES = Integer.MAX_VALUE;
	
	/**
	 * Both fields are set only by the constructor, so an instance never changes after creation.
	 */
	private int m_destination = 0;
	private int m_type = 0;
	
	/**
	 * Shared by every ConnectionUtil. It stays null until a ConnectionUtil constructor obtains the
	 * service, and stays null if that attempt fails.
	 */
	static IDestinationsService destinationsService = null;
	
	/**
	 * Construct a new connectionTarget instance
	 * 
	 * @param destination The destination source.
	 * @param type The type of the target system
	 */
	public ConnectionTarget(int destination, int type){
		m_destination = destination;
		m_type = type;		
	}
	
	/**
	 * Return the type of systems to get destinations for (ABAP/WS...)
	 * @return int The type of the systems,
	 */
	public int getType() {
		return m_type;
	}
	
	/**
	 * Return the systems source to get destinations from (Portal/WD...), 
	 * @return int The systems source
	 */
	public int getDestinationSource() {
		return m_destination;
	}
	
	/**
	 * Convert the two parameter values to CF DestinationFilter object
	 * @return DestinationFilter
	 */
	public DestinationFilter getCFDestinationFilter(){
		// A new filter is built on each call from the source and type given at construction.
		return new DestinationFilter(m_destination, m_type);
	}
}
