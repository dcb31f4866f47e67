/*
 * Runs each of eight weather render kinds through one lifecycle. It also checks that a render
 * without a native handle keeps no state, and that render types map to and from their codes. In
 * the lifecycle a render is bound to the map window and tracking layer, given data paths and a
 * colour table, then prepared and shown. It is then refreshed, asked for its data, fed one more
 * data object and released.
 */
package pie.map.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapView;
import pie.core.RenderData;
import pie.example.MapActivity;
import pie.example.RunExample;

/** Weather renders of each kind, with their render data. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRenderTest {

	@Test
	public void eachRenderIsFedPreparedShownUpdatedAndReleased() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		WeatherRender[] renders = { new CloudWeatherRender(true, mapView), new ISOLineWeatherRender(false),
				new RadarWeatherRender(false), new RainWeatherRender(true, mapView),
				new TemperatureWeatherRender(false, mapView), new TyphoonWeatherRender(),
				new WindDirectionWeatherRender(), new WindFieldWeatherRender() };
		WindFieldRenderData wind = WindFieldRenderData.createWindFieldRenderData();
		wind.loadDataFromFile("/data/wind.bin");
		for (WeatherRender render : renders) {
			// The simple class name is passed as each assertion's message, so a failure names the
			// render kind.
			String kind = render.getClass().getSimpleName();
			assertNotEquals(kind, 0, render.getHandle());
			render.bindMapWnd(mapView.getHandle());
			render.setTrackingLayer(mapView.getTrackingLayer().getHandle());
			render.setRenderDatas(Arrays.asList("/data/w0.bin", "/data/w1.bin"));
			assertEquals(kind, 2, render.weatherDatas.length);
			render.addRenderData("/data/w2.bin");
			render.setColorTablePath("/data/color.ct");
			render.prepareRender();
			assertTrue(kind, render.isPrepare());
			render.setRenderVisible(true);
			assertTrue(kind, render.getRenderVisible());
			render.setRenderRefreshTime(100);
			// A negative and a positive update value both go through without an exception.
			render.updateRender(-3);
			render.updateRender(5);
			RenderData data = render.getRenderDataByIndex(0);
			// ISO renders hand back ISORenderData; every other kind hands back RasterRenderData.
			assertSame(kind, render instanceof ISOWeatherRender ? ISORenderData.class : RasterRenderData.class,
					data.getClass());
			// The wind field render is fed the wind data loaded from file before the loop; the
			// others get back their own first data object.
			render.addRenderData(render instanceof WindFieldWeatherRender ? wind : data);
			render.releaseRender();
		}
	}

	@Test
	public void renderWithoutHandleKeepsNoState() {
		// An empty anonymous subclass of RasterWeatherRender has no native handle, so the calls
		// below leave preparation, visibility and data untouched.
		WeatherRender none = new RasterWeatherRender() {
		};
		none.prepareRender();
		none.setRenderVisible(true);
		none.setRenderDatas(new String[] { "/data/w0.bin" });
		assertFalse(none.isPrepare());
		assertFalse(none.getRenderVisible());
		assertNull(none.weatherDatas);
		assertNull(none.getRenderDataByIndex(0));
		assertEquals(0, none.getRenderDataCount());
	}

	@Test
	public void renderTypesMapBackFromTheirCodes() {
		for (WeatherRenderType type : WeatherRenderType.values())
			assertSame(type, WeatherRenderType.valueOf(type.getValue()));
		assertEquals(14, WeatherRenderType.DynamicIsoSurface.getValue());
		// 15, one past DynamicIsoSurface's code, has no type of its own and maps to Unknown.
		assertSame(WeatherRenderType.Unknown, WeatherRenderType.valueOf(15));
	}
}
