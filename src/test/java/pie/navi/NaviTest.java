/*
 * Drives navigation through NaviCenter's static methods against the example map. It covers route
 * planning, guidance, simulation speed, GPS track files, POI search and favourites, spoken
 * prompts, the favourites cap, guide status messages, scale labels and north-up switching.
 * NaviCenter keeps its state statically, so each test puts back what it changes: the sound thread,
 * the handler and the added POIs.
 */
package pie.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pie.core.MapView;
import pie.core.NaviNative;
import pie.core.PoiNative;
import pie.core.Point2D;
import pie.example.MapActivity;
import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class NaviTest {
	@Test
	public void plansGuidesSimulatesRecordsTrackAndKeepsFavourites() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		// Navigation data is set up on the map window, with the cache folder, before the other
		// NaviCenter calls in this test.
		NaviCenter.initNaviData(mapView.getHandle(), activity.getCacheDir().getPath());
		// route: the start point also centres the map on it
		NaviCenter.setStartPnt(mapView, new Point2D(116.4, 39.9));
		assertEquals(116.4, mapView.getMapCenter().x, 1e-9);
		assertEquals(39.9, mapView.getMapCenter().y, 1e-9);
		PoiInfo dest = new PoiInfo();
		dest.strName = "Tiananmen";
		dest.x = 116.39;
		dest.y = 39.91;
		NaviCenter.setDestinationPnt(dest);
		NaviCenter.routeAnalyst();
		List<PathInfo> paths = new ArrayList<PathInfo>();
		// getPathInfo fills the given list, whose size must match the list getPathInfos returns
		// after routeAnalyst.
		NaviCenter.getPathInfo(paths);
		assertEquals(NaviCenter.getPathInfos().size(), paths.size());
		assertTrue(NaviCenter.addForbiddenPoint(new Point2D(116.3, 39.8), 0));
		assertFalse(NaviCenter.addForbiddenPoint(new Point2D(116.3, 39.8), -1));
		assertTrue(NaviCenter.startGuide(0));
		assertTrue(NaviCenter.stopGuide());
		// simulation
		NaviCenter.setSimulationSpeed(25);
		assertEquals(25, NaviCenter.getSimulationSpeed(), 0);
		// GPS track: its folder is made, the track file is left to the engine
		File track = new File(activity.getCacheDir(), "gps/day1.trk");
		assertTrue(NaviCenter.recordGPSTrack(track.getPath()));
		assertTrue(track.getParentFile().isDirectory());
		assertFalse(track.exists());
		assertTrue(NaviCenter.loadGPSTrack(track.getPath()));
		// POI search and favourites
		assertEquals(0, NaviCenter.queryByInitial(110101, "北京", "东城区", "tam"));
		// queryByKey returns its number of hits, which equals the RESULTS count afterwards.
		assertEquals(NaviCenter.getPOICount(PoiType.RESULTS),
				NaviCenter.queryByKey(110101, "北京", "东城区", "天安门"));
		// Taking the count first lets the new favourite be read back and removed at index n, the
		// end of the list.
		int n = NaviCenter.getPOICount(PoiType.FAVORITES);
		assertTrue(NaviCenter.addPntToFavorite(dest));
		// A null point is refused and adds nothing, so the count below is still exactly one more
		// than n.
		assertFalse(NaviCenter.addPntToFavorite(null));
		assertEquals(n + 1, NaviCenter.getPOICount(PoiType.FAVORITES));
		PoiInfo got = new PoiInfo();
		assertTrue(NaviCenter.getPOIInfo(PoiType.FAVORITES, n, got));
		assertEquals("Tiananmen", got.strName);
		assertEquals(116.39, got.x, 1e-9);
		assertTrue(NaviCenter.removePOI(PoiType.FAVORITES, n));
		assertEquals(n, NaviCenter.getPOICount(PoiType.FAVORITES));
	}

	@Test
	public void promptFromEngineIsSpokenThroughSoundThread() throws InterruptedException {
		RunExample.startOnDevice();
		SoundThread sound = new SoundThread("/sdcard/tts/Resource.irf");
		NaviCenter.setSoundThread(sound);
		NaviCenter.setSoundFunc();
		try {
			NaviNative.SPlay("前方300米右转");
			boolean spoken = false;
			// Polls up to 50 times at 50 ms, about 2.5 seconds, for a Tts log entry with exactly
			// the prompt text, since the sound thread speaks on its own thread.
			for (int i = 0; i < 50 && !spoken; i++) {
				Thread.sleep(50);
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tts"))
					spoken |= "前方300米右转".equals(item.msg);
			}
			assertTrue(spoken);
		} finally {
			// Even on failure, the sound thread is terminated and joined for up to 2 s, then unset
			// from NaviCenter so later tests don't reach it.
			sound.TerminateThread();
			sound.join(2000);
			NaviCenter.setSoundThread(null);
		}
		assertFalse(sound.isAlive());
	}

	@Test
	public void poiCountIsCappedAt500AndNoTypesIsNull() {
		RunExample.startOnDevice();
		try {
			// 501 adds, one more than the cap, leave the count at 500.
			for (int i = 0; i < 501; i++)
				NaviCenter.addPOI(PoiType.FAVORITES, 116, 39, "p" + i, "", 0);
			assertEquals(500, NaviCenter.getPOICount(PoiType.FAVORITES));
			assertNull(NaviCenter.getPoiTypes("餐饮"));
		} finally {
			// Every POI of kind 1 is removed, so the filled list does not carry into other tests.
			PoiNative.LS_RemoveAllPOI(1);
		}
	}

	@Test
	public void guideStatusScaleAndNorthUpRules() {
		RunExample.startOnDevice();
		final List<Integer> status = new ArrayList<Integer>();
		// The handler runs on the main looper and records each message's what value.
		NaviCenter.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				status.add(msg.what);
			}
		});
		NaviNative.GuideStatusCallback(3);
		// a scale change passes refresh code 1011 to GuideStatusCallback, which drops it as not a guide status
		NaviCenter.setMapScale(3);
		// Idling the main looper for 20 ms delivers the posted messages before the handler is
		// taken away.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		NaviCenter.setHandler(null);
		// Only the 3 from GuideStatusCallback arrives; the scale change posts nothing.
		assertEquals(Arrays.asList(3), status);
		assertEquals("500m", NaviCenter.getScaleSize());
		NaviCenter.setMapScale(12);
		assertEquals("960km", NaviCenter.getScaleSize());
		// engine guide mode 0 (heading up): back to the car at 200m
		assertEquals(0, NaviCenter.goToMyLocation());
		assertEquals("200m", NaviCenter.getScaleSize());
		NaviCenter.setNorthUp(true);
		// convertMapStatus with 4 or 2 leaves north-up off, even right after setNorthUp(true);
		// only 3 turns it on.
		NaviCenter.convertMapStatus(4);
		assertFalse(NaviCenter.isNorthUp());
		NaviCenter.convertMapStatus(2);
		assertFalse(NaviCenter.isNorthUp());
		NaviCenter.convertMapStatus(3);
		assertTrue(NaviCenter.isNorthUp());
	}
}
