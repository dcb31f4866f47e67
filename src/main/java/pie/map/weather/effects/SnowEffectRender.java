/*
 * Creates a native snow render when constructed and forwards position, bounds, rate, initial
 * resolution and start time to it. Each setter is skipped when the creation handle is zero.
 */
package pie.map.weather.effects;

import pie.core.Point3D;
import pie.core.WeatherNative;

/**
 * 降雪渲染器
 */
public class SnowEffectRender extends WeatherEffectRender {

    /**
     * The created handle goes into the inherited field, so getWeatherRender exposes it and each
     * setter tests it.
     */
    public SnowEffectRender() {
        hWeatherEffectRender = WeatherNative.LS_SR_CreateSnowRender();
    }

    /**
     * 设置雪渲染的位置
     */
    public void setSnowPosition(Point3D position) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_SR_SetSnowPosition(hWeatherEffectRender, position);
    }

    /**
     * 设置雪渲染的范围
     */
    public void setSnowBounds(int width, int height) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_SR_SetSnowBounds(hWeatherEffectRender, width, height);
    }

    /**
     * 下雪速率
     */
    public void setSnowRate(int nRate) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_SR_SetSnowRate(hWeatherEffectRender, nRate);
    }

    /**
     * 设置雪渲染的初始分辨率
     */
    public void setSnowInitResolution(double dResolution) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_SR_SetInitResolution(hWeatherEffectRender, dResolution);
    }

    /**
     * 设置雪的开始时间
     */
    public void setSnowStartTime(int nStartTime) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_SR_SetStartTime(hWeatherEffectRender, nStartTime);
    }
}
