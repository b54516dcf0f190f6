package com.sap.visualcomposer.common.bcksrv.util;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.exceptions.KitException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataTypesConverter {
	private static final DataTypesConverter instance = new DataTypesConverter();
    Category cat = Category.getCategory(Category.SYS_SERVER, "VCServer");
 	Location loc = Location.getLocation("com.sap.vc.server05");
 	// A two-digit year pattern comes before its four-digit one and before "yyyy-MM-dd": "yy" reads
 	// a four-digit year as it is, while "yyyy" would read "21" as the year 21. The parsers are not
 	// lenient, so "dd-MM-yy" does not take "2021-03-05" as day 2021.
 	private String[] 	datePatterns = {
     		"dd/MM/yy",
				"dd/MM/yyyy",
				"d/M/y",
				"d/M",
				"dd-MM-yy",
				"yyyy-MM-dd",
				"dd-MMM-yyyy",
				"MMM dd, yyyy",
				"MMM, yyyy",
				"dd.MM.yy",
				"dd.MM.yyyy",
				"dd-MM-yyyy"
     	};
	/**
	 * This is a singleton. Use getInstance() to get the single
	 * instance of this class
	 */
	private DataTypesConverter() {}
    
	public static DataTypesConverter getInstance() {
		return instance;
	}
	
	public BigDecimal getBigDecimal(String value) {
		
		try {
			if (value == null) {
				return new BigDecimal(0);
			} else {
				return new BigDecimal(value);
			}	
		} catch(NumberFormatException e){
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	/**
 	 * These strings are mapped to TRUE:
 	 * "TRUE", "YES", "Y", "1"
 	 * The rest of the strings are mapped to false
	 */
	public Boolean getBoolean(String value) {
		if (value == null){
			return Boolean.FALSE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("TRUE")) {
			return Boolean.TRUE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("FALSE")) {
			return Boolean.FALSE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("YES")) {
			return Boolean.TRUE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("NO")) {
			return Boolean.FALSE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("Y")) {
			return Boolean.TRUE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("N")) {
			return Boolean.FALSE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("1")) {
			return Boolean.TRUE;
		} else if (value.toUpperCase(Locale.ENGLISH).equals("0")) {
			return Boolean.FALSE;
		} else 
			return Boolean.FALSE;
	
	}
	
	/**
	 * Return the value for the given field type.
	 */
	public Object getFieldValue(String value, String fieldType) throws KitException {
		try {
			Object fieldValue = null;
	
			if (fieldType.equals("bigDecimal")) {
				fieldValue = getBigDecimal(value);			
			} else if (fieldType.equals("boolean")) {
				fieldValue = getBoolean(value);
			} else if (fieldType.equals("byte")) {
				fieldValue = getByte(value);
			} else if (fieldType.equals("char")) {
				fieldValue = getCharacter(value);
			} else if (fieldType.equals("date")) {
				fieldValue = getDate(value);
			} else if (fieldType.equals("datetime")) {
				fieldValue = getDateTime(value);
			} else if (fieldType.equals("double")) {
				fieldValue = getDouble(value);
			} else if (fieldType.equals("enumeration")) {
				throw new Exception(); // No support for enumerations.
			} else if (fieldType.equals("float")) {
				fieldValue = getFloat(value);
			} else if (fieldType.equals("int")) {
				fieldValue = getInteger(value);
			} else if (fieldType.equals("long")) {
				fieldValue = getLong(value);
			} else if (fieldType.equals("number")) {
				fieldValue = getInteger(value);
			} else if (fieldType.equals("short")) {
				fieldValue = getShort(value);
			} else if (fieldType.equals("string")) {
				fieldValue = getString(value);
			} else if (fieldType.equals("time")) {
				fieldValue = getTime(value);
			} else {
				// invalid field type
				String[] params = {"Invalid Field Type - '", fieldType, "'"};
				throw new KitException("0000000011", params);
			}
			return fieldValue;
		} catch (KitException ke){
			throw ke;
		} catch (Exception e) {
			String[] params = {"Unidentified error: ", e.getMessage()};
			throw new KitException("0000000011", params, e);
		}

	}
	
	public String getString(String value){
		if (value == null) {
			return "";
		} else { 
			return value; 
		}
	}
	
	public Byte getByte(String value) {
		try {
				return Byte.valueOf(value);
		} catch (Exception e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	
	public Character getCharacter(String value) {
		try {
			if (value == null){
				return new Character('\u0000');
			} else {
				return new Character(value.charAt(0));
			}
		} catch (IndexOutOfBoundsException e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	
	public Date getDate(String value) throws ParseException {
Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat();		
		sdf.setLenient(false);
		for (int i=0;i<this.datePatterns.length;i++) {
			try {
				sdf.applyPattern(this.datePatterns[i]);
				d = sdf.parse(value);
				if (d == null)
					continue;
				return d;
			}
			catch (Exception e) {
				// if exception, nothing done
			}
				
		}
		// no date pattern matched, so return null
		cat.logT(Severity.DEBUG,loc,"DataTypesConverter.getDate: Invalid date format: " + value);
		return null;
	}
	public java.util.Calendar getDateTime(String value) throws ParseException {
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat();		
		sdf.setLenient(false);
		Calendar result = Calendar.getInstance();
		try {
			// the form that getDateTimeString writes
			result.setTime(parseWhole(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), value));
			return result;
		} catch (Exception e) {
			// not a date with its time: try the date patterns
		}
			for (int i=0;i<this.datePatterns.length;i++) {
			try {
				sdf.applyPattern(this.datePatterns[i]);
				d = parseWhole(sdf, value);
				if (d == null)
					return null;
				result.setTime(d);
				return result;
			}
			catch (Exception e) {
				// if exception, log it and continue
				cat.logThrowableT(Severity.WARNING, loc, "DataTypesConverter.getDate: Invalid date format: " + value,e);
			}
		}
		// no date pattern matched, so return null
		cat.logT(Severity.DEBUG,loc,"DataTypesConverter.getDate: Invalid date format: " + value);
		return null;
	
	}
	public Double getDouble(String value) {
		try {
			if (value == null) {
				return new Double(0);
			} else {
					return Double.valueOf(value);
			}
		
	
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	public Float getFloat(String value) {
		try {
			if (value == null) {
				return new Float(0);
			} else {
				return Float.valueOf(value);
			}
		
		} catch (NumberFormatException e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	
	public Integer getInteger(String value) {
		try {
			if (value == null) {
				return new Integer(0);
			} else  {	
				return Integer.valueOf(value);
			}	
		
		} catch (NumberFormatException e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	
	public Long getLong(String value) {
		try {
			if (value == null) {
				return new Long(0);
			} else {	
				return Long.valueOf(value);
			}	
		
		} catch (NumberFormatException e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
	
	public Short getShort(String value){
		try {
			if (value == null) {
				return new Short((short)0);
			} else {
				return Short.valueOf(value);
			}		
		} catch (NumberFormatException e) {
			cat.logT(Severity.DEBUG,loc,""+e);
			return null;
		}
	}
		
	/** Parses with the pattern only a value that it fits whole, not one that it fits at the start. */
	private Date parseWhole(SimpleDateFormat sdf, String value) throws ParseException {
		ParsePosition position = new ParsePosition(0);
		Date d = sdf.parse(value, position);
		if (d == null || position.getIndex() < value.length()) {
			throw new ParseException("Unparseable: " + value, position.getIndex());
		}
		return d;
	}

	public Date getTime(String value) throws ParseException{
		try {	
			
			return parseWhole(new SimpleDateFormat("HH:mm"), value);
		
		} catch (ParseException ex1) {
			cat.logT(Severity.DEBUG,loc,""+ex1);
		}
		try {	
			
			return parseWhole(new SimpleDateFormat("HH:mm:ss"), value);
		
		} catch (ParseException ex2) {
			cat.logT(Severity.DEBUG,loc,""+ex2);
			
		}
		try {	
			return parseWhole(new SimpleDateFormat("HH"), value);
		
		} catch (ParseException ex2) {
			cat.logT(Severity.DEBUG,loc,""+ex2);
			
		}
		
		try {	
			return parseWhole(new SimpleDateFormat("hh:mm a"), value);
		
		} catch (ParseException ex2) {
			cat.logT(Severity.DEBUG,loc,""+ex2);
			
		}
		
		try {	
			return parseWhole(new SimpleDateFormat("hh:mm:ss a"), value);
		
		} catch (ParseException ex2) {
			cat.logT(Severity.DEBUG,loc,""+ex2);
			
		}
		
		try {	
			return parseWhole(new SimpleDateFormat("hh a"), value);
			
		} catch (ParseException ex) {
			cat.logT(Severity.DEBUG,loc,""+ex);
			return null;
		}
		
	}

	public String getBigDecimalString(BigDecimal value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getBooleanString(Boolean value){
		if (value == null) {
			return "";
		} else {
			if (value.booleanValue()) {
				return "Y";
			} else {
				return "N";
			}
		}
	}
	
	public String getByteString(Byte value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getCharacterString(Character value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getDateString(Date value){
		if (value == null){ 
			return "";
		} else {
			SimpleDateFormat sd = new SimpleDateFormat("dd.MM.yyyy");
			try {
				return sd.format(value);
			}catch(Exception e) {
				return "***";
			}
		}
	}

	public String getDoubleString(Double value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getFloatString(Float value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getIntegerString(Integer value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getLongString(Long value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getShortString(Short value){
		return (value == null) ? "" : value.toString();
	}
	
	public String getTimeString(Date value) {
		if (value == null) {
			return "";
		} else {
			SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
			try{
				return sd.format(value);
			}catch(Exception e){
				return "***";
			}
		}
	}

	public String getDateTimeString(Calendar value) {
		if (value == null) {
			return "";
		} else {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				return sd.format(value.getTime());
			}catch(Exception e){
				return "***";
			}
		}
	}
	
	
}
