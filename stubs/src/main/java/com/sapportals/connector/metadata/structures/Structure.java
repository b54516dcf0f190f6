/*
 * Stand-in for the structures of a back-end system behind the connector framework: a field
 * (IExtendedFieldStructure), a record (IRecordStructure), a record set (IRecordSetStructure) and a
 * column (IArrayStructure), each with its IStructureValue. SystemFile makes them from a system file.
 */
package com.sapportals.connector.metadata.structures;

import java.util.List;

import com.sapportals.connector.metadata.primitives.IPrimitive;

public abstract class Structure implements IStructure, IStructureValue {

	private final int code;
	private final boolean optional;

	private Structure(int code, boolean optional) {
		this.code = code;
		this.optional = optional;
	}

	public int retrieveStructureTypeCode() {
		return code;
	}

	public int isOptional() {
		return optional ? 0 : 1;
	}

	public static class Field extends Structure implements IExtendedFieldStructure {
		private final IPrimitive type;
		private final String reference, domain, component;

		public Field(boolean optional, IPrimitive type, String reference, String domain, String component) {
			super(1, optional);
			this.type = type;
			this.reference = reference;
			this.domain = domain;
			this.component = component;
		}

		public IPrimitive getType() {
			return type;
		}

		public String getReferenceType() {
			return reference;
		}

		public String getDomainType() {
			return domain;
		}

		public String getComponentType() {
			return component;
		}
	}

	/** Named fields (names String, fields IStructure, in order). */
	public static class Record extends Structure implements IRecordStructure {
		private final List names, fields;

		public Record(boolean optional, List names, List fields) {
			this(3, optional, names, fields);
		}

		private Record(int code, boolean optional, List names, List fields) {
			super(code, optional);
			this.names = names;
			this.fields = fields;
		}

		public int retrieveNumberOfFields() {
			return fields.size();
		}

		public List getFields() {
			return fields;
		}

		public String getFieldName(int index) {
			return (String) names.get(index);
		}

		public IStructure getFieldType(int index) {
			return (IStructure) fields.get(index);
		}
	}

	public static class RecordSet extends Record implements IRecordSetStructure {
		public RecordSet(boolean optional, List names, List fields) {
			super(2, optional, names, fields);
		}
	}

	public static class Column extends Structure implements IArrayStructure {
		private final IStructure type;

		public Column(boolean optional, IStructure type) {
			super(4, optional);
			this.type = type;
		}

		public IStructure getType() {
			return type;
		}
	}
}
