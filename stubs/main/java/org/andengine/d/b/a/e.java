package org.andengine.d.b.a;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's wallpaper engine: passes the host's surface, visibility and touch
 * calls to its service. A touch reaches each touch area of the scene under the point, in the area's
 * own coordinates (the scene's scale and the positions of the area and its parents applied).
 */
public class e extends WallpaperService.Engine {
	private final a service;
	private final org.andengine.opengl.e.i listener;
	private boolean created;

	public e(a service, org.andengine.opengl.e.i listener) {
		service.super();
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		if (!created) {
			created = true;
			service.load();
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		listener.a(service.glState, width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		service.visible = visible;
		if (visible)
			service.onResume();
		else
			service.onPause();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		org.andengine.c.b.e scene = service.scene;
		if (scene == null)
			return;
		org.andengine.input.a.a touch = new org.andengine.input.a.a(event);
		for (org.andengine.c.b.d area : new ArrayList<>(scene.touchAreas)) {
			org.andengine.c.d.e sprite = (org.andengine.c.d.e) area;
			float x = event.getX() / scene.scale, y = event.getY() / scene.scale;
			org.andengine.c.a node = sprite;
			for (; node != null && node != scene; node = node.parent) {
				x -= node.x;
				y -= node.y;
			}
			if (node == scene && x >= 0 && y >= 0 && x < sprite.width && y < sprite.height)
				area.a(touch, x, y);
		}
	}
}
