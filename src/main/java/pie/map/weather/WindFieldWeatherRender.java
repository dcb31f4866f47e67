/*
 * A weather render whose native renderer is created with the DynamicStreamline render type.
 */
package pie.map.weather;

import pie.core.WeatherNative;

/**
 * 漫游风场渲染对象
 * 
 * 
 */
public class WindFieldWeatherRender extends RasterWeatherRender {

	public WindFieldWeatherRender() {

		hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicStreamline.getValue());
	}
}
