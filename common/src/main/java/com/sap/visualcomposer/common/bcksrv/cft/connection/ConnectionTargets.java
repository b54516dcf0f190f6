package com.sap.visualcomposer.common.bcksrv.cft.connection;

import com.sap.portal.connectivity.destinations.DestinationFilter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contain a list of connection targets. e.g. one connectionTarget aimed to get all
 * systems from SLD source, and the second a list of WS from Portal.
 */
public class ConnectionTargets {
	
	/**
	 * Package-visible. The constructors always set it, but code in this package can replace it,
	 * which is why the getters check for null.
	 */
	ArrayList connectionTargets = null;

	/**
	 * Construct an empty list
	 */
	public ConnectionTargets() {
		connectionTargets = new ArrayList();
	}
	
	/**
	 * Construct a list of targets
	 * @param targets The targets to construct from
	 */
	public ConnectionTargets(ConnectionTarget[] targets){
		this();
		// A null array gives an empty list. Null entries inside the array are kept as they are.
		for (int i=0; targets!=null && i<targets.length; i++) {
			connectionTargets.add(targets[i]);
		}
	}
	
	/**
	 * Return the array of ConnectionTarget items
	 * @return ConnectionTarget[]
	 */
	public ConnectionTarget[] getConnectionTargets() {
		
		ConnectionTarget[] targets = null;
		Object[] objTargets = null;
		
		if(connectionTargets == null) return null;
		
		// Each call returns a new array, so changing the array does not change the list.
		targets = new ConnectionTarget[connectionTargets.size()];
		objTargets = connectionTargets.toArray();
		
		for(int i=0; i<targets.length; i++) {
			targets[i] = (ConnectionTarget)objTargets[i];
		}
		
		return targets;		
	}
	
	/**
	 * Convert the two parameter values to CF DestinationFilter array
	 * @return The array of the conneciton filters
	 */
	public DestinationFilter[] getCFDestinationFilters() {
		ConnectionTarget currentTarget =  null;
		Iterator connectionTargetsIter = null;
		DestinationFilter[] cfDestinationFilters = null;
		DestinationFilter currentDestFilter =  null;
		int index = 0;
		
		// Returns null only when the list itself is null; an empty list gives an empty array.
		// Filters keep the order in which the targets were added.
		if(connectionTargets != null){
			cfDestinationFilters = new DestinationFilter[connectionTargets.size()];
			
			connectionTargetsIter = connectionTargets.iterator();
			while(connectionTargetsIter.hasNext()){
				currentTarget = (ConnectionTarget)connectionTargetsIter.next();
				currentDestFilter = new DestinationFilter (currentTarget.getDestinationSource(), currentTarget.getType());
				cfDestinationFilters[index] = currentDestFilter; 
				index++;				
			}
		}
		return cfDestinationFilters;
	}
	
	/**
	 * Add the connection target item to the connectionTargets list.
	 * @param connectionTarget The connection Target item to add
	 */
	public void addConnectionTarget(ConnectionTarget connectionTarget){
		connectionTargets.add(connectionTarget);
	}
	
	/**
	 * Create new ConnectionTarget item and add it ConnectionTargets list
	 * @param source The source of the target. e.g. Portal, SLD.
	 * @param type The specific type of the target.
	 */
	public void addConnectionTarget(int source, int type){
		connectionTargets.add(new ConnectionTarget(source, type));
	}

}
