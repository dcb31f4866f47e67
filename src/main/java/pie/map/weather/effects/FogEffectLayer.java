/*
 * Gets the fog layer handle of a map window when constructed and attaches fog renders to it,
 * returning false if that handle is zero.
 */
package pie.map.weather.effects;

import pie.core.WeatherNative;

/**
 * 雾渲染的图层
 */
public class FogEffectLayer {
    private int hFogLayer;//雾渲染的那个实体图层

    public FogEffectLayer(int hMapWnd) {
        hFogLayer = WeatherNative.LS_MW_GetFogLayer(hMapWnd);
    }

    public int getHandle() {
        return hFogLayer;
    }

    public boolean addFogRender(int hFogRender) {
        return hFogLayer != 0 && WeatherNative.LS_FR_AddFogRender(hFogRender, hFogLayer);
    }
}
