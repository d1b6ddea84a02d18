package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's scene: the root entity, with its per-frame handlers and touch areas. */
public class e extends org.andengine.c.a {
	public final List<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	public final List<d> touchAreas = new ArrayList<>();

	public void a(org.andengine.b.b.c handler) {
		updateHandlers.add(handler);
	}

	public void a(d area) {
		touchAreas.add(area);
	}
}
