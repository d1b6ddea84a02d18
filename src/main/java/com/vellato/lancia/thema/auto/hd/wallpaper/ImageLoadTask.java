/*
 * Loads the bitmap for one FeedItem off the main thread through BitmapCache, keyed by item id and
 * image URL, then queues FeedManager.showImage with that bitmap through service.C().
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.vellato.feed.FeedItem;
import com.vellato.sync.BitmapCache;

class ImageLoadTask extends AsyncTask<FeedItem, Boolean, Boolean>{
	
	final FeedManager owner;
	
	ImageLoadTask(FeedManager feedManager){
		super();
		owner = feedManager;
	}
	
	/**
	 * Only items[0] is used. A null item, a null image URL, a null bitmap or any exception leaves
	 * the result false and queues nothing.
	 */
	protected Boolean loadImage(FeedItem ... items){
		boolean success = false;
		try{
			FeedItem item = items[0];
			if(item!=null){
				if(item.getImageUrl()!=null){
					Bitmap bitmap = BitmapCache.loadBitmap(item.getId(),item.getImageUrl());
					if(bitmap!=null){
						// showImage changes the scene, so it runs on the engine's update thread.
						owner.service.C().a(new Runnable() {
							public void run() {
								owner.showImage(item, bitmap);
							}
						});
						success = true;
					}
				}
			}
		} catch(Exception e){
			
		}
		return success;
	}


	@Override
	protected Boolean doInBackground(FeedItem... items) {
		return loadImage(items);
	}    	            
}
