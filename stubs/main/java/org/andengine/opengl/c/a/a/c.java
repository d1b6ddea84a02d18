package org.andengine.opengl.c.a.a;

/** Stand-in for the game engine's buildable atlas: packs its regions when built; nothing is rendered. */
public class c extends a {
	public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}

	public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.b.a format,
			org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}

	public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
	}
}
