package org.andengine.e;

/** Stand-in for the game engine's callback: resources created. */
public interface b {
	void a();
}
