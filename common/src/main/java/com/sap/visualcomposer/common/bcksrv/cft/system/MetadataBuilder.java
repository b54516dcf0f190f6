/*
 * Converts a connector function's metadata into a DataParameters tree. buildParameters fetches
 * each direction's parameter list and hands it to buildDirection, which wraps every IParameter in
 * a DataParameter and calls buildStructure on its structure. buildStructure dispatches on the
 * structure type code. Record sets and records recurse through buildRecordSet and buildRecord,
 * which call buildStructure again for every field. Columns and typed fields end in buildPrimitive.
 * Primitives travel back as return values, while nested structures are handed back through the
 * DataParameter passed in.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system;

import com.sap.ds.core.services.search.VCSearchException;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataDirection;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataField;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataParameter;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataParameters;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataPrimitive;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataStructure;
import com.sap.visualcomposer.common.bcksrv.util.DataTypesConverter;
import com.sap.visualcomposer.common.bcksrv.util.GmlEnums;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.VCCommonSrcResourceAccessor;
import com.sapportals.connector.metadata.functions.IFunction;
import com.sapportals.connector.metadata.functions.IParameter;
import com.sapportals.connector.metadata.primitives.IByte;
import com.sapportals.connector.metadata.primitives.IDate;
import com.sapportals.connector.metadata.primitives.IDouble;
import com.sapportals.connector.metadata.primitives.IFloat;
import com.sapportals.connector.metadata.primitives.IInt;
import com.sapportals.connector.metadata.primitives.ILong;
import com.sapportals.connector.metadata.primitives.IPrimitive;
import com.sapportals.connector.metadata.primitives.IShort;
import com.sapportals.connector.metadata.primitives.IString;
import com.sapportals.connector.metadata.primitives.ITime;
import com.sapportals.connector.metadata.structures.IArrayStructure;
import com.sapportals.connector.metadata.structures.IExtendedFieldStructure;
import com.sapportals.connector.metadata.structures.IFieldStructure;
import com.sapportals.connector.metadata.structures.IRecordSetStructure;
import com.sapportals.connector.metadata.structures.IRecordStructure;
import com.sapportals.connector.metadata.structures.IStructure;
import com.sapportals.connector.metadata.structures.IStructureValue;

import java.util.Iterator;
import java.util.List;

/**
 * Instantiates descendants of parameter wrapper types according to associated
 * structural metadata. Members of wrapper types are composed based on its
 * structure metadata, e.g. Record set structure is expanded into
 * DataStructure's and DataField's.
 * 
 */

class MetadataBuilder {

	/**
	 * Directions are added in the fixed order Input, Output, InOut. A direction whose list is null
	 * is left out entirely, while an empty list still produces an empty DataDirection, because
	 * buildDirection adds the direction after its loop.
	 */
	DataParameters buildParameters(IFunction function) throws Exception {

		// The metadata dump string is only built when debug logging is on, so normal runs skip
		// that cost.
		if (Logger.isDBG())
			Logger.dbg(DebugHelper.getFunctionMetadataString(function)
					.toString());

		// add direction ...
		DataParameters dataParameters = new DataParameters();

		// 1 = input, 2 = output, 3 = in/out parameters
		List inParameters = function.getParameters(GmlEnums.DIRECTION_IN);
		if (inParameters != null) {
			this.buildDirection(inParameters, "Input", dataParameters);
		}

		List outParameters = function
				.getParameters(GmlEnums.DIRECTION_OUT);
		if (outParameters != null) {
			this.buildDirection(outParameters, "Output", dataParameters);
		}

		List inOutParameters = function
				.getParameters(GmlEnums.DIRECTION_INOUT);
		if (inOutParameters != null) {
			this.buildDirection(inOutParameters, "InOut", dataParameters);
		}

		return dataParameters;
	}

	/*
	 * Return true if structure is optional
	 */
	private boolean isOptional(IStructure fieldStructure) {
		// Starts as true, so a structure that is not an IStructureValue, or whose query throws,
		// counts as optional; only isOptional() == 1 turns the result to false.
		boolean isOptional = true;
		try {
			if (fieldStructure instanceof IStructureValue) {
				IStructureValue fieldValue = (IStructureValue) fieldStructure;
				isOptional = (fieldValue.isOptional() == 1) ? false : true;
			}
		} catch (Exception e) {
			Logger.err("Exception when getting Structure value info: "
					+ e.toString());
		}
		return isOptional;
	}

	private void buildDirection(List<IParameter> parameters, String direction,
			DataParameters iDataParameters)
			throws Exception {

		// These locals live outside the loop so the catch blocks can still name the parameter in
		// their log message.
		Iterator<IParameter> parametersIterator = parameters.iterator();
		String parameterName = "";
		String parameterDescription = "";
		Object defaultValue = null;
		String parameterDefaultValue = "";
		int owner = 0;
		String parameterOwner = "";
		String parameterUniqueName = "";
		int optional = 0;
		String parameterOptional = "";

		// create a new Direction
		DataDirection dataDirection = new DataDirection(direction);

		// Each parameter is handled in its own try, so a failing parameter is logged and dropped
		// while the rest of the direction is still built.
		while (parametersIterator.hasNext()) {
			try {

				DataPrimitive dataPrimitive = null;

				IParameter parameter = parametersIterator.next();
				parameterName = parameter.getName();

				parameterDescription = parameter.getDescription();
				if (parameterDescription == null) {
					parameterDescription = "No description available.";
				}

				defaultValue = parameter.getDefaultValue();

				// A parameter without a default keeps null, not the text "null".
				parameterDefaultValue = (defaultValue == null) ? null : String.valueOf(defaultValue);
				// Strips the first and last character of a quoted default, e.g. 'ABC' becomes ABC.
				// A value that is a single quote makes substring throw, and the RuntimeException
				// handler below then logs and drops the parameter.
				if (parameterDefaultValue != null
					&& parameterDefaultValue.startsWith("'")) {
					parameterDefaultValue = parameterDefaultValue.substring(1,
							parameterDefaultValue.length() - 1);
				}

				owner = parameter.getOwner();
				// Owner code 1 maps to provider; every other value, including 0, maps to consumer.
				if (owner == 1) {
					parameterOwner = "provider";
				} else {
					parameterOwner = "consumer";
				}

				parameterUniqueName = parameter.getUniqueName();

				optional = parameter.isOptional();
				// Uses the same inverted mapping as isOptional(IStructure): code 1 marks a
				// required parameter, giving "false"; anything else gives "true".
				if (optional == 1) {
					parameterOptional = "false";
				} else {
					parameterOptional = "true";
				}

				IStructure parameterStructure = parameter.getStructure();
				String parameterReferenceType = "";
				String parameterDomainType = "";
				String parameterComponentType = "";

				// Extended type info is best effort. On failure the three types stay empty strings
				// and the parameter is still built, unlike in buildPrimitive, where such a failure
				// aborts.
				try {
					if (parameterStructure instanceof IExtendedFieldStructure) {
						parameterReferenceType = ((IExtendedFieldStructure) parameterStructure)
								.getReferenceType();
						parameterDomainType = ((IExtendedFieldStructure) parameterStructure)
								.getDomainType();
						parameterComponentType = ((IExtendedFieldStructure) parameterStructure)
								.getComponentType();
					}
				} catch (Exception e) {
					Logger
						.err("Failure to retrieve extended field metadata "
								+ e.toString());
				}

				// The unique name is the parameter's key; the description is stored as it is and
				// escaped by the writer.
				DataParameter dataParameter = new DataParameter(parameterUniqueName,
						parameterDescription,
						parameterDefaultValue, parameterOptional,
						parameterOwner, parameterReferenceType,
						parameterDomainType, parameterComponentType);

				// A separate display name is only set when it is non-null and differs from the
				// unique name.
				if (parameterName != null
					&& parameterName.equals(parameterUniqueName) == false) {
					dataParameter.setName(parameterName);
				}

				// Returns a primitive for a typed field and null for record sets, records, columns
				// and untyped fields. In those cases buildStructure has already attached a
				// DataStructure to dataParameter.
				dataPrimitive = buildStructure(parameterStructure,
						dataParameter, parameterName);

				dataParameter.addDataPrimitive(dataPrimitive);
				dataDirection.addDataParameter(dataParameter);
			} catch (RuntimeException e) {
				Logger
					.err("Failure to discover paramter: " + parameterName
							+ ", error: " + e.toString());
			} catch (Exception e1) {
				Logger
					.err("Unexpected exception had been caught. Failure to discover paramter: "
							+ parameterName + ", error: " + e1.toString());
			}
		}

		// The direction is added even if every one of its parameters failed and was skipped.
		iDataParameters.addDataDirection(dataDirection);
	}

	/**
	 * Returns a DataPrimitive only for a field with a known primitive type; every other case
	 * returns null and records its DataStructure in iDataParameter. A type code outside 1 to 4
	 * matches no case, adds nothing and returns null. Runtime exceptions are logged and rethrown,
	 * while checked exceptions propagate without a log.
	 */
	private DataPrimitive buildStructure(IStructure iStructure,
			DataParameter iDataParameter, String parameterName) throws Exception {

		DataStructure dataStructure = null;
		DataPrimitive dataPrimitive = null;
		try {
			// The code decides which interface the structure is cast to. If the code and the
			// actual type disagree, the ClassCastException goes through the runtime handler below.
			int parameterStructureType = iStructure.retrieveStructureTypeCode();
			boolean isOptional = isOptional(iStructure);

			// 1 = field, 2 = record set, 3 = record, 4 = column
			switch (parameterStructureType) {
			case 2: {
				dataStructure = new DataStructure(
						"recordSet", isOptional);
				IRecordSetStructure recordSet = (IRecordSetStructure) iStructure;

				buildRecordSet(recordSet, dataStructure);
				iDataParameter.addDataStructure(dataStructure);
				break;
			}
			case 3: {
				dataStructure = new DataStructure("record",
						isOptional);
				IRecordStructure record = (IRecordStructure) iStructure;

				this.buildRecord(record, dataStructure);
				iDataParameter.addDataStructure(dataStructure);
				break;
			}
			case 4: {
				dataStructure = new DataStructure("column",
						isOptional);

				IArrayStructure column = (IArrayStructure) iStructure;
				// buildColumn negates isOptional itself to get the mandatory flag for the column's
				// element primitive.
				this.buildColumn(column, dataStructure, isOptional);
				iDataParameter.addDataStructure(dataStructure);
				break;
			}
			case 1: {

				IFieldStructure field = (IFieldStructure) iStructure;

				// A field with no type, or with an unknown primitive code, becomes an empty
				// recordSet structure that uses the constructor without the optional flag.
				if (field.getType() != null
					&& field.getType().retrievePrimitiveTypeCode() != GmlEnums.PRIMITIVE_UNKNOWN) {
					// Primitives take a mandatory flag, so the optional flag is negated here.
					dataPrimitive = buildPrimitive(field, !isOptional);
				} else {
					dataStructure = new DataStructure(
							"recordSet");
					iDataParameter.addDataStructure(dataStructure);
				}
				break;
			}
			}
			return dataPrimitive;
		} catch (RuntimeException e) {
			Logger
				.err("MetadataBuilder#buildStructure --> Failure to build structure wrapper for parameter: "
						+ parameterName + ", error: " + e.toString());
			throw e;
		}
	}

	/**
	 * Callers pass the negation of isOptional as mandatory, and it is handed unchanged to
	 * DataPrimitive. Min and max stay empty for types without bounds (unknown, boolean, char,
	 * bigDecimal, enumeration, datetime). primitiveType stays empty for a code outside 0 to 15.
	 */
	private DataPrimitive buildPrimitive(IFieldStructure field, boolean mandatory)
			throws Exception {

		// Types without bounds or case sensitivity leave these as empty strings.
		String primitiveMinValue = "";
		String primitiveMaxValue = "";
		String primitiveType = "";
		String primitiveIsCaseSensitive = "";

		String fldReferenceType = "";
		String fldDomainType = "";
		String fldComponentType = "";

		// A failure here is turned into a VCSearchException. In buildDirection that lands in the
		// Exception handler, so the whole parameter is dropped; in buildRecord it aborts the
		// record.
		try {
			if (field instanceof IExtendedFieldStructure) {
				IExtendedFieldStructure extField = (IExtendedFieldStructure) field;

				fldReferenceType = extField.getReferenceType();
				fldDomainType = extField.getDomainType();
				fldComponentType = extField.getComponentType();
			}
		} catch (Exception e) {
			Logger.err("Exception when getting R3 extended info: "
					+ e.toString());
			throw new VCSearchException("XMSG_MetadataBuilder_ERR.0",
					VCCommonSrcResourceAccessor.getInstance());
		}

		IPrimitive fieldType = field.getType();
		DataTypesConverter conv = DataTypesConverter.getInstance();

		// For byte through double, the bounds come from casting fieldType to the matching
		// primitive interface and formatting each value with the converter's per-type method.
		switch (fieldType.retrievePrimitiveTypeCode()) {
		case GmlEnums.PRIMITIVE_UNKNOWN:
			primitiveType = "unknown";
			break;
		case GmlEnums.PRIMITIVE_BOOLEAN:
			primitiveType = "boolean";
			break;
		case GmlEnums.PRIMITIVE_BYTE:
			primitiveType = "byte";
			primitiveMinValue = conv.getByteString(new Byte(
					((IByte) fieldType).getMinValue()));
			primitiveMaxValue = conv.getByteString(new Byte(
					((IByte) fieldType).getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_CHAR:
			primitiveType = "char";
			break;
		case GmlEnums.PRIMITIVE_SHORT:
			primitiveType = "short";
			primitiveMinValue = conv.getShortString(new Short(
					((IShort) fieldType).getMinValue()));
			primitiveMaxValue = conv.getShortString(new Short(
					((IShort) fieldType).getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_INT:
			primitiveType = "int";
			primitiveMinValue = conv.getIntegerString(new Integer(((IInt) fieldType)
					.getMinValue()));
			primitiveMaxValue = conv.getIntegerString(new Integer(((IInt) fieldType)
					.getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_LONG:
			primitiveType = "long";
			primitiveMinValue = conv.getLongString(new Long(((ILong) fieldType)
					.getMinValue()));
			primitiveMaxValue = conv.getLongString(new Long(((ILong) fieldType)
					.getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_FLOAT:
			primitiveType = "float";
			primitiveMinValue = conv.getFloatString(new Float(((IFloat) fieldType)
					.getMinValue()));
			primitiveMaxValue = conv.getFloatString(new Float(((IFloat) fieldType)
					.getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_DOUBLE:
			primitiveType = "double";
			primitiveMinValue = conv.getDoubleString(new Double(((IDouble) fieldType)
					.getMinValue()));
			primitiveMaxValue = conv.getDoubleString(new Double(((IDouble) fieldType)
					.getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_NUMBER:
			primitiveType = "number";
			primitiveMinValue = conv.getIntegerString(new Integer(((IInt) fieldType)
					.getMinValue()));
			primitiveMaxValue = conv.getIntegerString(new Integer(((IInt) fieldType)
					.getMaxValue()));
			break;
		case GmlEnums.PRIMITIVE_STRING:

			primitiveType = "string";
			primitiveMinValue = "";
			IString stringField = null;
			// Only the min-length lookup is guarded: on a runtime failure it is logged and the
			// minimum stays empty. Max length and case sensitivity are read afterwards, outside
			// the try.
			try {
				stringField = (IString) fieldType;
				primitiveMinValue = String.valueOf(stringField.getMinLength());
			} catch (RuntimeException e) {
				// Unconditionally swallow any runtime exceptions
				Logger.exn(e, "Failed to get String primitive min length");
			}

			primitiveMaxValue = String.valueOf(stringField.getMaxLength());
			primitiveIsCaseSensitive = String.valueOf(stringField
					.isCaseSensitive());
			break;
		case GmlEnums.PRIMITIVE_DATE:

			primitiveType = "date";
			primitiveMinValue = conv.getDateString(((IDate) fieldType)
					.getMinValue());

			// remove min value if date equals to 01.01.1970.
			if (primitiveMinValue.equals("01.01.1970")) {
				primitiveMinValue = "";
			}

			primitiveMaxValue = conv.getDateString(((IDate) fieldType)
					.getMaxValue());

			// remove max value if date equals to 17.08.292278994
			if (primitiveMaxValue.equals("17.08.292278994")) {
				primitiveMaxValue = "";
			}
			break;
		case GmlEnums.PRIMITIVE_BIGDECIMAL:
			primitiveType = "bigDecimal";
			break;
		case GmlEnums.PRIMITIVE_ENUMERATION:
			primitiveType = "enumeration";
			break;

		case GmlEnums.PRIMITIVE_TIME:
			primitiveType = "time";
			primitiveMinValue = conv.getTimeString(((ITime) fieldType)
					.getMinValue());
			primitiveMaxValue = conv.getTimeString(((ITime) fieldType)
					.getMaxValue());
			break;
		// Datetime bounds are always reported empty, whatever the metadata holds.
		case GmlEnums.PRIMITIVE_DATE_TIME:
			primitiveType = "datetime";
			primitiveMinValue = "";
			primitiveMaxValue = "";
			break;
		}

		// primitiveIsCaseSensitive is only non-empty for strings; the extended types stay empty
		// when the field is not an IExtendedFieldStructure.
		return new DataPrimitive(primitiveType,
				primitiveMinValue, primitiveMaxValue, primitiveIsCaseSensitive,
				fldReferenceType, fldDomainType, fldComponentType, mandatory);
	}

	/**
	 * One DataParameter is reused as a scratch container for all fields. A field's nested
	 * structure is read back from it with getDataStructure() right after buildStructure fills it.
	 */
	private void buildRecordSet(IRecordSetStructure recordSet,
			DataStructure iDatastructure) throws Exception {

		DataParameter initDataParameter = new DataParameter();
		DataPrimitive dataPrimitive = null;

		int count = recordSet.retrieveNumberOfFields();
		String fieldName = "";

		// Each field has its own try, so a failing field is logged and left out while the record
		// set keeps its other fields.
		for (int i = 0; i < count; i++) {
			try {
				fieldName = recordSet.getFieldName(i);

				IStructure fieldType = recordSet.getFieldType(i);

				DataField dataField = new DataField(fieldName);

				dataPrimitive = buildStructure(fieldType, initDataParameter,
						fieldName);
				// A null primitive means the field is itself a structure, so the parent is marked
				// nested and the field gets the structure instead of a primitive.
				if (dataPrimitive == null) {
					dataField.addDataStructure(initDataParameter
							.getDataStructure());
					iDatastructure.setNested();
				} else {
					dataField.addDataPrimitive(dataPrimitive);
				}

				iDatastructure.addDataField(dataField);

			} catch (Exception exn) {
				Logger.err("Exception " + exn.toString());
			}
		}
	}

	/**
	 * Works like buildRecordSet, but without a per-field try. Any exception from one field aborts
	 * the whole record and propagates to the caller of buildStructure.
	 */
	private void buildRecord(IRecordStructure record,
			DataStructure iDataStructure) throws Exception {

		DataParameter tempDataParameter = new DataParameter();
		DataPrimitive dataPrimitive = null;

		int count = record.retrieveNumberOfFields();
		String fieldName = "";

		for (int i = 0; i < count; i++) {
			fieldName = record.getFieldName(i);

			IStructure fieldType = record.getFieldType(i);

			DataField dataField = new DataField(fieldName);
			dataPrimitive = buildStructure(fieldType, tempDataParameter,
					fieldName);
			if (dataPrimitive == null) {
				dataField.addDataStructure(tempDataParameter.getDataStructure());
				iDataStructure.setNested();
			} else
				dataField.addDataPrimitive(dataPrimitive);

			iDataStructure.addDataField(dataField);
		}
	}

	/**
	 * A column holds no fields. Its element type is cast to IFieldStructure and built into a
	 * single primitive attached to the column structure.
	 */
	private void buildColumn(IArrayStructure column,
			DataStructure iDatastructure, boolean isOptional) throws Exception {

		DataPrimitive dataPrimitive = buildPrimitive((IFieldStructure) column
				.getType(), !isOptional);
		iDatastructure.addDataPrimitive(dataPrimitive);
	}
}
