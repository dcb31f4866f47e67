/*
 * Holds the native handle that each subclass constructor fills in and that its methods check
 * against zero.
 */
package pie.map.weather.effects;

/**
 * 单一气象效果渲染基类
 */
public class WeatherEffectRender {

    protected int hWeatherEffectRender;

    /**
     * 返回此单一气象渲染句柄
     */
    public int getWeatherRender() {
        return hWeatherEffectRender;
    }
}
