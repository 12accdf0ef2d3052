/*
 * Keeps a container's children in the order they were added. reset resets every child before
 * emptying the list, so a reused node holds nothing of its previous tree.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.ArrayList;
import java.util.List;

// An element that holds others
abstract class Node extends SvgNamedElement implements SvgContainer
{
	private final List<Part> children=new ArrayList<Part>();

	@Override
	public List<Part> getChildren()
	{
		return children;
	}

	@Override
	public void addChild(Part child) throws SvgException
	{
		children.add(child);
	}

	final int getChildCount()
	{
		// Counts through getChildren, so an override of it is what gets counted.
		return getChildren().size();
	}

	final Part getLastChild()
	{
		List<Part> list=getChildren();
		// An empty list gives null, not an exception.
		return list.isEmpty() ? null : list.get(list.size()-1);
	}

	@Override
	public void reset()
	{
		super.reset();
		for(Part child:children)
		{
			child.reset();
		}
		children.clear();
	}
}
