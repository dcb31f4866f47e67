/*
 * Sets up a patrol along a three-point line on the example map and drives it through start, a
 * speed set and read back, speed up, pause and stop. initPatrol comes first and must report
 * success.
 */
package pie.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.GeoLine;
import pie.core.Point2D;
import pie.example.MapActivity;
import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
	@Test
	public void patrolsAlongALine() {
		MapActivity activity = RunExample.startOnDevice();
		int hMapWnd = activity.mapViews.getMapView().getHandle();
		GeoLine line = new GeoLine().make(new Point2D[] { new Point2D(116.3, 39.9),
				new Point2D(116.4, 39.9), new Point2D(116.4, 40.0) });
		RouteNavi patrol = new RouteNavi(hMapWnd, activity.getCacheDir().getPath());
		assertTrue(patrol.initPatrol(hMapWnd, line, 30));
		patrol.enablePanOnPatrol(true);
		patrol.startPatrol(0);
		patrol.setSimulateSpeed(15);
		assertEquals(15, patrol.getSimulateSpeed(), 0);
		patrol.speedUp();
		patrol.setPause(true);
		patrol.stopPatrol();
	}
}
