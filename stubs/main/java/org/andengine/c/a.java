package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's entity: a node that keeps its position, rotation, scale, user data and children. */
public class a implements c {
	public float x, y, rotation, scale = 1;
	public a parent;
	public final List<c_2> children = new ArrayList<>();
	public Object userData;
	public boolean disposed;

	public a() {
	}

	public a(float x, float y) {
		a_(x, y);
	}

	/**
	 * Unlike the engine's entity, which throws IllegalStateException if the child already has a
	 * parent, this stub adds it anyway, even twice.
	 */
	public void b(c_2 child) {
		children.add(child);
		if (child instanceof a)
			((a) child).parent = this;
	}

	public void c(c_2 child) {
		if (children.remove(child) && child instanceof a)
			((a) child).parent = null;
	}

	public void b(float x) {
		this.x = x;
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void c(float rotation) {
		this.rotation = rotation;
	}

	public void d(float scale) {
		this.scale = scale;
	}

	public void a(Object userData) {
		this.userData = userData;
	}

	public Object n() {
		return userData;
	}

	public void o() {
		disposed = true;
	}
}
