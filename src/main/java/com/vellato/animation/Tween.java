package com.vellato.animation;

/**
 * Moves a value from one number to another over a duration, after a delay, while it is in the
 * TweenManager.
 */
public class Tween
{
	private final float from;
	private final float to;
	private final float delay;
	private final float duration;
	private final Easing easing;
	private TweenListener listener;
	private float elapsed = 0;
	private boolean started = false;
	private float currentValue;

	public Tween(float from, float to, float delay, float duration, Easing easing)
	{
		this.from = from;
		this.to = to;
		this.delay = delay;
		this.duration = duration;
		this.easing = easing;
		currentValue = from;
	}

	public void setListener(TweenListener listener)
	{
		this.listener = listener;
	}

	public void start()
	{
		TweenManager.getInstance().add(this);
	}

	public void stop()
	{
		TweenManager.getInstance().remove(this);
	}

	public float getCurrentValue()
	{
		return currentValue;
	}

	/**
	 * Advances the tween; returns true once it has reached its end value.
	 */
	boolean update(float seconds)
	{
		elapsed += seconds;
		if (elapsed < delay)
			return false;
		if (!started)
		{
			started = true;
			listener.onTweenStarted(this);
		}
		float t = Math.min(1, (elapsed - delay) / duration);
		currentValue = from + (to - from) * easing.ease(t);
		listener.onTweenUpdated(this);
		if (t < 1)
			return false;
		listener.onTweenFinished(this);
		return true;
	}
}
