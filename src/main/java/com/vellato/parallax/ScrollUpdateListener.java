/*
 * Runs the wallpaper's updateScroll whenever a(float) is called; the seconds argument is ignored.
 */
package com.vellato.parallax;

class ScrollUpdateListener
		implements org.andengine.b.b.c
{
	final ParallaxWallpaperService wallpaper;

	ScrollUpdateListener(ParallaxWallpaperService service)
	{
		wallpaper = service;
	}

	@Override
	public void a(float seconds) 
	{
	    wallpaper.updateScroll();
	}	
}
