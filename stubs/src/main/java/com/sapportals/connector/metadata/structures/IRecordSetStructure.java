/*
 * Stand-in for the back-end connector framework's IRecordSetStructure: a table of records.
 */
package com.sapportals.connector.metadata.structures;

public interface IRecordSetStructure extends IRecordStructure {
}
