/*
 * Stores the engine settings passed to it, plus one settable flag.
 */
package org.andengine.b.c;

/** Stand-in for the game engine's engine options. */
public class b {
	public final boolean fullScreen;
	public final e orientation;
	public final org.andengine.b.c.a.c resolution;
	public final org.andengine.b.a.a_2 camera;
	public boolean option;

	public b(boolean fullScreen, e orientation, org.andengine.b.c.a.c resolution, org.andengine.b.a.a_2 camera) {
		this.fullScreen = fullScreen;
		this.orientation = orientation;
		this.resolution = resolution;
		this.camera = camera;
	}

	public b d() {
		return this;
	}

	public void a(boolean option) {
		this.option = option;
	}
}
