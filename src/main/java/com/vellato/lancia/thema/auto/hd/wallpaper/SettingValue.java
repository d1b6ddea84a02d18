/*
 * Holds one public string setting, read and written through getValue and setValue, and passes its
 * service to the superclass constructor.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import com.vellato.parallax.ParallaxSpeed;

/**
 * Holds a single string setting value.
 */
public class SettingValue extends ParallaxSpeed {

	public String value;
	final WallpaperService service;

	protected SettingValue(WallpaperService service) {
		super(service);
		this.service = service;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
