package pie.plot;

/**
 * 标绘元素信息
 * 
 */
public class PlotElement {
	/**
	 * 屏点类型：
	 * 		100  相对移动定点
	 * 		XXXX 绝对坐标点
	 */
	public int eleType;
	/**
	 * Coordinates are in screen space.
	 */
	public double elePosX;   //屏点横坐标
	public double elePosY;   //屏点纵坐标
	
	public PlotElement(){}
	
	
	@Override
	public String toString() {
		return "PlotElement [eleType=" + eleType + ", elePosX=" + elePosX
				+ ", elePosY=" + elePosY + "]";
	}
}
