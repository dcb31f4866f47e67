/*
 * Holds an axis-aligned box as four public doubles and answers overlap, containment and centre
 * queries with inclusive comparisons. Nothing checks that left is at most right or bottom at most
 * top, and a box with left greater than right contains no point.
 */
package pie.core;

/**
 * 地图坐标矩形；top 为较大的 y，bottom 为较小的 y。
 */
public class Rect2D {
	public double left;
	public double top;
	public double right;
	public double bottom;

	public Rect2D() {
	}

	/**
	 * 参数顺序为 top、left、bottom、right：PieMap.setLockBounds 的两处调用依此顺序。
	 */
	public Rect2D(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public double getLeft() {
		return left;
	}

	public double getTop() {
		return top;
	}

	public double getRight() {
		return right;
	}

	public double getBottom() {
		return bottom;
	}

	public void setLeft(double left) {
		this.left = left;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	/**
	 * 两矩形是否相交；边相接与零面积的矩形（如点的范围）也算相交。
	 */
	public boolean hasIntersection(Rect2D rect) {
		// Example: this box left 0, right 10, bottom 0, top 10 against rect left 10, right 20,
		// bottom 5, top 5 gives 10<=10, 20>=0, 5<=10 and 5>=0, so true.
		return rect.left <= right && rect.right >= left && rect.bottom <= top && rect.top >= bottom;
	}

	public boolean contains(Point2D point) {
		return point.x >= left && point.x <= right && point.y >= bottom && point.y <= top;
	}

	public boolean contains(Rect2D rect) {
		return rect.left >= left && rect.right <= right && rect.bottom >= bottom && rect.top <= top;
	}

	public Point2D getCenter() {
		// Midpoint of each axis; left 0, right 10, top 8, bottom 2 gives (5, 5).
		return new Point2D((left + right) / 2, (top + bottom) / 2);
	}
}
