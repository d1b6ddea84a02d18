/*
 * Copies each value of a backward fling tween into the wallpaper's scroll offset; started and
 * finished events do nothing.
 */
package com.vellato.parallax;

import com.vellato.animation.Tween;
import com.vellato.animation.TweenListener;

class FlingBackListener
		implements TweenListener
{

	FlingBackListener(FlingGestureListener listener)
	{
		super();
		host = listener;
	}

	public void onTweenStarted(Tween animation)
	{
	}

	public void onTweenFinished(Tween animation)
	{
	}

	public void onTweenUpdated(Tween animation)
	{
		host.engine.wallpaper.scrollOffset = animation.getCurrentValue();
	}


	final FlingGestureListener host;
}
