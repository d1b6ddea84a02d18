package com.vellato.feed;

/**
 * A feed item as it is parsed, with the names of the feed's XML elements.
 */
public class FeedEntry extends FeedItem
{
	private static final long serialVersionUID = 1L;

	public static final String FEED = "feed";
	public static final String ENTRY = "entry";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String LINK = "link";

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
