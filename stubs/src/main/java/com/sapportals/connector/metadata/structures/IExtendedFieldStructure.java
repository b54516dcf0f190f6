/*
 * Stand-in for the back-end connector framework's IExtendedFieldStructure: a field with the back
 * end's reference, domain and component types.
 */
package com.sapportals.connector.metadata.structures;

public interface IExtendedFieldStructure extends IFieldStructure {

	public String getReferenceType();

	public String getDomainType();

	public String getComponentType();
}
