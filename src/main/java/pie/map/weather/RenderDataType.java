/*
 * Integer codes for the kinds of render data the native layer handles. getValue gives the code
 * passed to native calls, as RasterRenderData does with Raster's 0, and isEquals compares against
 * a raw code, so IsoLine.isEquals(1) is true.
 */
package pie.map.weather;

/**
 * 底层可以操作的要素渲染Data类型
 */
public enum RenderDataType {
    //! 栅格图（Raster）
    Raster(0),
    //! 等值线（IsoLine）
    IsoLine(1),
    //! 网格图（Mesh）
    Mesh(2),
    //! 流场图（StreamLine）
    StreamLine(3),
    //! 动态流场图（DynamicStreamLine）
    DynamicStreamLine(4),
    //! 台风（Typhoon）
    Typhoon(5);

    private int value;

    RenderDataType(int value){
        this.value = value;
    }
    //获取枚举类值
    public int getValue(){
        return value;
    }
    // 判断枚举值是否与给定值相同
    public boolean isEquals(int value){
        if(this.value == value) return true;
        else return false;
    }
}
