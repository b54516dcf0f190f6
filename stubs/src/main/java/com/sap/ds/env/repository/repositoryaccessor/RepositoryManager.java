/*
 * Stand-in for the development server's repository manager, served by the service locator under
 * SERVICE_KEY: it hands out the repository accessors by key and tells which of them are local
 * accessors. The hosting process (or a test) registers the accessors.
 */
package com.sap.ds.env.repository.repositoryaccessor;

import java.util.HashMap;
import java.util.HashSet;

import com.sap.ds.core.service.AbstractService;

public class RepositoryManager extends AbstractService {

	public static final String SERVICE_KEY = "RepositoryManager";

	private final HashMap accessors = new HashMap();
	private final HashSet localAccessors = new HashSet();

	public synchronized void registerAccessor(String key, RepositoryAccessor accessor, boolean local) {
		accessors.put(key, accessor);
		if (local) {
			localAccessors.add(accessor);
		} else {
			localAccessors.remove(accessor);
		}
	}

	public synchronized RepositoryAccessor getAccessor(String key) {
		return (RepositoryAccessor) accessors.get(key);
	}

	public synchronized boolean isLocalAccessor(RepositoryAccessor accessor) {
		return localAccessors.contains(accessor);
	}
}
