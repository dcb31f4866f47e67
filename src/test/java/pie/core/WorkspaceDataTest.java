/*
 * Checks the data the example start opens and the native Workspace wrapper. The first test finds
 * one data source whose three datasets can be looked up by name or index. It then edits through a
 * queried recordset, releases it, adds a region and reads the symbol libraries. The second test
 * checks that open rejects a missing path or a folder and that reopening keeps the handle. It also
 * checks that close empties every accessor and may be called twice.
 */
package pie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.example.RunExample;
import pie.map.PieWorkSpace;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceDataTest {
	/**
	 * JUnit's TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the
	 * workspace file written below never leaks between runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void workspaceDataThroughTheStart() {
		PieWorkSpace ws = RunExample.startOnDevice().workSpace;
		List<DataSource> sources = ws.getDataSourceList();
		assertEquals(1, sources.size());
		DataSource ds = ws.getDataSource("basedata");
		// Looking up the source by name and by list index must reach the same native data source,
		// so their handles are compared.
		assertEquals(sources.get(0).hDataSource, ds.hDataSource);
		assertNull(ws.getDataSource("none"));
		assertEquals(3, ds.getDatasetCount());
		DatasetVector province = (DatasetVector) ds.getDataset("province");
		assertEquals(DatasetType.REGION.getValue(), province.getType());
		// Index 1 is the point dataset, so datasets can be read by position as well as by name.
		assertEquals(DatasetType.POINT.getValue(), ds.getDataset(1).getType());
		DatasetRaster dem = (DatasetRaster) ds.getDataset("dem");
		// The 1e-9 tolerance only absorbs floating-point noise, so the raster's edges must be
		// exactly 115.4 (left) and 41.1 (top).
		assertEquals(115.4, dem.getBounds().left, 1e-9);
		assertEquals(41.1, dem.getBounds().top, 1e-9);
		assertNull(ds.getDataset("none"));

		// The TEXT field NAME, 32 wide, is created before the query, because the query's filter
		// names that field.
		assertTrue(province.createField(new FieldInfo(FieldType.TEXT.getValue(), "NAME", "", 32)));
		QueryDef def = new QueryDef();
		def.filter = "NAME = 'Hebei'";
		Recordset rs = province.query(def);
		// A non-zero handle means a native recordset came back; the filter must also leave a first
		// record for moveFirst and edit to succeed.
		assertNotEquals(0, rs.getHandle());
		assertTrue(rs.moveFirst());
		assertTrue(rs.edit());
		assertTrue(rs.setFieldValueString("NAME", "Hebei"));
		rs.update();
		// Releasing is one-shot: it zeroes the handle, after which edit is refused and a second
		// release returns false.
		assertTrue(province.releaseRecordset(rs));
		assertEquals(0, rs.getHandle());
		assertFalse(rs.edit());
		assertFalse(province.releaseRecordset(rs));
		// The raster's bounds select the province records, and addNew returns the new record's ID,
		// which must match the record moveFirst then reaches.
		Recordset all = province.queryByBounds(dem.getBounds());
		int id = all.addNew(new GeoRegion().make(new Point2D[] { new Point2D(116, 40), new Point2D(117, 40), new Point2D(117, 41) }));
		assertTrue(all.moveFirst());
		assertTrue(all.getGeometry() instanceof GeoRegion);
		assertEquals(id, all.getID());

		Resources res = ws.getResources();
		SymbolLib markers = res.getMarkerSymbolLib();
		assertNotNull(markers.getSymbolAt(0));
		assertNotNull(res.getLineSymbolLib());
		assertNotNull(res.getFillSymbolLib());
	}

	@Test
	public void openRefusesMissingPathsAndCloseEmptiesTheWorkspace() throws Exception {
		// The file sits in a subfolder "w" that does not exist yet, so the first open sees no file
		// at all.
		File file = new File(tmp.getRoot(), "w/workspace.xml");
		Workspace ws = new Workspace();
		try {
			// A missing path throws IllegalArgumentException rather than returning false.
			ws.open(file.getPath());
			fail("missing file opened");
		} catch (IllegalArgumentException expected) {
		}
		// After mkdirs the parent is a real folder, which open must reject as well.
		assertTrue(file.getParentFile().mkdirs());
		try {
			ws.open(file.getParent());
			fail("folder opened");
		} catch (IllegalArgumentException expected) {
		}
		// A minimal workspace with one map named M, enough for getMapNameAt(0) below.
		Files.write(file.toPath(), "<workspace><map name=\"M\"/></workspace>".getBytes());
		// The path with its first character dropped is also accepted; the handle it gets is kept
		// to compare with a second open.
		assertTrue(ws.open(file.getPath().substring(1)));
		int handle = ws.getHandle();
		assertTrue(ws.open(file.getPath()));
		// Opening again reuses the workspace's native handle instead of creating a new one.
		assertEquals(handle, ws.getHandle());
		assertEquals("M", ws.getMapNameAt(0));

		// After close the handle is 0 and every accessor answers empty: null name, no maps, null
		// data source and resources, and addDataSource is refused.
		ws.close();
		assertEquals(0, ws.getHandle());
		assertNull(ws.getName());
		assertEquals(0, ws.getMapCount());
		assertNull(ws.getDataSource(0));
		assertNull(ws.getResources());
		assertFalse(ws.addDataSource(new DataSource()));
		// Closing an already closed workspace must not throw.
		ws.close();
	}
}
