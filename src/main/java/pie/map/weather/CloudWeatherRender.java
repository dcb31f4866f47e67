/*
 * Creates a native cloud weather render, choosing the dynamic or static cloud render type from the
 * flag, and with a MapView binds it to the map's tracking layer. The no-argument constructor
 * always builds a dynamic one; only the MapView constructor calls init, so the others leave
 * height, visibility and layer binding to the caller.
 */
package pie.map.weather;

import pie.core.MapView;
import pie.core.WeatherNative;

/**
 * 面渲染要素
 */
public class CloudWeatherRender extends RasterWeatherRender {

    /**
     * 构造函数。
     *
     * @param isDynamic 是否动态栅格。
     */
    public CloudWeatherRender(boolean isDynamic) {
        this.isDynamic = isDynamic;
        if (isDynamic) {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicCloud.getValue());
        } else {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Cloud.getValue());
        }
    }

    public CloudWeatherRender() {
        hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicCloud.getValue());
        isDynamic = true;
    }

    /**
     * 构造函数。
     *
     * @param isDynamic 是否动态栅格。
     * @param mapView   MapView对象
     */
    public CloudWeatherRender(boolean isDynamic, MapView mapView) {
        this.isDynamic = isDynamic;
        if (isDynamic) {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicCloud.getValue());
        } else {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.Cloud.getValue());
        }
        init(mapView);
    }

    //绑定视图层
    private void init(MapView mapView) {
        // Sets a fixed render height of 20000 and makes the render visible; a null mapView throws
        // NullPointerException here.
        setRenderHeight(20000);
        setRenderVisible(true);
        setTrackingLayer(mapView.getTrackingLayer().getHandle());
    }
}
