package org.andengine.opengl.c.a.b.a;

/** Stand-in for the game engine's atlas builder exception. */
public class f extends Exception {
}
