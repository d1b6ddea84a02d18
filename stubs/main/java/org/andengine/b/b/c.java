package org.andengine.b.b;

/** Stand-in for the game engine's per-frame handler. */
public interface c {
	void a(float seconds);
}
