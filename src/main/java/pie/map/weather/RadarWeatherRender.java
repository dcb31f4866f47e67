/*
 * A weather render backed by a native iso-surface renderer; the no-argument constructor creates
 * the dynamic variant and marks it dynamic.
 */
package pie.map.weather;

import pie.core.WeatherNative;

/**
 * 雷达天气渲染对象
 * 
 * 
 */
public class RadarWeatherRender extends RasterWeatherRender {
	
	public RadarWeatherRender(){
		hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicIsoSurface.getValue());
		isDynamic = true;
	}
	public RadarWeatherRender(boolean isDynamic) {
		
		this.isDynamic = isDynamic;
		
		// false selects the static IsoSurface render type instead of DynamicIsoSurface.
		if (isDynamic)
			hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicIsoSurface.getValue());
		else
			hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.IsoSurface.getValue());
	}

}
