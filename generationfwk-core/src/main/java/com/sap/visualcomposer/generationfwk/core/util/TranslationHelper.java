package com.sap.visualcomposer.generationfwk.core.util;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.util.Translation;
import com.sap.ide.metamodel.util.Translations;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;

import java.util.HashMap;
import java.util.Set;

public class TranslationHelper
{

	/**
	 * Maps each source text to the target text that receives its translations.
	 */
	private HashMap _translatableTextsMap;
    
    public TranslationHelper(){
        _translatableTextsMap = new HashMap();
    }
	/* 
	 This method copies the translations of the registered translatable texts from the source MDO to the target MDO.
	 
	 A translation is created for every non-default language available in the source MDO's text pool. Then, for each
	 registered source translatable text, its text in each of these languages is added for the mapped target text.
   
	*/
	public Translations copyOtherLanguageResources(MainDevelopmentObject sourceMdo, MainConfigObject targetMdo)throws CreateException
	{
		Translations translations = new Translations(targetMdo);
		
		String languages[] = sourceMdo.getTextPool().getAvailableLanguages();
		// One Translation is created per non-default source language, keyed by language code,
		// before any text is copied.
		HashMap tlTranslationMap = new HashMap();
 
		//Going through all the languages in the text pool
		for(int i = 0; i <languages.length; i++)
		{
			// The default language is skipped here, so its text is never copied.
			String language = languages[i];
			//Copy all the language specific translations!
	       	 	 //The DEFAULT language is "" blank string
	       	if("".equals(language))
	       		continue;
	       	 
	       	 //Adding the language to the translation object
	       	Translation translation = translations.addTranslation(languages[i]);
	       	tlTranslationMap.put(languages[i], translation);
    	}
			//Going through all the translatable texts of the source MDO and looking up the map
			//to add the translations to the Translations object
			TranslatableText[] tls = getSourceTranslatableTexts();

			//Now for each of the translatable text go through the languages
			//and get the translation
			for(int j = 0; j< tls.length; j++)
			{
				TranslatableText tl = tls[j];
				String langs[] = tl.getLanguages();
		
				for(int k = 0 ; k< langs.length; k++)
				{
					// Null for a language missing from the source text pool or for the default
					// language, so that language's text is skipped.
					Translation newTranslation = (Translation)tlTranslationMap.get(langs[k]);
		
					if(null!=newTranslation)
					{
						TranslatableText newTl = getTargetTranslatableText(tl);
		
						newTranslation.addText(newTl,tl.getText(langs[k]));
					}
				}
			}
		return translations;
	}  

     /**
      * A second call with the same source replaces the earlier target.
      */
     public void addTranslatableText(TranslatableText source, TranslatableText target){
         _translatableTextsMap.put(source, target);
     }

     /**
      * The order follows HashMap iteration, not the order in which texts were registered.
      */
     private TranslatableText[] getSourceTranslatableTexts(){
        Set keys = _translatableTextsMap.keySet();
        return (TranslatableText[])keys.toArray(new TranslatableText[keys.size()]);
     }
     
    private TranslatableText getTargetTranslatableText(TranslatableText source){
       return (TranslatableText)_translatableTextsMap.get(source);
    }
}
