package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.Intent;
import android.net.Uri;

import com.vellato.feed.FeedItem;

class FeedItemSprite extends org.andengine.c.d.e {

	final FeedManager owner;
	
	FeedItemSprite(FeedManager feedManager, float x, float y,
			org.andengine.opengl.c.c.b textureRegion,
			org.andengine.opengl.d.e vertexBufferObject) {
		super(x, y, textureRegion, vertexBufferObject);
		owner = feedManager;
	}


	/**
	 * Opens the link of the shown feed item and marks it as seen.
	 */
	@Override
	public boolean a(org.andengine.input.a.a pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only touches matching f() act; each one opens the current item, removes it from the list
		// and loads the next.
		if (pSceneTouchEvent.f()) {
			if(owner.currentSprite!=null && owner.currentSprite.n() !=null){
				FeedItem item =(FeedItem) owner.currentSprite.n(); 
				owner.database.markSeen(item.getId());
				// Removing the item shifts the later ones back, so the index moves back with them.
				int position = owner.items.indexOf(item);
				if (owner.items.remove(item) && position < owner.itemIndex)
					owner.itemIndex--;
				owner.resetIfEmpty();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is needed because the activity is started from a service context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse(item.getLink()));
				owner.service.startActivity(intent);
				
				owner.startImageLoad();
			}
		}
		return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
