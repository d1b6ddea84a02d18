package org.andengine.opengl.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the game engine's texture manager: the textures loaded now. */
public class e {
	public final List<Object> loaded = new CopyOnWriteArrayList<>();
}
