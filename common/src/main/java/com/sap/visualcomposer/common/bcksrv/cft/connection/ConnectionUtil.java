/*
 * Connects to back-end systems and lists destination names through one destinations service that
 * all instances share in the static field ConnectionTarget.destinationsService. The constructor
 * resolves that service only while the field is still null. On a missing, empty or "sapj2ee"
 * platform it uses ServicesFactory, and on any other platform it uses a JNDI lookup. Failures are
 * only logged, so the field can stay null. Each connect call stores its result in the connection
 * field, and close() later closes that field. The Map-taking connect throws VCSearchException on
 * failure, while the other lookup methods log the error and return null.
 */
package com.sap.visualcomposer.common.bcksrv.cft.connection;

import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.portal.connectivity.ServicesFactory;
import com.sap.portal.connectivity.destinations.DestinationFilter;
import com.sap.portal.connectivity.destinations.IDestinationWrapper;
import com.sap.portal.connectivity.destinations.IDestinationsService;
import com.sap.portal.connectivity.destinations.PortalDestinationsServiceException;
import com.sap.security.api.IUser;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.utils.Messages;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;

/**
 * This class is used to create connection to a back-end system or get all systems
 * from a certain source 
 */
public class ConnectionUtil {
	/**
	 * Set once in the constructor; it is passed to every getConnection call and to
	 * getDestinationNames in getSystemsAliases.
	 */
	private IUser user;
	/**
	 * Holds the result of the latest successful connect. A later connect overwrites it without
	 * closing the earlier one, and a failed connect leaves the earlier value in place.
	 */
	private com.sapportals.connector.connection.IConnection connection = null;

  
  private Category cat = com.sap.tc.logging.Category.getCategory(
      com.sap.tc.logging.Category.SYS_SERVER, "VCServer"
      );
  private Location loc = com.sap.tc.logging.Location.getLocation("com.sap.vc.bcksrv");
  
	/**
	 * A constructor.
	 * Perform a couple of initialization actions
	 * 		1. Create Context if it was not created yet
	 * 		2. Get the destinationsService singleton from the Context if it was not got yet 
	 * 
	 * @param currentUser The current user
	 */
	public ConnectionUtil(IUser currentUser) {
    cat.logT(Severity.DEBUG, loc, "ConnectionUtil: start initiate Connection");
          
		// Because the field is static, only a construction that finds it null resolves it. If
		// resolution fails it stays null, and the next construction tries again.
		if (ConnectionTarget.destinationsService == null)
		{
      cat.logT(Severity.DEBUG, loc, "ConnectionUtil: start initiate destinationService ");
      String platform = DevelopmentServer.getInstance().getRuntime().
      getRuntimeProperties().getProperty(
              "com.sap.vds.platformspecific.properties.platform");
      
      // A null, empty or "sapj2ee" value takes the ServicesFactory path; any other value goes to
      // the JNDI lookup below.
      if(platform == null || platform.equals("") || platform.equals("sapj2ee")) {
        try {          
          ConnectionTarget.destinationsService = 
            ServicesFactory.getDestinationService();
          // A null result is turned into an exception so the catch below logs it like any other
          // failure. Nothing is rethrown, so the constructor always completes.
          if (ConnectionTarget.destinationsService == null)
            throw new 
            Exception(Messages.getString("XMSG_ConnectionUtil_ERR.0", null)); //$NON-NLS-1$
        } catch (Exception e) {
          cat.logT(Severity.ERROR, loc, "ConnectionUtil: initiate destinationService failed. Reason: " + e.getLocalizedMessage());
        }
      }   
      else
      {
  		  //Create Context Object
  			Hashtable env = new Hashtable();
  		    // Environment for the JNDI context that names the portal registry factory used to find
  		    // the service.
  		    env.put( Context.INITIAL_CONTEXT_FACTORY, "com.sapportals.portal.prt.registry.PortalRegistryFactory");
  			InitialContext context = null;
  			try {
  			  context = new InitialContext(env);
  			} catch (NamingException e1) {
  			  cat.logT(Severity.ERROR, loc, "ConnectionUtil: initiate Context failed. Reason: " + e1.getLocalizedMessage());
  			}
  			try {
  				// If the context could not be created, the lookup is skipped and the service field
  				// stays null.
  				if (context != null) {
  					ConnectionTarget.destinationsService = (IDestinationsService)context.lookup("/broker/services/com.sap.portal.ivs.connectorservice.DestinationsService");
  				}
  			}
  			catch (Exception e){
  				cat.logT(Severity.ERROR, loc, "ConnectionUtil: initiate destinationService failed. Reason: " + e.getLocalizedMessage());
  			}   
      }    
		}
		// The user is stored whether or not the service was resolved.
		user = currentUser; 
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: finish initiate Connection");
	}
	
	/**
	 * This method connects to a target system, using the connection parameters that were
	 * received by the ConnectionTarget object. All relevant information should have been
	 * placed on this object.
	 * @param connectionTarget Holds the connection parameters by which the connection object 
	 * will be obtained.
	 * @param system The Aliase of the system to connect to.
	 * @param overideParameters  
	 * @return IConnection The connection to the target system
	 * @throws VCSearchException
	 */
	public IConnection connect(ConnectionTarget connectionTarget,  String system, Map overideParameters ) throws VCSearchException {
		try{
			// The filter comes from the target's source and type, and overideParameters goes to
			// the service unchanged.
			connection = ConnectionTarget.destinationsService.getConnection(user, system, connectionTarget.getCFDestinationFilter(), overideParameters);
		}
		catch(PortalDestinationsServiceException e){
			cat.logT(Severity.ERROR, loc, "ConnectionUtil: Connection to : " + system + " failed. Reason: " + e.getLocalizedMessage());
			// The innermost cause is attached rather than e itself, so callers see the
			// lowest-level error.
			throw new VCSearchException (loc, "Connection failed", getOriginalError(e));
		}
		catch(Exception e){
      cat.logT(Severity.ERROR, loc, "ConnectionUtil: Connection to : " + system + " failed because of general exception. Reason: " + e.getLocalizedMessage());
			throw new VCSearchException (loc, "Unexpected exception was caught while trying to get connection", getOriginalError(e));
		}
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Connection to " + system + " succeeded");
		return connection;
	}

	
	/**
	 * Retrieves from a given exception the last exception in the cause chain,
	 * which contains the original error
	 *
	 * @param e The exception to retrieve the original error from
	 * @return first original error
	 */
	private Throwable getOriginalError(Exception e){
	    Throwable t;
	    // Follows getCause until it returns null. For A caused by B caused by C it returns C; for
	    // an exception with no cause it returns e itself.
	    for (t = e; t.getCause() != null; t = t.getCause() );
	    return t;
	  }

	/**
	 * Asks the service not to flatten by passing "flatten" = "false". Unlike the three-argument
	 * version, it logs any failure and returns null instead of throwing.
	 */
	public IConnection connect(ConnectionTarget connectionTarget, String system) {		
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Try to connect to " + system);
		HashMap map = new HashMap();
		map.put("flatten", "false");
		
		try {
			if(connectionTarget == null){
				// With no target, the connection is requested by system name alone, without a
				// destination filter.
				connection = ConnectionTarget.destinationsService.getConnection(user, system, map);				
			}
			else{				
				//find the destination names
				DestinationFilter[] flts = new DestinationFilter[1];
				flts[0] = new DestinationFilter(ConnectionTarget.J2EE_GENERAL_SOURCE, ConnectionTarget.NEWDB_TYPE);
				String[] systems = ConnectionTarget.destinationsService.getDestinationNames(null,flts);
				IDestinationWrapper wrapper = null;
				Map pmap = null;
				for(int i=0;i<systems.length;i++){
					wrapper = ConnectionTarget.destinationsService.getDestinationWrapper(null,systems[i], flts[0]);
					pmap = wrapper.getAdditionalInformation();
					pmap.entrySet();
				}
				// With a target, its filter is applied together with the same flatten override.
				connection = ConnectionTarget.destinationsService.getConnection(user, system, connectionTarget.getCFDestinationFilter(), map);				
			}
				
		} catch (PortalDestinationsServiceException e) {
			cat.logT(Severity.ERROR, loc, "ConnectionUtil: Connection to : " + system + " failed. Reason: " + e.getLocalizedMessage());
			// An exception while listing destinations above also lands here, so in that case no
			// connection is attempted and null is returned.
			return null;
		}
		catch(Exception e){
      cat.logT(Severity.ERROR, loc, "ConnectionUtil: Connection to : " + system + " failed because of general exception. Reason: " + e.getLocalizedMessage());
      return null;
		}
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Connection to " + system + " succeeded");		
		return connection;
	}
  
	/**
	 * Returns null without contacting the service when connectionTarget is null. Otherwise only
	 * the target's non-null status matters: its source and type are not used. Any exception from
	 * the service is logged and also yields null.
	 */
	public IConnectionFactory getConnectionFactory(ConnectionTarget connectionTarget, String connectorFactoryName) {
		IConnectionFactory cf = null;
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Try to get connection Factory for: " + connectorFactoryName);
		try {
			if(connectionTarget != null){
				cf = ConnectionTarget.destinationsService.getConnectionFactory(connectorFactoryName);
			}
		}
		catch(Exception e){
      cat.logT(Severity.ERROR, loc, "ConnectionUtil:getConnectionFactory: " + connectorFactoryName + " failed because of general exception. Reason: " + e.getLocalizedMessage());
	    return null;
		}
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil:getConnectionFactory Succeeded to return ConnectionFactory for: " + connectorFactoryName);
		return cf;
	}

	public String[] getSystemsAliases(int source , int type){
			
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Start getting systems aliases from source: " + source + " type: " + type);
    String[] destinationNames = null;
		try {
			// A single filter is built, so for example source PORTAL_SOURCE with type ALL_TYPES
			// asks for every type from that one source.
			DestinationFilter[] destinationFilters = {new DestinationFilter(source, type)};
			destinationNames = ConnectionTarget.destinationsService.getDestinationNames(user, destinationFilters);
		} catch (Exception e) {
      // On failure destinationNames stays null, so callers must handle a null array.
      cat.logT(Severity.ERROR, loc, "ConnectionUtil: get Systems Aliases from source " + source + ",type: " + type + " failed. error is" + e.getMessage());
		}
    cat.logT(Severity.DEBUG, loc, "ConnectionUtil: Start getting systems aliases from source: " + source + " type: " + type);
		return destinationNames;
	}
	
	/**
	 * Acts only on the connection stored by the latest connect. A ResourceException is logged and
	 * swallowed, and the field is not cleared afterwards.
	 */
	public void close() {
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: trying to close connection");
		try {
			if (connection != null){
				connection.close();
			}
		} 
		catch (ResourceException e) {
			cat.logT(Severity.ERROR, loc, "ConnectionUtil: Closing connection failed. Reason: " + e.getLocalizedMessage());
		}
		cat.logT(Severity.DEBUG, loc, "ConnectionUtil: closed connection successfully");
	}
}
