package org.andengine.b;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for the game engine's engine: keeps the runnables that the next frame runs on the main thread. */
public class d {
	private final Queue<Runnable> queued = new ConcurrentLinkedQueue<>();

	public void a(Runnable runnable) {
		queued.add(runnable);
	}

	public void runQueued() {
		for (Runnable runnable; (runnable = queued.poll()) != null;)
			runnable.run();
	}
}
