/*
 * Robolectric tests for the map's render loop across its surface lifecycle, and for screenshots. A
 * render listener counts preRender and postRender calls in the frames array. framesIn idles the
 * main looper and returns how many frames finished in that span, so a test can show the loop
 * running (at least five frames in 50 ms) or stopped (none).
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.PieMap;

/**
 * Surface callbacks, render loop and destroy; the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewSurfaceTest {
	/**
	 * Index 0 counts preRender and index 1 counts postRender.
	 */
	private final int[] frames = new int[2];

	private void countFrames(MapView mapView) {
		mapView.setMapRenderListener(new MapRenderListener() {
			public void preRender() {
				frames[0]++;
			}

			public void postRender() {
				frames[1]++;
			}
		});
	}

	private int framesIn(int millis) {
		int before = frames[1];
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Equal counts after idling mean no frame was started and left unfinished.
		assertEquals(frames[0], frames[1]);
		return frames[1] - before;
	}

	@Test
	public void renderLoopDrawsWhileSurfaceLivesAndStopsOnDestroy() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		countFrames(mapView);
		assertTrue(mapView.mapIsCreated());
		assertEquals(mapView.getWidth(), mapView.getMapWidth());
		assertEquals(mapView.getHeight(), mapView.getMapHeight());
		assertTrue(framesIn(50) >= 5);
		mapView.surfaceDestroyed(mapView.getHolder());
		assertFalse(mapView.mapIsCreated());
		// After surfaceDestroyed nothing renders. surfaceCreated alone restarts rendering for a
		// view that already has a size.
		assertEquals(0, framesIn(50));
		mapView.surfaceCreated(mapView.getHolder());
		assertTrue(framesIn(50) >= 5);
		mapView.surfaceDestroyed(mapView.getHolder());
		mapView.destroyMapWindow();
		// After destroyMapWindow the handle reads 0.
		assertEquals(0, mapView.getHandle());
	}

	@Test
	public void noFramesBeforeSurfaceOrMapNorAfterDetach() {
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
		MapView mapView = controller.get().mapViews.getMapView();
		countFrames(mapView);
		// With no surface yet, nothing renders.
		assertEquals(0, framesIn(50));
		mapView.surfaceCreated(mapView.getHolder());
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		assertTrue(framesIn(50) >= 5);
		// closeMap stops rendering, and openMap restarts it on the same surface.
		mapView.closeMap();
		assertEquals(0, framesIn(50));
		mapView.openMap("China");
		assertTrue(framesIn(50) >= 5);
		// Pausing, stopping and destroying the activity stops the loop.
		controller.pause().stop().destroy();
		assertEquals(0, framesIn(50));
	}

	@Test
	public void screenshotHasMapSizeAndIsSavedAsPng() {
		MapActivity activity = RunExample.startOnDevice();
		PieMap pieMap = activity.mapViews.getPieMap();
		MapView mapView = activity.mapViews.getMapView();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The map view is shorter than the screen, so matching sizes show that the shot follows
		// the view, not the display.
		assertTrue(mapView.getHeight() < metrics.heightPixels);
		Bitmap shot = pieMap.getScreenShot();
		assertEquals(mapView.getWidth(), shot.getWidth());
		assertEquals(mapView.getHeight(), shot.getHeight());
		File file = new File(activity.getCacheDir(), "shots/map.png");
		// Saves through a path whose shots folder the test never creates, and the decoded file has
		// the map's width.
		assertTrue(pieMap.getScreenShot(file.getPath()));
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		assertEquals(mapView.getWidth(), saved.getWidth());
		// a folder that cannot be made: refused
		assertFalse(pieMap.getScreenShot(new File(file, "sub/map.png").getPath()));
	}
}
