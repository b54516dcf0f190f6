package com.sap.visualcomposer.generationfwk.core.graph;

/*
* Edge class provides the adjacent vertex id, i.e. the target vertex.
*/
public class Edge
{
	private String _vertexId;
	
	/**
	 * Only the target id is stored. The source is the Vertex whose edge list holds this edge.
	 */
	public Edge(String vertexId)
	{
		_vertexId = vertexId;
	}
	
	public String getTarget()
	{
		return _vertexId;
	}
}
