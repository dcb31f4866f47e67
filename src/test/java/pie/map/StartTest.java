/*
 * Checks the example's start and map switching. The start copies a workspace to external storage
 * and opens its first map in 3D plane mode with 20 scales. It places the map view below the edit
 * view and adds the zoom control and compass. openMap by name ignores unknown names, and init with
 * a folder returns the same workspace or throws on a missing folder or file. setMapMode reopens
 * the same map in the new modes and keeps the camera.
 */
package pie.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.DimensionMode;
import pie.core.MapView;
import pie.core.Point2D;
import pie.core.SceneMode;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.base.MapMode;

/**
 * The start (PieWorkSpace.init, MapViews, PieMap.openMap, PieMap.setMapMode).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensFirstMapOfCopiedWorkspace() {
		MapActivity activity = RunExample.startOnDevice();
		MapViews views = activity.mapViews;
		MapView mapView = views.getMapView();
		// The workspace must exist as a file at this path under external storage after the start.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "piemapdemo/piesdk/map/workspace.xml").isFile());
		assertEquals(Arrays.asList("China", "Beijing"), activity.workSpace.getMapNameList());
		// Maps are listed in workspace order, and the first one, China, is opened.
		assertEquals("China", mapView.getName());
		assertEquals(DimensionMode.D3DMode, mapView.getDimensionMode());
		assertEquals(SceneMode.PlaneMode, mapView.getSceneMode());
		assertEquals(20, views.getPieMap().getScaleCount());
		assertSame(views, views.getZoomCtrlView().getParent());
		assertSame(views, views.getCompassView().getParent());
		// Children draw in index order, so the edit view at index 1 draws over the map view at
		// index 0.
		assertSame(mapView, views.getChildAt(0));
		assertSame(views.getMapEditView(), views.getChildAt(1));
	}

	@Test
	public void openMapByNameAndRefuseUnknownName() {
		MapActivity activity = RunExample.startOnDevice();
		PieMap pieMap = activity.mapViews.getPieMap();
		pieMap.openMap("Beijing", activity.workSpace);
		assertEquals("Beijing", pieMap.getMapView().getName());
		// An unknown name leaves the map that was already open.
		pieMap.openMap("Nowhere", activity.workSpace);
		assertEquals("Beijing", pieMap.getMapView().getName());
	}

	@Test
	public void initWithFolderOpensWorkspaceThereAndRefusesMissingFolder() {
		MapActivity activity = RunExample.startOnDevice();
		String dir = Environment.getExternalStorageDirectory() + "/piemapdemo/piesdk/map/";
		PieWorkSpace ws = new PieWorkSpace();
		// init returns its own instance, so calls can be chained.
		assertSame(ws, ws.init(activity, dir));
		assertEquals(Arrays.asList("China", "Beijing"), ws.getMapNameList());
		assertEquals(1, ws.getDataSourceList().size());
		try {
			// A folder that does not exist throws IllegalArgumentException.
			new PieWorkSpace().init(activity, dir + "none/");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// a folder without a workspace file
		try {
			new PieWorkSpace().init(activity, Environment.getExternalStorageDirectory() + "/piemapdemo/");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void setMapModeReopensSameMapInNewModes() {
		MapActivity activity = RunExample.startOnDevice();
		PieMap pieMap = activity.mapViews.getPieMap();
		pieMap.openMap("Beijing", activity.workSpace);
		MapView mapView = pieMap.getMapView();
		// Centre, scale level 9, roll and pitch are set to distinct values, so each can be checked
		// after the mode switch.
		mapView.setMapCenter(new Point2D(116.5, 40.1));
		mapView.setScale(mapView.getScaleLevels()[9]);
		mapView.setRollAngle(30);
		mapView.setPitchAngle(20);
		MapMode mode = new MapMode();
		mode.dimensionMode = DimensionMode.D2DMode;
		mode.sceneMode = SceneMode.SphereMode;
		pieMap.setMapMode(mode);
		// the camera is the same as before the switch
		assertEquals(116.5, mapView.getMapCenter().x, 1e-9);
		assertEquals(40.1, mapView.getMapCenter().y, 1e-9);
		assertEquals(mapView.getScaleLevels()[9], mapView.getScale(), 0);
		assertEquals(30, mapView.getRollAngle(), 0);
		assertEquals(20, mapView.getPitchAngle(), 0);
		assertEquals("Beijing", mapView.getName());
		assertEquals(DimensionMode.D2DMode, mapView.getDimensionMode());
		assertEquals(SceneMode.SphereMode, mapView.getSceneMode());
		// After the switch to 2D sphere mode, grid lines are off.
		assertFalse(mapView.isShowGridLine());
	}
}
