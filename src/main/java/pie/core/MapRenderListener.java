package pie.core;

/**
 * 地图重绘的监听接口
 * 
 */
public interface MapRenderListener {
	/**
	 * 在重绘之前的回调函数
	 */
	void preRender();
	/**
	 * 在重绘之后的回调函数
	 */
	void postRender();
}
