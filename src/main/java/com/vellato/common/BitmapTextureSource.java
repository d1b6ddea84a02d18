package com.vellato.common;

import android.graphics.Bitmap;

/**
 * Hands a downloaded bitmap to the engine's texture atlas, sized as the bitmap.
 */
public class BitmapTextureSource implements org.andengine.opengl.c.a.c
{
	private final Bitmap bitmap;

	public BitmapTextureSource(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}
}
