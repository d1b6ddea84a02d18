package org.andengine.opengl.c.b;

/** Stand-in for the game engine's pixel format. */
public enum a {
	RGB_565
}
