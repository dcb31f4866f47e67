/*
 * Robolectric tests for camera animations: pan, zoom, rotate and pitch through both PieMap and
 * MapView, their pre and post listeners, the pie.anims ValueAnimator, step zooming with and
 * without a fixed screen point, and the zoom control's buttons. Animations advance on the main
 * looper. Each test therefore starts one and idles the looper long enough for it to finish before
 * reading the camera. Listener calls are recorded as strings in the events list, so a single
 * assertion checks both which callbacks ran and their order.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.StateListDrawable;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.anims.Animator;
import pie.anims.AnimatorListenerAdapter;
import pie.anims.ValueAnimator;
import pie.example.RunExample;
import pie.map.MapViews;
import pie.map.PieMap;
import pie.map.ZoomCtrlView;

/**
 * Pan, zoom, rotate and pitch animations, their listeners and pie.anims; step zoom, also at a
 * point, and the zoom control's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewAnimationTest {
	/**
	 * Tolerance for coordinates and angles; scales are instead compared relative to their own
	 * size.
	 */
	private static final double E = 1e-9;
	/**
	 * JUnit makes a new instance for each test, so this log starts empty every time.
	 */
	private final List<String> events = new ArrayList<String>();

	private static void idle(int millis) {
		// Advances the simulated clock and runs whatever the main looper has due in that span;
		// this is how animations progress in these tests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Log satisfies all four listener interfaces with just these two methods; the name records
	 * which animation fired.
	 */
	private class Log implements PieMap.OnMapPanAnimationListener, PieMap.OnMapZoomAnimationListener,
			PieMap.OnMapRotateAnimationListener, PieMap.OnMapPitchAnimationListener {
		private final String name;

		Log(String name) {
			this.name = name;
		}

		public void preAnimation() {
			events.add("pre " + name);
		}

		public void postAnimation() {
			events.add("post " + name);
		}
	}

	@Test
	public void animationsMoveCameraAndCallTheirListeners() {
		MapViews views = RunExample.startOnDevice().mapViews;
		MapView mapView = views.getMapView();
		PieMap pieMap = views.getPieMap();
		pieMap.setOnMapPanAnimationListener(new Log("pan"));
		pieMap.setOnMapZoomAnimationListener(new Log("zoom"));
		pieMap.setOnMapRotateAnimationListener(new Log("rotate"));
		pieMap.setOnMapPitchAnimationListener(new Log("pitch"));
		pieMap.startPanAnimation(new Point2D(116.3, 39.9), new Point2D(117.3, 40.4));
		// pre fires synchronously inside startPanAnimation; post fires only after the looper has
		// run the animation.
		assertEquals("[pre pan]", events.toString());
		idle(600);
		assertEquals("[pre pan, post pan]", events.toString());
		assertEquals(117.3, mapView.getMapCenter().x, E);
		assertEquals(40.4, mapView.getMapCenter().y, E);
		// Zooms from 1e-7 to 4e-7 over 300 ms, then idles for 400 ms; the scale is compared within
		// one millionth of its own size.
		pieMap.startZoomAnimation(1e-7, 4e-7, 300);
		idle(400);
		assertEquals(4e-7, mapView.getScale(), 4e-7 * 1e-6);
		// Zooming leaves the centre where the pan put it.
		assertEquals(117.3, mapView.getMapCenter().x, E);
		pieMap.startRotateAnimation(0, 90);
		idle(600);
		assertEquals(90, pieMap.getRollAngle(), 0);
		pieMap.startPitchAnimation(0, 30);
		idle(600);
		assertEquals(30, pieMap.getPitchAngle(), E);
		// Each of the four animations fired its own pre then post, in the order they were started.
		assertEquals("[pre pan, post pan, pre zoom, post zoom, pre rotate, post rotate, pre pitch, post pitch]",
				events.toString());
	}

	@Test
	public void panStraightNorthStaysOnItsMeridian() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		final List<Point2D> panned = new ArrayList<Point2D>();
		mapView.setMapPanListener(new MapPanListener() {
			public void onPan(Point2D from, Point2D to) {
				panned.add(to);
			}

			public void onPanStop() {
				panned.add(null);
			}
		});
		mapView.startPanAnimation(new Point2D(116.3, 39.9), new Point2D(116.3, 41.9));
		idle(600);
		assertEquals(116.3, mapView.getMapCenter().x, E);
		assertEquals(41.9, mapView.getMapCenter().y, E);
		// Every entry but the last is an onPan target. Each must keep x at 116.3 and y between
		// 39.9 and 41.9, so the path runs along the meridian.
		for (int i = 0; i < panned.size() - 1; i++) {
			assertEquals(116.3, panned.get(i).x, E);
			assertTrue(panned.get(i).y >= 39.9 && panned.get(i).y <= 41.9);
		}
		// The last entry is the null added by onPanStop, so the stop comes after every pan step.
		assertEquals(null, panned.get(panned.size() - 1));
	}

	@Test
	public void oneAnimationAtATimeAndPitchClampedByDimension() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		// Started back to back without idling: the test expects only the zoom to take effect, with
		// roll and pitch left at 0.
		mapView.startZoomAnimation(1e-7, 2e-7);
		mapView.startRotateAnimation(0, 90);
		mapView.startPitchAnimation(0, 30);
		idle(600);
		assertEquals(0, mapView.getRollAngle(), 0);
		assertEquals(0, mapView.getPitchAngle(), 0);
		mapView.startPitchAnimation(10, 85);
		idle(600);
		// A pitch target of 85 stops at 70 in the start mode. In 2D mode the limit is 45, and a
		// target of -5 stops at 0.
		assertEquals(70, mapView.getPitchAngle(), E);
		mapView.setDimensionMode(DimensionMode.D2DMode);
		mapView.startPitchAnimation(85, 60);
		idle(600);
		assertEquals(45, mapView.getPitchAngle(), E);
		mapView.startPitchAnimation(20, -5);
		idle(600);
		assertEquals(0, mapView.getPitchAngle(), E);
		// a ratio that is not positive zooms nowhere
		double scale = mapView.getScale();
		// A target of -scale gives a ratio of -1.
		mapView.startZoomAnimation(scale, -scale);
		idle(600);
		assertEquals(scale, mapView.getScale(), 0);
	}

	@Test
	public void animatorEndsOnCancel() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(500);
		animator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationStart(Animator animation) {
				events.add("start");
			}

			public void onAnimationEnd(Animator animation) {
				events.add("end");
			}
		});
		animator.start();
		idle(100);
		// Cancelling 100 ms into a 500 ms run still calls onAnimationEnd after onAnimationStart,
		// so end listeners also fire on cancel.
		animator.cancel();
		assertEquals("[start, end]", events.toString());
	}

	@Test
	public void zoomSnapsToNextLevelAndKeepsPointUnderFinger() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		double[] levels = mapView.getScaleLevels();
		// the start scale lies between levels 5 and 6
		mapView.zoomIn();
		idle(600);
		// From between levels 5 and 6, zoomIn lands on level 6; zoomOut then returns to level 5.
		assertEquals(levels[6], mapView.getScale(), levels[6] * 1e-6);
		mapView.zoomOut();
		idle(600);
		assertEquals(levels[5], mapView.getScale(), levels[5] * 1e-6);
		Point finger = new Point(200, 300);
		Point2D under = mapView.deviceToMapPoint(finger);
		mapView.zoomIn(finger);
		idle(600);
		assertEquals(levels[6], mapView.getScale(), levels[6] * 1e-6);
		Point2D after = mapView.deviceToMapPoint(finger);
		// The map distance of one pixel at the current scale. It is the tolerance for how far the
		// point under the finger may drift while zooming.
		double pixel = mapView.deviceToMapPoint(new Point(201, 300)).x - after.x;
		assertEquals(under.x, after.x, pixel);
		assertEquals(under.y, after.y, pixel);
		mapView.zoomOut(finger);
		idle(600);
		assertEquals(levels[5], mapView.getScale(), levels[5] * 1e-6);
		assertEquals(under.x, mapView.deviceToMapPoint(finger).x, pixel);
		// outside the levels a step doubles or halves the scale
		mapView.setScale(levels[0] / 4);
		mapView.zoomIn();
		idle(600);
		assertEquals(levels[0] / 2, mapView.getScale(), levels[0] * 1e-6);
		// Starting from level 19, zoomOut gives half that scale.
		mapView.setScale(levels[19]);
		mapView.zoomOut();
		idle(600);
		assertEquals(levels[19] / 2, mapView.getScale(), levels[19] * 1e-6);
	}

	@Test
	public void zoomButtonsZoomWithinScaleLimits() {
		MapViews views = RunExample.startOnDevice().mapViews;
		MapView mapView = views.getMapView();
		ZoomCtrlView zoom = views.getZoomCtrlView();
		double[] levels = mapView.getScaleLevels();
		// Each button image is a state list with two states.
		assertEquals(2, ((StateListDrawable) zoom.getZoomInView().getDrawable()).getStateCount());
		assertEquals(2, ((StateListDrawable) zoom.getZoomOutView().getDrawable()).getStateCount());
		zoom.getZoomInView().performClick();
		idle(600);
		assertEquals(levels[6], mapView.getScale(), levels[6] * 1e-6);
		zoom.getZoomOutView().performClick();
		idle(600);
		assertEquals(levels[5], mapView.getScale(), levels[5] * 1e-6);
		// at a limit the button does nothing
		double scale = mapView.getScale();
		// With min and max both set to the current scale there is no room to move, so neither
		// click changes it.
		mapView.setMaxScale(scale);
		mapView.setMinScale(scale);
		zoom.getZoomInView().performClick();
		idle(600);
		zoom.getZoomOutView().performClick();
		idle(600);
		assertEquals(scale, mapView.getScale(), 0);
		// new margins move the shown buttons
		zoom.setMargins(0, 0, 0, 0);
		idle(100);
		// With zero margins the control's right and bottom edges meet the container's.
		assertEquals(views.getWidth(), zoom.getRight());
		assertEquals(views.getHeight(), zoom.getBottom());
	}
}
