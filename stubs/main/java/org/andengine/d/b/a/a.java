/*
 * Chains the three abstract load steps through their callbacks, each starting the next, and gives
 * the per-frame handlers the real seconds elapsed between frames.
 */
package org.andengine.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the game engine's live wallpaper service base. It renders nothing: it runs the load chain
 * (resources, scene, population) on the first surface, and while visible a frame loop on the main looper
 * that runs queued runnables and the scene's per-frame handlers.
 */
public abstract class a extends WallpaperService implements org.andengine.opengl.e.i {
	private static final long FRAME_MILLIS = 16;

	public org.andengine.b.c.b options;
	public org.andengine.c.b.e scene;
	final org.andengine.opengl.util.f glState = new org.andengine.opengl.util.f();
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.d.e buffers = new org.andengine.opengl.d.e();
	private final org.andengine.b.d engine = new org.andengine.b.d();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean loaded, running;
	boolean visible;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrame) / 1000f;
			lastFrame = now;
			engine.runQueued();
			for (org.andengine.b.b.c updateHandler : scene.updateHandlers)
				updateHandler.a(seconds);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract org.andengine.b.c.b o();

	public abstract void initScene(org.andengine.e.b callback);

	public abstract void a(org.andengine.e.c callback);

	public abstract void a(org.andengine.c.b.e scene, org.andengine.e.d callback);

	@Override
	public void onCreate() {
		super.onCreate();
		options = o();
	}

	void load() {
		initScene(() -> a(created -> {
			scene = created;
			a(created, () -> {
				loaded = true;
				b();
			});
		}));
	}

	protected void b() {
	}

	public void m() {
		// Without this check, a second call would post a second frame loop.
		if (running)
			return;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void onResume() {
		m();
	}

	public void onPause() {
		handler.removeCallbacks(frame);
		running = false;
	}

	public boolean D() {
		return loaded;
	}

	public boolean E() {
		return visible;
	}

	public org.andengine.b.d C() {
		return engine;
	}

	public org.andengine.opengl.c.e G() {
		return textureManager;
	}

	public org.andengine.opengl.d.e F() {
		return buffers;
	}
}
