/*
 * Builds an indented text dump of a connector function's parameters for debugging. Each parameter
 * gets a line with its name and direction, then its structure is rendered recursively. Field
 * structures print their primitive type code; records and record sets print their field count,
 * then each field's name and nested structure one tab deeper. Every entry starts with CRLF
 * followed by one tab per depth level. Any exception during the walk is logged, and an empty
 * buffer is returned instead of partial output.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system;

import com.sap.visualcomposer.common.bcksrv.util.GmlEnums;
import com.sap.visualcomposer.common.utils.Logger;
import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.functions.IFunction;
import com.sapportals.connector.metadata.functions.IParameter;
import com.sapportals.connector.metadata.structures.IFieldStructure;
import com.sapportals.connector.metadata.structures.IRecordStructure;
import com.sapportals.connector.metadata.structures.IStructure;

import java.util.Iterator;
import java.util.List;

public class DebugHelper {

	/**
	 * Appends one tab per depth level; a depth of zero or less appends nothing.
	 */
	private static void appendIndtentation(StringBuffer sb, int depth){
		for(int i=0; i<depth; i++){
			sb.append('\t');				
		}
	}
	

	/**
	 * This method returns a string with coolected data on the parameters
	 * of a specific function
	 * @param function The function to collect infrmation from
	 * @return a stringBuffer containing the relevants infrmation of the function
	 */
	public static StringBuffer getFunctionMetadataString(IFunction function){

		StringBuffer sb = new StringBuffer();
		Iterator<IParameter> parameters = null;

		try {
			parameters = function.getParameters().iterator();
			while(parameters.hasNext()){
				IParameter parameter = parameters.next();
				populateStringWithParameter(sb, parameter);				
			}
		} 
		catch (Exception e) {
			Logger.err("DebugHelper.getFunctionMetadataString, Exception: " + e.toString());
			// Throws away the partly filled sb, so callers get either the full dump or an empty
			// buffer.
			return new StringBuffer();
		}
		
		return sb;
	}

	private static void populateStringWithParameter(StringBuffer sb,
			IParameter parameter) throws ConnectorException{

		// The parameter line sits at depth 0. Its structure is passed depth 0, and
		// populateStringWithStructure adds one, so the first structure line is indented by one
		// tab.
		appendStart(sb, 0);
		sb.append("Parameter name: " + parameter.getName() + ""); 
		sb.append(", Direction: " + getDirectionString(parameter.getDirection()) + ""); 

		populateStringWithStructure(0, sb, parameter.getStructure());		
	}

	/**
	 * Every branch renders at depth+1. A type code other than 1, 2 or 3 produces no output for
	 * that structure.
	 */
	private static void populateStringWithStructure(int depth, StringBuffer sb, IStructure structure)throws ConnectorException{

		// structure type codes: 1 = field, 2 = record set, 3 = record
		switch(structure.retrieveStructureTypeCode()){
			case 1 : {					
				IFieldStructure fieldStructure = (IFieldStructure) structure;						
				populateFieldStructure(sb, depth+1, fieldStructure);
				break;
			}
			case 2 : {
				IRecordStructure recordStructure = (IRecordStructure) structure;
				populateRecordStructure(sb, depth+1, recordStructure, true);
				break;
			}
			case 3 : {
				IRecordStructure recordStructure = (IRecordStructure) structure;
				populateRecordStructure(sb, depth+1, recordStructure, false);
				break;
			} 							

		}		
	}

	private static void appendStart(StringBuffer sb, int depth) {
		sb.append("\r\n");
		appendIndtentation(sb, depth);
	}


	private static void populateRecordStructure(StringBuffer sb, int depth, IRecordStructure structure, boolean isRecordSet) throws ConnectorException {

		appendStart(sb, depth);
		if(isRecordSet){
			sb.append("Structure Type: Record Set");			
		}else{
			sb.append("Structure Type: Record");			
		}
		sb.append(", Number Of Fields: " + structure.retrieveNumberOfFields() + "");
		List fields = structure.getFields();
		IStructure fieldStructure;

		// The name of field i is read by index from the parent, so getFields order must match
		// getFieldName indexing. Example: a record at depth 1 prints field names at depth 2, and a
		// scalar inside prints at depth 3, because both appendStart and the recursive call add
		// one.
		for(int i=0; fields!=null && i<fields.size(); i++){
			fieldStructure = (IStructure)fields.get(i);

			appendStart(sb, depth + 1);
			sb.append("Field Name: " + structure.getFieldName(i) + "");
			populateStringWithStructure(depth+1, sb, fieldStructure);
		}
		
	}

	private static void populateFieldStructure(StringBuffer sb, int depth, IFieldStructure structure) throws ConnectorException{

		appendStart(sb, depth);
		// Only the numeric primitive type code is printed; it is not mapped to a name.
		sb.append("Scalar Type: " + structure.getType().retrievePrimitiveTypeCode());
	}

	private static String getDirectionString(int direction) {

		// parameter direction codes: 1 = in, 2 = out, 3 = in/out
		switch(direction){
			case GmlEnums.DIRECTION_IN: return "IN";
			case GmlEnums.DIRECTION_OUT: return "OUT";
			case GmlEnums.DIRECTION_INOUT: return "INOUT";
		}

		// An unknown direction returns null, which the caller's string concatenation prints as
		// "null".
		return null;
	}
	
	
}
