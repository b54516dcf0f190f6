package com.sap.visualcomposer.checklayer.check;

/**
 * A model check, contributed as a Check extension of a pattern descriptor.
 */
public interface ICheck
{
}
