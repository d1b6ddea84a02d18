package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

/** Stand-in for the game engine's region factory: regions sized as the PNG assets they name. A missing asset is an error. */
public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static org.andengine.opengl.c.c.d a(c atlas, Context context, String path) {
		int[] size = size(context, path);
		return new org.andengine.opengl.c.c.d(size[0], size[1]);
	}

	public static org.andengine.opengl.c.c.f a(c atlas, Context context, String path, int columns, int rows) {
		int[] size = size(context, path);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows);
	}

	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String path, int x, int y) {
		int[] size = size(context, path);
		return new org.andengine.opengl.c.c.d(size[0], size[1]);
	}

	/** Reads width and height from the PNG header (IHDR follows the 8-byte signature and 8 bytes of chunk head). */
	private static int[] size(Context context, String path) {
		try (DataInputStream in = new DataInputStream(context.getAssets().open(basePath + path))) {
			in.skipBytes(16);
			return new int[] { in.readInt(), in.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + basePath + path, e);
		}
	}
}
