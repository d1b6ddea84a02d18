package org.andengine.opengl.c.a.a;

/** Stand-in for the game engine's second name for the bitmap atlas a. */
public class a_2 extends a {
	public a_2(org.andengine.opengl.c.e textureManager, int width, int height) {
		super(textureManager, width, height);
	}

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}
}
