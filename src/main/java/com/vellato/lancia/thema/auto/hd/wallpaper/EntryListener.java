package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.sax.ElementListener;

import com.vellato.feed.FeedEntry;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Starts a new entry at each feed element and collects it when the element ends.
 */
class EntryListener implements ElementListener {
	final FeedLoader loader;
	final FeedEntryHolder holder;
	final ArrayList entries;

	EntryListener(FeedLoader loader, FeedEntryHolder holder,
			ArrayList entries) {
		this.loader = loader;
		this.holder = holder;
		this.entries = entries;
	}

	@Override
	public void end() {
		this.entries.add(this.holder.entry);
	}

	@Override
	public void start(Attributes attributes) {
		this.holder.entry = new FeedEntry();
	}
}
