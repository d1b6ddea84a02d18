package org.andengine.b.a;

/** Stand-in for the game engine's camera: the part of the scene that the surface shows. */
public class a_2 {
	public float x, y, width, height;
	public boolean option;

	public a_2(float x, float y, float width, float height) {
		a(x, y, width, height);
	}

	public void a(float centerX, float centerY) {
		x = centerX - width / 2;
		y = centerY - height / 2;
	}

	public void a(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(boolean option) {
		this.option = option;
	}
}
