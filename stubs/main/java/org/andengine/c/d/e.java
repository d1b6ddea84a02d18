package org.andengine.c.d;

/** Stand-in for the game engine's sprite: an entity as large as its texture region, and a touch area. */
public class e extends org.andengine.c.a implements org.andengine.c.b.d {
	public final org.andengine.opengl.c.c.b region;
	public final float width, height;

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e buffers) {
		super(x, y);
		this.region = region;
		width = region.width;
		height = region.height;
	}

	public boolean a(org.andengine.input.a.a event, float localX, float localY) {
		return false;
	}
}
