package org.andengine.c.d;

/** Stand-in for the game engine's tiled sprite: a sprite that shows one tile of its tiled region. */
public class a_2 extends e {
	public int tile;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e buffers) {
		super(x, y, region, buffers);
	}

	public void a(int tile) {
		this.tile = tile;
	}
}
