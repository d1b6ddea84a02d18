package com.vellato.parallax;

import java.util.LinkedList;
import java.util.List;

/**
 * Layers are moved in insertion order on every frame.
 */
public class ParallaxLayerGroup 
{	
	final private List layers = new LinkedList();
	
	//current scroll offset, accessible to sub-classes
	protected float offset;
	
	public void setOffset(float offset)
	{
		this.offset = offset;
	}
	
	/**
	 * Add a layer to the Parallax scroller
	 */
	public void addLayer(ParallaxLayer layer)
	{
		layers.add(layer);
		// Back-reference lets a layer reach its group.
		layer.setGroup(this);
	}

	public void updateLayers(float offset)
	{
		setOffset(offset);
		for (final Object entry : layers)
		{
			final ParallaxLayer layer = (ParallaxLayer) entry;
			// Every layer gets the same offset; only its factor differs.
			layer.applyScroll(offset);
		}
	}
}
