/*
 * Mutable width and height with no range check; zero or negative values are kept as given.
 */
package pie.core;

/**
 * 像素大小，Size2D 的整数形式。
 */
public class Size {
	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
