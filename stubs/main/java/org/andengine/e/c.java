package org.andengine.e;

/** Stand-in for the game engine's callback: scene created. */
public interface c {
	void a(org.andengine.c.b.e scene);
}
