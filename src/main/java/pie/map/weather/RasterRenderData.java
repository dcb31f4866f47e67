/*
 * Wraps native raster render data: the no-argument constructor asks the native side for a new
 * Raster-type data handle, and the int constructor adopts an existing one. Data is read in with
 * loadDataFromFile and written out with serializeToFile; a zero handle makes both return without
 * doing anything, while a native failure throws IllegalArgumentException.
 */
package pie.map.weather;

import pie.core.RenderData;
import pie.core.WeatherNative;

/**
 * 栅格图对应的Data对象
 */
public class RasterRenderData extends RenderData{

    /**
     * 构造函数。
     * 创建成功后，并且句柄不为空，需要调用loadDataFromFile函数加载数据
     */
    public RasterRenderData(){
        hRenderData = WeatherNative.LSW_WW_CreateRenderData(RenderDataType.Raster.getValue());
    }

    /**
     * 构造函数。
     *
     * @param hRasterRenderData 一个有渲染类（RasterRenderData）创建的句柄
     */
    public RasterRenderData(int hRasterRenderData){
        hRenderData = hRasterRenderData;
    }

    @Override
    public void loadDataFromFile(String strPath){
        if(hRenderData == 0) return;

        // The path is set on the handle first; the deserialize call that follows receives only the
        // handle.
        WeatherNative.LSW_WW_SetFilePath(hRenderData, strPath);
        boolean isSuccess = WeatherNative.LSW_WW_ReSerializeFromFile((hRenderData));
        if(!isSuccess) throw new IllegalArgumentException("未加载成功");

    }

    public  void serializeToFile(){
        if(hRenderData == 0) return;
        // No path is passed here, only the handle.
        boolean isSuccess = WeatherNative.LSW_WW_SerializeToFile(hRenderData);
        if(!isSuccess) throw new IllegalArgumentException("未序列化成功");
    }
}
