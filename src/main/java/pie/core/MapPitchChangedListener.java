package pie.core;

/**
 * Map倾斜角度变化监听接口
 * 
 */
public interface MapPitchChangedListener {
	/**
	 * Map角度倾斜度发生变化时触发此方法
	 * @param pitch 当前倾斜角度
	 */
	void onPitchChanged(double pitch);
}
