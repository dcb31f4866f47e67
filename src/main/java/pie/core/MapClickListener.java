package pie.core;

/**
 * 地图单击事件的监听接口
 * 
 */
public interface MapClickListener {
	/**
	 * 地图单击事件触发时会调用该方法，Point2D为当前点击在Map上的坐标
	 * @param point 点击位置地理坐标
	 */
	void onMapClick(Point2D point);
}
