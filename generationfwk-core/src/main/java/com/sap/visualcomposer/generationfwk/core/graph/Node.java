/*
 * Holds one element and the link to the following node; a null link marks the end of the list,
 * which is what hasNext tests.
 */
package com.sap.visualcomposer.generationfwk.core.graph;

public class Node
{
	private Object _data;
	private Node _next;
	
	public Node getNext()
	{
		return _next;
	}
	
	public Object getData()
	{
		return _data;
	}
	
	public void setNext(Node next)
	{
		_next = next;
	}
	
	public void setData(Object data)
	{
		_data = data;
	}
	
	public boolean hasNext()
	{
		return _next != null ;
	}

}
