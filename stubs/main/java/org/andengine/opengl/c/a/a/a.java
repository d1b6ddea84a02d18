package org.andengine.opengl.c.a.a;

/** Stand-in for the game engine's bitmap atlas: a texture that is loaded into its texture manager. */
public class a {
	public final org.andengine.opengl.c.e textureManager;
	public final int width, height;

	public a(org.andengine.opengl.c.e textureManager, int width, int height) {
		this(textureManager, width, height, org.andengine.opengl.c.f.b);
	}

	public a(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
	}

	/** Places a source; nothing is rendered. */
	public void a(org.andengine.opengl.c.a.c source, int x, int y) {
	}

	public void f() {
		textureManager.loaded.add(this);
	}

	public void l() {
		textureManager.loaded.remove(this);
	}
}
