package org.andengine.b.a;

import android.content.Context;

/** Stand-in for the game engine's camera factory. */
public class b {
	public static a_2 a(Context context, float centerX, float centerY) {
		return new a_2(0, 0, 2 * centerX, 2 * centerY);
	}
}
