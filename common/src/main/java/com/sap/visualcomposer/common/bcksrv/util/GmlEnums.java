/*
 * Gathers the shared codes of the GML layer as interface constants: int codes for data types,
 * shapes, directions, controls, layouts, designs and chart or box styles, and String codes for
 * errors, attribute names, events, actions, window modes and session keys. Code either names them
 * as GmlEnums.X or implements the interface and uses them unqualified. Literal int, char and
 * String constants are compile-time constants, so the compiler copies their values into each class
 * that uses them, and a change here reaches a user only once that user is recompiled. The only
 * code that runs is the Messages.getString call behind each localized error text, done once when
 * the interface is initialized. Many groups reuse the same values, so a value alone does not tell
 * which group it came from.
 */
package com.sap.visualcomposer.common.bcksrv.util;

import com.sap.visualcomposer.common.utils.Messages;

/**
 * The enumerated values used in the GML.
 */
public interface GmlEnums {
            
    // Info types.
    
    public static final int GML_UNKNOWN = 0;
    /**
     * Info types run without gaps from 0 to 10. Because 0 is also the default of an int field or
     * array slot, a type that was never assigned reads as GML_UNKNOWN rather than as a real type.
     */
    public static final int GML_STRUCT = 1;
    public static final int GML_BOOL = 2;
    public static final int GML_DECIMAL = 3;
    public static final int GML_INT = 4;
    public static final int GML_FLOAT = 5;
    public static final int GML_DATE = 6;
    public static final int GML_TIME = 7;
    public static final int GML_ENUM = 8;
    public static final int GML_STR = 9;
    public static final int GML_DATE_TIME = 10;
    
    // Primitives.
    
    public final static int PRIMITIVE_UNKNOWN = 0x00;
    /**
     * The primitive codes fill 0x00 to 0x0F without gaps, which is all sixteen values of four
     * bits. PRIMITIVE_DATE_TIME, 0x0F or 15, is the largest, so a valid code lies in 0..15.
     * PRIMITIVE_UNKNOWN shares the value 0 with GML_UNKNOWN.
     */
    public final static int PRIMITIVE_BOOLEAN = 0x01;
    public final static int PRIMITIVE_BYTE = 0x02;
    public final static int PRIMITIVE_CHAR = 0x03;
    public final static int PRIMITIVE_SHORT = 0x04;
    public final static int PRIMITIVE_INT = 0x05;
    public final static int PRIMITIVE_LONG = 0x06;
    public final static int PRIMITIVE_FLOAT = 0x07;
    public final static int PRIMITIVE_DOUBLE = 0x08;
    public final static int PRIMITIVE_NUMBER = 0x09;
    public final static int PRIMITIVE_STRING = 0x0A;
    /**
     * The two type schemes number the same kinds differently: a date is GML_DATE, 6, in the info
     * types but PRIMITIVE_DATE, 0x0B or 11, here. Going from one scheme to the other therefore
     * needs an explicit table or switch, not arithmetic on the value.
     */
    public final static int PRIMITIVE_DATE = 0x0B;
    public final static int PRIMITIVE_BIGDECIMAL = 0x0C;
    public final static int PRIMITIVE_ENUMERATION = 0x0D;
    public final static int PRIMITIVE_TIME = 0x0E;
    public final static int PRIMITIVE_DATE_TIME = 0x0F;
            
    /**
     * Shapes start at 1, so an unset int field, which holds 0, matches none of them.
     */
    public final static int SHAPE_SINGLETON = 1;
    public final static int SHAPE_LIST = 2;
    public final static int SHAPE_TREE = 3;
    
    /**
     * Zero marks no limit. It is also what an unset int field holds, so a capacity that was never
     * set reads as unlimited, not as empty.
     */
    public final static int CAPACITY_UNLIMITED = 0;
    
    /**
     * In binary the direction values are 01, 10 and 11, so DIRECTION_INOUT equals DIRECTION_IN |
     * DIRECTION_OUT. A bit test such as (d & DIRECTION_IN) != 0 is therefore true for both IN and
     * INOUT, while a test with == is true for IN alone.
     */
    public final static int DIRECTION_IN = 1;
    public final static int DIRECTION_OUT = 2;
    public final static int DIRECTION_INOUT = 3;
    
    /**
     * The two scope values reuse 1 and 2, the same numbers as SHAPE_SINGLETON and SHAPE_LIST, so a
     * scope can only be told apart from a shape by where it is stored.
     */
    public final static int SCOPE_NO_CACHE = 1;
    public final static int SCOPE_CACHE = 2;
    
    /**
     * The three separators are distinct single characters, and none of them is a
     * regular-expression metacharacter, so String.split treats each one literally. For example,
     * splitting "a:1;b:2/c:3" on ROWS_SEP gives "a:1;b:2" and "c:3", and splitting the first of
     * those on FIELDS_SEP gives "a:1" and "b:2".
     */
    public final static String ROWS_SEP = "/";
    public final static String FIELDS_SEP = ";";
    public final static String VALUE_SEP = ":";
    
    /**
     * Control codes have gaps: 5, 7, 11, 13, 15, 16, 21 and 22 name no control between 1 and the
     * largest code, 23. A table indexed by these codes would need 24 slots, several of them empty.
     */
    public final static int CONTROL_INPUT = 1;
    public final static int CONTROL_BUTTON = 2;
    public final static int CONTROL_TEXTVIEW = 3;
    public final static int CONTROL_TEXTEDIT = 4;
    public final static int CONTROL_IMAGE = 6;
    public final static int CONTROL_DROPDOWN = 8;
    public final static int CONTROL_LISTBOX = 9;
    public final static int CONTROL_RADIO_GROUP = 10;
    public final static int CONTROL_CHECKBOX_GROUP = 12;
    public final static int CONTROL_DATE_PICKER = 14;
    public final static int CONTROL_CALC_FIELD = 17;
    public final static int CONTROL_PROGRESS_BAR = 18;
    public final static int CONTROL_UNORDERED_LIST = 19;
    public final static int CONTROL_ORDERED_LIST = 20;
    public final static int CONTROL_TOGGLE_BUTTON = 23;
    
    /**
     * Interactor kinds run from 1 to 12 without gaps. Their values overlap the control codes, so
     * INTERACTOR_LIST and CONTROL_INPUT are both 1.
     */
    public final static int INTERACTOR_LIST = 1;
    public final static int INTERACTOR_FORM = 2;
    public final static int INTERACTOR_GRIDLAYOUT = 3;
    public final static int INTERACTOR_HTMLVIEW = 4;
    public final static int INTERACTOR_CHARTVIEW = 5;
    public final static int INTERACTOR_SIGOUT = 6;
    /**
     * The value 7 sits between SIGOUT at 6 and START_POINT at 8, which keeps the sequence
     * unbroken.
     */
    public final static int INTERACTOR_SIGIN= 7;
    public final static int INTERACTOR_START_POINT = 8;
    public final static int INTERACTOR_END_POINT = 9;
    public final static int INTERACTOR_NESTED = 10;
    public final static int INTERACTOR_GOTO = 11;
    public final static int INTERACTOR_USER_DATA = 12;
    
    /**
     * Layout styles reuse 1 to 3, the same values as the shape and direction groups.
     */
    public final static int LAYOUT_STYLE_ABS = 1;
    public final static int LAYOUT_STYLE_FLOW = 2; 
    public final static int LAYOUT_STYLE_SHEET = 3;
    
    /**
     * Design codes run from 1 to 16 without gaps and then jump to 57 through 59. A range check
     * written as 1..16 would reject the toggle designs.
     */
    public final static int DESIGN_STANDARD = 1;
    public final static int DESIGN_SMALL = 2;
    public final static int DESIGN_EMPHASIZED = 3;
    public final static int DESIGN_HEADER1 = 4;
    public final static int DESIGN_HEADER2 = 5;
    public final static int DESIGN_HEADER3 = 6;
    public final static int DESIGN_LABEL = 7;
    public final static int DESIGN_LABELSMALL = 8;
    public final static int DESIGN_REFERENCE = 9;
    public final static int DESIGN_PASSWORD = 10;
    public final static int DESIGN_DATE = 11;
    public final static int DESIGN_ACTUALSIZE = 12;
    public final static int DESIGN_FITWIDTH = 13;
    public final static int DESIGN_FITHEIGHT = 14;
    public final static int DESIGN_FITBOTH = 15;
    public final static int DESIGN_NO_LABEL = 16;
    /**
     * The toggle designs are the only design codes above 16. Their values are unrelated to
     * CONTROL_TOGGLE_BUTTON, which is 23.
     */
    public final static int DESIGN_TOGGLE_LABEL = 57;
    public final static int DESIGN_TOGGLE_NOTCH_LABEL = 58;
    public final static int DESIGN_TOGGLE_BUTTON = 59;
    
    // Errors.
    
    public final static String ERROR_OK = "0000000001";
    /**
     * Error codes are ten-digit, zero-padded strings and are compared as text with equals. Parsing
     * drops the padding: Integer.parseInt("0000000003") gives 3, which no longer equals ERROR_COPY
     * as a string. There are gaps in the numbers: 2, 7, 10, 12, 13, 15 to 18 and 28 have no
     * constant.
     */
    public final static String ERROR_COPY = "0000000003";
    public final static String ERROR_SYSTEM = "0000000004";
    public final static String ERROR_EXECUTE = "0000000005";
    public final static String ERROR_INFOSET = "0000000006";
    public final static String ERROR_OUT_OF_BOUNDS = "0000000008";
    public final static String ERROR_DATA = "0000000009";
    public final static String ERROR_DATATYPE = "0000000011";
    public final static String ERROR_CLOSE_CONNECTION = "0000000014";
    public final static String ERROR_SET_SHAPE_ATTRS = "0000000019";
    public final static String ERROR_SET_FIELD_ATTRS = "0000000020";
    public final static String ERROR_ADD_SHAPE = "0000000021";
    public final static String ERROR_CREATE_CACHE = "0000000022";
    public final static String ERROR_CACHE_PUT = "0000000023";
    public final static String ERROR_CACHE_GET = "0000000024";
    public final static String ERROR_CACHE_REMOVE = "0000000025";
    public final static String ERROR_RESTORE = "0000000026";
    public final static String ERROR_SYSTEMS = "0000000027";
    public final static String ERROR_ILLEGAL_EXPRESSION = "0000000029";
    public final static String ERROR_EXECUTE_BIQUESTION = "0000000030";
    public final static String ERROR_BIDISCOVER = "0000000031";
    public final static String ERROR_DISCOVER_CUBE = "0000000032";
    public final static String ERROR_DISCOVER_DIMENSION = "0000000033";
    public final static String ERROR_DISCOVER_HIERARCHY = "0000000034";
    public final static String ERROR_DISCOVER_LEVEL = "0000000035";
    public final static String ERROR_DISCOVER_MEMBER = "0000000036";
    public final static String ERROR_DISCOVER_TABLE = "0000000037";
    public final static String ERROR_DISCOVER_COLUMN = "0000000038";
    public final static String ERROR_DISCOVER_CUBELEVEL = "0000000039";
    public final static String ERROR_DISCOVER_MEMBERRAN = "0000000040";
    public final static String ERROR_DISCOVER_MEMBERTREE = "0000000041";
    public final static String ERROR_DISCOVER_HIELEVEL = "0000000042";
    public final static String ERROR_DISCOVER_SEARCHMEM = "0000000043";
    public final static String ERROR_INPUT_DATA = "0000000044";
    public final static String ERROR_CONNECT = "0000000045";
    public final static String ERROR_INITIAL_CONTEXT = "0000000046";
    public final static String ERROR_SYSTEMS_LIST_ONE = "0000000047";
    public final static String ERROR_INVALID_INPUT = "0000000048";
    public final static String ERROR_INVOCATION_NOCLASS = "0000000049";
    public final static String ERROR_INVOCATION_NOMETHOD = "0000000050";
    public final static String ERROR_INVOCATION = "0000000051";
    public final static String ERROR_ILLEGAL_FILTER = "0000000052";
    public final static String ERROR_FUNCTIONS = "0000000053";
    public final static String ERROR_COMPONENT_NOT_FOUND = "0000000054";
    public final static String ERROR_HTMLB_CONTROL_CREATE = "0000000055";
    public final static String ERROR_NON_ACTION_COMP = "0000000056";
    public final static String ERROR_EXPR_EVAL = "0000000057";
    public final static String ERROR_NO_RETURN_DATA = "0000000058";
    public final static String ERROR_SAP = "0000000059";
    /**
     * This code is listed between 59 and 60, not in numeric order. Its value, 9999999999, is
     * larger than Integer.MAX_VALUE (2147483647), so Integer.parseInt throws NumberFormatException
     * on it, while Long.parseLong accepts it.
     */
    public final static String ERROR_GENERAL = "9999999999";
    /**
     * Codes 60 to 62 follow ERROR_GENERAL in the listing. Their texts still take the next message
     * keys, ERR.50 to ERR.52, in listing order.
     */
    public final static String ERROR_MISSING_REQ_VALUE = "0000000060";
    public final static String ERROR_INVALID_CHART_AXIS = "0000000061";
    public final static String ERROR_PARSING_NUM_ROWS = "0000000062";
    
    // Localized error texts.
    
    public final static String ERROR_OK_STR = Messages.getString("XMSG_GmlEnums_ERR.0", null); //$NON-NLS-1$
    /**
     * Each text pairs with the error code of the same name. The key suffix counts up in
     * declaration order and does not follow the code's value. ERROR_OK, code 1, uses ERR.0, and
     * ERROR_COPY, code 3, uses ERR.1. These fields call a method, so they are not compile-time
     * constants.
     */
    public final static String ERROR_COPY_STR = Messages.getString("XMSG_GmlEnums_ERR.1", null); //$NON-NLS-1$
    /**
     * The first read of any of these text fields initializes the interface, which runs all 53
     * getString calls in textual order, ERR.0 through ERR.52, and then freezes the results.
     * Reading a compile-time constant such as GML_INT does not trigger this, and neither does
     * initializing a class that merely implements the interface.
     */
    public final static String ERROR_SYSTEM_STR = Messages.getString("XMSG_GmlEnums_ERR.2", null); //$NON-NLS-1$
    public final static String ERROR_EXECUTE_STR = Messages.getString("XMSG_GmlEnums_ERR.3", null); //$NON-NLS-1$
    public final static String ERROR_INFOSET_STR = Messages.getString("XMSG_GmlEnums_ERR.4", null); //$NON-NLS-1$
    public final static String ERROR_OUT_OF_BOUNDS_STR = Messages.getString("XMSG_GmlEnums_ERR.5", null); //$NON-NLS-1$
    public final static String ERROR_DATA_STR = Messages.getString("XMSG_GmlEnums_ERR.6", null); //$NON-NLS-1$
    public final static String ERROR_DATATYPE_STR = Messages.getString("XMSG_GmlEnums_ERR.7", null); //$NON-NLS-1$
    public final static String ERROR_CLOSE_CONNECTION_STR = Messages.getString("XMSG_GmlEnums_ERR.8", null); //$NON-NLS-1$
    public final static String ERROR_SET_SHAPE_ATTRS_STR = Messages.getString("XMSG_GmlEnums_ERR.9", null); //$NON-NLS-1$
    /**
     * From here on the suffix and the code number drift further apart. ERR.10 belongs to
     * ERROR_SET_FIELD_ATTRS, whose code is 20, because the codes skip numbers while the suffixes
     * do not.
     */
    public final static String ERROR_SET_FIELD_ATTRS_STR = Messages.getString("XMSG_GmlEnums_ERR.10", null); //$NON-NLS-1$
    public final static String ERROR_ADD_SHAPE_STR = Messages.getString("XMSG_GmlEnums_ERR.11", null); //$NON-NLS-1$
    public final static String ERROR_CREATE_CACHE_STR = Messages.getString("XMSG_GmlEnums_ERR.12", null); //$NON-NLS-1$
    public final static String ERROR_CACHE_PUT_STR = Messages.getString("XMSG_GmlEnums_ERR.13", null); //$NON-NLS-1$
    public final static String ERROR_CACHE_GET_STR = Messages.getString("XMSG_GmlEnums_ERR.14", null); //$NON-NLS-1$
    public final static String ERROR_CACHE_REMOVE_STR = Messages.getString("XMSG_GmlEnums_ERR.15", null); //$NON-NLS-1$
    public final static String ERROR_RESTORE_STR = Messages.getString("XMSG_GmlEnums_ERR.16", null); //$NON-NLS-1$
    public final static String ERROR_SYSTEMS_STR = Messages.getString("XMSG_GmlEnums_ERR.17", null); //$NON-NLS-1$
    public final static String ERROR_ILLEGAL_EXPRESSION_STR = Messages.getString("XMSG_GmlEnums_ERR.18", null); //$NON-NLS-1$
    public final static String ERROR_EXECUTE_BIQUESTION_STR = Messages.getString("XMSG_GmlEnums_ERR.19", null); //$NON-NLS-1$
    public final static String ERROR_BIDISCOVER_STR = Messages.getString("XMSG_GmlEnums_ERR.20", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_CUBE_STR = Messages.getString("XMSG_GmlEnums_ERR.21", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_DIMENSION_STR = Messages.getString("XMSG_GmlEnums_ERR.22", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_HIERARCHY_STR = Messages.getString("XMSG_GmlEnums_ERR.23", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_LEVEL_STR = Messages.getString("XMSG_GmlEnums_ERR.24", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_MEMBER_STR = Messages.getString("XMSG_GmlEnums_ERR.25", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_TABLE_STR = Messages.getString("XMSG_GmlEnums_ERR.26", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_COLUMN_STR = Messages.getString("XMSG_GmlEnums_ERR.27", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_CUBELEVEL_STR = Messages.getString("XMSG_GmlEnums_ERR.28", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_MEMBERRAN_STR = Messages.getString("XMSG_GmlEnums_ERR.29", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_MEMBERTREE_STR = Messages.getString("XMSG_GmlEnums_ERR.30", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_HIELEVEL_STR = Messages.getString("XMSG_GmlEnums_ERR.31", null); //$NON-NLS-1$
    public final static String ERROR_DISCOVER_SEARCHMEM_STR = Messages.getString("XMSG_GmlEnums_ERR.32", null); //$NON-NLS-1$
    public final static String ERROR_INPUT_DATA_STR = Messages.getString("XMSG_GmlEnums_ERR.33", null); //$NON-NLS-1$
    public final static String ERROR_CONNECT_STR = Messages.getString("XMSG_GmlEnums_ERR.34", null); //$NON-NLS-1$
    public final static String ERROR_INITIAL_CONTEXT_STR = Messages.getString("XMSG_GmlEnums_ERR.35", null); //$NON-NLS-1$
	/**
	 * If any getString call here or above throws, initialization fails with
	 * ExceptionInInitializerError. Every later access to a field of the interface that needs
	 * initialization then fails with NoClassDefFoundError instead of retrying.
	 */
	public final static String ERROR_SYSTEMS_LIST_ONE_STR = Messages.getString("XMSG_GmlEnums_ERR.36", null); //$NON-NLS-1$
	public final static String ERROR_INVALID_INPUT_STR = Messages.getString("XMSG_GmlEnums_ERR.37", null); //$NON-NLS-1$
	public final static String ERROR_INVOCATION_NOCLASS_STR = Messages.getString("XMSG_GmlEnums_ERR.38", null); //$NON-NLS-1$
	public final static String ERROR_INVOCATION_NOMETHOD_STR = Messages.getString("XMSG_GmlEnums_ERR.39", null); //$NON-NLS-1$
	public final static String ERROR_INVOCATION_STR = Messages.getString("XMSG_GmlEnums_ERR.40", null); //$NON-NLS-1$
	public final static String ERROR_ILLEGAL_FILTER_STR = Messages.getString("XMSG_GmlEnums_ERR.41", null); //$NON-NLS-1$
	public final static String ERROR_FUNCTIONS_STR = Messages.getString("XMSG_GmlEnums_ERR.42", null); //$NON-NLS-1$
	public final static String ERROR_COMPONENT_NOT_FOUND_STR = Messages.getString("XMSG_GmlEnums_ERR.43", null); //$NON-NLS-1$
	public final static String ERROR_HTMLB_CONTROL_CREATE_STR = Messages.getString("XMSG_GmlEnums_ERR.44", null); //$NON-NLS-1$
	public final static String ERROR_NON_ACTION_COMP_STR = Messages.getString("XMSG_GmlEnums_ERR.45", null); //$NON-NLS-1$
	public final static String ERROR_EXPR_EVAL_STR = Messages.getString("XMSG_GmlEnums_ERR.46", null); //$NON-NLS-1$
	public final static String ERROR_NO_RETURN_DATA_STR = Messages.getString("XMSG_GmlEnums_ERR.47", null); //$NON-NLS-1$
	public final static String ERROR_SAP_STR = Messages.getString("XMSG_GmlEnums_ERR.48", null); //$NON-NLS-1$
	/**
	 * ERROR_GENERAL_STR takes ERR.49 because it is the fiftieth text declared, even though its
	 * code, 9999999999, is the largest value.
	 */
	public final static String ERROR_GENERAL_STR = Messages.getString("XMSG_GmlEnums_ERR.49", null); //$NON-NLS-1$
	public final static String ERROR_MISSING_REQ_VALUE_STR = Messages.getString("XMSG_GmlEnums_ERR.50", null); //$NON-NLS-1$
	public final static String ERROR_INVALID_CHART_AXIS_STR = Messages.getString("XMSG_GmlEnums_ERR.51", null); //$NON-NLS-1$
	public final static String ERROR_PARSING_NUM_ROWS_STR = Messages.getString("XMSG_GmlEnums_ERR.52", null); //$NON-NLS-1$
	
    // Error handling method name of the EventHandler Interface 
    public static final String EVENT_HANDLER_METHOD = "Event"; //$NON-NLS-1$
    
    // Operators.
    
    public final static String SHAPE_INPUT_PORT_NAME = "DATA"; //$NON-NLS-1$
    /**
     * Operator names are exact upper-case strings, and equals is case-sensitive, so "sum" does not
     * match OPERATOR_SUM. The average operator's value is the full word AVERAGE, not the AVG in
     * the constant's name.
     */
    public final static String OPERATOR_SUM = "SUM"; //$NON-NLS-1$
    public final static String OPERATOR_AVG = "AVERAGE"; //$NON-NLS-1$
    public final static String OPERATOR_MIN = "MIN"; //$NON-NLS-1$
    public final static String OPERATOR_MAX = "MAX"; //$NON-NLS-1$
    public final static String OPERATOR_COUNT = "COUNT"; //$NON-NLS-1$
    public final static String OPERATOR_STDDEV = "STDDEV"; //$NON-NLS-1$
    public final static String OPERATOR_VARIANCE = "VARIANCE"; //$NON-NLS-1$
    
    // Field "KIND" values for virtual and static fields in the returned dataset.
    
    public final static String KIND_REAL = "R"; //$NON-NLS-1$
    /**
     * Kind codes are single letters that other groups reuse: "V" is also LIST_DIR_VERTICAL and "S"
     * is also SELECTION_SINGLESELECT. A bare letter does not say which meaning it has without
     * knowing which attribute it came from.
     */
    public final static String KIND_VIRTUAL = "V"; //$NON-NLS-1$
    public final static String KIND_STATIC = "S"; //$NON-NLS-1$
    
    // Boolean values as ints.
    
    public final static int FALSE = 0;
    /**
     * Only 0 and 1 have names. Any other int, such as 2, equals neither FALSE nor TRUE.
     */
    public final static int TRUE = 1;    
    
    // Value used when computing box rows height
    
    public final static int BOX_HEADER_HEIGHT = 16;

    // Value used when computing box width
    
    public final static int BOX_WIDTH = 2;

    // The below constants denote the various GML attributes and possible values.
    
    public final static int SORT_ASCENDING = 1;
    /**
     * The two sort values have opposite signs, so multiplying a comparison result by one of them
     * keeps or reverses the order. For example, a compare result of 5 times SORT_DESCENDING gives
     * -5.
     */
    public final static int SORT_DESCENDING = -1;
    /**
     * The tags are plain lower-case tags without attributes. Wrapping a string s as DIV_START + s
     * + DIV_END adds 11 characters, 5 for the opening tag and 6 for the closing one.
     */
    public final static String DIV_START ="<div>";	//$NON-NLS-1$
	public final static String DIV_END ="</div>";	//$NON-NLS-1$
    
    /**
     * Field attribute names are case-sensitive keys. "zOrder" mixes cases, while the others are
     * lower case.
     */
    public final static String FLD_ATTR_NAME = "name"; //$NON-NLS-1$
    public final static String FLD_ATTR_APP_NAME = "appName"; //$NON-NLS-1$
    public final static String FLD_ATTR_IDX = "idx"; //$NON-NLS-1$
    public final static String FLD_ATTR_TYPE = "type"; //$NON-NLS-1$
    public final static String FLD_ATTR_SETX = "setx"; //$NON-NLS-1$
    public final static String FLD_ATTR_DISPX = "dispx"; //$NON-NLS-1$
    public final static String FLD_ATTR_TEXT = "text"; //$NON-NLS-1$
    public final static String FLD_ATTR_HINT = "hint"; //$NON-NLS-1$
    public final static String FLD_ATTR_REQ = "req"; //$NON-NLS-1$
    public final static String FLD_ATTR_HIDE = "hide"; //$NON-NLS-1$
    public final static String FLD_ATTR_DISABLE = "disable"; //$NON-NLS-1$
    public final static String FLD_ATTR_KIND = "kind"; //$NON-NLS-1$
    /**
     * The single-letter geometry names "w", "h", "x" and "y" are also used by the shape
     * attributes, so a map holding both field and shape attributes cannot tell them apart by key.
     */
    public final static String FLD_ATTR_ABS = "abs"; //$NON-NLS-1$
    public final static String FLD_ATTR_W = "w"; //$NON-NLS-1$
    public final static String FLD_ATTR_H = "h"; //$NON-NLS-1$
    public final static String FLD_ATTR_X = "x"; //$NON-NLS-1$
    public final static String FLD_ATTR_Y = "y"; //$NON-NLS-1$
    public final static String FLD_ATTR_ZORDER = "zOrder"; //$NON-NLS-1$
    public final static String FLD_ATTR_TX = "tx"; //$NON-NLS-1$
    public final static String FLD_ATTR_TY = "ty"; //$NON-NLS-1$
    public final static String FLD_ATTR_CMD = "cmd"; //$NON-NLS-1$
    public final static String FLD_ATTR_STRETCH = "stretch"; //$NON-NLS-1$
    public final static String FLD_ATTR_WRAP = "wrap"; //$NON-NLS-1$
    public final static String FLD_ATTR_CTL = "ctl"; //$NON-NLS-1$
    public final static String FLD_ATTR_SERIES = "series"; //$NON-NLS-1$
    public final static String FLD_ATTR_INIT = "init"; //$NON-NLS-1$
    public final static String FLD_ATTR_CALC = "calc"; //$NON-NLS-1$
    public final static String FLD_ATTR_FMT = "fmt"; //$NON-NLS-1$
    public final static String FLD_ATTR_ZPAD = "zpad"; //$NON-NLS-1$
    public final static String FLD_ATTR_DSG = "dsg"; //$NON-NLS-1$
    public final static String FLD_ATTR_MAXLENGTH = "maxlength"; //$NON-NLS-1$
    public final static String FLD_ATTR_IMG = "img"; //$NON-NLS-1$
    public final static String FLD_ATTR_TRG = "trg"; //$NON-NLS-1$
    public final static String FLD_ATTR_FIRSTDAY = "firstday"; //$NON-NLS-1$
    public final static String FLD_ATTR_BOOLEAN = "boolean"; //$NON-NLS-1$
    public final static String FLD_ATTR_SHOW_HELP = "showhelp"; //$NON-NLS-1$
    public final static String FLD_ATTR_LAYOUT = "layout"; //$NON-NLS-1$
    /**
     * Several values differ from their constant names: FLD_ATTR_VALID is "val", FLD_ATTR_SORTX is
     * "sort" and FLD_ATTR_ENUM is "useEnum". Searching data for these attributes means searching
     * for the values, not the names.
     */
    public final static String FLD_ATTR_VALID = "val"; //$NON-NLS-1$
    public final static String FLD_ATTR_ID = "id"; //$NON-NLS-1$
    public final static String FLD_ATTR_SORTX = "sort"; //$NON-NLS-1$
    public final static String FLD_ATTR_ENUM = "useEnum"; //$NON-NLS-1$
    public final static String FLD_ATTR_NUM_COLS = "ncols"; //$NON-NLS-1$
    public final static String FLD_ATTR_ASSIGNED = "assigned"; //$NON-NLS-1$
    public final static String FLD_ATTR_SYSTEM = "system";
    public final static String FLD_ATTR_MAX = "max"; //$NON-NLS-1$
    public final static String FLD_ATTR_MIN = "min"; //$NON-NLS-1$
    
    /**
     * Seven shape attribute names have the same strings as field attributes: name, w, h, x, y,
     * zOrder and hint.
     */
    public final static String SHAPE_ATTR_NAME = "name"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_W = "w"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_H = "h"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_X = "x"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_Y = "y"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_ZORDER = "zOrder"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_FW = "fw"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_FH = "fh"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HINT = "hint"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_FLOW = "flow"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_STRUCT = "struct"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_EDITABLE = "editable"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_TITLE = "title"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_BOX_STYLE = "box_style"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_BOX_SCROLL = "box_scroll"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_BOX_ABS = "box_abs"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_BOX_TOOLBAR = "box_toolbar"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_LYT = "hbj_lyt"; //$NON-NLS-1$
    /**
     * These values do not follow the HBJ part of the constant names. For example, the tile-view
     * style key is "list_style", which is distinct from "tile_style" below.
     */
    public final static String SHAPE_ATTR_HBJ_HTML_URL = "html_url"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_TILEVIEW_STYLE = "list_style"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_TILEVIEW_DIR = "list_dir"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_FORM_STYLE = "form_style"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_GRID_STYLE = "grid_style"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_GRID_FILL = "grid_fill"; //$NON-NLS-1$
    /**
     * The grid-rows key is "box_rows", sharing the box_ prefix with "box_cols" on the next line
     * rather than the grid_ prefix of its neighbours.
     */
    public final static String SHAPE_ATTR_HBJ_GRID_ROWS = "box_rows"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_BOX_COLS = "box_cols"; //$NON-NLS-1$  
    public final static String SHAPE_ATTR_HBJ_GRID_FOOT = "grid_foot"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_GRID_NAV = "grid_nav"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_GRID_SEL = "grid_sel"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_CHART_STYLE = "chart_style"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_CHART_COLORS = "chart_colors"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_HBJ_CHART_LEGEND = "chart_legend"; //$NON-NLS-1$
    /**
     * The value "trg_unit" is unrelated to the constant's name. Matching must use the string
     * itself.
     */
    public final static String SHAPE_ATTR_HBJ_WHITEBOX_TRGIVIEW ="trg_unit"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_LAYER = "layer"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_EPCM_EVENT = "epcm_event"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_EPCM_EVENT_NAME = "epcm_event_name"; //$NON-NLS-1$
    
    // Tile view attributes
    public final static String SHAPE_ATTR_TILE_TITLE  = "tile_title"; //$NON-NLS-1$
    /**
     * The display flag for the tile title is a separate key, "tile_title_disp", from the title
     * text key "tile_title".
     */
    public final static String SHAPE_ATTR_SHOW_TILE_TITLE  = "tile_title_disp"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_TILE_GAP  = "tile_gap"; //$NON-NLS-1$
    public final static String SHAPE_ATTR_TILE_STYLE  = "tile_style"; //$NON-NLS-1$
    
    // Listbox direction
	public final static String LIST_DIR_VERTICAL = "V"; //$NON-NLS-1$
	/**
	 * List directions are the single letters "V" and "H". "V" is the same string as KIND_VIRTUAL.
	 */
	public final static String LIST_DIR_HORIZONTAL = "H"; //$NON-NLS-1$
    
    /**
     * These flow values are strings, while the DIRECTION values above are ints, so the two forms
     * cannot be swapped for each other. The in-out flow is the two letters "IO".
     */
    public final static String FLOW_IN = "IN"; //$NON-NLS-1$
    public final static String FLOW_OUT = "OUT"; //$NON-NLS-1$
    public final static String FLOW_INOUT = "IO"; //$NON-NLS-1$
    
    /**
     * Box styles run from 1 to 6 without gaps. BOX_STYLE_NODESIGN, 6, is the largest.
     */
    public final static int BOX_STYLE_PRIMARYCOLOR = 1;
    public final static int BOX_STYLE_SAPCOLOR = 2;
    public final static int BOX_STYLE_SECONDARYBOXCOLOR = 3;
    public final static int BOX_STYLE_SECONDARYBOX = 4;
    public final static int BOX_STYLE_SECONDARYCOLOR = 5;
    public final static int BOX_STYLE_NODESIGN  = 6;
    
    /**
     * Grid styles reuse 1 to 3, so they match other groups' values, such as LAYOUT_STYLE_ABS at 1.
     */
    public final static int GRID_STYLE_STANDARD = 1;
    public final static int GRID_STYLE_ALTERNATING = 2;
    public final static int GRID_STYLE_TRANSPARENT = 3;
    
    /**
     * Navigation modes are two-letter strings, so a comparison with equals must use exactly "BP"
     * or "BL".
     */
    public final static String GRID_NAV_BYPAGE = "BP"; //$NON-NLS-1$
    public final static String GRID_NAV_BYLINE = "BL"; //$NON-NLS-1$
    
    /**
     * Selection modes are single upper-case letters. SELECTION_NONE is "N", which differs from the
     * paging and select parameter "NONE" further down.
     */
    public final static String SELECTION_NONE = "N"; //$NON-NLS-1$
    public final static String SELECTION_SINGLESELECT = "S"; //$NON-NLS-1$
    public final static String SELECTION_MULTISELECT = "M"; //$NON-NLS-1$
    
    /**
     * In chart styles the tens digit gives the family and the units digit the variant: 1 is plain,
     * 2 is 3D, 3 is stacked and 4 is stacked 3D. For example, 34 / 10 = 3 gives columns and 34 %
     * 10 = 4 gives stacked 3D.
     */
    public final static int CHART_STYLE_AREA = 11;
    public final static int CHART_STYLE_AREA_3D = 12;
    public final static int CHART_STYLE_AREA_STACKED = 13;
    public final static int CHART_STYLE_AREA_STACKED_3D = 14;
    
    public final static int CHART_STYLE_BARS = 21;
    public final static int CHART_STYLE_BARS_3D = 22;
    public final static int CHART_STYLE_BARS_STACKED = 23;
    public final static int CHART_STYLE_BARS_STACKED_3D = 24;
    
    public final static int CHART_STYLE_COLUMNS = 31;
    public final static int CHART_STYLE_COLUMNS_3D = 32;
    public final static int CHART_STYLE_COLUMNS_STACKED = 33;
    public final static int CHART_STYLE_COLUMNS_STACKED_3D = 34;
        
    /**
     * Lines and pies have only the plain and 3D variants, so values such as 43 or 53 name no
     * style.
     */
    public final static int CHART_STYLE_LINES = 41;
    public final static int CHART_STYLE_LINES_3D = 42;
    
    public final static int CHART_STYLE_PIE = 51;
    public final static int CHART_STYLE_PIE_3D = 52;
    
    /**
     * Color modes run from 1 to 4 without gaps. CHART_COLORS_DEFAULT is 1, not 0, so an unset int
     * does not match it.
     */
    public final static int CHART_COLORS_DEFAULT = 1;
    public final static int CHART_COLORS_STRAIGHT = 2;
    public final static int CHART_COLORS_REVERSE = 3;
    public final static int CHART_COLORS_SNAKE = 4;
    
    /**
     * Legend positions are two-letter codes. The no-legend case is the explicit string "NN", not
     * an empty string or null.
     */
    public final static String CHART_LEGEND_EAST = "EA"; //$NON-NLS-1$
    public final static String CHART_LEGEND_NONE = "NN"; //$NON-NLS-1$
    public final static String CHART_LEGEND_NORTH = "NO"; //$NON-NLS-1$
    public final static String CHART_LEGEND_SOUTH = "SO"; //$NON-NLS-1$
    public final static String CHART_LEGEND_WEST = "WE"; //$NON-NLS-1$
    
    /* Fixed group name used for the chart data sources.
     */
    public final static String CHART_NO_GROUP_NAME = "Series"; //$NON-NLS-1$
    
    /**
     * Scroll modes are digits held as strings, so "1".equals(BOX_SCROLL_AUTO) is true while an int
     * 1 never equals it. Integer.parseInt turns the three values into 0, 1 and 2.
     */
    public final static String BOX_SCROLL_HIDDEN = "0"; //$NON-NLS-1$
    public final static String BOX_SCROLL_AUTO = "1"; //$NON-NLS-1$
    public final static String BOX_SCROLL_SCROLL = "2"; //$NON-NLS-1$
    
    // System types.
    
    public final static String SYSTEM_TYPE_SAP = "SAPFactory"; //$NON-NLS-1$
    /**
     * Some system-type values end in "Factory" and others do not, so matching is on the exact
     * string and cannot rely on a shared suffix.
     */
    public final static String SYSTEM_TYPE_SAP_R3 = "SAP_R3"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_JDBC = "JDBCFactory"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_SIEBEL = "iwepjca_SiebelFactory"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_PEOPLESOFT = "iwepjca_PeopleSoft"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_WEBSERVICE = "WebServicesFactory"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_SAP_CRM = "SAP_CRM"; //$NON-NLS-1$
    public final static String SYSTEM_TYPE_SAP_BW = "SAP_BW"; //$NON-NLS-1$
    
    // HTML b event names.
    
    public final static String HTMLB_EVENT_BREAD_CRUMB_CLICK = "BreadCrumbClickEvent"; //$NON-NLS-1$
    /**
     * Every HTMLB event name ends in "Event" and uses the exact case shown, which equals
     * comparisons depend on.
     */
    public final static String HTMLB_EVENT_BUTTON_CLICK = "ButtonClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_CHECKBOX_CLICK = "CheckboxClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_DATE_NAV_DAY_CLICK = "DateNavigatorDayClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_DATE_NAV_MONTH_CLICK = "DateNavigatorMonthClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_DATE_NAV_CLICK = "DateNavigatorNavigationEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_DATE_NAV_WEEK_CLICK = "DateNavigatorWeekClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_DROP = "DropEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_EXTERNAL_SUBMIT = "ExternalSubmitEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_HOVER_ITEM_CLICK = "HoverItemClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_INSERT_IMAGE = "InsertImageEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_INSERT_LINK = "InsertLinkEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_LINK_CLICK = "LinkClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_LIST_SELECT = "ListSelectEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_RADIO_BUTTON_CLICK = "RadioButtonClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TABLE_CELL_CLICK = "TableCellClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TABLE_HEADER_CLICK = "TableHeaderClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TABLE_HEADER_SORT = "TableHeaderSortEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TABLE_NAV = "TableNavigationEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TABLE_ROW_SELECT = "TableRowSelectionEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TAB_SELECT = "TabSelectEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TIMER = "TimerEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TRAY_HEADER_CLICK = "TrayHeaderClickEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TREE_NODE_CLOSE = "TreeNodeCloseEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TREE_NODE_EXPAND = "TreeNodeExpandEvent"; //$NON-NLS-1$
    public final static String HTMLB_EVENT_TREE_NODE_SELECT = "TreeNodeSelectEvent"; //$NON-NLS-1$
    
    // Event names.
    
    public final static String EVENT_BUSY = "BUSY"; //$NON-NLS-1$
    /**
     * Event names are upper-case strings. Most of them equal the end of their constant name, with
     * the exceptions noted below.
     */
    public final static String EVENT_CLEAR = "CLEAR"; //$NON-NLS-1$
    public final static String EVENT_COPY = "COPY"; //$NON-NLS-1$
    public final static String EVENT_CUT = "CUT"; //$NON-NLS-1$
    public final static String EVENT_DELETE = "DELETE"; //$NON-NLS-1$
    public final static String EVENT_END = "END"; //$NON-NLS-1$
    public final static String EVENT_ENTER = "ENTER"; //$NON-NLS-1$
    public final static String EVENT_ERROR = "ERROR"; //$NON-NLS-1$
    public final static String EVENT_EXIT = "EXIT"; //$NON-NLS-1$
    public final static String EVENT_GOTO = "GOTO"; //$NON-NLS-1$
    public final static String EVENT_GOTO_ROW = "GOTO_ROW"; //$NON-NLS-1$
    public final static String EVENT_HIDE = "HIDE"; //$NON-NLS-1$
    public final static String EVENT_INSERT = "INSERT"; //$NON-NLS-1$
    public final static String EVENT_MOVE = "MOVE"; //$NON-NLS-1$
    public final static String EVENT_PASTE = "PASTE"; //$NON-NLS-1$
    public final static String EVENT_READY = "READY"; //$NON-NLS-1$
    public final static String EVENT_SELECT = "SELECT"; //$NON-NLS-1$
    public final static String EVENT_SIGNAL = "SIGNAL"; //$NON-NLS-1$
    public final static String EVENT_SHOW = "SHOW"; //$NON-NLS-1$
    public final static String EVENT_START = "START"; //$NON-NLS-1$
    public final static String EVENT_TIMER = "TIMER"; //$NON-NLS-1$
    public final static String EVENT_UPDATE = "UPDATE"; //$NON-NLS-1$
    public final static String EVENT_USER_DEFINED = "SUBMIT"; //$NON-NLS-1$
    public final static String EVENT_POPUP = "POPUP";
    public final static String EVENT_POPUP_MULTI = "POPUP_MULTI";
    /**
     * Here the value differs from the name: the window event is "URL". The same holds for the
     * user-defined event above, which is "SUBMIT", and the layer-back event below, which is
     * "BACK".
     */
    public final static String EVENT_WINDOW = "URL";   
    public final static String EVENT_LAYER_BACK = "BACK";
    /**
     * The phase values "BEFORE" and "AFTER" are the same strings as EVENT_PARAM_BEFORE and
     * EVENT_PARAM_AFTER below. The string alone does not show whether a phase or a paging
     * parameter was meant.
     */
    public final static String EVENT_PHASE_BEFORE = "BEFORE";
    public final static String EVENT_PHASE_AFTER = "AFTER";
    public final static String EVENT_PHASE_REPLACE = "REPLACE"; //SUBMIT action performed on replace stage
    
    // paging event parameters
    public final static String EVENT_PARAM_FIRST = "FIRST";
    /**
     * Paging parameters are upper-case words, and equals comparisons are case-sensitive.
     */
    public final static String EVENT_PARAM_NEXT = "NEXT";
    public final static String EVENT_PARAM_PREV = "PREV";
    public final static String EVENT_PARAM_LAST = "LAST";
    public final static String EVENT_PARAM_BEFORE = "BEFORE";
    public final static String EVENT_PARAM_AFTER = "AFTER";
    
    //select row parameters
    public final static String EVENT_PARAM_ALL = "ALL";
    /**
     * "NONE" here is the whole word, unlike SELECTION_NONE, which is "N".
     */
    public final static String EVENT_PARAM_NONE = "NONE";
    
    //column sort event
    public final static String EVENT_SORT = "SORT";
    
    // Action names.
    
    public final static String USER_DEFINED_ACTION = "CMD"; //$NON-NLS-1$
    /**
     * USER_DEFINED_ACTION is "CMD" in upper case, while FLD_ATTR_CMD is "cmd" in lower case.
     * equals does not match them, but equalsIgnoreCase does.
     */
    public final static String FIND_ACTION = "FIND"; //$NON-NLS-1$
    public final static String PROMPT_ACTION = "PROMPT"; //$NON-NLS-1$
    public final static String SHELL_ACTION = "SHELL"; //$NON-NLS-1$
    
    // For nested views, popups etc.
    
    public final static String WINDOW_MODE_PARAM_NAME = "winmode"; //$NON-NLS-1$
    /**
     * Window modes are lower-case strings. The nested mode's value is "whitebox".
     */
    public final static String WINDOW_MODE_NESTED = "whitebox"; //$NON-NLS-1$
    public final static String WINDOW_MODE_POPUP = "popup"; //$NON-NLS-1$
    public final static String WINDOW_MODE_POPUP_EXTERNAL = "popup_ext"; //$NON-NLS-1$
    public final static String WINDOW_MODE_DEFAULT = "default"; //$NON-NLS-1$
    public final static String WINDOW_MODE_FROM_GOTO = "fromgoto"; //$NON-NLS-1$
    
    // For popup windows passing of the optional data based on popup map passed on client side.
    
    public final static String POPUP_DATA_PARAM_NAME = "data"; //$NON-NLS-1$
    /**
     * The handler prefix ends in an underscore, so appending an id such as "7" gives
     * "popupClosed_7".
     */
    public final static String POPUP_CLOSED_HANDLER_PREFIX = "popupClosed_"; //$NON-NLS-1$
    public final static String POPUP_SOURCE_ID_PARAM_NAME = "popsource"; //$NON-NLS-1$
    public final static String POPUP_EVENT_NS = "urn:popup"; //$NON-NLS-1$
    public final static String POPUP_CLOSE_EVENT_NAME = "PopupClose"; //$NON-NLS-1$
    /**
     * Both popup keys begin with '$', the same character as COMPLEX_PREFIX. A test on the first
     * character alone treats them like complex references.
     */
    public final static String POPUP_ID_KEY = "$POPUPID"; //$NON-NLS-1$
	public final static String POPUP_OPENER_KEY = "$OPENER"; //$NON-NLS-1$
	
	// Used in the internal event parameters map to represent the "name="
	// of the field from which the event originated.
	
    public final static String FIELD_NAME_KEY = "fieldname"; //$NON-NLS-1$
    
    // Used in the internal event parameters map to represent the "cmd=" of the field
    // from which the action shoud be performed.
    
    public final static String TOGGLE_ACTION = "TOGGLE"; //$NON-NLS-1$
    
    // List select pseudo-event.
    
  	public final static String LIST_SELECT_EVENT = "__LIST_SELECT__"; //$NON-NLS-1$

  	// External (js or another server component)event.

	public final static String EXTERNAL_SUBMIT_EVENT_NAME = "$EXTERNAL"; //$NON-NLS-1$
	/**
	 * The two external-submit keys are camel-case strings, and equals lookups depend on that exact
	 * case.
	 */
	public final static String EXTERNAL_SUBMIT_EVENT_ID_KEY = "eventId"; //$NON-NLS-1$
	public final static String EXTERNAL_SUBMIT_EVENT_PARAMS_KEY = "eventParams"; //$NON-NLS-1$
	
	// Field event prefixes.
	
	public final static char LITERAL_PREFIX = '!';
	public final static char COMPLEX_PREFIX = '$';
	public final static char FIELD_NAME_PREFIX = '@';
	
	// Keys for the component's session map.
	
	public final static String CURR_LAYER_INDEX = "currLayerIndex"; //$NON-NLS-1$
	/**
	 * These session-map keys follow different spellings: camel case, all lower case, and all upper
	 * case with no separator for "SIGNALIN".
	 */
	public final static String LAYER_STACK_KEY = "layerstack"; //$NON-NLS-1$
	public final static String SIGNAL_IN_KEY = "SIGNALIN"; //$NON-NLS-1$
	
	// For telling the server that a VC container was unloaded.
	
	public final static String CONTAINER_UNLOAD= "_VC_CONTAINER_UNLOAD_"; //$NON-NLS-1$
	
	// For handling of internal VC events related to the state of the client - rendering and attached status.
	
	public final static String INTERNAL_VC_CLIENT_EVENT_URN = "com.sap.vc.system"; //$NON-NLS-1$
	/**
	 * This key is read together with the URN above, "com.sap.vc.system", which differs from
	 * INTERNAL_PREFIX, "com.sap.vc.internal.".
	 */
	public final static String IVIEW_RENDERED_KEY = "RENDERED"; //$NON-NLS-1$
	
	// Prefix for attributes by the VC layer in the session.
	
	public final static String INTERNAL_PREFIX = "com.sap.vc.internal."; //$NON-NLS-1$
	
	// Prefix for connection object map stored in the session.
	
	public final static String CONN_MAP_KEY = INTERNAL_PREFIX + "connmap."; //$NON-NLS-1$
	
	// For obtaining current connection map.
	
	public final static String CONN_MAP_SESSION_KEY = INTERNAL_PREFIX + "cmsk";
	
	// Service profile key for the cache timeout.
	
    public final static String SVC_PROFILE_CACHE_TIMEOUT = "cache.timeout"; //$NON-NLS-1$
    
	// flex properties
    
    public final static String SVC_PROFILE_FLEX_ROOT = "flex.root"; //$NON-NLS-1$
    /**
     * Both flex keys share the "flex." prefix, which keeps them apart from the "cache.timeout"
     * profile key.
     */
    public final static String SVC_PROFILE_FLEX_SERVICE_NAME = "flex.servicename"; //$NON-NLS-1$
}
