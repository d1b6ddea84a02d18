package com.vellato.animation;

/**
 * Maps a tween's elapsed fraction (0..1) to the fraction of its way that it has moved.
 */
public enum Easing
{
	/** Fast at first, slowing towards the end. */
	EDeccelerate;

	public float ease(float t)
	{
		return 1 - (1 - t) * (1 - t);
	}
}
