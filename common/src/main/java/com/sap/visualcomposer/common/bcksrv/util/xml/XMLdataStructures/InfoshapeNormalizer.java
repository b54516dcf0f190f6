/*
 * Flattens a tree of cluster infoshapes into a shallower shape through recursive passes over a
 * stack of contexts. Each context holds the cluster being worked on, a clone of its root that
 * collects merged fields, and the list of children kept as separate nodes. A cluster whose root is
 * an empty singleton with one child is replaced by that child, renamed after the parent. Otherwise
 * singleton children become Struct fields of the cloned root, while arrays and other clusters stay
 * children or move up to the parent context, and the rebuilt cluster is normalized again while it
 * still holds nested singletons. The inner steps read the top of the stack, so outside callers go
 * through normalize(ClusterInfoshape), which also loads the delimiter and SBI version.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.tc.logging.Location;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.Messages;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Stack;

class InfoshapeNormalizer {
	
	/**
	 * Starts true and is cleared when the output stops mirroring the input's nesting: a
	 * singleton's fields are folded into a Struct, an original path is prefixed, or a field-only
	 * result carries an original path. No shown code sets it back to true, so it reports on every
	 * normalization this instance has run.
	 */
	private boolean structurePreserved = true;
	
	public boolean isStructurePreserved() {
		return structurePreserved;
	}

	// default delimiter between nested infoshape app names: " " (space)
	private static final String DEFAULT_APPNAME_DELIMITER = " ";	
	/**
	 * Set from the container on each outer call and used to join a parent's app name to a promoted
	 * child's; with the default, "Order" and "Items" give "Order Items".
	 */
	private String appNameDelimiter = DEFAULT_APPNAME_DELIMITER;
	
	/**
	 * Zero until the outer normalize runs, then taken from the container, or set to 1 each when
	 * there is none. The hoisting steps accept the version only when the major part exceeds 1 or
	 * the minor part is at least 1.
	 */
	private int sbiMajorVersion = 0;
	private int sbiMinorVersion = 0;
	
	// a stack of normalization contexts - needed for managing
	// recursive invocations of the inner "normalize" method
	private Stack contextStack = new Stack();
	
	
	Infoshape normalize(ClusterInfoshape clusterInfoshape) throws MetaDataXMLException{
		MetaDataXML container = clusterInfoshape.getContainer();
		// The settings are read again on every outer call, so values from an earlier call's
		// container do not carry over.
		appNameDelimiter = ((container == null) ? DEFAULT_APPNAME_DELIMITER : container.getNormalizationDelimiter());
		
		// get the SBI version - will be needed by normalization algorithm
		sbiMajorVersion = ((container == null) ? 1 : container.getSBIMajorVersion());
		sbiMinorVersion = ((container == null) ? 1 : container.getSBIMinorVersion());
		
		Location logLocation = AbstractElement.logLocation();
		if (Logger.isDBG(logLocation)){
			Logger.dbg(logLocation, "Starting normalization. Infoshape to normalize: " + clusterInfoshape.toString());
		}
		if (logLocation.beInfo()){
			logLocation.infoT("SBI Version: " + sbiMajorVersion +"."+ sbiMinorVersion);
		}
		
		// call the inner normalize method
		Infoshape ishape = normalize(clusterInfoshape, true);
		
		if (Logger.isDBG(AbstractElement.logLocation())){
			Logger.dbg(AbstractElement.logLocation(), "Normalization result: " + ishape.toString());
		}

		return ishape;
	}

	// the recursive (inner) normalize method
	//    - returns null if no infoshape is passed in; throws if the
	//      normalization context could not be created
	private Infoshape normalize(ClusterInfoshape clusterInfoshape, boolean isRoot) throws MetaDataXMLException{
		// Null input gives null without touching the stack.
		if (clusterInfoshape == null){
			return null;
		}
		
		try{
			// The context clones the cluster's root. If that fails, nothing is pushed and the
			// exception is thrown on.
			NormalizationContext context = new NormalizationContext(clusterInfoshape, isRoot);
			contextStack.push(context);
		}
		catch (MetaDataXMLException exn){
			Logger.exn(AbstractElement.logLocation(), exn, "InfoshapeNormalizer.normalize: While creating new normalization context: ");
			throw exn;
		}
		
		Infoshape normalizedNode = null;
		
		// perform the actual normalization sequence
		normalizationSequence();
		
		// if we've got here, everything went fine, and we
		// can pop the topmost context and return with success
		normalizedNode = currentContext().normalizationResult();
		// Popping after the result is read makes the caller's context the top again, which is the
		// one the handle methods read next.
		contextStack.pop();
		return normalizedNode;
	}
	
	private void normalizationSequence() throws MetaDataXMLException{
		FlatInfoshape rootNode = currentContext().currentlyNormalizedInfoshape().getRoot();
		List children = currentContext().currentlyNormalizedInfoshape().getChildren();

		// Rule 1 applies only to a wrapper: a root that reports being a singleton, has no fields
		// of its own and has exactly one child. For example, a cluster with an empty singleton
		// root and one array child becomes that array. Anything else is sorted by rule 2 and then
		// assembled by rule 3.
		if (rootNode.isSingleton() && rootNode.getFields().values().isEmpty() && children.size() == 1)
		{
				normalizeRule1();
			}
		else{
				normalizeRule2();
				normalizeRule3();	
			}
	}
	
	private void normalizeRule3() throws MetaDataXMLException{
		NormalizationContext ctxt = currentContext();
		// With no children kept, the cloned root alone is the result. It is tagged with the source
		// cluster's app name, name, original path and ID so that it stands in for the cluster,
		// replacing the new ID the clone constructor gave it.
		if(ctxt.normalizedChildren().size() == 0){
			ctxt.setNormalizationResult(ctxt.newRoot());
			try{
				ctxt.normalizationResult().addAttribute("appName", ctxt.currentlyNormalizedInfoshape().getAppName());
				ctxt.normalizationResult().addAttribute("name", ctxt.currentlyNormalizedInfoshape().getName());
				String op = ctxt.currentlyNormalizedInfoshape().getOriginalPath();
				if (op != null){
					ctxt.normalizationResult().setOriginalPath(op);
				    structurePreserved = false;
				}
				ctxt.normalizationResult().addAttribute("InfoshapeID", ctxt.currentlyNormalizedInfoshape().getUniqueId());
			}
			catch (MetaDataXMLException e){
				Logger.exn(AbstractElement.logLocation(), e , "InfoshapeNormalizer.normalizeRule3: ");
				throw e;
			}
			return;
		}
		// Otherwise a new cluster is built from the filled root plus the kept children. If it
		// still has nested singletons, the whole sequence runs again on it in the same context,
		// which setCurrentlyNormalizedInfoshape resets with a fresh root clone and an empty child
		// list.
		ClusterInfoshape ci = clusterInfoshapeFromContext(ctxt);
		try{
			if(shouldRerunNormalization(ci))
			{
				currentContext().setCurrentlyNormalizedInfoshape(ci);
				normalizationSequence();
			}
			else
			{
				// This reset also empties the context's child list, but the gathered children
				// already live in ci, which becomes the result.
				currentContext().setCurrentlyNormalizedInfoshape(ci);
	    		currentContext().setNormalizationResult(ci);
	    	}
		}
		catch (MetaDataXMLException exn){
			Logger.exn(AbstractElement.logLocation(), exn , "InfoshapeNormalizer.normalizeRule3: ");	
			throw exn;
		}
	}

    private boolean shouldRerunNormalization(ClusterInfoshape ci){
    	return hasNonRootSingletons(ci);
    }
    
    private static boolean hasNonRootSingletons(Infoshape infoshape){
    	return hasNonRootSingletonsInner(infoshape, true);
    }
    
    /**
     * A flat shape counts only when it is not the top call's argument and its type matches
     * ignoring case. For a cluster, its own root is not tested. Each child is tested directly, or
     * through its root if it is a cluster, with a case-sensitive match, and child clusters are
     * searched in turn; the search stops at the first hit.
     */
    private static boolean hasNonRootSingletonsInner(Infoshape infoshape, boolean isRoot){
    	if( !(infoshape instanceof ClusterInfoshape)){
    		// if the infoshape passed in is not a cluster, then
    		// it is non-root infoshape -> check if its type is 'gml2:Singleton'
    		return ( !isRoot && "gml2:Singleton".equalsIgnoreCase(infoshape.getElementType()) );
    	}

    	ClusterInfoshape ci = (ClusterInfoshape)infoshape;
    	List childNodes = ci.getChildren();
    	Iterator iter = childNodes.iterator();
    	Infoshape child = null;
    	while (iter.hasNext()){
    		child = (Infoshape)iter.next();
    		boolean childIsCluster = (child instanceof ClusterInfoshape);

    		// if direct child of current cluster is a cluster, we need
    		// to check if it's root is 'gml2:Singleton' - check that
    		Infoshape nodeToTest = (childIsCluster ? ((ClusterInfoshape)child).getRoot() : child);
    		if ( "gml2:Singleton".equals(nodeToTest.getElementType())){
    			return true;
    		}

    		if (childIsCluster){
    			boolean ret = hasNonRootSingletonsInner(child, false);
    			if (ret){
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
    /**
     * The new cluster takes the source's name, label, description and direction. App name, name,
     * original path and ID are then set again from the source, so the rebuilt cluster keeps the
     * source's identity.
     */
    private ClusterInfoshape clusterInfoshapeFromContext(NormalizationContext ctxt) throws MetaDataXMLException{
    	ClusterInfoshape ci = ctxt.currentlyNormalizedInfoshape();
    	try{
    		ClusterInfoshape res = new ClusterInfoshape(ci.getName(), ci.getAppName(), ci.getLabel(), ci.getDescription(), ci.getDirection());
    		res.setNode(ctxt.newRoot());
    		
    		Iterator iter = ctxt.normalizedChildren().iterator();
    		Infoshape child = null;
    		while (iter.hasNext()){
    			child = (Infoshape)iter.next();
    			res.addChildNode(child);
    		}
    		res.addAttribute("appName", ctxt.currentlyNormalizedInfoshape().getAppName());
    		res.addAttribute("name", ctxt.currentlyNormalizedInfoshape().getName());
			String op = ctxt.currentlyNormalizedInfoshape().getOriginalPath();
			if (op != null){
				res.setOriginalPath(op);
			}
			res.addAttribute("InfoshapeID", ctxt.currentlyNormalizedInfoshape().getUniqueId());
			return res;
    	}
    	catch (MetaDataXMLException exn){
    		Logger.exn(AbstractElement.logLocation(), exn , "InfoshapeNormalizer.clusterInfoshapeFromContext: ");
    		throw exn;
    	}
    }
	
	private void normalizeRule2() throws MetaDataXMLException{
		// Children are handled in list order, so kept children and root fields gain entries in
		// that order. A cluster child is first normalized in its own non-root context pushed on
		// the stack, and its result is then sorted by type like a direct child. Any type other
		// than singleton or cluster is treated as an array.
		ListIterator childrenIter = currentContext().currentlyNormalizedInfoshape().getChildren().listIterator();
		while (childrenIter.hasNext()){
			try{
				Infoshape childInfoshape = (Infoshape)childrenIter.next();
				String childType = childInfoshape.getElementType();
				if ("gml2:Singleton".equals(childType)){
					// singleton
					handleCase2FlatChildInfoshape((FlatInfoshape)childInfoshape);
				}
				else if("gml2:Cluster".equals(childType)){
					// cluster
					Infoshape normalizedInfoshape = normalize((ClusterInfoshape)childInfoshape, false);
					if ("gml2:Singleton".equals(normalizedInfoshape.getElementType())){
						handleCase2FlatChildInfoshape((FlatInfoshape)normalizedInfoshape);
					}
					// the normalized infoshape may be an ARRAY in case of 
					// a cluster containing a single array as child.
					else if ("gml2:Array".equals(normalizedInfoshape.getElementType())){
						handleArrayChildNode((FlatInfoshape)normalizedInfoshape);
					}
					else{
						// cluster
						handleNormalizedClusterChildNode((ClusterInfoshape)normalizedInfoshape);
					}
				}
				else{
					// array
					handleArrayChildNode((FlatInfoshape)childInfoshape);
				}
			}
			catch (MetaDataXMLException exn){
				Logger.exn(AbstractElement.logLocation(), exn , "InfoshapeNormalizer.normalizeCase2: ");
				throw exn;
			}
		}
	}

	private void handleNormalizedClusterChildNode(ClusterInfoshape ishape) throws MetaDataXMLException{
		FlatInfoshape currentRoot = currentContext().newRoot();
		// A non-singleton cluster moves up to the parent context only when the current root is a
		// singleton and this is not a root context. Its app name is prefixed with the current
		// root's, so "Header" and "Lines" give "Header Lines", and so are its path and name. With
		// an older SBI version this case throws instead. In every other case the cluster stays a
		// child of the current context.
		if ( isSingleton(currentRoot) && !isCurrentRoot() ){
			if (!isSingleton(ishape.getRoot())){
				if(sbiMajorVersion > 1 || sbiMinorVersion >=1 ){
					// add the cluster child node (a cluster) to the parent context's children
					NormalizationContext parentContext = getPreviousContext();
					String newAppName = currentRoot.getAppName() + appNameDelimiter + ishape.getAppName();
					ishape.addAttribute("appName", newAppName);
					prefixOriginalPath(ishape, currentRoot);
					parentContext.normalizedChildren().add(ishape);
				} else {
					 // raise an exception
					 String msg = Messages.getString("YMSG_CANT_DISCOVER_CMPLX_STRCT", null);
					 throw new MetaDataXMLException(msg);
				}
			}else{
				currentContext().normalizedChildren().add(ishape);	
			}
			
		}else{
			currentContext().normalizedChildren().add(ishape);
		}
	}
	
	private void prefixOriginalPath(Infoshape ishape, Infoshape currentRoot) throws MetaDataXMLException
	{
		Logger.dbg(AbstractElement.logLocation(), "InfoShapeNormalizer:prefixOriginalPath entered");
		// Sets the path to the prefix's path or name, a dot, then the shape's own path or name,
		// and renames the shape to the prefix name, an underscore, then its own name. For a parent
		// "A" and a child "B" with no paths, this gives path "A.B" and name "A_B".
		ishape.prefixOriginalPath(currentRoot);
	    this.structurePreserved = false;
		
	}

	private void handleArrayChildNode(FlatInfoshape arrayChildNode) throws MetaDataXMLException{
		FlatInfoshape currentRoot = currentContext().newRoot();
		// Same hoisting rule as for clusters, but the array is cloned first, so the stored node
		// has a new ID and the renaming leaves the input array object unchanged.
		if ( isSingleton(currentRoot) && !isCurrentRoot() ){
			if(sbiMajorVersion > 1 || sbiMinorVersion >=1 ){
				// add a copy of the flat child node to the parent context's children
				NormalizationContext parentContext = getPreviousContext();
				FlatInfoshape clonedInfoshape = cloneFlatInfoshape(arrayChildNode);
				String newAppName = currentRoot.getAppName() + appNameDelimiter + arrayChildNode.getAppName();
				clonedInfoshape.addAttribute("appName", newAppName);
				prefixOriginalPath(clonedInfoshape, currentRoot);
				parentContext.normalizedChildren().add(clonedInfoshape);
			} else {
				 // raise an exception
				 String msg = Messages.getString("YMSG_CANT_DISCOVER_CMPLX_STRCT", null);
				 throw new MetaDataXMLException(msg);
			}
			
		}else{
			// create a copy of the flat child node
			FlatInfoshape clonedInfoshape = cloneFlatInfoshape(arrayChildNode);
			currentContext().normalizedChildren().add(clonedInfoshape);
		}
	}

	private boolean isSingleton(FlatInfoshape fi){
		return ("gml2:Singleton".equals(fi.getElementType()));
	}
	
	private boolean isCurrentRoot(){
		return (currentContext().isRoot());
	}
	
	private NormalizationContext getPreviousContext(){
		// A root context has no parent to hoist into, so it returns itself; otherwise the context
		// just below the top is returned. Both callers check isCurrentRoot first.
		if (isCurrentRoot()){
			return currentContext();
		}
		return ((NormalizationContext)contextStack.get(contextStack.size()-2));
	}
	
	
	private void handleCase2FlatChildInfoshape(FlatInfoshape childInfoshape) throws MetaDataXMLException{
		// Flat shapes without fields add nothing. Otherwise the whole shape becomes one Struct
		// field of the cloned root, built from the shape and its app name and app type.
		if (childInfoshape.getFields().size() <= 0){
			// flat infoshapes without fields are skipped
			if (Logger.isDBG(AbstractElement.logLocation())){
				Logger.dbg(AbstractElement.logLocation(), "InfoshapeNormalizer.handleCase2FlatChildInfoshape: No fields for flat infoshape - skipping infoshape. Infoshape app name: " + childInfoshape.getAppName());
			}
			return;
		}
		String appName = childInfoshape.getAppName();
		String appType = childInfoshape.getAppType();
		Field infoshapeField = new Struct(childInfoshape, appName, appType);
		currentContext().newRoot().addField(infoshapeField);
		// Set structurePreserved to 'false', since the resulting
		// metadata will not have the structure of objects found in
		// the service data.
		if (structurePreserved){
			structurePreserved = false;
		}
	}
	
	private void normalizeRule1() throws MetaDataXMLException{
		ClusterInfoshape cInfoshape = currentContext().currentlyNormalizedInfoshape();
		// The only child replaces the cluster. A child cluster is normalized in a context flagged
		// as root, so nothing hoists past it, and a flat child is cloned. The replacement is then
		// prefixed with the parent's app name, so "Sales" and "Orders" give "Sales Orders", takes
		// the parent's path and name as a prefix, and takes the parent's ID.
		Infoshape cInfoshapeChild = (Infoshape)cInfoshape.getChildren().get(0);
		Infoshape normalizedNode = null;
		
		try{
			if ("gml2:Cluster".equals(cInfoshapeChild.getElementType())){
				normalizedNode = normalize((ClusterInfoshape)cInfoshapeChild, true);
			}
			else{
				normalizedNode = cloneFlatInfoshape((FlatInfoshape)cInfoshapeChild);	
			}
			String baseAppName = normalizedNode.getAppName();
			normalizedNode.addAttribute("appName", cInfoshape.getAppName() + appNameDelimiter + baseAppName);
			prefixOriginalPath(normalizedNode, cInfoshape);
			normalizedNode.addAttribute("InfoshapeID", cInfoshape.getUniqueId());
		}
		catch (MetaDataXMLException exn){
			// A failure is thrown on, so a null or partly renamed node is never set as the result.
			Logger.exn(AbstractElement.logLocation(), exn , "InfoshapeNormalizer.normalizeCase1: ");
			throw exn;
		}
		currentContext().setNormalizationResult(normalizedNode);
	}
	
	private FlatInfoshape cloneFlatInfoshape(FlatInfoshape flatInfoshape) throws MetaDataXMLException{
		// The Infoshape constructor gives the copy a new INFOID and passes the name through
		// GML.getValidIdentifierName. App type, extra properties, fields in their order and the
		// original path are copied afterwards, and the same Field objects are passed to addField.
		FlatInfoshape ret = new FlatInfoshape(flatInfoshape.getElementType(), flatInfoshape.getName(), flatInfoshape.getAppName(), flatInfoshape.getLabel(), flatInfoshape.getDescription(), flatInfoshape.getDirection());
		if (flatInfoshape.getAppType() != null){
			ret.setAppType(flatInfoshape.getAppType());
		}
		Properties additionalProperties = flatInfoshape.getAdditionalProperties();
		if (additionalProperties != null){
			Enumeration<Object> props = additionalProperties.keys();
			while (props.hasMoreElements()){
				String key = (String) props.nextElement();
				ret.addAdditionalAttribute(key, additionalProperties.getProperty(key));
			}
		}
		List<Field> fields = flatInfoshape.getFieldsInOrder();
		for (Field currentField : fields) {
			ret.addField(currentField);
		}
		
		String op = flatInfoshape.getOriginalPath();
		if (op != null){
			ret.setOriginalPath(op);
		}
		return ret;
	}
	
	/**
	 * Every rule and handle method works on the top of the stack, so each must run between a push
	 * and its pop.
	 */
	private NormalizationContext currentContext(){
		return ((NormalizationContext)contextStack.peek());
	}

	/**
	 * Holds the state for one cluster under normalization. init runs again on every reset, so
	 * newRoot always clones the current cluster's root.
	 */
	private class NormalizationContext{
		
		private List normalizedChildren = null;
		ClusterInfoshape currentNormalizedInfoshape = null;
		FlatInfoshape newRoot = null;
		Infoshape normalizationResult = null;
		/**
		 * True for the outer call and for rule 1's child clusters; while it is set, hoisting is
		 * off and getPreviousContext returns this context.
		 */
		private boolean isRootContext = false;
		
		NormalizationContext(ClusterInfoshape ci, boolean isRoot) throws MetaDataXMLException{
			currentNormalizedInfoshape = ci;
			init();
			isRootContext = isRoot;
		}
		
		private void init() throws MetaDataXMLException{
			normalizedChildren = new LinkedList();
			newRoot = cloneFlatInfoshape(currentNormalizedInfoshape.getRoot());	
		}
		
		List normalizedChildren(){
			return normalizedChildren;
		}
		
		FlatInfoshape newRoot(){
			return newRoot;
		}
		
		ClusterInfoshape currentlyNormalizedInfoshape(){
			return currentNormalizedInfoshape;
		}
		
		void setCurrentlyNormalizedInfoshape(ClusterInfoshape ci) throws MetaDataXMLException{
			currentNormalizedInfoshape = ci;
			init();
		}
		
		Infoshape normalizationResult(){
			return normalizationResult;
		}
	
		void setNormalizationResult(Infoshape res){
			normalizationResult = res;
		}
		
		boolean isRoot(){
			return isRootContext;
		}
	}
}
