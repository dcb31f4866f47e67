package pie.core;

/**
 * Map地图大小监听变化接口，可实现{@link MapSizeChangedListener#onSizeChanged(int, int, int, int)}方法
 * 对地图大小变化进行监听
 * 
 */
public interface MapSizeChangedListener {
	/**
	 * 当Map大小发生变化时触发此方法
	 * @param width int 新的宽度
	 * @param height int 新的高度
	 * @param oldWidth int 旧的宽度
	 * @param oldHeight int 旧的高度
	 */
	void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
