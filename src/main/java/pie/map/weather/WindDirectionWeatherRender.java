/*
 * A weather render whose native renderer is created with the Streamline render type.
 */
package pie.map.weather;

import pie.core.WeatherNative;

/**
 * 风向玫瑰图渲染对象
 * 
 * 
 */
public class WindDirectionWeatherRender extends RasterWeatherRender {
	
	public WindDirectionWeatherRender(){
		
		hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Streamline.getValue());
	}
}
