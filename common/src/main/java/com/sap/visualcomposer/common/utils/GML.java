package com.sap.visualcomposer.common.utils;

import com.sap.vc.connectivity.util.VCConnUtil;
import com.sap.vc.connectivity.util.exceptions.NamingConversionException;
import com.sap.vc.connectivity.util.naming.INamingConversionStrategy;
import com.sap.vc.connectivity.util.naming.INamingConversionStrategyFactory;

import java.util.Map;

/**
 * This class contains the types that are defined in Generic Modeling Language.
 */
public class GML {
    /*
     * Version constants.
     */
    public static final String VERSION_NAMING_CONVERSION        = "1.2.0.0";

	/**
	 * Constants containing the names of the core GML2 kit and Black Service.
	 */
	public static final String KIT_NAME_GML2 = "core.gml2:gml2.kit";
	/**
	 * Three spellings of one class name: fully qualified, short, and short with '#' in place of
	 * ':'.
	 */
	public static final String CLASS_NAME_BLACK_SERVICE = "core.gml2:BlackService";
	public static final String CLASS_NAME_SHORT_BLACK_SERVICE = "gml2:BlackService";
	public static final String CLASS_NAME_SHORT_DIEZ_BLACK_SERVICE = "gml2#BlackService";

	/**
	 * Constants for the PROPs.
	 */
	public static final String PROP_RUNTIME_ENGINE = "runtimeEngine";
	public static final String PROP_RUNTIME_VERSION = "runtimeVersion";
	public static final String PROP_STRUCTURE_PRESERVED = "structurePreserved";
	public static final String PROP_ICON_FUNC_32 = "iconName";

	/*
	 * Constants containing the names of the icons.
	 */
	public static final String IMG_ICON_TREE = "core.dev~res:skins.neutral.fileicons.folder.gif";
	public static final String IMG_ICON_FUNC_16 = "core.gml2~res:skins.neutral.symbols.infoactors.SAPFunction16.gif";
	public static final String IMG_ICON_FUNC_32 = "core.gml2~res:skins.neutral.symbols.infoactors.SAPFunction32.gif";
	public static final String IMG_ICON_NEWDB_32 = "core.gml2~res:skins.neutral.symbols.infoactors.newdbprovider.png";
	public static final String IMG_ICON_SERVICE = "com.sap.vc.bcksrv~skin:icons.icon-service.gif";
	public static final String IMG_ICON_WS_16 = "core.gml2~res:skins.neutral.symbols.infoactors.WebService16.gif";
	public static final String IMG_ICON_WS_32 = "core.gml2~res:skins.neutral.symbols.infoactors.WebService32.gif";

	/*
	 * URN of uddi dialog
	 */
	public static final String URN_UDDI_DIALOG = "com.sap.vc.bcksrv:common.UDDIDialog.htm";

	/*
	 * URN of advanced components dialog
	 */
	public static final String URN_ADV_COMPONENTS_DIALOG = "core.gml2:tools.editors.CompAdvDialog.htm";

	/*
	 * GML constants
	 */
	private static final String URL_PREFIX = "/VC/servlet/Fetcher?urn=";

	public static final String ATT_INFOSHAPE_ID = "InfoshapeID";

	// value for infoshape type
	public static final String INFOSHAPE_SINGLETON = "gml2:Singleton";
	
    // gml2 basic types
	public static final String TYPE_BOOLEAN = "gml2:Boolean";
	public static final String TYPE_STRING = "gml2:String";
	public static final String TYPE_NUMBER = "gml2:Number";
	public static final String TYPE_DATE = "gml2:Date";
	public static final String TYPE_TIME = "gml2:Time";
	public static final String TYPE_DATE_TIME = "gml2:DateTime";


	/**
	 * Namespace declarations kept as one attribute string. They bind the gml2 and z prefixes that
	 * the type constants below rely on.
	 */
	public static final String	ATT_XMLNS						= "xmlns:gml2='core.gml2' xmlns:z='core.svg:ZDrawing;7.1.4'";
	
	// The port Types
	public static final String	DATAIN							= "gml2:DataIn";
	public static final String	DATAOUT							= "gml2:DataOut";
	public static final String	SIGNALIN						= "gml2:SignalIn";
	public static final String	SIGNALOUT						= "gml2:SignalOut";
	public static final String	DATASET							= "gml2:DataSet"; 
	public static final String	DATABRIDGE						= "gml2:DataBridge";
	public static final String	CONFIGPORT						= "gml2:ConfigPort";
	
	public static final String	BLOCK								= "gml2:Block";
	public static final String	RLPLUGIN							= "gml2:RLPlugIn";
	public static final String	RLPLUGOUT							= "gml2:RLPlugOut";
	public static final String	RLPLUGIO							= "gml2:RLPlugIO";
	
	// The Attributes of the ports
	public static final String	ATT_NAME							= "name";
	public static final String  ATT_ID                             = "id";
	public static final String	ATT_APP_NAME			 			= "appName";
	public static final String	ATT_LABEL							= "label";
	public static final String	ATT_DESCRIPTION 					= "description";
	public static final String	ATT_APPTYPE							= "appType";
	public static final String	ATT_REQUIRED						= "required";
	public static final String	ATT_READONLY						= "readOnly";
	public static final String  ATT_ORIGINAL_PATH_KEY 				= "originalPath"; 
	
	// Initblock attribute 
	public static final String INIT_BLOCK							= "initblock";
	
	// Cardinality attributes and possible values
	public static final String	ATT_CARDINALITY						= "cardinality";
	/**
	 * Cardinality values take the form lower..upper, as written in the attribute.
	 */
	public static final String  ATT_CARDINALITY_VALUE_1__1			= "1..1";
	public static final String  ATT_CARDINALITY_VALUE_1__n			= "1..n";
	public static final String  ATT_CARDINALITY_VALUE_0__1			= "0..1";
	public static final String  ATT_CARDINALITY_VALUE_0__n			= "0..n";
	
	public static final String	ATT_DYNAMIC							= "dynamic";
	public static final String	ATT_MIRROR							= "mirror";
    public static final String  ATT_INFOSHAPE                       = "infoshape";
    public static final String  ATT_DATABRIDGE                      = "dataBridge";
	public static final String  ATT_DATASET                         = "dataSet";
	public static final String  ATT_DIRECTION                       = "direction";
	/**
	 * These are the only two direction values defined here.
	 */
	public static final String  ATT_VALUE_DIRECTION_IN              = "in";
	public static final String  ATT_VALUE_DIRECTION_OUT             = "out";

	/**
	 * Owner values are inner and outer, plus virtual variants with the vc prefix: vc:INPUT pairs
	 * with outer and vc:OUTPUT with inner.
	 */
	public static final String  ATT_INFOSETOWNER                    = "infosetOwner";
	public static final String  ATT_VALUE_INFOSETOWNER_INNER        = "inner";
	public static final String  ATT_VALUE_INFOSETOWNER_OUTER        = "outer";
	public static final String  ATT_VALUE_INFOSETOWNER_VIRTUAL_OUTER = "vc:INPUT";
	public static final String  ATT_VALUE_INFOSETOWNER_VIRTUAL_INNER = "vc:OUTPUT";
	


	public static final String  ATT_SCOPE                           = "scope";

	// the freestyle kit specific atts/props
	public static final String  ATT_LASTID                          = "lastId";
	public static final String  ATT_INTERFACES                      = "interfaces";
	public static final String  ATT_ICON16                          = "icon16";
	public static final String  ATT_ICON32                          = "icon32";
	public static final String  CONFIG_EDITOR						= "configEditor";			      
	public static final String  CONFIG_PARAMS						= "configParams";
	public static final String  IN_PARAMS							= "inParams";
	public static final String  OUT_PARAMS							= "outParams";
	public static final String  USER_PARAMS							= "userParams";
	public static final String  ATT_KEYWORDS							= "keywords";
	public static final String  ATT_CATEGORIES						= "categories";
	
	protected INamingConversionStrategy mamingConversionStrategy 	= null;

	/**
	 * This method maps the string indicating a story board module to a URI to that module.
	 * If the passed storyboard is null, the returned value will be null as well.  
	 * @param stbURN The URN used in the navigate action
	 * @return The URI if the navigate location
	 */
	public static final String urlFromStoryboardURN(final String stbURN) {
		// Null in, null out.
		if(stbURN == null){
			return null;
		}
		
		// URNs that already carry the prefix are returned unchanged, so applying this twice never
		// doubles the prefix. For example, "a:b" becomes "/VC/servlet/Fetcher?urn=a:b".
		if (stbURN.startsWith(URL_PREFIX)){
			return stbURN;
		}
		return URL_PREFIX + stbURN;
	}
	
	/**
	 *
	 * This method converts string to valid identifier without using
	 * descovery Parameters. The method is invoked as utility method
	 * @param name
	 * @return
	 */
	public static String getValidIdentifierName(final String name)
    {
        // Passes null discovery parameters, leaving the choice of settings to the strategy
        // factory.
        final INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(null);
        return conversionStrategy.ConvertName(name);
    }

 
	/**
	 * This method convert string to valid identifier by using
	 * Descovery Parameters. The method is invoked as environmnet methods.
	 * @param name
	 * @param discoveryParameters
	 * @return
	 */
    public static String getValidIdentifierName(final String name,
			final Map<String, String> discoveryParameters)
    {
    	// The same conversion path as the one-argument form, but the discovery parameters reach
    	// the factory.
    	final INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(discoveryParameters);
        return conversionStrategy.ConvertName(name);
    }
    
    /**
     * Creates a new strategy on every call. If obtaining the factory or the strategy throws
     * NamingConversionException, the error is logged and thrown on as an IllegalStateException.
     */
    private static INamingConversionStrategy getNamingConversionStrategy(
    		final Map<String, String> discoveryParameters)
    {
        INamingConversionStrategyFactory factory = null;
        INamingConversionStrategy strategy = null;
        try
        {
            factory = VCConnUtil.getNamingConversionStrategyFactory();
            // discoveryParameters may be null and is handed to the factory unchanged.
            strategy = factory.createNamingConversionStrategy(discoveryParameters);
        } catch (final NamingConversionException e) {
            VCLogger.INSTANCE().err("GML#getNamingConversionStrategy: Exception occured while trying to receive the NamingConversionStrategyFactory");
            throw new IllegalStateException("No naming conversion strategy", e);
        }

        return strategy;
    }
}
