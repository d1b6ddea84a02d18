/*
 * Copies the text of each ending link element into the entry currently held by the shared holder
 * during parsing.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.sax.EndTextElementListener;

class LinkListener implements EndTextElementListener {
	final FeedLoader loader;
	final FeedEntryHolder holder;

	LinkListener(FeedLoader loader, FeedEntryHolder holder) {
		super();
		this.loader = loader;
		this.holder = holder;
	}

	@Override
	public void end(String body) {
		this.holder.entry.setLink(body);
	}
}
