/*
 * Mutable integer pixel coordinates; the no-argument constructor leaves both at 0.
 */
package pie.core;

/**
 * 设备像素点。
 */
public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
