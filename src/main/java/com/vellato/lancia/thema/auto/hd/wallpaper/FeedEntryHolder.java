package com.vellato.lancia.thema.auto.hd.wallpaper;

import com.vellato.feed.FeedEntry;

/**
 * Holds the feed entry currently being parsed.
 */
class FeedEntryHolder {
	final FeedLoader loader;
	public FeedEntry entry;

	FeedEntryHolder(FeedLoader loader) {
		super();
		this.loader = loader;
		this.entry = new FeedEntry();
	}
}
