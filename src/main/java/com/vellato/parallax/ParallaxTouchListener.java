/*
 * Hands each touch event to the engine's gesture detector and returns its result; the view
 * argument is never read, so null is accepted.
 */
package com.vellato.parallax;

import android.view.MotionEvent;
import android.view.View;

class ParallaxTouchListener
		implements View.OnTouchListener
{
	final ParallaxEngine engine;
	final ParallaxWallpaperService wallpaper;

	ParallaxTouchListener(ParallaxEngine engine, ParallaxWallpaperService wallpaper)
	{
		this.engine = engine;
		this.wallpaper = wallpaper;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		return engine.gestureDetector.onTouchEvent(event);
	}
}
