package com.sap.visualcomposer.generationfwk.core.graph;

import com.sap.visualcomposer.generationfwk.core.exceptions.VertexAlreadyExistsException;

import java.util.Vector;

/**
 * This class provides all graph functionality
 */
public class DirectedGraph
{
	/**
	 * Vertices are kept in insertion order. getVertex scans this list linearly, so lookup cost
	 * grows with the vertex count.
	 */
	private LinkedList _vertices = new LinkedList();
	/**
	 * The caller's Vector is held by reference, so later changes to it show up in
	 * isIndependentTransformer.
	 */
	private Vector _independentPostTransformers;
	
	/**
	 * Public Constructor.
	 * 
	 * @param postTransformers - List of post transformers which are not linked to ROOT Transformer.
	 */
	public DirectedGraph(Vector postTransformers)
	{
		_independentPostTransformers = postTransformers;
	}
	
	/**
	 * Public function that creates a new Vertex.
	 * @param vertexId : Id of the Vertex to be added. This must be unique
	 * @param vertexObj : The Vertex corresponds to this object. This must be unique.
	 * 
	 * @return returns a vertex corresponding to the id and the object.
	 * @throws VertexAlreadyExistsException if the vertex list already contains vertexObj
	 */
	public Vertex addVertex(String vertexId, Object vertexObj)  throws VertexAlreadyExistsException 
	{
		if(_vertices.contains(vertexObj))
			throw new VertexAlreadyExistsException("Vertex with id : " + vertexId + " already exists!", null);
		
		Vertex newVertex = new Vertex(vertexId, vertexObj);
			newVertex.setDirectedGraph(this);
		_vertices.add(newVertex);
		
		return newVertex;
	}
	
	/**
	 * True when an edge may name this id with no vertex behind it. Vertex.visit skips such edges
	 * instead of failing.
	 */
	public boolean isIndependentTransformer(String vertexId) {
		return _independentPostTransformers.contains(vertexId);
	}
	
	/**
	 * Public API to get the vertex corresponding to a given id
	 * 
	 * @param vertexId : Id of the vertex that must be returned
	 * @return : Returns the vertex corresponding to the given id
	 */
	public Vertex getVertex(String vertexId)
	{
		if(vertexId == null)
			return null;
		
		// The loop ends while standing on the last node without checking it, so the tail is
		// checked separately below.
		Node head = _vertices.getHead();
		Node tempNode = head;
		do
		{
			Vertex vertex = (Vertex)tempNode.getData();
			if(vertexId.equals(vertex.getId()))
				return vertex;
			
			tempNode = tempNode.getNext();
		}while(null!=tempNode && tempNode.hasNext());
		
		if(null != tempNode)
		//Processed till the last Node
		{
			Vertex vertex = (Vertex)tempNode.getData();
			if(vertexId.equals(vertex.getId()))
				return vertex;		
		}
		return null;
	}
	/**
	 * Returns all the vertices in the graph
	 * @return Linked List of vertices in th Directed Graph
	*/
	public LinkedList getAllVertices()
	{
		return _vertices;
	}
}
