/*
 * Stand-in for the portal's DestinationFilter: selects destinations by source and system type.
 * Both are bit masks, so a filter accepts a destination when they share a source bit and a type bit.
 */
package com.sap.portal.connectivity.destinations;

public class DestinationFilter {

	private final int source;
	private final int type;

	public DestinationFilter(int source, int type) {
		this.source = source;
		this.type = type;
	}

	public boolean accepts(int destinationSource, int destinationType) {
		return (source & destinationSource) != 0 && (type & destinationType) != 0;
	}
}
