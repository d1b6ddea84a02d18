package org.andengine.opengl.c.a;

/** Stand-in for the game engine's bitmap source: an image that an atlas takes. */
public interface c {
	int getWidth();

	int getHeight();
}
