/*
 * Creates a native rain render when constructed and forwards position, bounds, rate, initial
 * resolution and start time to it. Each setter is skipped when the creation handle is zero.
 */
package pie.map.weather.effects;

import pie.core.Point3D;
import pie.core.WeatherNative;

/**
 * 降雨渲染器
 */
public class RainEffectRender extends WeatherEffectRender {

    /**
     * The created handle goes into the inherited field, so getWeatherRender exposes it and each
     * setter tests it.
     */
    public RainEffectRender() {
        hWeatherEffectRender = WeatherNative.LS_RR_CreateRainRender();
    }

    /**
     * 设置雨渲染的位置
     */
    public void setRainPosition(Point3D position) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_RR_SetRainPosition(hWeatherEffectRender, position);
    }

    /**
     * 设置雨渲染的范围
     */
    public void setRainBounds(int width, int height) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_RR_SetRainBounds(hWeatherEffectRender, width, height);
    }

    /**
     * 下雨速率
     */
    public void setRainRate(int nRate) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_RR_SetRainRate(hWeatherEffectRender, nRate);
    }

    /**
     * 设置雨渲染的初始分辨率
     */
    public void setRainInitResolution(double dResolution) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_RR_SetInitResolution(hWeatherEffectRender, dResolution);
    }

    /**
     * 设置雨的开始时间
     */
    public void setRainStartTime(int nStartTime) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_RR_SetStartTime(hWeatherEffectRender, nStartTime);
    }
}
