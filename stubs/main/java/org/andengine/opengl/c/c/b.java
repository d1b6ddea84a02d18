package org.andengine.opengl.c.c;

/** Stand-in for the game engine's texture region type: a size. */
public class b {
	public final float width, height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
