/*
 * Stand-in for the development server's repository data binder ResourceInfo: the descriptor of a
 * model resource, carrying the activity it is in.
 */
package com.sap.ds.env.repository.repositoryaccessor.databinders;

import com.sap.ds.env.repository.services.Activity;

public class ResourceInfo {

	private final Activity activity;

	public ResourceInfo(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
