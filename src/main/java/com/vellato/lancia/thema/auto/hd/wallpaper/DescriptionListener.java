/*
 * Copies the text of each ending description element into the entry currently held by the shared
 * holder during parsing.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.sax.EndTextElementListener;

class DescriptionListener implements EndTextElementListener {
	final FeedLoader loader;
	final FeedEntryHolder holder;

	DescriptionListener(FeedLoader loader, FeedEntryHolder holder) {
		this.loader = loader;
		this.holder = holder;
	}
 
	@Override
	public void end(String body) {
		this.holder.entry.setDescription(body);
	}
}
