package org.andengine.input.a;

import android.view.MotionEvent;

/** Stand-in for the game engine's touch event. */
public class a {
	public final MotionEvent event;

	public a(MotionEvent event) {
		this.event = event;
	}

	public boolean f() {
		return event.getAction() == MotionEvent.ACTION_DOWN;
	}
}
