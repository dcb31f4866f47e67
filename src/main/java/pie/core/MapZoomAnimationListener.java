package pie.core;

/** 
 * Map地图缩放动画的监听接口
 * 
 */
public interface MapZoomAnimationListener {
	/**
	 * 在地图缩放动画之前的回调接口
	 */
	void preAnimation();
	/**
	 * 在地图缩放动画之后的回调接口
	 */
	void postAnimation();
}
