package org.andengine.c.b;

/** Stand-in for the game engine's touch area: takes a touch in its own coordinates. */
public interface d {
	boolean a(org.andengine.input.a.a event, float localX, float localY);
}
