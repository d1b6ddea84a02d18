package org.andengine.opengl.c.c;

/** Stand-in for the game engine's region factory for sources placed in a bitmap atlas. */
public class e {
	public static d a(org.andengine.opengl.c.a.a.a atlas, org.andengine.opengl.c.a.c source, int x, int y) {
		return new d(source.getWidth(), source.getHeight());
	}
}
