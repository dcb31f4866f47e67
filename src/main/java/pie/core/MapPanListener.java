package pie.core;

/**
 * Map拖动事件的监听接口
 * 
 */
public interface MapPanListener {
	/**
	 * 在地图拖动事件中触发此方法<br>
	 * onPanStop()方法为停止拖动事件，而onPan()方法会在地图拖动中一直重复调用
	 * @param from Point2D 缓冲点的地理坐标
	 * @param to Point2D 地理点的地理坐标
	 */
	void onPan(Point2D from, Point2D to);
	/**
	 * 在地图拖动停止后调用此方法
	 */
	void onPanStop();
}
