/*
 * Creates a native fog render when constructed and forwards bounds, density and visibility to it.
 * Every method checks the handle first, so with a zero handle the boolean methods return false and
 * the setter does nothing.
 */
package pie.map.weather.effects;

import pie.core.Rect2D;
import pie.core.WeatherNative;

/**
 * 雾渲染器
 */
public class FogEffectRender extends WeatherEffectRender {

    public FogEffectRender() {
        hWeatherEffectRender = WeatherNative.LS_FR_CreatFogRender();
    }

    public boolean setFogBounds(Rect2D bound, int minHeight, int maxHeight) {
        return hWeatherEffectRender != 0 && WeatherNative.LS_FR_SetFogBounds(hWeatherEffectRender, bound, minHeight, maxHeight);
    }

    public boolean setFogDestiny(int destiny) {
        return hWeatherEffectRender != 0 && WeatherNative.LS_FR_SetFogDestiny(hWeatherEffectRender, destiny);
    }

    public void setFogIsVisible(boolean isVisible) {
        if (hWeatherEffectRender != 0)
            WeatherNative.LS_FR_SetFogVisible(hWeatherEffectRender, isVisible);

    }
    /**
     * Returns false both when the fog is hidden and when there is no handle.
     */
    public boolean getFogIsVisible(){
        return hWeatherEffectRender != 0 && WeatherNative.LS_FR_IsFogVisible(hWeatherEffectRender);
    }
}
