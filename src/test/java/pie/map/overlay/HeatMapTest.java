/*
 * Feeds a heat map two plain points and then the city dataset's records, checks the density
 * entries they become, and shows the result on the map. Data goes in through setData and comes out
 * as DensitySetPoint entries from getDensitySet. showHeatmap then places a single tagged geometry
 * on the map view's tracking layer.
 */
package pie.map.overlay;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.DatasetVector;
import pie.core.GeoPoint;
import pie.core.GisNative;
import pie.core.MapView;
import pie.core.Point4D;
import pie.core.Recordset;
import pie.core.TrackingLayer;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.canvas.DensityPointType;
import pie.map.canvas.DensitySetPoint;
import pie.map.canvas.RenderCanvas;

@RunWith(RobolectricTestRunner.class)
public class HeatMapTest {
	@Test
	public void heatMapIsShownFromPointsAndPointRecords() {
		MapActivity a = RunExample.startOnDevice();
		MapView map = a.mapViews.getMapView();
		HeatMap heat = new HeatMap();
		heat.setData(Arrays.asList(new Point4D(116.3, 39.8, 0, 0), new Point4D(116.4, 39.9, 0, 0)));
		DatasetVector city = (DatasetVector) a.workSpace.getDataSource("basedata").getDataset("city");
		Recordset rs = city.query("");
		// addNew followed by update commits the new record, so the later setData(city) reads it
		// along with the others.
		rs.addNew(new GeoPoint(117.2, 39.1));
		rs.update();
		heat.setData(city);

		// each point becomes a red gradient circle of size 20, in the order given, records last
		DensitySetPoint p = heat.getDensitySet().get(1);
		assertEquals(116.4, p.getPosition().x, 0);
		assertEquals(39.9, p.getPosition().y, 0);
		assertEquals(Color.argb(80, 255, 0, 0), p.getColor());
		assertEquals(20f, p.getRadius(), 0);
		assertEquals(DensityPointType.CircleGradient.getValue(), p.getDensityPointType());
		assertEquals(117.2, heat.getDensitySet().get(2).getPosition().x, 0);

		// shown as a render of the tracking layer, on a canvas of the map view's size
		TrackingLayer tl = map.getTrackingLayer();
		// Counting before showing lets the new geometry be found at index n, the first slot after
		// those already there.
		int n = tl.getGeometryCount();
		a.mapViews.getPieMap().showHeatmap(heat);
		assertEquals(n + 1, tl.getGeometryCount());
		assertEquals("loadHeatmap", tl.getGeometryTagNameByIndex(n));
		// The geometry is looked up natively by its tag, and its handle is wrapped in a
		// RenderCanvas to read the canvas size.
		RenderCanvas canvas = new RenderCanvas(GisNative.LS_TL_GetByTag(tl.getHandle(), "loadHeatmap"));
		assertEquals(map.getWidth(), canvas.getWidth());
		assertEquals(map.getHeight(), canvas.getHeight());
	}
}
