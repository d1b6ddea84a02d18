package com.vellato.parallax;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.vellato.animation.Tween;

/**
 * Turns raw touches into scroll offset changes and hands flings to a gesture detector.
 */
public class ParallaxEngine extends org.andengine.d.b.a.e 
{

	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	Tween flingAnimation = null;

	final ParallaxWallpaperService wallpaper;

    public ParallaxEngine(ParallaxWallpaperService service, org.andengine.opengl.e.i pRendererListener)
    {
        super(service, pRendererListener);
		wallpaper = service;
        super.setTouchEventsEnabled(true);

		gestureDetector = new GestureDetector(service, new FlingGestureListener(this));
		touchListener = new ParallaxTouchListener(this, service);
    }


	/**
 	    Overrode from WallpaperService.Engine
 	   Only store the x-value that has been passed to the engine because we need
 	   to relate this to the offset difference (which can be only estimated)
 	*/
 	@Override
 	public void onTouchEvent(MotionEvent event) 
 	{
 		// Every event also reaches the detector, so a drag both scrolls directly and may start a
 		// fling.
 		super.onTouchEvent(event);
 		
 		final int action = event.getAction();
 		float x = event.getX();
 
		// send event to gestureDetector to determine if user intended gesture (aka "fling") 
		touchListener.onTouch(null, event);

		 	// if touch down store the x position
		if (action == MotionEvent.ACTION_DOWN)
		{
			wallpaper.lastTouchX = x;
		}
		else  if (action == MotionEvent.ACTION_MOVE)
		{
			// increase the total offset with the difference between the current
			// and last touch
			wallpaper.scrollOffset = wallpaper.scrollOffset + wallpaper.lastTouchX - x;
			wallpaper.lastTouchX = x;
		}
 	}
}
