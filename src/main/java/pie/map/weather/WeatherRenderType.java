/*
 * Lists weather render kinds, each with an integer code. getValue returns a constant's code,
 * valueOf(int) maps a code back through a switch, and isEquals compares a constant's code with a
 * raw int.
 */
package pie.map.weather;

/**
 * 气象渲染类型
 */
public enum WeatherRenderType {
    /**
     * Unknown (-1) is what valueOf returns for any code outside 0 to 14.
     */
    Unknown(-1),
    Raster(0),             //标量拉伸面
    Cloud(1),              //体拉伸面
    IsoLine(2),            //标量等直线面
    IsoSurface(3),         //标量等直面
    Streamline(4),         //矢量流线
    Mesh(5),               //Mesh网格
    StationFill(6),        //站点填图
    Traj_line(7),          //轨迹线
    Traj_Point(8),         //轨迹点
    /**
     * Codes 9 to 14 are the dynamic forms of raster, cloud, isoline, streamline, mesh and
     * isosurface.
     */
    DynamicRaster(9),      //动态栅格
    DynamicCloud(10),      //动态体纹理
    DynamicIsoLine(11),    //动态等值线
    DynamicStreamline(12), //动态流线
    DynamicMesh(13),       //动态Mesh网格
    DynamicIsoSurface(14); //动态等直面

    private int value;

    WeatherRenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sits beside the enum's built-in valueOf(String); valueOf(9) returns DynamicRaster, while
     * valueOf(15) or valueOf(-7) returns Unknown.
     */
    public static WeatherRenderType valueOf(int value) {
        switch (value) {
            case 0:
                return Raster;
            case 1:
                return Cloud;
            case 2:
                return IsoLine;
            case 3:
                return IsoSurface;
            case 4:
                return Streamline;
            case 5:
                return Mesh;
            case 6:
                return StationFill;
            case 7:
                return Traj_line;
            case 8:
                return Traj_Point;
            case 9:
                return DynamicRaster;
            case 10:
                return DynamicCloud;
            case 11:
                return DynamicIsoLine;
            case 12:
                return DynamicStreamline;
            case 13:
                return DynamicMesh;
            case 14:
                return DynamicIsoSurface;
            default:
                return Unknown;
        }
    }

    /**
     * isEquals(-1) is true only for Unknown, and isEquals(0) only for Raster.
     */
    public boolean isEquals(int value) {
        return this.value == value;
    }
}
