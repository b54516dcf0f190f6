/*
 * Supplies S2X ids: a development object uses its name, and a translatable text uses the S2X id of
 * the text it was mapped to through addTranslatableText.
 */
package com.sap.visualcomposer.generationfwk.core;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.HashMap;

public class S2XStableGUIDProvider implements S2xGuidProvider{

	
	HashMap<TranslatableText, TranslatableText> _transTextsMap= new HashMap<TranslatableText,TranslatableText>();
	
	public void addTranslatableText(TranslatableText wdtext, TranslatableText vcltext){
		_transTextsMap.put(wdtext,vcltext);
	}
	public String getS2xGuid(MainDevelopmentObject mdo) {
		return mdo.getName();
	}

	public String getS2xGuid(TranslatableText wdtranslatableText) {
		// An unmapped text makes get return null, so the next line throws NullPointerException.
		TranslatableText vclTranslationText = _transTextsMap.get(wdtranslatableText);
		return vclTranslationText.getS2XId();
	}
	
}
