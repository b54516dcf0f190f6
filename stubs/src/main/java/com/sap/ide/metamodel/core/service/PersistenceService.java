/*
 * Stand-in for the modelling metamodel's PersistenceService: one per Metamodel, it keeps a
 * language marshaller per root and the file system service set for the metamodel.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.i18n.LanguageMarshaller;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.service.FileSystemService;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PersistenceService {

	private static final Map instances = new WeakHashMap();

	private final HashMap marshallers = new HashMap();

	private FileSystemService fileSystemService;

	public static synchronized PersistenceService getInstance(Metamodel metamodel) {
		PersistenceService service = (PersistenceService) instances.get(metamodel);
		if (service == null) {
			service = new PersistenceService();
			instances.put(metamodel, service);
		}
		return service;
	}

	public synchronized LanguageMarshaller getLanguageMarshaller(Root root) {
		LanguageMarshaller marshaller = (LanguageMarshaller) marshallers.get(root);
		if (marshaller == null) {
			marshaller = new LanguageMarshaller();
			marshallers.put(root, marshaller);
		}
		return marshaller;
	}

	public void setFileSystemService(Metamodel metamodel, FileSystemService service) {
		fileSystemService = service;
	}
}
