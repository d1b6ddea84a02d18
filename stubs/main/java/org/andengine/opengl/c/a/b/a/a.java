package org.andengine.opengl.c.a.b.a;

/** Stand-in for the game engine's atlas builder (spacings). */
public class a {
	public a(int sourcePadding, int sourceSpacing, int atlasPadding) {
	}
}
