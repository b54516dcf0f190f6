/*
 * Calls the generation core as a host would, on composition models loaded from the model resource
 * folder, with the plug-ins of the generic.xml descriptor: generic transformation, the model check
 * with its reports, descriptor parsing and the read-only model opener. The nested transformers
 * write into the static RUN list, which the tests compare with the calls they expect. The tests
 * that assert on RUN clear it first, because every test shares it.
 */
package com.sap.visualcomposer.generationfwk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.visualcomposer.checklayer.ICheckLayerFacade;
import com.sap.visualcomposer.checklayer.check.ICheckProvider;
import com.sap.visualcomposer.checklayer.model.IModel;
import com.sap.visualcomposer.checklayer.model.IModelInfo;
import com.sap.visualcomposer.checklayer.model.IModelProvider;
import com.sap.visualcomposer.checklayer.report.IReport;
import com.sap.visualcomposer.checklayer.report.Report;
import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GeneratorDiscoveryService;
import com.sap.visualcomposer.generationfwk.api.GenericRootTransformer;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.api.metamodel.VCLMetaDataAPIWrapper;
import com.sap.visualcomposer.generationfwk.api.metamodel.VCLModelObserver;
import com.sap.visualcomposer.generationfwk.impl.GeneratorDiscoveryServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The framework calls that hosts make on a composition model: generic transformation (J3), the
 * model check (J4) and its descriptors, and the read-only model opener (J8), with the plug-ins of
 * generic.xml.
 */
public class FrameworkApiTest {

	/**
	 * Supplies the empty folder and the interactor model folder of
	 * emptyModelsAndOtherRootElements.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final List<String> RUN = new ArrayList<String>();

	public static class FormGen extends GenericTransformer {
		public FormGen() {
			// Asks for a postTransformation call, which records "post FormGen".
			setRequiresPostTransformation(true);
		}

		/**
		 * Records the usage's role and target name, the target object and the model DC name, for
		 * example "form1 Order shop root app"; returns null.
		 */
		public Result performGeneration(Object source, Object target) {
			Usage usage = (Usage) source;
			RUN.add(usage.getRoleName() + " " + usage.getTarget().getName() + " " + target + " "
					+ getGenerationContext().getModelDCName());
			return null;
		}

		public void postTransformation() {
			RUN.add("post FormGen");
		}
	}

	public static class ShopRoot extends GenericRootTransformer {
		/**
		 * The root object handed to FormGen as target, which is why it records "shop root".
		 */
		public Object createRoot() {
			return "shop root";
		}
	}

	public static class PostA extends GenericTransformer {
		public Result performGeneration(Object source, Object target) {
			return null;
		}

		public void postTransformation() {
			// Records the class name and whether a generation context was set, for example "PostA
			// true".
			RUN.add(getClass().getSimpleName() + " " + (getGenerationContext() != null));
		}
	}

	public static class PostB extends PostA {
	}

	/**
	 * Report built from the report extension; its fields are package visible so the test can read
	 * what the core set.
	 */
	public static class HtmlReport implements IReport {
		IModelInfo info;
		HashMap results;

		public void setModelInfo(IModelInfo modelInfo) {
			info = modelInfo;
		}

		public void setCheckResults(HashMap checkResults) {
			results = checkResults;
		}
	}

	/**
	 * Builds a fresh stream on every call, since an input stream can be read only once.
	 */
	static ArrayList descriptors() {
		ArrayList list = new ArrayList();
		list.add(FrameworkApiTest.class.getResourceAsStream("/generic.xml"));
		return list;
	}

	static String modelDir() throws Exception {
		return new File(FrameworkApiTest.class.getResource("/model").toURI()).getPath();
	}

	static CompositionRoot open(String dir) throws Exception {
		return (CompositionRoot) new Metamodel("composition", dir).getRoot(CompositionRoot.class);
	}

	/**
	 * dc-name app is what FormGen reads back as the model DC name.
	 */
	private GenericGenerationCore genericCore() {
		HashMap attributes = new HashMap();
		attributes.put("dc-name", "app");
		return new GenericGenerationCore(descriptors(), attributes, BuildLocations.CBS);
	}

	@Test
	public void transformsCompositionRoot() throws Exception {
		RUN.clear();
		genericCore().transformModel(open(modelDir()), "unused", "shop");
		// FormGen runs on usage form1 first, then the post transformers: FormGen's own, then PostA
		// and PostB, each with a context.
		assertEquals(Arrays.asList("form1 Order shop root app", "post FormGen", "PostA true", "PostB true"), RUN);
	}

	@Test
	public void checksModel() throws Exception {
		GenerationCore core = new GenerationCore(descriptors(), BuildLocations.CBS);
		final CompositionRoot root = open(modelDir());
		core.setCompositionRoot(root);
		final IModelInfo info = new IModelInfo() {
		};
		final HashMap results = new HashMap();
		final Object[] seen = new Object[1];
		// The facade asserts that the core hands over the same root and records the discovery
		// service given to the check provider. It returns results only for the model info it gave
		// out itself, so any other info yields null and fails the asserts below.
		IReport[] reports = core.performModelCheck(new ICheckLayerFacade() {
			public IModelProvider getModelProvider() {
				return new IModelProvider() {
					public void setModel(CompositionRoot model) {
						assertSame(root, model);
					}

					public IModel getModel() {
						return new IModel() {
							public IModelInfo getModelInfo() {
								return info;
							}
						};
					}
				};
			}

			public ICheckProvider getCheckProvider() {
				return new ICheckProvider() {
					public void setDiscoveryService(GeneratorDiscoveryService discoveryService) {
						seen[0] = discoveryService;
					}
				};
			}

			public HashMap performCheck(IModelInfo modelInfo) {
				return modelInfo == info ? results : null;
			}
		});
		// generic.xml registers one report extension, which the core builds as HtmlReport and
		// fills with that info and those results.
		assertEquals(1, ((GeneratorDiscoveryService) seen[0]).getAllExtenders("com.sap.visualcomposer.checklayer.reports").length);
		assertEquals(1, reports.length);
		assertSame(info, ((HtmlReport) reports[0]).info);
		assertSame(results, ((HtmlReport) reports[0]).results);

		// A core without descriptors has no report extension, so the plain Report is returned.
		reports = new GenerationCore(new ArrayList(), BuildLocations.CBS).getCheckReport(info, results);
		assertEquals(1, reports.length);
		assertEquals(Report.class, reports[0].getClass());
	}

	@Test
	public void readsTheRegisteredUnitsOfAnIndentedCheck() throws Exception {
		// The newlines and indentation between the elements must not hide the unit children of the
		// Check.
		String descriptor = "<d><extensions><extension-point id='com.sap.visualcomposer.checklayer.reports'>\n"
				+ "  <Check id='c' class='C'>\n    <unit type='CUIBB_X' dcName='a/b' dcVendor='v.com'/>\n"
				+ "    <unit type='plain'/>\n  </Check>\n</extension-point></extensions></d>";
		ArrayList streams = new ArrayList();
		streams.add(new ByteArrayInputStream(descriptor.getBytes("UTF-8")));
		Extension check = new GeneratorDiscoveryServiceImpl(streams).getAllExtenders("com.sap.visualcomposer.checklayer.reports")[0];
		// A unit of type CUIBB_X with dcName a/b and dcVendor v.com is keyed CUIBB#v.com_a~b; the
		// plain unit is keyed by its type alone.
		assertEquals(new HashSet(Arrays.asList("CUIBB#v.com_a~b", "plain")), ((Map) check.getProperty("registeredFor")).keySet());
	}

	@Test
	public void opensStoredModelReadOnly() throws Exception {
		Model model = new VCLMetaDataAPIWrapper().getVCLModelRoot("composition", modelDir()).getModels()[0];
		Usage usage = (Usage) model.getRootmodule().getElements()[0];
		assertEquals("shop t.models t.kit:Form", model.getName() + " " + model.getPackage() + " "
				+ usage.getTarget().getGmlRealClass());
		try {
			// The observer must reject any model change with UnsupportedOperationException.
			new VCLModelObserver().update(new MetamodelEvent());
			fail("a modification of the read-only model is let through");
		} catch (UnsupportedOperationException e) {
		}
	}

	@Test
	public void emptyModelsAndOtherRootElements() throws Exception {
		// The opener gives a new empty root for a folder without models.
		String empty = tmp.newFolder("empty").getPath();
		assertEquals(0, new VCLMetaDataAPIWrapper().getVCLModelRoot("composition", empty).getModels().length);
		try {
			// A created root without models must fail with TransformationException.
			genericCore().transformModel(
					(CompositionRoot) new Metamodel("composition", empty).createRoot(CompositionRoot.class), null, "none");
			fail("no TransformationException for a root without models");
		} catch (TransformationException e) {
		}
		// A root module that does not start with a usage is not transformed.
		File dir = tmp.newFolder("interactor");
		FileOutputStream out = new FileOutputStream(new File(dir, "m.xml"));
		out.write("<model name='m' package='p'><module name='r' class='t.kit:Page'><interactor role='b' class='t.kit:Form'/></module></model>".getBytes("UTF-8"));
		out.close();
		RUN.clear();
		genericCore().transformModel(open(dir.getPath()), null, "m");
		// Neither FormGen nor any post transformer records anything.
		assertEquals(0, RUN.size());
	}
}
