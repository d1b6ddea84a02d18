/*
 * Turns a mostly horizontal, fast enough fling into a page turn. It stops the engine's running
 * fling tween and starts a 0.4-second decelerating one that moves the scroll offset one screen
 * width forward or back, and a listener copies each value into the wallpaper.
 */
package com.vellato.parallax;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vellato.animation.Easing;
import com.vellato.animation.Tween;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ParallaxEngine engine;

	FlingGestureListener(ParallaxEngine engine)
	{
		super();
		this.engine = engine;
	}


	/**
	 * detect a fling-gesture performed by the user<br/>
	 * usually this will scroll your background
	 */
	@Override

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY)
	{

		float minHorizontalDistance = 25;
		float minVelocity = 200;
		try
		{
			float verticalDrift = Math.abs(e1.getY() - e2.getY());
			// A vertical drift above 250 rejects the gesture, however fast it is.
			if (verticalDrift <= 250) { // make sure user has moved mostly horizontally and not vertically
				// e.g. moving from X 300 to X 200 at velocity -900 passes both the 25 distance and
				// 200 speed checks and pages forward.
				if (e1.getX() - e2.getX() > minHorizontalDistance && Math.abs(velocityX) > minVelocity) // next page
				{
					// Forward starts only while below the maximum; any overshoot is clamped on the
					// next frame by getScrollOffset.
					if (engine.wallpaper.scrollOffset < engine.wallpaper.getMaxScroll() * engine.wallpaper.scrollScale) {
						if (engine.flingAnimation != null)
							engine.flingAnimation.stop();

						engine.flingAnimation = new Tween(engine.wallpaper.scrollOffset, engine.wallpaper.scrollOffset + engine.wallpaper.screenWidth, 0, 0.4F, Easing.EDeccelerate);
						engine.flingAnimation.setListener(
								new FlingForwardListener(this));
						engine.flingAnimation.start();

					}
				} else if (e2.getX() - e1.getX() > minHorizontalDistance && Math.abs(velocityX) > minVelocity && engine.wallpaper.getRawScrollOffset() > 0) // previous page
				{
					if (engine.flingAnimation != null)
						engine.flingAnimation.stop();

					engine.flingAnimation = new Tween(engine.wallpaper.scrollOffset, engine.wallpaper.scrollOffset - engine.wallpaper.getScreenWidth(), 0, 0.4F, Easing.EDeccelerate);
					engine.flingAnimation.setListener(
							new FlingBackListener(this));
					engine.flingAnimation.start();

				}

			}
		} catch (Exception e)
		{
			// nothing
		}
		// Returns false in every case, including after a swallowed exception.
		return false;
	}

}
