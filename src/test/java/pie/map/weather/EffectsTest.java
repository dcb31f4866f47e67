/*
 * Shows and hides the rain and snow effects through PieMap while watching the tracking layer's tag
 * names. It then builds a fog render, adds it to the map's fog layer and toggles its visibility.
 * Rain and snow each add one tagged geometry in call order, and each hide removes only its own.
 */
package pie.map.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Rect2D;
import pie.core.TrackingLayer;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.PieMap;
import pie.map.effect.RainOptions;
import pie.map.effect.SnowOptions;
import pie.map.weather.effects.FogEffectLayer;
import pie.map.weather.effects.FogEffectRender;

/** Rain, snow and fog effects. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * Joins every geometry tag on the layer in index order, one space apart; trimming drops the
	 * last space, so an empty layer gives an empty string.
	 */
	private static String names(TrackingLayer layer) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < layer.getGeometryCount(); i++)
			s.append(layer.getGeometryTagNameByIndex(i)).append(' ');
		return s.toString().trim();
	}

	@Test
	public void rainSnowAndFogShowAndHide() {
		MapActivity activity = RunExample.startOnDevice();
		PieMap pieMap = activity.mapViews.getPieMap();
		MapView mapView = activity.mapViews.getMapView();
		TrackingLayer layer = mapView.getTrackingLayer();

		pieMap.RainShow(new RainOptions().point(new Point2D(116.3, 39.9)).width(500).height(800).altitude(1000));
		pieMap.SnowShow(new SnowOptions().point(new Point2D(116.3, 39.9)).width(500).height(800).altitude(1000));
		assertEquals("TestRain TestSnow", names(layer));
		pieMap.RainHide();
		assertEquals("TestSnow", names(layer));
		pieMap.SnowHide();
		assertEquals("", names(layer));

		FogEffectLayer fogLayer = mapView.getMapFogLayer();
		FogEffectRender fog = new FogEffectRender();
		assertTrue(fog.setFogBounds(new Rect2D(40.5, 116, 39.5, 117), 0, 500));
		assertTrue(fog.setFogDestiny(10));
		// The fog layer is given the native weather render from getWeatherRender, not the
		// FogEffectRender object itself.
		assertTrue(fogLayer.addFogRender(fog.getWeatherRender()));
		fog.setFogIsVisible(false);
		assertFalse(fog.getFogIsVisible());
		fog.setFogIsVisible(true);
		assertTrue(fog.getFogIsVisible());
	}
}
