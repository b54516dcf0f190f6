/*
 * Declares eviction of one model, named by its DC name, from a cache.
 */
package com.sap.visualcomposer.services;

public interface IReader
{
	void clearModelFromCache(String ModelDCName);
}
