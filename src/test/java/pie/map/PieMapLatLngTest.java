package pie.map;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Rect2D;
import pie.example.MapActivity;
import pie.example.RunExample;

/**
 * PieMap's lat/lng setters: what they hand on to the map view.
 */
@RunWith(RobolectricTestRunner.class)
public class PieMapLatLngTest {

	@Test
	public void lockBoundsReachMapViewAsMapRectangleAndNullOrNegativeChangeNothing() {
		MapActivity activity = RunExample.startOnDevice();
		PieMap pieMap = activity.mapViews.getPieMap();
		MapView mapView = pieMap.getMapView();
		// A null centre and a negative scale must leave the camera as the start set it, which is
		// checked below.
		pieMap.setCenter(null);
		pieMap.setScale(-1);
		assertEquals(116.3, mapView.getMapCenter().x, 1e-9);
		assertEquals(6.089714055909924E-8, mapView.getScale(), 0);
		final List<Rect2D> locked = new ArrayList<Rect2D>();
		// The map view is replaced by a subclass that records the lock bounds instead of applying
		// them.
		pieMap.mapView = new MapView(activity) {
			@Override
			public void setLockBounds(Rect2D bounds) {
				locked.add(bounds);
			}
		};
		// the whole world, given with longitudes in top/bottom and latitudes in left/right,
		// reaches the map view as a map rectangle
		pieMap.setLockBounds();
		Rect2D world = locked.get(0);
		assertEquals(-180, world.left, 0);
		assertEquals(85, world.top, 0);
		assertEquals(180, world.right, 0);
		assertEquals(-85, world.bottom, 0);
	}
}
