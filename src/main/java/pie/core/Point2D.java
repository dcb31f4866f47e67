/*
 * Mutable double pair; the no-argument constructor leaves x and y at 0.
 */
package pie.core;

/**
 * 二维点，地图坐标（经纬度或投影坐标）。
 */
public class Point2D {
	public double x;
	public double y;

	public Point2D() {
	}

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
