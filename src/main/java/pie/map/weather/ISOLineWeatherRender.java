/*
 * Creates a native isoline weather render, choosing the dynamic or static isoline render type from
 * the flag; the no-argument constructor always makes a dynamic one. Reading and adding data is
 * inherited from ISOWeatherRender.
 */
package pie.map.weather;

import pie.core.WeatherNative;

/**
 * 等值线要素
 */
public class ISOLineWeatherRender extends ISOWeatherRender {
    /**
     * 构造函数。
     *
     * @param isDynamic 是否动态栅格。
     */
    public ISOLineWeatherRender(boolean isDynamic) {
        this.isDynamic = isDynamic;
        if (isDynamic) {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicIsoLine.getValue());
        } else {
            hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.IsoLine.getValue());
        }
    }

    public ISOLineWeatherRender() {
        hRender = WeatherNative.LSW_WW_CreateRender(WeatherRenderType.DynamicIsoLine.getValue());
        isDynamic = true;
    }

}
