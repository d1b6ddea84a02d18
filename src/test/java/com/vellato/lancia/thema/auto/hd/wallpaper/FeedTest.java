/*
 * Robolectric tests of the feed path. A local HttpServer serves a three-entry feed and its PNGs,
 * the download service fetches, parses and broadcasts the entries, and a wallpaper driven by
 * WallpaperHost shows them. Setup runs AsyncTasks inline so that downloads finish inside the test.
 * Helpers read back the broadcast list, whether the adviser sprite is on the feed scene, and which
 * item is current. The tests cover the alarm, parsing, the image cache, undecodable images,
 * stepping through items and taps.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;
import com.vellato.data.db.FeedDatabase;
import com.vellato.feed.FeedItem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Response bodies keyed by request path; a test may replace an entry to change what the server
	 * returns from then on.
	 */
	final Map<String, byte[]> served = new HashMap<>();
	HttpServer server;
	String base;
	/**
	 * The Robolectric application records the broadcasts and the started services and activities
	 * that the tests inspect.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() throws Exception {
		// AsyncTask work runs on the calling thread, so a download started by the service
		// completes before download() goes on.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the system choose a free port, and base is built from the port it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.get(exchange.getRequestURI().getPath());
			// Unknown paths get a 404 with length -1, which HttpServer treats as no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		StringBuilder feed = new StringBuilder("<feed>");
		for (String id : new String[] { "a", "b", "c" }) {
			// The images are 10, 11 and 12 pixels wide for a, b and c (10 + 'b' - 'a' = 11), so a
			// sprite's width shows which image it came from.
			served.put("/" + id + ".png", png(10 + id.charAt(0) - 'a', 20));
			feed.append("<entry><title>" + id + "</title><description>" + base + "/" + id
					+ ".png</description><link>" + base + "/link/" + id + "</link></entry>");
		}
		served.put("/feed.xml", feed.append("</feed>").toString().getBytes("UTF-8"));
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Runs the download service on a URL and returns what it broadcast, or null. */
	ArrayList<?> download(String url) {
		Intent start = new Intent();
		if (url != null)
			start.setData(Uri.parse(url));
		// The start intent carries the URL as its data, or no data when url is null.
		Robolectric.buildService(DataDownloadService.class, start).create().startCommand(0, 1);
		WallpaperHost.idle();
		// Only the first broadcast with the download action is read; null means the service sent
		// none.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if ("am.data.download.action".equals(sent.getAction()))
				return (ArrayList<?>) sent.getSerializableExtra("datas");
		return null;
	}

	static boolean adviserShown(WallpaperHost host) {
		return ((org.andengine.c.a) host.service.feedManager.getScene()).children.contains(host.service.feedManager.adviserSprite);
	}

	static String shown(WallpaperHost host) {
		// getId returns the entry's title, so for the served feed this yields "a", "b" or "c".
		return ((FeedItem) host.service.feedManager.currentSprite.n()).getId();
	}

	@Test
	public void hourlyAlarmStartsTheDownloadOfTheFeed() {
		// A bare intent to DataReceiver is enough to start DataDownloadService with the fixed feed
		// URL as its data.
		new DataReceiver().onReceive(app, new Intent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DataDownloadService.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.airymob.com/data/datamart.xml", started.getDataString());
	}

	@Test
	public void downloadServiceBroadcastsTheParsedEntries() {
		// The second of the three served entries comes back with its title as id, its description
		// as image URL, and its link.
		List<?> items = download(base + "/feed.xml");
		assertEquals(3, items.size());
		FeedItem second = (FeedItem) items.get(1);
		assertEquals("b", second.getId());
		assertEquals(base + "/b.png", second.getImageUrl());
		assertEquals(base + "/link/b", second.getLink());
	}

	@Test
	public void aMissingOrMalformedUrlStartsNoDownload() {
		// Neither a missing data URI nor a string that is not a URL leads to a download broadcast.
		assertNull(download(null));
		assertNull(download("not a url"));
	}

	@Test
	public void wallpaperShowsTheFirstUnseenItemAndCachesItsImage() {
		WallpaperHost host = new WallpaperHost();
		// Marking a as seen first makes b the first unseen item, so b is shown with its 11-pixel
		// width.
		new FeedDatabase(app, "datafeed.db", null, 1).markSeen("a");
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", download(base + "/feed.xml")));
		WallpaperHost.idle();
		assertNull(host.service.feedManager.currentSprite); // not changed on the loader's thread
		// Advancing one frame is what makes the new item current.
		host.frames(1);
		assertTrue(adviserShown(host));
		assertEquals("b", shown(host));
		assertEquals(11f, host.service.feedManager.currentSprite.width, 0);
		// The downloaded image is saved under databases/cache on external storage, named after the
		// item id.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "databases/cache/b.png").exists());
	}

	@Test
	public void aCachedImageWinsOverTheDownloadedOne() throws Exception {
		File cached = new File(Environment.getExternalStorageDirectory(), "databases/cache/a.png");
		cached.getParentFile().mkdirs();
		// A 33 by 44 PNG placed in the cache before the host starts wins over the 10-wide served
		// image for a.
		java.nio.file.Files.write(cached.toPath(), png(33, 44));
		WallpaperHost host = new WallpaperHost();
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", download(base + "/feed.xml")));
		host.frames(1);
		assertEquals(33f, host.service.feedManager.currentSprite.width, 0);
	}

	@Test
	public void anImageThatDoesNotDecodeIsNotCached() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // null, as on a phone
		served.put("/a.png", "not an image".getBytes("UTF-8"));
		WallpaperHost host = new WallpaperHost();
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", download(base + "/feed.xml")));
		host.frames(1);
		// Even though b and c decode, no item is current after the first frame.
		assertNull(host.service.feedManager.currentSprite);
		served.put("/a.png", png(12, 20));
		// With a valid 12-wide image now served, three update ticks come back round to a. The
		// 12-pixel width shows that the undecodable download was not kept in the cache.
		for (int i = 0; i < 3; i++) {
			new DataUpdater().onReceive(app, new Intent());
			host.frames(1);
		}
		assertEquals("a", shown(host));
		assertEquals(12f, host.service.feedManager.currentSprite.width, 0);
	}

	@Test
	public void fiveMinuteAlarmShowsTheNextItemAndWrapsRound() {
		WallpaperHost host = new WallpaperHost();
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", download(base + "/feed.xml")));
		host.frames(1);
		// The first sprite is kept so that the test can check it is disposed after being replaced.
		org.andengine.c.d.e first = host.service.feedManager.currentSprite;
		// Each DataUpdater broadcast advances one item, and after c the sequence wraps to a.
		for (String expected : new String[] { "b", "c", "a" }) {
			new DataUpdater().onReceive(app, new Intent());
			host.frames(1);
			assertEquals(expected, shown(host));
		}
		host.frames(1);
		assertTrue(first.disposed);
		// After a full round the adviser sprite holds one child, so replaced sprites do not pile
		// up.
		assertEquals(1, host.service.feedManager.adviserSprite.children.size());
	}

	@Test
	public void tapOpensTheItemsLinkAndMarksItSeen() {
		WallpaperHost host = new WallpaperHost();
		ArrayList<?> items = download(base + "/feed.xml");
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", items));
		host.frames(1);
		WallpaperTest.drag(host, 9000, 0); // the feed is at 1200 + 2 * -560 = 80 on screen
		for (String id : new String[] { "a", "b", "c" }) {
			assertEquals(id, shown(host));
			// Each tap at (100, 300) opens the shown item's link as a new-task activity, and the
			// next frame shows the following item.
			host.touch(MotionEvent.ACTION_DOWN, 100, 300);
			host.frames(1);
			Intent opened = shadowOf(app).getNextStartedActivity();
			assertEquals(base + "/link/" + id, opened.getDataString());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Once all three items are seen, the adviser sprite is off the scene, and rebroadcasting
		// the same list does not bring it back.
		assertFalse(adviserShown(host));
		assertTrue(new FeedDatabase(app, "datafeed.db", null, 1).isSeen("c"));
		app.sendBroadcast(new Intent("am.data.download.action").putExtra("datas", items));
		WallpaperHost.idle();
		assertFalse(adviserShown(host));
	}

	@Test
	public void bootSchedulesBothAlarms() {
		// A boot-completed broadcast to PollReceiver schedules the same two repeating alarms as
		// the welcome screen.
		new PollReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ScreensTest.assertAlarmsScheduled(app);
	}
}
