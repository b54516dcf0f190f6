package example;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.ArrayList;

/**
 * Example transformer for GML class example.kit:Form: gives the form's usage configuration a
 * title property with the form's title text. The form has no children.
 */
public class ExampleFormTransformer extends AbstractTransformer {

	public ArrayList performGeneration(GmlObject usage, CompUsgConfiguration target) throws TransformationException {
		try {
			target.createConfigurationPropertyAsTranslatableConfigProperty("title").setValue(getGenerationContext().getTranslatedText("title"));
		} catch (CreateException e) {
			throw new TransformationException(e);
		}
		return new ArrayList();
	}
}
