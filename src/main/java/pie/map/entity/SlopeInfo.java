/*
 * Unpacks the minimum, average and maximum slope from the x, y and z of a point and converts each
 * from radians to degrees, so π/4 becomes 45.
 */
package pie.map.entity;

import pie.core.Point3D;

public class SlopeInfo {
    public double minValue;
    public double averageValue;
    public double maxValue;
    public SlopeInfo(Point3D slopePoint3D) {
        this.minValue = slopePoint3D.x * 180 / Math.PI;
        this.averageValue = slopePoint3D.y * 180 / Math.PI;
        this.maxValue = slopePoint3D.z * 180 / Math.PI;
    }
}
