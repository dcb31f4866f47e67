package pie.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.EditAction;
import pie.core.GeoCircle;
import pie.core.GeoLine;
import pie.core.GeoPoint;
import pie.core.GeoRegion;
import pie.core.GeoText;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;
import pie.core.Size;
import pie.core.TrackingLayer;
import pie.core.UserAction;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.MapViews;
import pie.map.PieMap;
import pie.map.overlay.options.OverlayCircleOptions;
import pie.map.overlay.options.OverlayLineOptions;
import pie.map.overlay.options.OverlayPointOptions;
import pie.map.overlay.options.OverlayRegionOptions;
import pie.map.overlay.options.OverlayTextOptions;

@RunWith(RobolectricTestRunner.class)
public class TrackingOverlayTest {
	static void tap(MapViews v, Point p) {
		// Down and up 50 ms apart make a short tap; idling 400 ms afterwards lets callbacks the
		// tap posts on the main looper run before the asserts.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void overlaysAreAddedFoundClickedAndDeleted() {
		MapActivity a = RunExample.startOnDevice();
		PieMap pie = a.mapViews.getPieMap();
		MapView map = a.mapViews.getMapView();
		TrackingLayer tl = map.getTrackingLayer();
		// the example's MapViews is laid out 320x414 under Robolectric: overlays sit inside it
		Point2D c = map.deviceToMapPoint(new Point(160, 200)), lt = map.deviceToMapPoint(new Point(40, 40));
		Point2D rb = map.deviceToMapPoint(new Point(250, 350));
		// A third of the box from lt to rb; h is lt.y minus rb.y because map y is larger at the
		// top.
		double w = (rb.x - lt.x) / 3, h = (lt.y - rb.y) / 3;
		int n0 = tl.getGeometryCount();

		Overlay point = pie.addOverlay(new OverlayPointOptions(c).bitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		Overlay line = pie.addOverlay(new OverlayLineOptions().points(Arrays.asList(lt, new Point2D(lt.x + w, lt.y))));
		Overlay circle = pie.addOverlay(new OverlayCircleOptions().radius(30).point(rb));
		Overlay region = pie.addOverlay(new OverlayRegionOptions().points(Arrays.asList(
				new Point2D(rb.x, lt.y), new Point2D(rb.x - w, lt.y), new Point2D(rb.x, lt.y - h))));
		Overlay text = pie.addOverlay(new OverlayTextOptions().text("Beijing").point(new Point2D(lt.x, rb.y)));
		assertEquals(n0 + 5, tl.getGeometryCount());

		// each overlay's geometry is on the tracking layer under its id, made from the options
		GeoPoint gp = (GeoPoint) tl.getGeometryByID(point.getOverlayID());
		assertEquals(c.x, gp.getPoint().x, 1e-9);
		assertEquals(117, gp.getStyle().markerStyle);
		assertEquals(lt.x + w, ((GeoLine) tl.getGeometryByID(line.getOverlayID())).getPoints(0)[1].x, 1e-9);
		// The radius is given in device pixels and kept as the map width of 30 pixels.
		assertEquals(map.deviceToMapSize(new Size(30, 0)).width,
				((GeoCircle) tl.getGeometryByID(circle.getOverlayID())).getRadius(), 1e-12);
		assertEquals(3, ((GeoRegion) tl.getGeometryByID(region.getOverlayID())).getPointCount());
		assertEquals("Beijing", ((GeoText) tl.getGeometryByID(text.getOverlayID())).getText());
		assertEquals(region, pie.getOverlayManager().getOverlayByIndex(pie.getOverlayManager().getOverlayIndex(region)));

		// a tap on an overlay reports the map point and the overlay; a tap beside it the point only
		final List<Object> clicks = new ArrayList<Object>();
		pie.setOnMapClickListener(new PieMap.OnMapClickListener() {
			public void onMapClick(Point2D p) {
				clicks.add(p);
			}
		});
		pie.setOnOverlayClickListener(new PieMap.OnOverlayClickListener() {
			public void onOverlayClick(Overlay o) {
				clicks.add(o);
			}
		});
		tap(a.mapViews, map.mapToDevicePoint(rb));
		assertEquals(2, clicks.size());
		// Compared within w/10, as the tap is made at whole device pixels.
		assertEquals(rb.x, ((Point2D) clicks.get(0)).x, w / 10);
		assertEquals(circle, clicks.get(1));
		clicks.clear();
		tap(a.mapViews, new Point(160, 300));
		assertEquals(1, clicks.size());

		// ids neither shift nor repeat: after the first overlay is deleted a tap reports the
		// overlay tapped, and one added later takes an id of its own, and its bitmap an icon of
		// its own
		pie.deleteOverlay(point);
		clicks.clear();
		// A quarter w and a quarter h from the triangle's right-angle corner add up to half, so
		// this point lies inside the region.
		tap(a.mapViews, map.mapToDevicePoint(new Point2D(rb.x - w / 4, lt.y - h / 4)));
		// Index 0 is the map point, index 1 the overlay.
		assertEquals(region, clicks.get(1));
		// with the map click listener taken off, overlay taps are still reported
		pie.setOnMapClickListener(null);
		clicks.clear();
		tap(a.mapViews, map.mapToDevicePoint(new Point2D(rb.x - w / 4, lt.y - h / 4)));
		assertEquals(Arrays.asList(region), clicks);
		// back in DEFAULT after another user action, taps are hit-tested again: beside the
		// overlays, none is reported
		a.mapViews.getMapEditView().setUserAction(UserAction.SELECT, EditAction.DEFAULT);
		a.mapViews.getMapEditView().setUserAction(UserAction.DEFAULT, EditAction.DEFAULT);
		clicks.clear();
		tap(a.mapViews, new Point(160, 300));
		assertTrue(clicks.isEmpty());
		Overlay later = pie.addOverlay(new OverlayPointOptions(c).bitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		// Ids keep growing after deletes, so a new overlay never takes a freed id.
		assertTrue(later.getOverlayID() > text.getOverlayID());
		// A second bitmap must get a marker style other than the first bitmap's 117.
		assertNotEquals(117, ((GeoPoint) tl.getGeometryByID(later.getOverlayID())).getStyle().markerStyle);
		pie.deleteOverlay(later);
		// deletion goes by the id given at adding, also after an earlier overlay is gone
		pie.deleteOverlay(line);
		pie.deleteOverlay(text);
		// Only circle and region are left of the five.
		assertEquals(n0 + 2, tl.getGeometryCount());
		assertNull(tl.getGeometryByID(line.getOverlayID()));
		assertNull(tl.getGeometryByID(text.getOverlayID()));
		assertTrue(tl.getGeometryByID(region.getOverlayID()) instanceof GeoRegion);
		assertEquals(-1, pie.getOverlayManager().getOverlayIndex(text));
		pie.deleteAllOverlay();
		// Expects 0, not n0, so this holds only if the layer was empty before the overlays or
		// deleteAllOverlay also clears geometry they did not add.
		assertEquals(0, tl.getGeometryCount());
		assertNull(pie.getOverlayManager().getOverlayByIndex(0));
	}
}
