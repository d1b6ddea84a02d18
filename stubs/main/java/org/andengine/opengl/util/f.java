package org.andengine.opengl.util;

/** Stand-in for the game engine's GL state; nothing is rendered. */
public class f {
}
