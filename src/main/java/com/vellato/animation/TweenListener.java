package com.vellato.animation;

/**
 * Hears a tween start, step and finish.
 */
public interface TweenListener
{
	void onTweenStarted(Tween animation);

	void onTweenUpdated(Tween animation);

	void onTweenFinished(Tween animation);
}
