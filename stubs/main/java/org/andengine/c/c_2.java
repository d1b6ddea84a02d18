package org.andengine.c;

/** Stand-in for the game engine's entity type (it draws nothing): children, x and position. */
public interface c_2 {
	void b(c_2 child);

	void c(c_2 child);

	void b(float x);

	void a_(float x, float y);
}
