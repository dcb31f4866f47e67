/*
 * Robolectric tests that start the example map activity on a simulated device and check four
 * things: how the edit view handles touches, the selection flag it sets on the map view, how
 * engine callbacks reach the geometry listeners, and what the edit layer reports for plot, add,
 * delete, undo and redo. Each test starts its own activity through RunExample, so no view state is
 * shared between tests. The drag helper sends a full touch sequence through the container, so a
 * test can compare the map centre before and after a gesture.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.MapViews;

/** MapEditView user actions and edit modes, geometry listeners, EditLayer. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

	/** a one-finger drag on the map container, as a device sends it; answers whether a view took it */
	private static boolean drag(MapViews views) {
		// All events share downTime t. Each move comes 20 ms and 12 px on both axes after the
		// last, so the five moves end at (160, 260), where ACTION_UP lands at t + 200.
		long t = SystemClock.uptimeMillis();
		// Only the down event's result is returned, because a view that declines ACTION_DOWN
		// receives none of the rest of the gesture.
		boolean taken = views.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int i = 1; i <= 5; i++)
			views.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100 + 12 * i, 200 + 12 * i, 0));
		views.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 160, 260, 0));
		// Idling the main looper for 50 ms lets work posted by the gesture run before the caller
		// reads the map centre.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return taken;
	}

	@Test
	public void editModeTakesTouchesFromTheMap() {
		MapActivity activity = RunExample.startOnDevice();
		MapViews views = activity.mapViews;
		MapEditView edit = views.getMapEditView();
		MapView mapView = views.getMapView();

		edit.setUserAction(UserAction.EDIT, EditAction.CREATELINE);
		edit.setEditMode(EditMode.VERTEX);
		assertSame(UserAction.EDIT, edit.getUserAction());
		assertSame(EditAction.CREATELINE, edit.getEditAction());
		assertSame(EditMode.VERTEX, edit.getEditMode());
		Point2D before = mapView.getMapCenter();
		// In vertex edit mode the drag is taken, yet the centre must not move at all (delta 0), so
		// the edit view consumed it instead of the map panning.
		assertTrue(drag(views));
		assertEquals(before.x, mapView.getMapCenter().x, 0);
		assertEquals(before.y, mapView.getMapCenter().y, 0);

		edit.setUserAction(UserAction.DEFAULT, EditAction.DEFAULT);
		assertSame(UserAction.DEFAULT, edit.getUserAction());
		// Back in DEFAULT, the same drag must shift the centre's x, so the gesture now reaches the
		// map.
		assertTrue(drag(views));
		assertNotEquals(before.x, mapView.getMapCenter().x, 1e-12);
	}

	@Test
	public void selectionFlagFollowsTheUserAction() {
		MapActivity activity = RunExample.startOnDevice();
		MapEditView edit = activity.mapViews.getMapEditView();
		MapView mapView = activity.mapViews.getMapView();
		// The flag starts true and stays true under DEFAULT; only SELECT turns it off.
		assertTrue(mapView.getIsSelectedGeometry());
		edit.setUserAction(UserAction.DEFAULT, EditAction.DEFAULT);
		assertTrue(mapView.getIsSelectedGeometry());
		edit.setUserAction(UserAction.SELECT, EditAction.DEFAULT);
		assertFalse(mapView.getIsSelectedGeometry());
	}

	@Test
	public void geometryListenersHearTheEngine() {
		MapActivity activity = RunExample.startOnDevice();
		MapEditView edit = activity.mapViews.getMapEditView();
		final List<String> heard = new ArrayList<>();
		edit.setGeometrySelectListener(new GeometrySelectListener() {
			public void onSelectGeometry(Geometry g) { heard.add("select " + g.getHandle()); }
		});
		edit.setGeometryAddListener(new GeometryAddListener() {
			public void onAddGeometry(Geometry g) { heard.add("add " + g.getHandle()); }
		});
		edit.setGeometryDeleteListener(new GeometryDeleteListener() {
			public void onDeleteGeometry(int id) { heard.add("delete " + id); }
		});
		edit.setGeometryUpdateListener(new GeometryUpdateListener() {
			public void onUpdateGeometry(Geometry g) { heard.add("update " + g.getHandle()); }
		});
		// the engine's callbacks
		GisNative.SelectedGeometryCallback(11);
		GisNative.AddGeometryCallBack(12);
		GisNative.DelGeometryCallBack(13);
		GisNative.UpdateGeometryCallBack(14);
		// The order of entries shows each callback reached its listener synchronously and in call
		// order, carrying the given number as the geometry's handle or, for delete, as the id.
		assertEquals("[select 11, add 12, delete 13, update 14]", heard.toString());
	}

	@Test
	public void editLayerHoldsThePlotAndGeometries() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		EditLayer layer = EditLayer.getEditLayer(mapView);
		assertNotNull(layer);
		GeoPoint point = new GeoPoint();
		point.make(116.3, 39.9);
		// The plot is set from a raw handle and read back as a geometry that wraps that same
		// handle.
		layer.setGeometryPlot(point.getHandle());
		assertEquals(point.getHandle(), layer.getGeometryPlot().getHandle());
		assertTrue(layer.addGeometry(point));
		// A geometry with handle 0 is refused with false rather than an exception.
		assertFalse(layer.addGeometry(new Geometry(0)));
		assertTrue(layer.deleteGeometry(point));
		// undo and redo each report true here, after the add and delete above have left steps to
		// move through.
		assertTrue(layer.undo());
		assertTrue(layer.redo());
	}
}
