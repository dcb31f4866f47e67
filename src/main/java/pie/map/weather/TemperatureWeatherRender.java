/*
 * Creates a native raster weather render for temperature, choosing the dynamic or static generic
 * raster render type from the flag, and with a MapView binds it to the map's tracking layer. The
 * no-argument constructor always builds a dynamic one; only the MapView constructor calls init.
 */
package pie.map.weather;

import pie.core.MapView;
import pie.core.WeatherNative;

/**
 * 温度要素
 */
public class TemperatureWeatherRender extends RasterWeatherRender {
    public TemperatureWeatherRender(boolean isDynamic) {
        this.isDynamic = isDynamic;
        if (isDynamic) {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicRaster.getValue());
        } else {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Raster.getValue());
        }
    }

    public TemperatureWeatherRender(){
        hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicRaster.getValue());
        isDynamic = true;
    }

    public TemperatureWeatherRender(boolean isDynamic, MapView mapView){
        this.isDynamic = isDynamic;
        if(isDynamic)
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicRaster.getValue());
        else
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Raster.getValue());
        init(mapView);
    }

    //绑定视图层
    private void init(MapView mapView){
        // Sets a fixed render height of 20000 and makes the render visible; a null mapView throws
        // NullPointerException here.
        setRenderHeight(20000);
        setRenderVisible(true);
        setTrackingLayer(mapView.getTrackingLayer().getHandle());
    }
}
