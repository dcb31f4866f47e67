package pie.core;

/**
 * 地图长按事件监听接口
 * 
 */
public interface MapLongClickListener {
	/**
	 * 地图长按事件回调方法，Point2D为当前长按位置在地图上对应的地理坐标
	 * @param point 点击位置地理坐标
	 */
	void onMapLongClick(Point2D point);
}
