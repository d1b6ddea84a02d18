/*
 * Keeps the list of unseen feed items and cycles through them, showing each item's image as a
 * sprite placed in adviserSprite. setItems drops items that FeedDatabase marks as seen, and
 * scheduleNextItem starts the cycle once a non-empty list exists. Each startImageLoad call takes
 * the next item and hands it to an ImageLoadTask, which later queues showImage. A touch on
 * FeedItemSprite removes the item and calls startImageLoad again. loadResources must run before
 * initSprites, because the adviser sprite is built from its texture region.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

import com.vellato.common.BitmapTextureSource;
import com.vellato.data.db.FeedDatabase;
import com.vellato.feed.FeedItem;

public class FeedManager {

	WallpaperService service;
	ArrayList items;
	int itemIndex;
	private org.andengine.c.c adviserScene;
	org.andengine.c.d.e adviserSprite;
	org.andengine.c.d.e currentSprite;

	FeedDatabase database;

	private org.andengine.opengl.c.a.a.a imageTexture;

	private org.andengine.opengl.c.c.d textureRegion;

	private org.andengine.opengl.c.a.a.c texture;

	/**
	 * Only scheduleNextItem sets loading and only resetIfEmpty clears it, so a second setItems
	 * call starts no second chain of loads.
	 */
	private boolean loading;

	public FeedManager(WallpaperService wallpaperService) {
		service = wallpaperService;
		database = new FeedDatabase(service, "datafeed.db", null, 1);
	}

	final void showImage(FeedItem item, Bitmap bitmap) {
		// Items without an image URL are ignored, so the current sprite stays in place.
		if(item!=null && item.getImageUrl()!=null){
			if(imageTexture!=null) imageTexture.l();
			BitmapTextureSource bitmapSource = new BitmapTextureSource(bitmap);
			imageTexture = new org.andengine.opengl.c.a.a.a(service.G(), 256, 256);
			imageTexture.a(bitmapSource,0,0);
			imageTexture.f();
			org.andengine.opengl.c.c.d imageRegion = org.andengine.opengl.c.c.e.a(imageTexture, bitmapSource, 0, 0);
			if(currentSprite!=null){
				// The old sprite is detached by a runnable run through service.C().
				service.C().a(new SpriteRecycler(this, currentSprite));
			}
			currentSprite = new org.andengine.c.d.e(0, 0, imageRegion, service.F());
			currentSprite.a(item);
			adviserSprite.b(currentSprite);
		}
	}

	private void scheduleNextItem() {
		if (items != null && !(items.isEmpty())) {
			if(!loading){
				loading = true;
				adviserScene.b(adviserSprite);
				startImageLoad();
			}
		}
	}

	final void resetIfEmpty(){
		if(items ==null || items.isEmpty()){
			adviserScene.c(adviserSprite);
			itemIndex = 0;
			loading = false;
		}
	}

	/**
	 * Wraps itemIndex to 0 when it runs past the end, so with three items the indexes run 0, 1, 2,
	 * 0.
	 */
	private FeedItem nextItem() {
		resetIfEmpty();
		FeedItem item = null;
		if (items != null && !(items.isEmpty()) ) {
			if(itemIndex>=items.size()) { 
				itemIndex = 0; 
			}
			item = (FeedItem) items.get(itemIndex);
			itemIndex++;
		}
		return item;
	}

	public void loadResources() {
		texture = new org.andengine.opengl.c.a.a.c(service.G(), 512, 1024, org.andengine.opengl.c.f.b);
		textureRegion =	org.andengine.opengl.c.a.a.b.a(texture, service, "adviser/adviser_bottom.png");
		try {
			texture.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
		} 
		catch (final org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		texture.f();
	}

	public void initSprites(float x, float y, org.andengine.c.b.e scene) {
		adviserScene = new org.andengine.c.a(x, y);
		adviserSprite = new FeedItemSprite(this, 0, 0, textureRegion, service.F());
		scene.a(adviserSprite);
		scheduleNextItem();
	}

	public void setItems(ArrayList items) {
		this.items = filterUnseen(items);
		scheduleNextItem();
	}

	/**
	 * Items whose id FeedDatabase reports as seen are left out. A null list throws at iterator().
	 */
	protected ArrayList filterUnseen(ArrayList items){
		ArrayList results = new ArrayList();
		Iterator iterator = items.iterator();
		while(iterator.hasNext()){
			FeedItem item = (FeedItem)iterator.next();
			if(!database.isSeen(item.getId())) results.add(item);
		}
		return results;
	}

	public org.andengine.c.c getScene() {
		return adviserScene;
	}

	public void startImageLoad() {
		new ImageLoadTask(this).execute(nextItem());
	}
}
