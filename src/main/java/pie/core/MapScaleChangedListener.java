package pie.core;

/**
 * Map比例尺变化监听接口
 * 
 */
public interface MapScaleChangedListener {
	/**
	 * 当Map的比例尺发生变化时触发此方法,实现该方法
	 * @param scale double 
	 */
	void onScaleChanged(double scale);
}
