package example;

import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;

/**
 * Example post transformer with dependsOn: runs after ExampleApplicationPostTransformer and records
 * the page's title in the support information.
 */
public class ExampleTextsPostTransformer extends AbstractTransformer {

	public void postTransformation() {
		getGenerationContext().getSupportInfoRoot().createSupportInfoSection("Texts")
				.createSupportData("title").setValue(getGenerationContext().getTranslatedText("title"));
	}
}
