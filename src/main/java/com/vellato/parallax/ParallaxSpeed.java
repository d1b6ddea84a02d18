/*
 * Maps a speed setting to a scroll scale.
 */
package com.vellato.parallax;

public class ParallaxSpeed
{
	final ParallaxWallpaperService wallpaper;
	public float speed;

	public ParallaxSpeed(ParallaxWallpaperService service)
	{
		wallpaper = service;
	}

	public void setSpeed(int speed)
	{
		// Linear: 0 gives 31, 50 gives 16, 100 gives 1.
		this.speed = 31 - 30 * speed / 100f;
	}
	
	public float getSpeed()
	{
		return this.speed;
	}
}
