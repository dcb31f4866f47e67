/*
 * Mutable holder; only the full constructor exists, so all four values must be given.
 */
package pie.core;

/**
 * 四维点(x, y, z, w)。
 */
public class Point4D {
	public double x;
	public double y;
	public double z;
	public double w;

	public Point4D(double x, double y, double z, double w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
