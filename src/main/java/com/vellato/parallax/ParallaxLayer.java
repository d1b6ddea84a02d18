/*
 * Shifts one sprite by its share of the scroll offset given to applyScroll.
 */
package com.vellato.parallax;

import org.andengine.c.c_2;

public class ParallaxLayer
{
	final float factor;
	final c_2 sprite;
	private ParallaxLayerGroup group;
	private final ParallaxWallpaperService wallpaper;

	public ParallaxLayer(float factor, c_2 sprite, ParallaxWallpaperService wallpaper)
	{
		this.factor = factor;
		this.sprite = sprite;
		this.wallpaper = wallpaper;
	}

	public void applyScroll(float scrollOffset)
	{
		// e.g. factor 0.5, offset 200 and parallax factor 10 give 10.
		float xOffset = factor * scrollOffset / wallpaper.getParallaxFactor();

		sprite.b(xOffset);
	}

	public void setGroup(ParallaxLayerGroup parallaxLayerGroup)
	{
		group = parallaxLayerGroup;
	}
}
