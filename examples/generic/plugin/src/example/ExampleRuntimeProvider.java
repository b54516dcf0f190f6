package example;

import com.sap.visualcomposer.generationfwk.api.VCProvider;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;

/**
 * Example runtime provider: compiles a component's XGL into an empty result.
 */
public class ExampleRuntimeProvider extends VCProvider {

	public CompilationResult doCompile(XGL xgl) {
		return new CompilationResult();
	}
}
