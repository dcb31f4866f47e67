package pie.navi;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so renaming or retyping fields breaks reading
 * previously serialized data.
 */
public class GPSData implements Serializable {
    private static final long serialVersionUID = 8763868819792719613L;

    /**
     * 定位时间,精确到年月日时分秒
     */
    public int nYear, nMonth, nDay;
    /**
     * The fix time is stored as separate fields; no time zone is recorded here.
     */
    public int nHour, nMinute, nSecond;
    /**
     * Quality indicator for position data 0: Fix not valid 1:GPS fix 2:Diffrential
     * GPS fix.
     */
    public int nQualityIndicator;

    /**
     * 纬度，负号表示南纬，正号表示北纬
     * <p>
     * 单位为度
     */
    public double dLatitude;
    /**
     * 经度，负号表示西经，正号表示东经
     * <p>
     * 单位为度
     */
    public double dLongitude;
    /**
     * 航向，真北方向，0-359
     * <p>
     * 单位为度
     */
    public double dBearing;

    /**
     * GPS 速度，即前进速度
     * <p>
     * 单位为千米/小时
     */
    public double dSpeed;

    /**
     * 海拔高度
     * <p>
     * 单位为米
     */
    public double dAltitude;

    /**
     * 卫星数
     */
    public int nSatellites;

    /**
     * Method of position fix. Allowed values: N - No fix 2 - 2D GPS fix 3 - 3D GPS
     * fix.
     */
    public int nFixMode;

    /**
     * North component of current station coordinate.
     * <p>
     * 地图投影数据
     */
    public int nNorthing;

    /**
     * East component of current station coordinate.
     * <p>
     * 地图投影数据
     */
    public int nEasting;
}
