/*
 * Builds one web module for the compiled components: doBuildModule ignores the compilation results
 * and returns a module with a fixed archive name and context root, while performGeneration does no
 * work.
 */
package example;

import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.archive.api.AbstractModuleBuilder;
import com.sap.visualcomposer.generationfwk.archive.api.Module;
import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;

/**
 * Example module builder: gives the compiled components one web module, example.war, with its
 * context root.
 */
public class ExampleModuleBuilder extends AbstractModuleBuilder {

	public ModuleBuildResult doBuildModule(CompilationResult[] compilationResults) {
		Module module = new Module();
		module.setModuleName("example.war");
		module.setContextRoot("example");
		return new ModuleBuildResult(module);
	}

	/**
	 * Returns null as its result, so all output comes from doBuildModule.
	 */
	public Result performGeneration(Object source, Object target) {
		return null;
	}
}
