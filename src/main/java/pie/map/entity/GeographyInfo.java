/*
 * Reads longitude from x and latitude from y in degrees, converts both to radians, and derives a
 * latitude-dependent earth radius ec and its parallel-circle radius ed.
 */
package pie.map.entity;

import pie.core.Point2D;

public class GeographyInfo {
    public static double rc = 6378137.0; //米
    public static double rj = 6356725; // 米
    public double mLongitude;
    public double mLatitude;
    public double ec;
    public double ed;
    public double mRadLo;
    public double mRadLa;

    public GeographyInfo(Point2D point2D) {
        this.mLongitude = point2D.x;
        this.mLatitude = point2D.y;

        this.mRadLo = mLongitude * Math.PI / 180.0;
        this.mRadLa = mLatitude * Math.PI / 180.0;

        // ec varies linearly from rj at the poles to rc at the equator. At latitude 0 it is
        // 6378137, at ±90 it is 6356725, and at 45 it lies halfway, at 6367431.
        this.ec = rj + (rc - rj) * (90.0 - Math.abs(mLatitude)) / 90.0;
        // Scaling by the cosine of the latitude makes ed equal to ec at the equator and 0 at the
        // poles.
        this.ed = ec * Math.cos(mRadLa);
    }

}
