/*
 * Checks AnalysisManager's terrain analyses and the raster's flood and line-visibility calls.
 * Analyses need their points on the raster: points off it give null, false or 0, and too few
 * points are refused. Azimuths are measured clockwise from north, with a degree of longitude
 * shortened by the cosine of the start latitude. SlopeInfo turns radians into degrees. The
 * visibility modes switch the edit view to SELECT and lock every gesture until
 * deleteCurrentObject.
 */
package pie.map.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.DatasetRaster;
import pie.core.MapEditView;
import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Point3D;
import pie.core.UserAction;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.entity.SlopeInfo;

/** Terrain analysis on the workspace's raster dataset 'dem' (115.4..117.5 E, 39.4..41.1 N). */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

	private static Point2D p(double x, double y) {
		return new Point2D(x, y);
	}

	/**
	 * Coordinates are paired in order, and an odd trailing value is dropped by the integer
	 * halving; for example, line(116, 40, 117, 41) gives two points.
	 */
	private static Point2D[] line(double... xy) {
		Point2D[] pts = new Point2D[xy.length / 2];
		for (int i = 0; i < pts.length; i++)
			pts[i] = p(xy[2 * i], xy[2 * i + 1]);
		return pts;
	}

	@Test
	public void everyAnalysisRunsOnTheDem() {
		MapActivity activity = RunExample.startOnDevice();
		AnalysisManager analysis = activity.mapViews.getPieMap().getAnalysisManager();
		MapView mapView = activity.mapViews.getMapView();

		// These analyses return nothing, so here they only have to run without throwing.
		analysis.doElevationAnalysis(p(116.3, 40));
		analysis.doSlopeAnalysis(p(116.3, 40));
		analysis.doAspectAnalysis(p(116.3, 40));
		analysis.doProfileAnalysis(line(116, 40, 117, 41));
		assertNotNull(analysis.doElevationRegionAnalysis(line(116, 40, 117, 40, 117, 41)));
		assertNotNull(analysis.doTwoPointsSlopeAnalysis(line(116, 40, 117, 41)));
		assertTrue(analysis.doVisivilityPointPoint(line(116, 40, 117, 41)));
		analysis.doDistanceCalculation(line(116, 40, 117, 41));
		analysis.doAreaCalculation(line(116, 40, 117, 40, 117, 41));
		analysis.doAngleCalculation(line(116, 40, 117, 40, 117, 41));
		// From (116, 40) to (117, 40) is due east, which is 90.
		assertEquals(90, analysis.doAzimuthCalculation(line(116, 40, 117, 40)), 1e-9);

		DatasetRaster dem = (DatasetRaster) activity.workSpace.getDataSourceList().get(0).getDataset("dem");
		// A triangle on the raster with height 55.5 gives a flood result, and the map view keeps
		// that height.
		assertNotNull(dem.getFloodAnalysis(mapView, Arrays.asList(line(116, 40, 117, 40, 117, 41)), 55.5));
		assertEquals(55.5, dem.getFloodAnalysisHeight(mapView), 0);
	}

	@Test
	public void onlyPointsOnTheDemFindIt() {
		MapActivity activity = RunExample.startOnDevice();
		AnalysisManager analysis = activity.mapViews.getPieMap().getAnalysisManager();
		// (100, 30) lies in the vector datasets' bounds only
		assertFalse(analysis.doVisivilityPointPoint(line(100, 30, 101, 31)));
		assertNull(analysis.doElevationRegionAnalysis(line(100, 30, 101, 30, 101, 31)));
		assertNull(analysis.doTwoPointsSlopeAnalysis(line(100, 30, 101, 31)));
		assertEquals(0, analysis.doAzimuthCalculation(line(100, 30, 101, 30)), 0);
		// the first point that lies on a raster picks it
		assertTrue(analysis.doVisivilityPointPoint(line(100, 30, 116, 40)));
		// too few points
		assertFalse(analysis.doVisivilityPointPoint(line(116, 40)));
		assertNull(analysis.doElevationRegionAnalysis(line(116, 40, 117, 41)));
		assertNull(analysis.doTwoPointsSlopeAnalysis(line(116, 40)));
		DatasetRaster dem = (DatasetRaster) activity.workSpace.getDataSourceList().get(0).getDataset("dem");
		// A flood polygon of only two points is refused.
		assertNull(dem.getFloodAnalysis(activity.mapViews.getMapView(), Arrays.asList(line(116, 40, 117, 40)), 80));
	}

	@Test
	public void azimuthIsClockwiseFromNorth() {
		MapActivity activity = RunExample.startOnDevice();
		AnalysisManager analysis = activity.mapViews.getPieMap().getAnalysisManager();
		// A degree of longitude is shorter than a degree of latitude by cos(latitude), so the
		// azimuth for one degree each way is atan(cos 40°). That is atan(0.766), about 37.5°.
		double ne = Math.toDegrees(Math.atan(Math.cos(Math.toRadians(40))));
		double sw = Math.toDegrees(Math.atan(Math.cos(Math.toRadians(41))));
		assertEquals(0, analysis.doAzimuthCalculation(line(116, 40, 116, 41)), 1e-9);
		assertEquals(ne, analysis.doAzimuthCalculation(line(116, 40, 117, 41)), 1e-9);
		// The start's latitude is used: these cases start at 41 N, so they use sw, and the cases
		// starting at 40 N use ne.
		assertEquals(180 - sw, analysis.doAzimuthCalculation(line(116, 41, 117, 40)), 1e-9);
		assertEquals(180, analysis.doAzimuthCalculation(line(116, 41, 116, 40)), 1e-9);
		assertEquals(180 + sw, analysis.doAzimuthCalculation(line(117, 41, 116, 40)), 1e-9);
		assertEquals(270, analysis.doAzimuthCalculation(line(117, 40, 116, 40)), 1e-9);
		assertEquals(360 - ne, analysis.doAzimuthCalculation(line(117, 40, 116, 41)), 1e-9);
		// slopes come back from the engine in radians
		Point3D radians = new Point3D();
		radians.x = Math.PI / 6;
		radians.y = Math.PI / 4;
		radians.z = Math.PI / 3;
		// x, y and z become the minimum, average and maximum; π/6, π/4 and π/3 give 30, 45 and 60
		// degrees.
		SlopeInfo slope = new SlopeInfo(radians);
		assertEquals(30, slope.minValue, 1e-9);
		assertEquals(45, slope.averageValue, 1e-9);
		assertEquals(60, slope.maxValue, 1e-9);
	}

	@Test
	public void visibilityModesLockGesturesUntilDeleted() {
		MapActivity activity = RunExample.startOnDevice();
		AnalysisManager analysis = activity.mapViews.getPieMap().getAnalysisManager();
		MapView mapView = activity.mapViews.getMapView();
		MapEditView edit = activity.mapViews.getMapEditView();
		// This mode switches the edit view to SELECT and turns off drag, rotate, pitch, click and
		// scale.
		analysis.doVisivilityPointArea();
		assertSame(UserAction.SELECT, edit.getUserAction());
		assertFalse(mapView.isDrag() || mapView.isRotate() || mapView.isPitch() || mapView.isClick() || mapView.isScale());
		// Deleting the current object restores DEFAULT and turns every gesture back on.
		analysis.deleteCurrentObject();
		assertSame(UserAction.DEFAULT, edit.getUserAction());
		assertTrue(mapView.isDrag() && mapView.isRotate() && mapView.isPitch() && mapView.isClick() && mapView.isScale());

		DatasetRaster dem = (DatasetRaster) activity.workSpace.getDataSourceList().get(0).getDataset("dem");
		// A three-point line gives false and leaves the user action at DEFAULT.
		assertFalse(dem.lineVisibilityAnalysis(mapView, Arrays.asList(line(116, 40, 117, 40, 117, 41))));
		assertSame(UserAction.DEFAULT, edit.getUserAction());
		// A two-point line gives true and switches to SELECT, as the point-area mode does.
		assertTrue(dem.lineVisibilityAnalysis(mapView, Arrays.asList(line(116, 40, 117, 41))));
		assertSame(UserAction.SELECT, edit.getUserAction());
	}
}
