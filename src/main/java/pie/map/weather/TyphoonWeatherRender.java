/*
 * A weather render backed by a native trajectory-line renderer that WeatherNative creates by
 * render type, with a colour table that can be set by file path.
 */
package pie.map.weather;

import pie.core.WeatherNative;

/**
 * 台风漫游路径渲染对象
 * 
 * 
 */
public class TyphoonWeatherRender extends RasterWeatherRender {
	
	public TyphoonWeatherRender(){
		hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Traj_line.getValue());
		isDynamic = true;
	}
	
	public TyphoonWeatherRender(boolean isDynamic) {
		
		this.isDynamic = isDynamic;
		
		if (isDynamic)
			hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Traj_line.getValue());
		else
			hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Traj_line.getValue());
	}

	@Override
	public void setColorTablePath(String colorTablePath) {
		
		// Skipped when the native handle is 0, so on a render that holds no handle the call does
		// nothing.
		if (hRender != 0)
			WeatherNative.LSW_WW_SetColorTable(hRender, colorTablePath);
	}
}
