/*
 * Integer rectangle with public edges. Width and height are absolute differences, so left 10 and
 * right 4 give width 6.
 */
package pie.core;

public class Rect {

	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	
	public int getWidth() {
		return right > left ? right - left : left - right;
	}
	
	public int getHeight() {
		return top > bottom ? top - bottom : bottom - top;
	}
}
