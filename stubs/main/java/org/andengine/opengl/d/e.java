package org.andengine.opengl.d;

/** Stand-in for the game engine's vertex buffer manager; nothing is rendered. */
public class e {
}
