/*
 * Robolectric tests for layers on the map started by the example: vector, raster and theme layers
 * in named layer sets, the tracking layer, raster and VDS layers, tile layers loaded from files,
 * and shapefile import. The files the tests need are created empty in a TemporaryFolder. What a
 * path yields here therefore depends on its extension and on whether it exists. Each test starts a
 * fresh activity and takes its map view, workspace or PieMap from it.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.PieMap;
import pie.map.layer.RasterLayerSet;
import pie.map.overlay.TileLayer;
import pie.map.overlay.TileLayerManager;
import pie.map.overlay.options.TileOverlayOptions;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {
	/**
	 * JUnit gives each test a new folder and deletes it afterwards; file() makes an empty file
	 * inside it and returns its path.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String file(String name) throws Exception {
		return tmp.newFile(name).getPath();
	}

	/**
	 * A 10 by 10 degree square listed anticlockwise, used for both the line and the region.
	 */
	private static Point2D[] square() {
		return new Point2D[] { new Point2D(110, 30), new Point2D(120, 30), new Point2D(120, 40), new Point2D(110, 40) };
	}

	@Test
	public void layersThroughTheStart() {
		MapActivity app = RunExample.startOnDevice();
		MapView mapView = app.mapViews.getMapView();
		DataSource ds = app.workSpace.getDataSource("basedata");
		Dataset province = ds.getDataset("province");
		// addLayer returns the set it added to. Adding city under the same name "base" appends to
		// that set rather than making a second one, which is why there are two layers in one set.
		LayerSet base = mapView.addLayer(province, "base");
		mapView.addLayer(ds.getDataset("city"), "base");
		assertEquals(2, base.getLayerCount());
		assertEquals(1, mapView.getLayerSetCount());
		assertEquals(0, mapView.getLayerSetIndex("base"));
		Layer city = mapView.getLayerSet("base").getLayer(1);
		assertEquals("city", city.getName());
		assertEquals(ds.getDataset("city").getHandle(), city.getDataset().getHandle());
		// The dem dataset goes into a new set "terrain" and reads back as a DatasetRaster, so each
		// layer's dataset is wrapped by its type.
		assertTrue(mapView.addLayer(ds.getDataset("dem"), "terrain").getLayer(0).getDataset() instanceof DatasetRaster);

		ThemeLabel label = new ThemeLabel();
		assertTrue(label.makeDefault(province, "NAME"));
		assertEquals("province", mapView.addThemeLayer(province, "labels", label).getLayer(0).getName());
		// base, terrain and labels make three sets.
		assertEquals(3, mapView.getLayerSetCount());

		// A one-element array lets the anonymous listener write the value. It starts true, so the
		// assertion proves the callback ran and passed false.
		final boolean[] shown = { true };
		city.setLayerStatusListener(new LayerStatusListener() {
			public void onVisiableChanged(boolean visible) {
				shown[0] = visible;
			}

			public void onEditableChanged(boolean editable) {
			}

			public void onSelectableChanged(boolean selectable) {
			}
		});
		city.setVisible(false);
		assertFalse(shown[0]);
		// Looking the layer up again by name in base shows the same hidden state.
		assertFalse(base.getLayer("city").isVisible());

		assertTrue(mapView.removeLayerSet("base"));
		assertNull(mapView.getLayerSet("base"));
		// A null name is not found and gives -1 instead of throwing.
		assertEquals(-1, mapView.getLayerSetIndex(null));
		try {
			// A bare DatasetVector has no known type, and addLayer throws IllegalStateException
			// for it.
			mapView.addLayer(new DatasetVector(), "none");
			fail("a dataset of unknown type was added");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void trackingLayerWrapsEachGeometryByItsType() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		TrackingLayer layer = mapView.getTrackingLayer();
		Geometry[] made = { new GeoPoint(116, 40), new GeoLine().make(square()), new GeoRegion().make(square()),
				new GeoText().make(new Point2D(116, 40), "Beijing"), new GeoCircle(new Point2D(116, 40), 1) };
		for (int i = 0; i < made.length; i++) {
			// IDs 100 to 104 and tags g0 to g4 line up with index i, so every lookup below can be
			// checked against the same i.
			made[i].setID(100 + i);
			assertTrue(layer.addGeometry("g" + i, made[i]));
		}
		assertEquals(made.length, layer.getGeometryCount());
		for (int i = 0; i < made.length; i++) {
			Class<?> type = made[i].getClass();
			// Each lookup returns the geometry's own subclass rather than a plain Geometry, and
			// the tag lookup returns the handle that was added.
			assertEquals(type, layer.getGeometryFromIndex(i).getClass());
			assertEquals(type, layer.getGeometryFromTag("g" + i).getClass());
			assertEquals(type, layer.getGeometryByID(100 + i).getClass());
			assertEquals(made[i].getHandle(), layer.getGeometryFromTag("g" + i).getHandle());
		}
		assertEquals("g1", layer.getGeometryTagNameByIndex(1));
		// Removing id 100 (g0), then g1, then index 0 (now g2, the first one left) leaves g3 and
		// g4: g2 is gone and the count is 2.
		assertTrue(layer.removeGeometryById(100));
		assertTrue(layer.removeGeometryByName("g1"));
		assertTrue(layer.removeGeometryByIndex(0));
		assertNull(layer.getGeometryFromTag("g2"));
		assertEquals(2, layer.getGeometryCount());
		assertTrue(layer.removeAllGeometry());
		// Reading the tracking layer again from the map view shows the removal on the layer
		// itself, not only on the local reference.
		assertEquals(0, mapView.getTrackingLayer().getGeometryCount());
	}

	@Test
	public void rasterLayerSetAndVdsLayer() {
		MapView mapView = RunExample.startOnDevice().mapViews.getMapView();
		RasterLayerSet rasters = mapView.getRasterLayerSet();
		// addRasterLayer returns the new layer. Constructing a RasterLayer with the map handle
		// also adds one, and an empty name gives null, so two are counted.
		assertEquals("dem", rasters.addRasterLayer("dem").getName());
		assertEquals("hill", new RasterLayer(mapView.getHandle(), "hill").getName());
		assertNull(rasters.addRasterLayer(""));
		assertEquals(2, rasters.getRasterLayerCount());
		assertEquals("hill", rasters.getRasterLayer(1).getName());
		// Removing dem moves hill from index 1 to index 0.
		rasters.removeRasterLayer("dem");
		assertEquals("hill", rasters.getRasterLayer(0).getName());
		rasters.removeAllRasterLayer();
		assertEquals(0, rasters.getRasterLayerCount());

		assertEquals("China", mapView.getName());
		// For "China", the name of the open map, layer 0 of the VDS layer is visible; for
		// "Beijing" it is not; an empty name gives null.
		assertTrue(mapView.getVDSLayer("China").isLayerVisible(0));
		assertFalse(mapView.getVDSLayer("Beijing").isLayerVisible(0));
		assertNull(mapView.getVDSLayer(""));
	}

	@Test
	public void tileLayersFromFiles() throws Exception {
		PieMap pieMap = RunExample.startOnDevice().mapViews.getPieMap();
		TileOverlayOptions options = new TileOverlayOptions();
		options.layerSetName = "tiles";
		options.resPath = file("north.tif");
		// The layer is named after the file without its extension.
		assertEquals("north", pieMap.addTileLayer(options).name);
		options.resPath = file("south.tif");
		options.style = new Style();
		// A style set in the options is carried onto the created layer's style.
		options.style.lineColor = 0xFF00FF00;
		TileLayer south = pieMap.addTileLayer(options);
		assertEquals("south", south.name);
		assertTrue(south.layer.getDataset() instanceof DatasetRaster);
		assertEquals(0xFF00FF00, south.layer.getStyle().lineColor);
		assertEquals(2, pieMap.getMapView().getLayerSet("tiles").getLayerCount());

		TileLayerManager tiles = pieMap.getTileLayerManager();
		// getDatasets chooses by extension: .gsf gives a vector dataset, .png an empty list, and a
		// path with no file null.
		assertTrue(tiles.getDatasets(file("roads.gsf")).get(0) instanceof DatasetVector);
		assertTrue(tiles.getDatasets(file("roads.png")).isEmpty());
		assertNull(tiles.getDatasets(tmp.getRoot() + "/missing.tif"));
		// the type is after the last dot; with no dot, no type
		assertTrue(tiles.getDatasets(file("roads.2020.gsf")).get(0) instanceof DatasetVector);
		assertTrue(tiles.getDatasets(file("roads")).isEmpty());
		// no data at the path: no layer
		options.resPath = tmp.getRoot() + "/roads.png";
		assertNull(pieMap.addTileLayer(options));
		options.resPath = tmp.getRoot() + "/missing.tif";
		assertNull(pieMap.addTileLayer(options));
		// Neither refused path added a layer, so the tiles set still holds two.
		assertEquals(2, pieMap.getMapView().getLayerSet("tiles").getLayerCount());
	}

	@Test
	public void shpImportCreatesTheSourceImportsAndCentresOnTheData() throws Exception {
		PieMap pieMap = RunExample.startOnDevice().mapViews.getPieMap();
		MapView mapView = pieMap.getMapView();
		String shp = file("roads.shp");
		// The centre is moved first, so the check below shows that the import recentred the map.
		mapView.setMapCenter(new Point2D(116, 40));
		// The target is a data source that does not exist yet, at a path inside a folder the test
		// never made. The layer goes into a set named after the shapefile.
		assertTrue(pieMap.importShp(shp, tmp.getRoot() + "/gsf/new.gsf"));
		assertEquals("roads", mapView.getLayerSet("roads").getLayer(0).getName());
		Point2D centre = mapView.getMapCenter();
		// After this import the centre ends at (0, 0).
		assertEquals(0, centre.x, 1e-9);
		assertEquals(0, centre.y, 1e-9);

		DataSource ds = DataSource.createDataSource(tmp.getRoot() + "/other.gsf");
		assertTrue(pieMap.importShp(shp, ds));
		assertTrue(ds.getDataset("roads") instanceof DatasetVector);
		// Importing the same file into the same source a second time is refused, and the source
		// still holds one dataset.
		assertFalse(pieMap.importShp(shp, ds));
		assertEquals(3, mapView.getLayerSet("roads").getLayerCount());
		assertEquals(1, ds.getDatasetCount());
	}
}
