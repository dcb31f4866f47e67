/*
 * Robolectric tests for the geometry wrappers used through the started example: points, lines,
 * regions, circles, text and models, plus projection round trips and resampling. Several makers
 * take the map view. The tests check that points read back equal the lat/lng input, and that the
 * copy held in hAnalyzeGeometry has the same points. They also check that refused input leaves a
 * geometry unchanged and that delete clears its handle.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
	/**
	 * Three points spanning x 116..118 and y 39..40, which gives the bounds asserted below: left
	 * 116, right 118, top 40, bottom 39.
	 */
	private static final Point2D[] PATH = { new Point2D(116, 39), new Point2D(117, 40), new Point2D(118, 39.5) };

	/**
	 * Lengths are compared first, so a short result fails cleanly instead of indexing past its
	 * end; then each coordinate is compared within 1e-9.
	 */
	private static void assertPoints(Point2D[] expected, Point2D[] actual) {
		assertEquals(expected.length, actual.length);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i].x, actual[i].x, 1e-9);
			assertEquals(expected[i].y, actual[i].y, 1e-9);
		}
	}

	// twice the signed area: positive for an anticlockwise ring
	private static double signedArea(Point2D[] ring) {
		double s = 0;
		for (int i = 0; i < ring.length; i++) {
			// The modulo wraps the last point back to the first, closing the ring without a
			// repeated end point.
			Point2D a = ring[i], b = ring[(i + 1) % ring.length];
			// Shoelace term. For the square (110,30),(110,40),(120,40),(120,30) the four terms are
			// 1100, -400, -1200 and 300, which sum to -200: negative, so that ring is clockwise.
			s += a.x * b.y - b.x * a.y;
		}
		return s;
	}

	@Test
	public void geometriesAndProjectionThroughTheStart() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		GeoPoint point = new GeoPoint().make(116.4, 39.9);
		assertEquals(GeometryType.GeoPoint, point.getType());
		assertEquals(116.4, point.getPoint().x, 1e-9);

		GeoLine line = new GeoLine().make(PATH, mapView);
		assertEquals(GeometryType.GeoLine, line.getType());
		assertPoints(PATH, line.getPoints(0));
		Rect2D bounds = line.getBounds();
		assertEquals(116, bounds.left, 1e-9);
		// top holds the larger y (40) and bottom the smaller (39).
		assertEquals(40, bounds.top, 1e-9);
		assertEquals(118, bounds.right, 1e-9);
		assertEquals(39, bounds.bottom, 1e-9);
		// length is measured on a copy of the line in lat/lng
		assertPoints(PATH, new GeoLine(line.hAnalyzeGeometry).getPoints(0));
		// Only checks that the call returns; the length itself is not asserted, and neither is the
		// area below.
		line.getLength();

		GeoRegion region = new GeoRegion().make(PATH, mapView);
		assertEquals(GeometryType.GeoRegion, region.getType());
		assertEquals(3, region.getPointCount());
		region.getArea();
		GeoCircle circle = new GeoCircle().make(new Point2D(116, 40), 0.5);
		assertEquals(GeometryType.GeoCircle, circle.getType());
		assertEquals(0.5, circle.getRadius(), 0);
		// A circle's left bound is its centre x minus the radius: 116 - 0.5 = 115.5.
		assertEquals(115.5, circle.getBounds().left, 1e-9);
		GeoText text = new GeoText().make(new Point2D(116, 40), "Beijing");
		assertEquals(GeometryType.GeoText, text.getType());
		assertTrue(text.setText("Peking"));
		assertEquals("Peking", text.getText());
		PrjCoordSys prj = mapView.getPrjCoordSys();
		assertNotEquals(0, new GeoModel(new ModelStyle(), prj.getHandle()).getHandle());

		Point2D projected = prj.latLngToProjection(new Point2D(116.4, 39.9));
		Point2D back = prj.projectionTolatLng(projected);
		assertEquals(116.4, back.x, 1e-9);
		assertEquals(39.9, back.y, 1e-9);
		// At tolerance 0.1 the test expects exactly the three path points back, in order.
		List<Point2D> kept = MapUtils.resample(mapView, Arrays.asList(PATH), 0.1);
		assertPoints(PATH, kept.toArray(new Point2D[0]));
	}

	@Test
	public void insertPointGoesToTheGivenPartAndIndex() {
		RunExample.startOnDevice();
		GeoLine line = new GeoLine().makeWithSub(new Point2D[] { new Point2D(0, 0), new Point2D(1, 0),
				new Point2D(5, 5), new Point2D(6, 5) }, new int[] { 2, 2 });
		assertEquals(2, line.getSubCount());
		// Inserts (4,4) at index 0 of part 1. Part 0 keeps its two points, part 1 becomes
		// (4,4),(5,5),(6,5), and the total goes from 4 to 5.
		assertTrue(line.insertPoint(1, 0, new Point2D(4, 4)));
		assertEquals(2, line.getSubPntCount(0));
		assertPoints(new Point2D[] { new Point2D(4, 4), new Point2D(5, 5), new Point2D(6, 5) }, line.getPoints(1));
		assertEquals(5, line.getPointCount());
	}

	@Test
	public void regionIsMadeAnticlockwiseAndMeasuredOnTheSameRing() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		Point2D[] clockwise = { new Point2D(110, 30), new Point2D(110, 40), new Point2D(120, 40), new Point2D(120, 30) };
		GeoRegion region = new GeoRegion().make(clockwise, mapView);
		Point2D[] ring = region.getPoints(0);
		// The clockwise input (signed area -200 by signedArea) comes back as a ring with positive
		// signed area.
		assertTrue(signedArea(ring) > 0);
		// The analysis copy must hold the same reordered ring, so any area measured on it uses the
		// same orientation.
		assertPoints(ring, new GeoRegion(region.hAnalyzeGeometry).getPoints(0));
		// The caller's array is left as it was: its second point still reads (110, 40) after make.
		assertEquals(110, clockwise[1].x, 0);
		assertEquals(40, clockwise[1].y, 0);
		// The make overload without a map view orders the ring anticlockwise too.
		assertTrue(signedArea(new GeoRegion().make(clockwise).getPoints(0)) > 0);
	}

	@Test
	public void refusedInputsKeepTheGeometryAndDeleteEmptiesIt() {
		RunExample.startOnDevice();
		GeoText text = new GeoText().make(new Point2D(1, 2), "A");
		int handle = text.getHandle();
		// Empty text is refused with null, and the existing handle stays.
		assertNull(text.make(new Point2D(3, 4), ""));
		assertEquals(handle, text.getHandle());
		assertFalse(text.setText(""));
		assertEquals("A", text.getText());
		assertNull(new GeoRegion().make(new Point2D[0]));
		assertTrue(text.delete());
		// After delete the handle is 0 and the bounds are null, and a second delete reports false.
		assertEquals(0, text.getHandle());
		assertNull(text.getBounds());
		assertFalse(text.delete());

		Point2D p = new Point2D(1, 2);
		// A coordinate system with handle 0 returns the very object it was given.
		assertSame(p, new PrjCoordSys(0).latLngToProjection(p));
		// A path with no file behind it gives null rather than an exception.
		assertNull(PrjCoordSys.fromXML("/missing/prj.xml"));
	}
}
