/*
 * Builds a plot symbol from a code and two points, styles and labels it, places it in the map's
 * edit layer and reads it back from there. It also checks that an unmade plot answers null or -1,
 * and that null setters leave earlier values alone.
 */
package pie.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.EditLayer;
import pie.core.Point2D;
import pie.example.RunExample;

@RunWith(RobolectricTestRunner.class)
public class PlotTest {
	/**
	 * Both tests start from the same plot: code 1001 over two points.
	 */
	private static GeoPlot arrow() {
		return new GeoPlot().make(1001, new Point2D[] { new Point2D(116.3, 39.9), new Point2D(116.5, 40.0) });
	}

	@Test
	public void plotIsMadeStyledAndPlacedInTheEditLayer() {
		EditLayer editLayer = EditLayer.getEditLayer(RunExample.startOnDevice().mapViews.getMapView());
		GeoPlot plot = arrow();
		plot.setSymbolCode(2002);
		plot.setSymbolSize(24);
		PlotStyle style = new PlotStyle();
		style.lineColor = 0xFF0000;
		style.fillOpacity = 40;
		plot.setPlotStyle(style);
		plot.setPlotText("Red");
		plot.setDotSymbolLabelContent("HQ");
		plot.setGeoPlot(editLayer.getHandle());

		GeoPlot shown = editLayer.getGeometryPlot();
		// The same handle means the edit layer holds this very plot, so every property set above
		// reads back through it.
		assertEquals(plot.getHandle(), shown.getHandle());
		assertEquals(2002, shown.getSymbolCode());
		assertEquals(24, shown.getSymbolSize());
		assertEquals(0xFF0000, shown.getPlotStyle().lineColor);
		assertEquals(40, shown.getPlotStyle().fillOpacity);
		assertEquals("Red", shown.getPlotText());
		assertEquals("HQ", shown.getDotSymbolLabelContent());
		// The plot's buffer, fed back to makeGeoPlotByBuffer, yields a new plot.
		assertNotNull(plot.makeGeoPlotByBuffer(plot.getGeoPlotBuffer()));
	}

	@Test
	public void unmadePlotAnswersNothingAndNullsAreIgnored() {
		RunExample.startOnDevice();
		GeoPlot none = new GeoPlot();
		assertNull(none.getPlotStyle());
		assertNull(none.getPlotText());
		assertNull(none.getGeoPlotBuffer());
		assertEquals(-1, none.getDotSymolLabelPos());
		assertNull(none.make(1001, null));
		assertNull(none.makeGeoPlotByBuffer(null));

		GeoPlot plot = arrow();
		PlotStyle style = new PlotStyle();
		style.lineWidth = 3;
		plot.setPlotStyle(style);
		plot.setPlotText("A");
		// Null style and text are ignored, so the values set just before stay.
		plot.setPlotStyle(null);
		plot.setPlotText(null);
		assertEquals(3, plot.getPlotStyle().lineWidth);
		assertEquals("A", plot.getPlotText());
	}
}
