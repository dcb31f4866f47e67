/*
 * Unpacks an elevation range from a point, taking the minimum from x and the maximum from y.
 */
package pie.map.entity;

import pie.core.Point2D;

public class RegionElevationInfo {
    public double minValue;
    public double maxValue;

    public RegionElevationInfo(Point2D elevationPoint2D) {
        this.minValue = elevationPoint2D.x;
        this.maxValue = elevationPoint2D.y;
    }
}
