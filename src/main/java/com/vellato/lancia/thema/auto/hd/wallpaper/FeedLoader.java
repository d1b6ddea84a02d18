/*
 * Downloads and parses an XML feed on a background task: doInBackground casts its arguments to
 * URL[] and passes them to downloadFeed, which parses the first URL and hands the collected
 * entries to the service's handleDatas. parseFeed wires element listeners that share one
 * FeedEntryHolder, so each title, description and link text lands in whichever entry the entry
 * listener last started.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.vellato.feed.FeedEntry;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads and parses an XML feed in the background.
 */
class FeedLoader extends AsyncTask {
	final DataDownloadService service;

	FeedLoader(DataDownloadService service) {
		super();
		this.service = service;
	}

	private ArrayList parseFeed(URL feedUrl) {
		final ArrayList feedEntries = new ArrayList();
		final FeedEntryHolder holder = new FeedEntryHolder(this);

		try {
			RootElement root = new RootElement(FeedEntry.FEED);
			Element entry = root.getChild(FeedEntry.ENTRY);

			entry.setElementListener(new EntryListener(this,
					holder, feedEntries));
			entry.getChild(FeedEntry.TITLE).setEndTextElementListener(
					new TitleListener(this, holder));

			entry.getChild(FeedEntry.DESCRIPTION).setEndTextElementListener(
					new DescriptionListener(this, holder));

			entry.getChild(FeedEntry.LINK).setEndTextElementListener(
					new LinkListener(this, holder));

			// Try-with-resources closes the stream even when parsing throws; the outer catch then
			// takes the exception.
			try (InputStream stream = feedUrl.openStream()) {
				Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
			}
		} catch (Exception ignore) {
			// Errors are ignored; entries parsed so far are returned
		}

		return feedEntries;
	}
 
	/**
	 * Returns true only when urls[0] is non-null and parsing plus handleDatas finished without
	 * throwing; an empty array fails inside the try and gives false.
	 */
	protected Boolean downloadFeed(URL... urls) {
		URL feedUrl;
		Boolean succeeded = false;

		try {
			feedUrl = urls[0];

			if (feedUrl != null) {
				ArrayList entries = this.parseFeed(feedUrl);
				service.handleDatas(entries);
				succeeded = true;
			}
		} 
		catch (Exception ignore) {
		}

		return succeeded;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.downloadFeed((URL[]) params);
	}
}
