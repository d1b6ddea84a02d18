package org.andengine.e;

/** Stand-in for the game engine's callback: scene populated. */
public interface d {
	void a();
}
