package com.vellato.common.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference shown with the icon that its XML gives.
 */
public class IconPreference extends Preference
{
	public IconPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
