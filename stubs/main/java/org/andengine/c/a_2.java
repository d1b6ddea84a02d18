package org.andengine.c;

/** Stand-in for the game engine's second name for the entity a. */
public class a_2 extends a {
	public a_2() {
	}

	public a_2(float x, float y) {
		super(x, y);
	}
}
