/*
 * Singly linked list reached from its head node; add walks from the head to the last node before
 * appending, so insertion order is kept.
 */
package com.sap.visualcomposer.generationfwk.core.graph;

public class LinkedList
{
	Node _head;
	
	public void add(Object data)
	{
		Node newNode = new Node();
		newNode.setData(data);
		
		if(null == _head)
			_head = newNode;
		else
		{
			Node tempNode = _head;
			while(tempNode.getNext()!=null)
				tempNode = tempNode.getNext();
			
				tempNode.setNext(newNode);
		}
		
	}
	
	public Node getHead()
	{
		return _head;
	}
	
	/**
	 * Casts each element to Vertex and compares the object it wraps, not the Vertex itself, using
	 * equals; an empty list gives false.
	 */
	public boolean contains(Object vertexObj) {
		for(Node tempNode = _head; tempNode != null; tempNode = tempNode.getNext())
			if(((Vertex)tempNode.getData()).getData().equals(vertexObj))
				return true;
		return false;
	}
	
}
