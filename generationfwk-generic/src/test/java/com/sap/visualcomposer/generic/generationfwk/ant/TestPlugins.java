/*
 * Runtime providers here compile an XGL into a CompilationResult whose message or status the tests
 * then check. Module builders here turn compilation results into a Module with fixed deployment
 * attributes. Subclasses reuse their parent's compile or generation code and change only what the
 * tests tell apart.
 */
package com.sap.visualcomposer.generic.generationfwk.ant;

import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.api.VCProvider;
import com.sap.visualcomposer.generationfwk.archive.api.AbstractModuleBuilder;
import com.sap.visualcomposer.generationfwk.archive.api.Module;
import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;

/**
 * Runtime providers and module builders registered by the test PatternDescriptor.xml.
 */
public class TestPlugins {

	/**
	 * Compiles when it is handed an XGL; the message tells where the context class loader finds
	 * marker.txt, which only the addpath jar holds.
	 */
	public static class WarProvider extends VCProvider {
		/**
		 * The message is the XGL path, a space and the URL of marker.txt. String concatenation
		 * turns a missing resource into "null", so with no addpath jar on the loader the message
		 * reads like "/tmp/src/A/XGL.xml null".
		 */
		public CompilationResult doCompile(XGL xgl) {
			CompilationResult result = new CompilationResult();
			result.setMessage(xgl.getPath() + " "
					+ Thread.currentThread().getContextClassLoader().getResource("marker.txt"));
			return result;
		}
	}

	/**
	 * Compiles exactly as WarProvider and differs only in its class, so a Config.xml can name it
	 * as a second runtime.
	 */
	public static class JdbcProvider extends WarProvider {
	}

	/**
	 * Always reports an error status, so the Ant run fails with "no compiler" as the cause.
	 */
	public static class ErrorProvider extends VCProvider {
		public CompilationResult doCompile(XGL xgl) {
			CompilationResult result = new CompilationResult();
			result.setStatus(Result.STATUS_ERROR);
			result.setMessage("no compiler");
			return result;
		}
	}

	public static class WarBuilder extends AbstractModuleBuilder {
		/**
		 * The compilation results are ignored. The fixed name test.war and context root testroot
		 * are what the Ant test looks for in DeployArchiveConfiguration.xml.
		 */
		public ModuleBuildResult doBuildModule(CompilationResult[] compilationResults) {
			Module module = new Module();
			module.setModuleName("test.war");
			module.setContextRoot("testroot");
			return new ModuleBuildResult(module);
		}

		public Result performGeneration(Object source, Object target) {
			return null;
		}
	}

	public static class JdbcBuilder extends WarBuilder {
		/**
		 * Gives test.jar with container type JDBC and sets no context root.
		 */
		public ModuleBuildResult doBuildModule(CompilationResult[] compilationResults) {
			Module module = new Module();
			module.setModuleName("test.jar");
			module.setContainerType("JDBC");
			return new ModuleBuildResult(module);
		}
	}
}
