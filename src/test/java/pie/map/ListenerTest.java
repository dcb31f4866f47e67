/*
 * Checks that map listeners hear gestures and camera changes in order. Each listener writes a
 * label into the shared calls list through call(), which merges runs of pans, and each test
 * compares the list to an expected sequence. The first test sets its listeners on a hand-built
 * MapViews before openMap and before the surface exists. The other tests use GestureTest.start and
 * listen to camera setters, frame rendering and the four kinds of PieMap animation.
 */
package pie.map;

import static org.junit.Assert.assertEquals;
import static pie.map.gesture.GestureTest.doubleTap;
import static pie.map.gesture.GestureTest.drag;
import static pie.map.gesture.GestureTest.idle;
import static pie.map.gesture.GestureTest.press;

import android.graphics.PixelFormat;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapRenderListener;
import pie.core.MapView;
import pie.core.Point2D;
import pie.example.MapActivity;
import pie.map.gesture.GestureTest;
import pie.map.interfaces.MapTouchListener;

/**
 * Map listeners set through PieMap and MapView.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty list.
	 */
	final List<String> calls = new ArrayList<String>();

	/**
	 * Pans arrive once per move, so the count would depend on timing; merging them keeps the
	 * sequence fixed. For example, pan, pan, stop is recorded as pan, stop.
	 */
	void call(String name) {
		// a run of pans counts once
		if (!name.equals("pan") || calls.isEmpty() || !calls.get(calls.size() - 1).equals("pan")) {
			calls.add(name);
		}
	}

	/** Hears every kind of PieMap animation and the map's pans and touches. */
	class Recorder implements PieMap.OnMapPanAnimationListener, PieMap.OnMapZoomAnimationListener,
			PieMap.OnMapRotateAnimationListener, PieMap.OnMapPitchAnimationListener, PieMap.OnMapPanListener,
			MapTouchListener, MapRenderListener {
		/**
		 * The name prefixes only the animation labels, such as "zoom pre"; touch, pan and render
		 * labels ignore it.
		 */
		final String name;

		Recorder(String name) {
			this.name = name;
		}

		public void preAnimation() {
			call(name + " pre");
		}

		public void postAnimation() {
			call(name + " post");
		}

		public void onPan(Point2D from, Point2D to) {
			call("pan");
		}

		public void onPanStop() {
			call("stop");
		}

		public void onMapTouchDown(MotionEvent event) {
			call("down");
		}

		public void onMapTouchUp(MotionEvent event) {
			call("up");
		}

		/**
		 * Moves are not recorded, so a drag adds only down, pan, up and stop.
		 */
		public void onMapTouchMove(MotionEvent event) {
		}

		public void preRender() {
			call("pre");
		}

		public void postRender() {
			call("post");
		}
	}

	@Test
	public void listenersSetBeforeOpenMapHearTheGestures() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		// MapViews is built by hand here, not taken from the activity, so listeners can be set
		// before any map is open.
		MapViews views = new MapViews(activity);
		PieMap pieMap = views.getPieMap();
		MapView mapView = views.getMapView();
		pieMap.setOnMapClickListener(p -> call("click"));
		pieMap.setOnMapLongClickListener(p -> call("long"));
		pieMap.setOnMapPanListener(new Recorder(""));
		mapView.setMapTouchListener(new Recorder(""));
		activity.setContentView(views);
		// The order matters: set the content view, open the map, create the surface, idle so
		// layout gives the view its size, then pass that size to surfaceChanged.
		pieMap.openMap(activity.workSpace);
		mapView.surfaceCreated(mapView.getHolder());
		idle(100);
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, mapView.getWidth(), mapView.getHeight());
		// A 50 ms press gives a click and a 700 ms press a long click; each press also waits out
		// the 400 ms double-tap timeout.
		press(views, 100, 200, 50);
		press(views, 100, 200, 700);
		drag(views, 100, 200, 50, 50, 30, 100);
		// The expected order has click after up, long before up, and stop only after up.
		assertEquals(Arrays.asList("down", "up", "click", "down", "long", "up", "down", "pan", "up", "stop"), calls);
	}

	@Test
	public void cameraListenersHearCameraChanges() {
		MapActivity activity = GestureTest.start();
		PieMap pieMap = activity.mapViews.getPieMap();
		MapView mapView = activity.mapViews.getMapView();
		pieMap.setOnMapScaleChangeListener(s -> call("scale " + s));
		pieMap.setOnMapRotateChangedListener(r -> call("rotate " + r));
		pieMap.setOnMapCenterChangeListener(p -> call("centre " + p.x + " " + p.y));
		mapView.setMapSizeChangeListener((w, h, oldW, oldH) -> call("size " + w + " " + h + " " + oldW + " " + oldH));
		// The argument to setScale is a level index, so the listener hears getScaleLevels()[3],
		// not 3.
		pieMap.setScale(3);
		// The roll angle -90 is reported as 270.0.
		pieMap.setRollAngle(-90);
		pieMap.setCenter(new Point2D(116, 40));
		// The size listener gets the new 300x400 and the old 320x414, which is Robolectric's view
		// size.
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, 300, 400);
		// null silences a listener
		pieMap.setOnMapScaleChangeListener(null);
		// With the listener cleared, this second scale change adds nothing.
		pieMap.setScale(4);
		assertEquals(Arrays.asList("scale " + mapView.getScaleLevels()[3], "rotate 270.0", "centre 116.0 40.0",
				"size 300 400 320 414"), calls);
		calls.clear();
		mapView.setMapRenderListener(new Recorder(""));
		// 12 ms is enough for a frame to render, so the list begins with pre and then post.
		idle(12);
		assertEquals(Arrays.asList("pre", "post"), calls.subList(0, 2));
	}

	@Test
	public void animationListenersHearEachAnimation() throws InterruptedException {
		MapActivity activity = GestureTest.start();
		PieMap pieMap = activity.mapViews.getPieMap();
		pieMap.setOnMapPanAnimationListener(new Recorder("pan"));
		pieMap.setOnMapZoomAnimationListener(new Recorder("zoom"));
		pieMap.setOnMapRotateAnimationListener(new Recorder("rotate"));
		pieMap.setOnMapPitchAnimationListener(new Recorder("pitch"));
		pieMap.startPanAnimation(new Point2D(116, 40), new Point2D(117, 41));
		// Each animation is given 1000 ms, so its post call arrives before the next animation
		// starts.
		idle(1000);
		pieMap.startRotateAnimation(0, 90);
		idle(1000);
		pieMap.startPitchAnimation(0, 30);
		idle(1000);
		// a double tap zooms with an animation
		doubleTap(activity.mapViews, 100, 100);
		// The double tap's zoom animation comes last.
		assertEquals(Arrays.asList("pan pre", "pan post", "rotate pre", "rotate post", "pitch pre", "pitch post",
				"zoom pre", "zoom post"), calls);
	}
}
