package example;

import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.visualcomposer.generationfwk.api.AbstractRootTransformer;
import com.sap.visualcomposer.generationfwk.api.GenerationContext;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Example root transformer: makes the page's component configuration, bound to the page's runtime
 * component and config model, with a "texts" relation that receives the model's translation texts,
 * and gives every usage of the page a usage configuration in it.
 */
public class ExampleRootTransformer extends AbstractRootTransformer {

	public List performGeneration(GmlObject page, Application application) throws TransformationException {
		try {
			MainComponentConfig config = createPageConfiguration(application);
			List children = new ArrayList();
			Element[] elements = ((Module) page).getElements();
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof Usage) {
					children.add(new Object[] { elements[i], getGenerationContext().createComponentUsgConfiguration((Usage) elements[i], config) });
				}
			}
			return children;
		} catch (MetamodelException e) {
			throw new TransformationException(e);
		}
	}

	/**
	 * Used when performGeneration is not there: the first element of the page is generated into the
	 * configuration returned.
	 */
	public CompUsgConfiguration createRootConfiguration(Application application) throws TransformationException {
		try {
			return createPageConfiguration(application).createCompUsgConfiguration("form1");
		} catch (MetamodelException e) {
			throw new TransformationException(e);
		}
	}

	private MainComponentConfig createPageConfiguration(Application application) throws MetamodelException, TransformationException {
		GenerationContext context = getGenerationContext();
		Module page = context.getCompositionRoot().getModels()[0].getRootmodule();
		MainComponentConfig config = application.getRoot().createComponentConfiguration(application.getPackage(), "PageConfig");
		context.setRTReference(page, config);
		context.setModelClassReference(config, page, "Page");
		ConfigAggregation texts = config.createConfigAggregation("texts");
		context.setConfigRelationReference(config, texts, "texts", "text");
		context.setTranslationResourceMetadata(texts, "text");
		return config;
	}
}
