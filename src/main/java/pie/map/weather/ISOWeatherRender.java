/*
 * Base for isoline renders that reads data from the native render by index and wraps it in
 * ISORenderData, and adds data back by handle.
 */
package pie.map.weather;

import pie.core.RenderData;
import pie.core.WeatherNative;

/**
 * 等值线要素
 */
public abstract class ISOWeatherRender extends WeatherRender {

    @Override
    public RenderData getRenderDataByIndex(int nIndex){
        // Returns null for a zero render handle or a zero data handle instead of wrapping a zero
        // handle.
        if( hRender == 0)
            return null;

        int hRenderData = WeatherNative.LSW_WW_GetRenderData(hRender,nIndex);

        return (hRenderData == 0 ? null : new ISORenderData(hRenderData));
    }

    @Override
    public void addRenderData(RenderData isoRenderData){
        // Ignores the call without error when the render handle is 0, the data is null or the data
        // handle is 0.
        if(hRender!=0 && isoRenderData!=null && isoRenderData.getHandle()!=0){
            WeatherNative.LSW_WW_AddRenderData(hRender,isoRenderData.getHandle());
        }
    }

}
