/*
 * Creates a native raster weather render for rain, choosing the dynamic or static generic raster
 * render type from the flag, and with a MapView binds it to the map's tracking layer. The
 * no-argument constructor always builds a dynamic one; only the MapView constructor calls init, so
 * the others leave height, visibility and layer binding to the caller.
 */
package pie.map.weather;

import pie.core.MapView;
import pie.core.WeatherNative;

/**
 * 渲染要素
 */
public class RainWeatherRender extends RasterWeatherRender {

    /**
     * 构造函数。
     *
     * @param isDynamic 是否动态栅格。
     */
    public RainWeatherRender(boolean isDynamic){
        this.isDynamic = isDynamic;
        if(isDynamic)
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicRaster.getValue());
        else
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Raster.getValue());
    }

    public RainWeatherRender(){
        hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicRaster.getValue());
        isDynamic = true;
    }

    /**
     * 构造函数。
     *
     * @param isDynamic 是否动态栅格。
     * @param mapView   MapView对象
     */
    public RainWeatherRender(boolean isDynamic, MapView mapView){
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
