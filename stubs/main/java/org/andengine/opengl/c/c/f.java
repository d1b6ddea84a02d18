package org.andengine.opengl.c.c;

/** Stand-in for the game engine's tiled texture region: its size is that of one tile. */
public class f extends d {
	public final int columns, rows;

	public f(float width, float height, int columns, int rows) {
		super(width / columns, height / rows);
		this.columns = columns;
		this.rows = rows;
	}
}
