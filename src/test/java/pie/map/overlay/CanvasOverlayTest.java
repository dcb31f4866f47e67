package pie.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.DatasetVector;
import pie.core.GeoCircle;
import pie.core.GeoText;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;
import pie.core.Recordset;
import pie.core.Rect2D;
import pie.example.MapActivity;
import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class CanvasOverlayTest {
	/** Keeps what is drawn on it, in device pixels: points, and the bounds and colour of paths. */
	static class Rec extends Canvas {
		final List<String> ops = new ArrayList<String>();

		Rec() {
			// The 8x8 bitmap only backs the canvas; drawPoint and drawPath are overridden, so
			// nothing is painted on it.
			super(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawPoint(float x, float y, Paint paint) {
			// Rounded to whole pixels, so device points sent to map points and back compare
			// exactly.
			ops.add("point " + Math.round(x) + "," + Math.round(y));
		}

		@Override
		public void drawPath(Path path, Paint paint) {
			RectF r = new RectF();
			// Exact bounds, so a two-point horizontal line gives a zero-height box such as
			// 80,120,160,120.
			path.computeBounds(r, true);
			ops.add("path " + Math.round(r.left) + "," + Math.round(r.top) + "," + Math.round(r.right) + "," + Math.round(r.bottom)
					+ " " + paint.getStyle() + " " + Integer.toHexString(paint.getColor()));
		}
	}

	MapActivity a = RunExample.startOnDevice();
	MapView map = a.mapViews.getMapView();

	/** An overlay as an app fills it: id, map points of device points, bounds. */
	<T extends Overlay> T fill(T o, int id, int... xy) {
		o.overlayID = id;
		for (int i = 0; i < xy.length; i += 2) {
			o.point2Ds.add(map.deviceToMapPoint(new Point(xy[i], xy[i + 1])));
		}
		// Needs at least one x,y pair, or get(0) throws.
		Point2D p = o.point2Ds.get(0);
		// Rect2D takes top, left, bottom, right, with top the larger y; the box starts at the
		// first point and grows over the rest.
		o.rectBound = new Rect2D(p.y, p.x, p.y, p.x);
		for (Point2D q : o.point2Ds) {
			Rect2D r = o.rectBound;
			o.rectBound = new Rect2D(Math.max(r.top, q.y), Math.min(r.left, q.x), Math.min(r.bottom, q.y), Math.max(r.right, q.x));
		}
		return o;
	}

	List<String> draw(IStorage storage) {
		OverlayView view = new OverlayView(a, map);
		view.getOverlayManager().setStorage(storage);
		a.mapViews.addView(view);
		Rec rec = new Rec();
		view.draw(rec);
		// Sorted so the result does not depend on the order the view draws in; expected lists are
		// written in string order.
		Collections.sort(rec.ops);
		return rec.ops;
	}

	@Test
	public void quadTreeDrawsItsOverlaysInTheView() {
		QuadTreeStorageParams params = new QuadTreeStorageParams();
		// The quadtree spans the whole longitude and latitude range, so every overlay here falls
		// inside it.
		params.rect = new Rect2D(90, -180, -90, 180);
		IStorage storage = StorageFactory.createStorage(StorageFactory.StorageType.QUADTREE, params);
		storage.add(fill(new PointOverlay(), 1, 40, 40));
		storage.add(fill(new LineOverlay(), 2, 80, 120, 160, 120));
		RegionOverlay region = fill(new RegionOverlay(), 3, 200, 200, 240, 200, 240, 240);
		region.getOverlayStyle().setLineColor(Color.GREEN);
		region.getOverlayStyle().setBackColor(Color.YELLOW);
		storage.add(region);
		storage.add(fill(new PointOverlay(), 4, 2000, 100));
		PointOverlay small = fill(new PointOverlay(), 5, 120, 360);
		// Twice the map's current scale, so at this scale the overlay is below its minimum and is
		// not drawn.
		small.minShowScale = map.getScale() * 2;
		storage.add(small);
		// outside the view (x 2000 of 320) and below its minimum show scale: not drawn; the region
		// is filled with its fill colour inside its border
		assertEquals(java.util.Arrays.asList("path 200,200,240,240 FILL ffffff00", "path 200,200,240,240 STROKE ff00ff00",
				"path 80,120,160,120 STROKE ff0000fa", "point 40,40"), draw(storage));
	}

	@Test
	public void dataSetStorageAddsAndRemovesRecords() {
		DataSetStorageParams params = new DataSetStorageParams();
		params.dataSource = a.workSpace.getDataSource("basedata");
		params.dataSetType = 1;
		params.dataSetName = "city";
		IStorage storage = StorageFactory.createStorage(StorageFactory.StorageType.DATASETS, params);
		// records of a type that has no overlay, here a circle and a text, are passed over
		Recordset others = ((DatasetVector) params.dataSource.getDataset("city")).query("");
		others.addNew(new GeoCircle(new Point2D(116, 40), 1));
		others.addNew(new GeoText().make(new Point2D(116, 40), "Beijing"));
		others.update();
		assertTrue(storage.add(fill(new PointOverlay(), 0, 100, 100)));
		assertTrue(storage.add(fill(new PointOverlay(), 0, 200, 300)));
		List<Overlay> all = storage.queryAll();
		assertEquals(2, all.size());
		assertNotEquals(all.get(0).getOverlayID(), all.get(1).getOverlayID());
		assertTrue(storage.remove(all.get(0)));
		all = storage.queryAll();
		assertEquals(1, all.size());
		assertTrue(all.get(0) instanceof PointOverlay);
		assertEquals(java.util.Arrays.asList("point 200,300"), draw(storage));
	}
}
