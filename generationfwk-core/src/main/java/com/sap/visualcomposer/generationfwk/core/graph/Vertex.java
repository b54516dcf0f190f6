/*
 * Wraps one object under a string id and keeps outgoing edges as target ids, looked up by id in
 * the owning DirectedGraph on each walk. visit checks the reachable graph depth-first for cycles
 * and unknown targets; traverse walks targets first and runs post transformers on the way back, so
 * a target's runs before that of the vertex pointing to it.
 */
package com.sap.visualcomposer.generationfwk.core.graph;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.core.exceptions.CircularDependencyException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexDoesNotExistException;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;

import java.util.Vector;

/**
* Represents a transformer in the graph. This is added to the DirectedGraph. And holds a list Edges connected to this Vertex.
*/
public class Vertex
{
	private String _id;
	private Object _data;
	private Vector _edges;
	/**
	 * True while this vertex is on the current visit path; finding it already set means the walk
	 * has looped back here.
	 */
	private boolean _visiting = false;
    /**
     * Makes traverse return at once after its first run, so a vertex reached through several
     * parents runs its post transformer once until setTraversed(false).
     */
    private boolean _traversed = false;
	private DirectedGraph _dg;
	
	//Optional Post Transformer associated with the Vertex
	private Object _postTransformer;
    private static Location location = Location.getLocation(Vertex.class.getName());
	public Vertex(String id, Object data)
	{
		_id = id;
		_data = data;
		_edges = new Vector();
	}
	
	public void setDirectedGraph(DirectedGraph dg)
	{
		_dg = dg;
	}
	/**
	 * Skips a target id already present, so calling addEdge("B") twice leaves one edge to B.
	 */
	public void addEdge(String vertexId)
	{
		for(int i=0;i<_edges.size();i++)
			if(vertexId.equals(((Edge)_edges.get(i)).getTarget()))
				return;
		_edges.add(new Edge(vertexId));
	}
    
    /**
     * Marks this vertex as on the path, then walks from the given vertex; with this = A and B->A,
     * checkCircularDependency(B) throws when the walk reaches A.
     */
    public void checkCircularDependency(Vertex vertex) throws CircularDependencyException, VertexDoesNotExistException{
        if(_visiting)
       {
           //Circular dependency detected
           _visiting = false;
           
           throw new CircularDependencyException("Circular dependency detected at vertex : " + _id);
       }
       
       _visiting = true;
       vertex.visit();
       _visiting = false;
    }
    
    
	public void visit() throws CircularDependencyException, VertexDoesNotExistException
	{
       if(_visiting)
       {
           //Circular dependency detected
           _visiting = false;
           
           throw new CircularDependencyException("Circular dependency detected at vertex : " + _id);
       }
       
       _visiting = true;
       Edge[] edges = getEdges();
			int size = edges.length;
			for(int i =0;i<size;i++)
			{
				Edge edge = edges[i];
				String vertexId = edge.getTarget();
				Vertex vertex = _dg.getVertex(vertexId);
				
				if(null == vertex)
				{	
					// An unknown target is allowed only when the graph lists its id as an
					// independent post transformer; that edge is then skipped.
					if (!_dg.isIndependentTransformer(vertexId))
						throw new VertexDoesNotExistException("Invalid reference to the transformer : " + vertexId 
                                                                         + " from transformer " + _id, null);
					else
						continue;
				}
				
				vertex.visit();
			}
       
       // Clearing the flag on the way back lets shared targets be reached again: with A->B, A->C,
       // B->D, C->D, D is free when reached from C.
       _visiting = false;
	}
	
	public void traverse() throws TransformationException
	{   
        // No path flag is kept here and _traversed is set only at the end, so traverse relies on
        // visit having ruled out cycles; unknown targets are skipped.
        if(_traversed) return;
        
		int size = _edges.size();

		int i =0;
		for(i =0;i<size;i++)
		{
			Edge edge = (Edge)_edges.get(i);
			String vertexId = edge.getTarget();
			Vertex vertex;
			vertex = _dg.getVertex(vertexId);
			
			if(vertex != null)
				vertex.traverse();
			
		}
		// Now on reverse, do the post transformations
		if(null != _postTransformer)
		{
			
			// A post transformer of any other type is held but never run.
			if (_postTransformer instanceof AbstractTransformer) {
				((AbstractTransformer) _postTransformer).postTransformation();
				LogUtils.log(Severity.INFO, location,"INFO: '" + _postTransformer.getClass().getName()
					+ "' PostTransformer successfully executed.","");
			}
			else if (_postTransformer instanceof GenericTransformer) {
				((GenericTransformer) _postTransformer).postTransformation();
				LogUtils.log(Severity.INFO, location,"INFO: '" + _postTransformer.getClass().getName()
					+ "' PostTransformer successfully executed.","");
			}
		}

        _traversed = true;
	}
	
	public String getId()
	{
		return _id;
	}
	
	public Object getData()
	{
		return _data;
	}
	
	public Edge[]getEdges()
	{
		// Returns a new array, so visit iterates a snapshot of the edge list.
		return (Edge[])_edges.toArray(new Edge[_edges.size()]);
	}
    
    public void setTraversed(boolean traversed)
    {
        _traversed = traversed;
    }

    
    public void setPostTrasformer( Object postTransformer){
    	_postTransformer = postTransformer;
    }

}
