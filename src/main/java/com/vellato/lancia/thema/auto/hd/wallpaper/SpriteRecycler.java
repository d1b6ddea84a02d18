/*
 * A Runnable that holds a FeedManager and the sprite that FeedManager.showImage replaced, and
 * works on both through owner.adviserSprite.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

class SpriteRecycler implements Runnable {

	final FeedManager owner;
	final org.andengine.c.d.e sprite;

	SpriteRecycler(FeedManager feedManager, org.andengine.c.d.e oldImage) {
		owner = feedManager;
		sprite = oldImage;
	}
	
	@Override
	public void run() {
		owner.adviserSprite.c(sprite);
		sprite.o();
		System.gc();
	}

}
