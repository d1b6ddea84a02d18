package com.vellato.lancia.thema.auto.hd.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.c.d.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	@Test
	public void engineBuildsTheFourLayersAndRunsFrames() {
		WallpaperHost host = new WallpaperHost();
		assertEquals(4, host.service.getScene().children.size());
		assertEquals(4, host.service.G().loaded.size());
		assertEquals(50f, ((org.andengine.c.a) host.layer(1).children.get(0)).y, 0);
		assertEquals(220f, host.layer(2).y, 0);
		assertEquals(1200f, ((org.andengine.c.a) host.layer(3).children.get(0)).x, 0);
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 10, ((a_2) host.dashboard(11)).tile);
		assertEquals(2, ((a_2) host.dashboard(17)).tile);
	}
}
