package org.andengine.opengl.e;

/** Stand-in for the game engine's renderer listener. */
public interface i {
	void a(org.andengine.opengl.util.f glState, int width, int height);
}
