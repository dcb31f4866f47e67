package pie.map.constants;

/**
 * Distance, area, slope and azimuth modes are private and cannot be used outside this class; only
 * the public modes are available to callers.
 */
public class TerrainAnalysisConstant {
    // draw nothing
    public static final int MODE_DEFAULT = 0;

    // calculate the distance
    private static final int MODE_DISTANCE = 1;

    // calculate the area
    private static final int MODE_AREA = 2;

    // calculate the slope degree
    private static final int MODE_ANGLE = 3;

    // calculate the azimuth
    private static final int MODE_AZIMUTH = 4;

    // point-line visibility
    public static final int MODE_VISIBILITY_PL = 10;

    // flat-angle visibility
    public static final int MODE_VISIBILITY_PA = 11;

    // flood simulation
    public static final int MODE_FLOOD = 12;
}
