/*
 * Checks the views MapViews places at map points. Each test starts the example, adds views, and
 * idles the main looper for 100 ms so a layout pass runs before bounds are read. Callouts keep
 * their pointer on the map point as the map moves, and a centred callout has no pointer. Alignment
 * codes 1 to 10 place a child's anchor, and a press outside hides a callout only while a user
 * action is set. Callouts added by name are refused on a taken or empty name and can be removed by
 * name or all at once.
 */
package pie.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pie.map.gesture.GestureTest.idle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.EditAction;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;
import pie.core.UserAction;
import pie.example.MapActivity;
import pie.map.gesture.GestureTest;

/**
 * Callouts and child views that MapViews anchors at map points.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOutTest {

	@Test
	public void callOutIsLaidOutAtItsMapPoint() {
		MapActivity activity = GestureTest.start();
		MapViews views = activity.mapViews;
		MapView mapView = views.getMapView();
		TextView text = new TextView(activity);
		text.setText("Beijing");
		CallOut callOut = new CallOut(activity, text, mapView);
		// The anchor is taken from a known pixel, (100, 200), so the layout can be checked in
		// pixels afterwards.
		callOut.setLocation(mapView.deviceToMapPoint(new Point(100, 200)));
		views.addCallOut(callOut);
		idle(100);
		assertTrue(text.getWidth() > 0 && text.isShown());
		// its pointer (bottom centre) on the point
		assertEquals(200, callOut.getBottom());
		// The midpoint of left and right is halved in integers, so a tolerance of 1 pixel allows
		// for rounding.
		assertEquals(100, (callOut.getLeft() + callOut.getRight()) / 2, 1);
		// the map moves by (60, 80) pixels; the callout follows
		views.getPieMap().setCenter(mapView.deviceToMapPoint(new Point(mapView.getWidth() / 2 - 60, mapView.getHeight() / 2 - 80)));
		idle(100);
		// The new centre lies 60 px left of and 80 px above the old one, so content shifts right
		// and down: the pointer goes from (100, 200) to (160, 280).
		assertEquals(280, callOut.getBottom());
		assertEquals(160, (callOut.getLeft() + callOut.getRight()) / 2, 1);
		// freed while shown: its pointer holds no freed bitmap
		callOut.dispose();
		// The pointer is the ImageView with id 251; after dispose its bitmap must be null or not
		// recycled, so drawing it cannot hit a freed bitmap.
		Bitmap shown = ((BitmapDrawable) ((ImageView) callOut.findViewById(251)).getDrawable()).getBitmap();
		assertTrue(shown == null || !shown.isRecycled());
		// centred on its point, a callout shows its content, with no pointer
		TextView centred = new TextView(activity);
		centred.setText("Tianjin");
		CallOut centre = new CallOut(activity, centred, mapView);
		// -2 is WRAP_CONTENT for both sizes; CENTER alignment with zero offsets puts the callout's
		// middle on the point.
		centre.setLayoutParams(new MapLayoutParams(-2, -2, mapView.deviceToMapPoint(new Point(100, 200)), MapLayoutParams.CENTER, 0, 0));
		views.addCallOut(centre);
		idle(100);
		assertTrue(centred.getWidth() > 0 && centred.isShown());
		// A centred callout builds no view with id 251.
		assertNull(centre.findViewById(251));
	}

	@Test
	public void eachAlignmentPutsItsAnchorOnTheMapPoint() {
		MapActivity activity = GestureTest.start();
		MapViews views = activity.mapViews;
		Point2D point = views.getMapView().deviceToMapPoint(new Point(150, 250));
		View[] children = new View[10];
		for (int a = 1; a <= 10; a++) {
			children[a - 1] = new View(activity);
			// Each child is 40x20, offset by (3, 4), and gets alignment code a, from 1 to 10.
			views.addView(children[a - 1], new MapLayoutParams(40, 20, point, a, 3, 4));
		}
		idle(100);
		for (int a = 1; a <= 9; a++) {
			View child = children[a - 1];
			// TOP_LEFT..BOTTOM_RIGHT: the anchor's place in the child, in halves of its size
			assertEquals("alignment " + a, 150 + 3 - (a - 1) % 3 * 20, child.getLeft());
			// Rows go by (a - 1) / 3 half-heights of 10. For a = 5, top = 250 + 4 - 10 = 244; for
			// a = 9, top = 254 - 20 = 234.
			assertEquals("alignment " + a, 250 + 4 - (a - 1) / 3 * 10, child.getTop());
			assertEquals(40, child.getWidth());
			assertEquals(20, child.getHeight());
		}
		// OVERLAP_ALL_PARENT fills the MapViews
		assertEquals(views.getWidth(), children[9].getWidth());
		assertEquals(views.getHeight(), children[9].getHeight());
		// placed at an offset in its parent, it still fills the MapViews
		((ViewGroup.MarginLayoutParams) views.getLayoutParams()).setMargins(10, 20, 0, 0);
		views.requestLayout();
		idle(100);
		assertEquals(0, children[9].getLeft());
		assertEquals(0, children[9].getTop());
		assertEquals(views.getHeight(), children[9].getBottom());
	}

	@Test
	public void pressOutsideHidesCallOutWhileUserActionIsOn() {
		MapActivity activity = GestureTest.start();
		MapViews views = activity.mapViews;
		MapView mapView = views.getMapView();
		CallOut callOut = new CallOut(activity, new TextView(activity), mapView);
		callOut.setLocation(mapView.deviceToMapPoint(new Point(100, 200)));
		views.addCallOut(callOut);
		idle(100);
		// no user action: touches leave the callout alone
		GestureTest.press(views, 250, 50, 50);
		assertEquals(View.VISIBLE, callOut.getVisibility());
		views.getMapEditView().setUserAction(UserAction.SELECT, EditAction.DEFAULT);
		// This press, 5 px above the anchor, does not hide the callout, even with SELECT on.
		GestureTest.press(views, 100, 195, 50);
		assertEquals(View.VISIBLE, callOut.getVisibility());
		GestureTest.press(views, 250, 50, 50);
		// Only the press outside while SELECT is on sets the callout GONE.
		assertEquals(View.GONE, callOut.getVisibility());
	}

	@Test
	public void namedCallOutsAreKeptAndRemoved() {
		MapActivity activity = GestureTest.start();
		MapViews views = activity.mapViews;
		MapView mapView = views.getMapView();
		CallOut a = new CallOut(activity, mapView);
		CallOut b = new CallOut(activity, mapView);
		CallOut c = new CallOut(activity, mapView);
		views.addCallOut(a, "a");
		// a taken name and an empty one are refused
		views.addCallOut(b, "a");
		views.addCallOut(b, "");
		// An unnamed add is always kept.
		views.addCallOut(c);
		assertSame(views, a.getParent());
		assertNull(b.getParent());
		assertSame(views, c.getParent());
		views.removeCallOut("a");
		assertNull(a.getParent());
		// A callout refused under a taken name is accepted under a free one.
		views.addCallOut(b, "b");
		// removeAllCallOut detaches both named and unnamed callouts.
		views.removeAllCallOut();
		assertNull(b.getParent());
		assertNull(c.getParent());
	}
}
