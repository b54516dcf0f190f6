/*
 * Reads the system alias from a composition model and records it as support data. addLandscapeInfo
 * follows the first model to its root module's first element. If that element is a Usage whose
 * target is a Scenario, it reads the scenario configuration's "systemName" extension property.
 * When that property exists, a "Floorplan" section gets an "AliasName" entry holding its value. A
 * LoadException is printed and not rethrown, so callers see a normal return. initialize and
 * shutdown do nothing.
 */
package com.sap.visualcomposer.generationfwk.support.impl;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.composition.extension.VCLConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.visualcomposer.generationfwk.api.exception.SupportException;
import com.sap.visualcomposer.generationfwk.support.api.SupportData;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoProvider;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoRoot;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoSection;

public class DefaultSupportInfoProvider extends SupportInfoProvider {

	@Override
	public void addLandscapeInfo(CompositionRoot vclRoot,
			SupportInfoRoot root) throws SupportException{
		     try
		     {
		    	 Model models[] = vclRoot.getModels();
		         // Only the first model is inspected; an empty array throws
		         // ArrayIndexOutOfBoundsException, which the LoadException handler does not catch.
		         Model model = models[0];
		         Module module = model.getRootmodule();
		         Element[] elements = module.getElements();
		     	 // Only element 0 is examined, so a Usage at any later position is ignored.
		     	 if(elements[0] instanceof Usage)
		     	 {
		    		 Usage usage = (Usage)elements[0];
		    		 Unit unit = usage.getTarget();
		    		 if(unit instanceof Scenario)
		    		 {
		    			 Scenario rootScenario = (Scenario)unit;
		    			 Configuration config = rootScenario.getConfiguration();
		    			 VCLConfigProperty property = config.getExtensionProperty("systemName");
		    			 // Without the property nothing is added to root, not even the section.
		    			 if(null != property)
		    			 {
		    			  SupportInfoSection section = root.createSupportInfoSection("Floorplan");
		    			  // The entry is created before its value is read, so it exists even if
		    			  // the value turns out null.
		    			  SupportData supportData = section.createSupportData("AliasName");
		    			  String value;
		    			  if(property instanceof VCLSimpleConfigProperty)
		    			  {
		    				  VCLSimpleConfigProperty prop = (VCLSimpleConfigProperty)property;
		    				  value = prop.getValue();
		    			  }
		    			  else
		    			  {
		    				  // Any property that is not simple is treated as translatable; a
		    				  // different subtype would throw ClassCastException here.
		    				  VCLTranslatableConfigProperty prop = (VCLTranslatableConfigProperty)property;
		    				  value = prop.getValue();
		    			  }
		    			  supportData.setValue(value);
		    		   }
		    	     }       	 
		    	 
		         }
		     }
		     catch(LoadException e)
		     {
		        // The model error ends the lookup quietly; any section already created stays in
		        // root.
		        e.printStackTrace();
		     }  
	}

	public void initialize() {
		// nothing to be done here
	}

	public void shutdown() {
		// nothing to be done here
	}

}
