package org.andengine.b.c.a;

/** Stand-in for the game engine's resolution policy: a fixed ratio of width to height. */
public class c {
	public final int width, height;

	public c(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
