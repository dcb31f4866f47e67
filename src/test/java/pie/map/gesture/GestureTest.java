package pie.map.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapPanListener;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.CompassView;
import pie.map.MapViews;
import pie.map.interfaces.MapTouchListener;

/**
 * Touches sent to the example's MapViews as a device sends them (the view is 320x414 under
 * Robolectric, so every touch stays inside it).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
	/**
	 * DOWN2 and UP2 carry pointer index 1 in the action bits: the second finger goes down or up
	 * while the first stays.
	 */
	static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
	static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	static final int UP2 = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	/**
	 * Set on DOWN and reused by every later event, so that all events of a gesture share one down
	 * time.
	 */
	static long downTime;

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Sends a touch event of the given pointers (x, y pairs, ids 0, 1...) at the looper's clock. */
	public static void touch(MapViews views, int action, float... xy) {
		// Under Robolectric's paused looper this clock moves only through idle, so event times
		// follow the simulated pauses.
		long now = SystemClock.uptimeMillis();
		if (action == DOWN) {
			downTime = now;
		}
		// One pointer per x, y pair, with ids 0, 1... in argument order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// The arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0, edgeFlags
		// 0, touchscreen source and flags 0.
		MotionEvent event = MotionEvent.obtain(downTime, now, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		views.dispatchTouchEvent(event);
		// The event is recycled right after dispatch, so the views must not keep it.
		event.recycle();
	}

	/** A finger down and up again after downMs, then the double-tap timeout passes. */
	public static void press(MapViews views, float x, float y, long downMs) {
		touch(views, DOWN, x, y);
		idle(downMs);
		touch(views, UP, x, y);
		// 400 ms is longer than the double-tap timeout, so the next press starts a new tap instead
		// of completing a double tap.
		idle(400);
	}

	/**
	 * Two quick taps, then the zoom animation runs to its end, and the 300 ms (wall clock, in a
	 * static of the controller) in which no drag pans pass.
	 */
	public static void doubleTap(MapViews views, float x, float y) throws InterruptedException {
		touch(views, DOWN, x, y);
		idle(50);
		touch(views, UP, x, y);
		// The second tap comes 100 ms after the first lifts, inside the double-tap timeout.
		idle(100);
		press(views, x, y, 50);
		idle(1000);
		// Real time is slept because that wait is measured on the wall clock, which idle does not
		// advance.
		Thread.sleep(300);
	}

	/**
	 * One finger moves by (dx, dy) in ten steps of stepMs, rests holdMs (a resting finger reports
	 * its place again) and lifts.
	 */
	public static void drag(MapViews views, float x, float y, float dx, float dy, long stepMs, long holdMs) {
		touch(views, DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			idle(stepMs);
			// Step i of ten covers i/10 of the move: with dx = 100, step 5 is at x + 50.
			touch(views, MOVE, x + dx * i / 10, y + dy * i / 10);
		}
		idle(holdMs);
		// The final position is repeated after the hold; with a long hold, the speed at lift is
		// near zero and no fling follows.
		touch(views, MOVE, x + dx, y + dy);
		touch(views, UP, x + dx, y + dy);
	}

	/** Two fingers at (x0, y) and (x1, y) move by (dx, dy) in `steps` moves 20 ms apart, then lift. */
	static void drag2(MapViews views, float x0, float x1, float y, float dx, float dy, int steps) {
		touch(views, DOWN, x0, y);
		// The second finger comes 10 ms after the first, as on a device.
		idle(10);
		touch(views, DOWN2, x0, y, x1, y);
		for (int i = 1; i <= steps; i++) {
			idle(20);
			touch(views, MOVE, x0 + dx * i / steps, y + dy * i / steps, x1 + dx * i / steps, y + dy * i / steps);
		}
		// UP2 still lists both pointers; the last UP then carries only the first, at its final
		// place.
		touch(views, UP2, x0 + dx, y + dy, x1 + dx, y + dy);
		idle(10);
		touch(views, UP, x0 + dx, y + dy);
		idle(400);
	}

	/** Frames of 16 ms in which the view hierarchy draws (and so lets the map view scroll). */
	public static void frames(MapViews views, int n) {
		// Drawing into a bitmap the size of the views is what runs the map view's scroll step each
		// frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(views.getWidth(), views.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++) {
			idle(16);
			views.draw(canvas);
		}
	}

	static Point2D mapPoint(MapView mapView, int x, int y) {
		return mapView.deviceToMapPoint(new Point(x, y));
	}

	static void assertPoint(Point2D expected, Point2D actual) {
		assertEquals(expected.x, actual.x, 1e-6);
		assertEquals(expected.y, actual.y, 1e-6);
	}

	/**
	 * The example's start; then, as on a device, the first frame ends the map view's first scroll
	 * and the surface takes the size of its view (Robolectric's window is 320x414).
	 */
	public static MapActivity start() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		frames(activity.mapViews, 1);
		// The surface is given the view's size, just as the device would report it.
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, mapView.getWidth(), mapView.getHeight());
		return activity;
	}

	/** Records "pan" and "stop" as the map view's pan listener hears them. */
	static List<String> recordPans(MapView mapView) {
		final List<String> calls = new ArrayList<String>();
		mapView.setMapPanListener(new MapPanListener() {
			public void onPan(Point2D from, Point2D to) {
				calls.add("pan");
			}

			public void onPanStop() {
				calls.add("stop");
			}
		});
		return calls;
	}

	@Test
	public void dragPansTheMapUnderTheFinger() {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		List<String> calls = recordPans(mapView);
		// The map point under the finger at the start must end under the finger's final place
		// (200, 250).
		Point2D grabbed = mapPoint(mapView, 100, 200);
		drag(views, 100, 200, 100, 50, 30, 200);
		assertPoint(grabbed, mapPoint(mapView, 200, 250));
		assertEquals("stop", calls.get(calls.size() - 1));
		assertTrue(calls.contains("pan"));
		// a slow release is no fling: the map stays where the finger left it
		Point2D center = mapView.getMapCenter();
		frames(views, 30);
		assertPoint(center, mapView.getMapCenter());
	}

	@Test
	public void flingMovesTheMapOnAfterTheFingerLifts() {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		final List<String> calls = recordPans(mapView);
		mapView.setMapTouchListener(new MapTouchListener() {
			public void onMapTouchDown(MotionEvent event) {
			}

			public void onMapTouchUp(MotionEvent event) {
				calls.add("up");
			}

			public void onMapTouchMove(MotionEvent event) {
			}
		});
		mapView.setMapClickListener(p -> calls.add("click"));
		// 250 px in 100 ms with only a 10 ms rest leaves the finger fast at lift, so the map
		// flings.
		drag(views, 20, 200, 250, 0, 10, 10);
		Point2D atLift = mapView.getMapCenter();
		assertTrue(mapView.isPanMap());
		assertEquals("up", calls.get(calls.size() - 1));
		frames(views, 200);
		Point2D after = mapView.getMapCenter();
		// the content goes on moving right: the centre moves west
		assertTrue(after.x < atLift.x);
		// A horizontal fling must not move the centre north or south.
		assertEquals(atLift.y, after.y, 1e-6);
		assertTrue(!mapView.isPanMap());
		assertEquals("stop", calls.get(calls.size() - 1));
		// the next tap is only a click
		calls.clear();
		press(views, 160, 200, 50);
		// Once the fling has stopped, a press gives only its up and its click, with no pan.
		assertEquals(Arrays.asList("up", "click"), calls);
	}

	@Test
	public void tapClicksAndLongPressLongClicksAtTheFinger() {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		final List<String> calls = new ArrayList<String>();
		views.getPieMap().setOnMapClickListener(p -> calls.add("click " + p.x + " " + p.y));
		views.getPieMap().setOnMapLongClickListener(p -> calls.add("long " + p.x + " " + p.y));
		Point2D at = mapPoint(mapView, 100, 200);
		press(views, 100, 200, 50);
		press(views, 100, 200, 700);
		assertEquals(Arrays.asList("click " + at.x + " " + at.y, "long " + at.x + " " + at.y), calls);
	}

	@Test
	public void doubleTapZoomsInAtTheFinger() throws InterruptedException {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		final List<Point2D> clicks = new ArrayList<Point2D>();
		mapView.setMapClickListener(p -> clicks.add(p));
		double scale = mapView.getScale();
		Point2D at = mapPoint(mapView, 100, 150);
		doubleTap(views, 100, 150);
		assertTrue(mapView.getScale() > scale);
		// The zoom keeps the tapped map point under the finger.
		assertPoint(at, mapPoint(mapView, 100, 150));
		assertTrue(clicks.isEmpty());
	}

	@Test
	public void twoFingerTapZoomsOutOnlyWhenQuickAndStill() {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		double scale = mapView.getScale();
		// held too long
		drag2(views, 100, 250, 300, 0, 0, 20);
		idle(1000);
		assertEquals(scale, mapView.getScale(), 0);
		// moved sideways: neither a tap nor a pitch
		drag2(views, 50, 200, 300, 100, 0, 5);
		idle(1000);
		assertEquals(scale, mapView.getScale(), 0);
		assertEquals(0, mapView.getPitchAngle(), 0);
		drag2(views, 100, 250, 300, 0, 0, 3);
		idle(1000);
		assertTrue(mapView.getScale() < scale);
	}

	@Test
	public void twoFingerVerticalDragPitches() {
		MapViews views = start().mapViews;
		MapView mapView = views.getMapView();
		drag2(views, 100, 250, 100, 0, 100, 5);
		double pitch = mapView.getPitchAngle();
		assertTrue(pitch > 0);
		drag2(views, 100, 250, 200, 0, -60, 3);
		assertTrue(mapView.getPitchAngle() < pitch);
		// the 3D map stops at 70 degrees
		drag2(views, 100, 250, 10, 0, 400, 40);
		assertEquals(70, mapView.getPitchAngle(), 0);
		// no pitch while the map may not pitch
		views.getPieMap().setPitch(false);
		// With pitching off, even a 300 px upward drag leaves the angle at 70.
		drag2(views, 100, 250, 400, 0, -300, 30);
		assertEquals(70, mapView.getPitchAngle(), 0);
	}

	@Test
	public void compassShowsTheMapRotation() {
		MapViews views = start().mapViews;
		CompassView compass = views.getCompassView();
		compass.setVisibility(View.VISIBLE);
		idle(100);
		assertTrue(compass.getWidth() > 0);
		shadowOf(compass).clearWasInvalidated();
		views.getPieMap().setRollAngle(30);
		idle(100);
		assertTrue(shadowOf(compass).wasInvalidated());
		final List<Float> turns = new ArrayList<Float>();
		// The canvas records each rotate call: the compass must turn by exactly the map's roll,
		// once.
		compass.draw(new Canvas(Bitmap.createBitmap(compass.getWidth(), compass.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void rotate(float degrees) {
				turns.add(degrees);
				super.rotate(degrees);
			}
		});
		assertEquals(Arrays.asList(30f), turns);
		// a tap on the compass turns the map back to north, and is no map click
		final List<Point2D> clicks = new ArrayList<Point2D>();
		views.getMapView().setMapClickListener(p -> clicks.add(p));
		// The compass's centre lies over the map, so this checks that the compass takes the tap
		// instead of the map.
		press(views, compass.getLeft() + compass.getWidth() / 2f, compass.getTop() + compass.getHeight() / 2f, 50);
		idle(1000);
		assertEquals(0, views.getMapView().getRollAngle(), 0);
		assertTrue(clicks.isEmpty());
	}
}
