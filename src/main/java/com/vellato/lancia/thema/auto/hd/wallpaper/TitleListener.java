/*
 * Copies the text of each ending title element into the entry currently held by the shared holder
 * during parsing.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.sax.EndTextElementListener;

class TitleListener implements EndTextElementListener {
	final FeedLoader loader;
	final FeedEntryHolder holder;

	TitleListener(FeedLoader loader, FeedEntryHolder holder) {
		super();
		this.loader = loader;
		this.holder = holder;
	}

	@Override
	public void end(String body) {
		this.holder.entry.setTitle(body);
	}
}
