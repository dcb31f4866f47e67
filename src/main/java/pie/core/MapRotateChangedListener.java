package pie.core;

/**
 * Map旋转角度变化监听接口
 * 
 */
public interface MapRotateChangedListener {
	/**
	 * 地图旋转事件触发的时候实现此方法
	 * @param d double 当前地图旋转的角度
	 */
	void onRotateChanged(double d);
}
