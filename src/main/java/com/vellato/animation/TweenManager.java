package com.vellato.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps every started tween; a tween is dropped once it finishes or is stopped.
 */
public class TweenManager
{
	private static final TweenManager instance = new TweenManager();

	private final List<Tween> tweens = new ArrayList<Tween>();

	public static TweenManager getInstance()
	{
		return instance;
	}

	synchronized void add(Tween tween)
	{
		tweens.add(tween);
	}

	synchronized void remove(Tween tween)
	{
		tweens.remove(tween);
	}

	public synchronized void update(float seconds)
	{
		for (Tween tween : new ArrayList<Tween>(tweens))
		{
			if (tween.update(seconds))
				tweens.remove(tween);
		}
	}
}
