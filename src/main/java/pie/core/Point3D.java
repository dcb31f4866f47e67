/*
 * Mutable; every coordinate starts at 0, and toString prints x, y, z in order.
 */
package pie.core;

/**
 * 三维点。
 */
public class Point3D {
	public double x;
	public double y;
	public double z;

	public Point3D() {
	}

	@Override
	public String toString() {
		return "Point3D(" + x + ", " + y + ", " + z + ")";
	}
}
