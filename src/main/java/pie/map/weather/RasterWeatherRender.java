/*
 * Base for raster renders that reads data from the native render by index and wraps it in
 * RasterRenderData, and adds data back by handle.
 */
package pie.map.weather;

import pie.core.RenderData;
import pie.core.WeatherNative;

/**
 * 渲染要素
 */
public abstract class RasterWeatherRender extends WeatherRender {

    @Override
    public RenderData getRenderDataByIndex(int nIndex){
        // Returns null for a zero render handle or a zero data handle instead of wrapping a zero
        // handle.
        if( hRender == 0)
            return null;

        int hRenderData = WeatherNative.LSW_WW_GetRenderData(hRender,nIndex);

        return (hRenderData == 0 ? null : new RasterRenderData(hRenderData));
    }

    @Override
    public void addRenderData(RenderData rasterRenderData){
        // Ignores the call without error when the render handle is 0, the data is null or the data
        // handle is 0.
        if(hRender!=0 && rasterRenderData!=null && rasterRenderData.getHandle()!=0){
            WeatherNative.LSW_WW_AddRenderData(hRender,rasterRenderData.getHandle());
        }
    }
}
