/*
 * Robolectric tests for the map camera: centre, scale, scale limits, roll and pitch, view bounds
 * and MapStatus. On a view whose surface has not yet changed, values set through the setters do
 * not show in the getters. The tests show that these values are applied on the first
 * surfaceChanged and that later surface changes replay nothing. The started example opens at
 * centre (116.3, 39.9) and at a fixed scale that several tests compare exactly.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.MapViews;
import pie.map.PieMap;
import pie.map.entity.MapStatus;
import pie.map.interfaces.MapCenterChangeListener;

/**
 * Camera state, its values kept in MapStatus until the first surfaceChanged, and PieMap's
 * lat/lng setters.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewCameraTest {
	private static final double E = 1e-9;

	@Test
	public void cameraValuesReachEngineAndComeBack() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		PieMap pieMap = activity.mapViews.getPieMap();
		// the start state that openMap set
		assertEquals(116.3, mapView.getMapCenter().x, E);
		assertEquals(39.9, mapView.getMapCenter().y, E);
		// Compared with delta 0, so this assertion and the ones below that use the start scale
		// depend on it exactly.
		assertEquals(6.089714055909924E-8, mapView.getScale(), 0);
		pieMap.setCenter(new Point2D(121.47, 31.23));
		assertEquals(121.47, mapView.getMapCenter().x, E);
		assertEquals(31.23, mapView.getMapCenter().y, E);
		pieMap.setScale(5);
		// PieMap.setScale(5) is taken as a level index and gives that entry of getScaleLevels.
		assertEquals(mapView.getScaleLevels()[5], mapView.getScale(), 0);
		mapView.setMinScale(1e-9);
		mapView.setMaxScale(1e-5);
		assertEquals(1e-9, mapView.getMinScale(), 0);
		assertEquals(1e-5, mapView.getMaxScale(), 0);
		pieMap.setRollAngle(30);
		pieMap.setPitchAngle(40);
		assertEquals(30, pieMap.getRollAngle(), 0);
		assertEquals(40, pieMap.getPitchAngle(), 0);
		mapView.setViewBounds(new Rect2D(41, 115, 39, 117));
		assertEquals(115, mapView.getViewBounds().left, 0);
		mapView.viewEntire();
		assertTrue(mapView.getMapBounds().contains(new Point2D(73.5, 18.2)));
	}

	@Test
	public void valuesSetBeforeFirstSurfaceChangeAreKeptThenApplied() {
		// Built without RunExample, so no surface has been created or changed yet.
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapView mapView = activity.mapViews.getMapView();
		final List<Double> heard = new ArrayList<Double>();
		mapView.setMapRotateChangedListener(new MapRotateChangedListener() {
			public void onRotateChanged(double angle) {
				heard.add(angle);
			}
		});
		mapView.setRollAngle(-30.7);
		mapView.setPitchAngle(20);
		mapView.setMapCenter(new Point2D(100, 30));
		// Before the first surfaceChanged the getters report 0 and the rotate listener stays
		// silent, though the set values are kept.
		assertEquals(0, mapView.getRollAngle(), 0);
		assertEquals(0, mapView.getScale(), 0);
		assertTrue(heard.isEmpty());
		mapView.surfaceCreated(mapView.getHolder());
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		assertEquals(100, mapView.getMapCenter().x, E);
		assertEquals(6.089714055909924E-8, mapView.getScale(), 0);
		// -30.7 comes back as 330: truncated to -30, then shifted by 360.
		assertEquals(330, mapView.getRollAngle(), 0);
		assertEquals(20, mapView.getPitchAngle(), 0);
		// The listener hears the applied roll once, with the normalised value.
		assertEquals(1, heard.size());
		assertEquals(330, heard.get(0), 0);
		// later surface changes replay nothing
		mapView.setMapCenter(new Point2D(110, 35));
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, 1920, 1080);
		// The centre set after the first change remains, so the kept values were not applied a
		// second time.
		assertEquals(110, mapView.getMapCenter().x, E);
	}

	@Test
	public void noScaleKeptGivesLevelThree() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapViews views = new MapViews(activity);
		MapView mapView = views.getMapView();
		mapView.attachWorkspace(activity.workSpace);
		mapView.openMap("China");
		mapView.surfaceCreated(mapView.getHolder());
		mapView.surfaceChanged(mapView.getHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		// On a fresh MapViews with no kept scale, the opened map starts at level 3.
		assertEquals(mapView.getScaleLevels()[3], mapView.getScale(), 0);
	}

	@Test
	public void mapStatusRestoresCameraAndCentreListenerHearsReadBackValue() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		final List<Point2D> centres = new ArrayList<Point2D>();
		mapView.setMapCenterChangeListener(new MapCenterChangeListener() {
			public void onMapCenterChange(Point2D p) {
				centres.add(p);
			}
		});
		mapView.setRollAngle(725);
		mapView.setPitchAngle(15);
		// The snapshot is taken after roll 725 and pitch 15; the changes that follow are undone by
		// setMapStatus.
		MapStatus status = mapView.getMapStatus();
		mapView.setMapCenter(new Point2D(1, 2));
		mapView.setScale(1e-6);
		mapView.setRollAngle(0);
		mapView.setPitchAngle(0);
		mapView.setMapStatus(status);
		assertEquals(116.3, mapView.getMapCenter().x, E);
		assertEquals(6.089714055909924E-8, mapView.getScale(), 0);
		// 725 comes back as 5, two full turns fewer.
		assertEquals(5, mapView.getRollAngle(), 0);
		assertEquals(15, mapView.getPitchAngle(), 0);
		// Two centre events: one from setMapCenter(1, 2) and one from the restore, whose value is
		// the centre read back from the map.
		assertEquals(2, centres.size());
		assertEquals(116.3, centres.get(1).x, E);
	}
}
