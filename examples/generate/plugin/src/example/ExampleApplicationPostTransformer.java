package example;

import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;

/**
 * Example post transformer without dependsOn: runs once generation is done and records the
 * generated application in the support information.
 */
public class ExampleApplicationPostTransformer extends AbstractTransformer {

	public void postTransformation() {
		Application application = getGenerationContext().getApplication();
		getGenerationContext().getSupportInfoRoot().createSupportInfoSection("Application")
				.createSupportData("Name").setValue(application.getPackage() + "." + application.getName());
	}
}
