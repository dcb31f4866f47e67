package pie.map.analysis;

/**
 * Analysis kinds that callers choose from; this enum carries no numeric codes.
 */
public enum AnalysisMode {
    /** 两点间的距离分析 */
    MODE_DISTANCE,
    /** 面积分析 */
    MODE_AREA,
    /** 角度分析 */
    MODE_ANGLE,
    /** 方位角分析 */
    MODE_AZIMUTH,
    /** 高程分析 */
    MODE_ELEVATION,
    /** 剖面分析 */
    MODE_PROFILE,
    /** 坡度分析 */
    MODE_SLOPE,
    /** 坡向分析 */
    MODE_ASPECT,
    /** 可见性------点线分析 */
    MODE_VISIBILITY_PL,
    /** 可见性------点面分析 */
    MODE_VISIBILITY_PA,
    /** 可见性分析，使用于两个点的情况  */
    MODE_VISIBILITY_TOWPOIONTS,
    /** 可见性分析，使用于三个点的情况  */
    MODE_VISIBILITY_THREEPOIONTS,
    /** 区域高程分析 */
    MODE_REGION_ELEVATION,
    /** 两点间坡度分析  */
    MODE_SLOP_TWOPOINTS
}
