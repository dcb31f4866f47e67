/*
 * Wraps a native isoline render data handle obtained elsewhere, such as from
 * ISOWeatherRender.getRenderDataByIndex; it has no constructor that creates a handle of its own.
 */
package pie.map.weather;

import pie.core.RenderData;

/**
 * 等值线对应的Data对象
 */
public class ISORenderData extends RenderData{
    /**
     * 构造函数。
     * 该类对象不能单独创建对应的句柄，所以此处就不实现了。
     *
     * @param hISORenderData 一个有渲染类（ISORenderData）创建的句柄
     */
    public ISORenderData(int hISORenderData){
        this.hRenderData = hISORenderData;
    }

    @Override
    public void loadDataFromFile(String strPath){
        if(hRenderData == 0) return;
    }
}
