/*
 * Stand-in for the modelling metamodel's language marshaller of a root: it holds the S2X GUID
 * provider whose ids the texts of that root are saved under (see ExternalSaveService).
 */
package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;

public class LanguageMarshaller {

	private S2xGuidProvider s2xGuidProvider;

	public S2xGuidProvider getS2xGuidProvider() {
		return s2xGuidProvider;
	}

	public void setS2xGuidProvider(S2xGuidProvider s2xGuidProvider) {
		this.s2xGuidProvider = s2xGuidProvider;
	}
}
