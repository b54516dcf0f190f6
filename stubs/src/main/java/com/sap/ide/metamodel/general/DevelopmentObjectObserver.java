/*
 * Stand-in for the modelling metamodel's DevelopmentObjectObserver: told about model changes.
 */
package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.event.MetamodelEvent;

public interface DevelopmentObjectObserver {

	void update(MetamodelEvent event);

	void update(MetamodelEvent[] events);
}
