package org.andengine.opengl.c.c;

/** Stand-in for the game engine's texture region. */
public class d extends b {
	public d(float width, float height) {
		super(width, height);
	}
}
