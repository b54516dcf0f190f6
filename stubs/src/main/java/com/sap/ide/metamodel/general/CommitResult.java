/*
 * Stand-in for the modelling metamodel's CommitResult: whether a commit was written.
 */
package com.sap.ide.metamodel.general;

public class CommitResult {

	private final boolean succeeded;

	public CommitResult(boolean succeeded) {
		this.succeeded = succeeded;
	}

	public boolean hasSucceeded() {
		return succeeded;
	}
}
