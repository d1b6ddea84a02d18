package com.vellato.feed;

import java.io.Serializable;

/**
 * One item of the downloaded feed. The title identifies it, and the description holds its image URL.
 */
public class FeedItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected String title;
	protected String description;
	protected String link;

	public String getId()
	{
		return title;
	}

	public String getImageUrl()
	{
		return description;
	}

	public String getLink()
	{
		return link;
	}
}
