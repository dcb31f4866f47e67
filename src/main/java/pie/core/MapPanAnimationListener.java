package pie.core;

/**
 * Map平移动画的监听接口
 * 
 */
public interface MapPanAnimationListener {
	/**
	 * 在平移动画之前进行的回调
	 */
	void preAnimation();
	/**
	 * 在平移动画之后进行的回调
	 */
	void postAnimation();
}
