package org.andengine.opengl.c;

/** Stand-in for the game engine's texture options. */
public class f {
	public static final f b = new f();
}
