/*
 * Plain data holder for a map view: center, rotation, overlooking, pitch, scale level, screen
 * offsets and animation settings, all public and written directly by callers.
 */
package pie.map.entity;

import pie.core.Point2D;

public class MapStatus {
    public Point2D point2d;
    public double rotateAngle = 0.0; // rotate angle
    public int overlooking;
    public double centerPtX;  // map center Longitude
    public double centerPtY; // map center Latitude
    public float xOffset;
    public float yOffset;
    /**
     * Starts at -1.0 rather than 0, so an unset level can be told apart from level zero.
     */
    public double scaleLevel = -1.0;
    public double pitchAngle = 0.0;
    public int hasAnimation;
    public int animationTime;


}
