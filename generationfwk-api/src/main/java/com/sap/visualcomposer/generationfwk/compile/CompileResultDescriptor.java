package com.sap.visualcomposer.generationfwk.compile;

import java.io.Serializable;

/**
 * One entry of a {@link CompilationResult}. Serializable, as it is written with the build results.
 * 
 */
public class CompileResultDescriptor implements Serializable {

	public CompileResultDescriptor() {
	}

	/**
	 * Copy constructor.
	 * @param compileResultDescriptor
	 */
	public CompileResultDescriptor(CompileResultDescriptor compileResultDescriptor) {
	}
}
