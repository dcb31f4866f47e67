package pie.core;

/**
 * Map倾斜动画的监听接口
 * 
 */
public interface MapPitchAnimationListener {
	/**
	 * 在倾斜动画之前会进行回调
	 */
	void preAnimation();
	/**
	 * 在倾斜动画之后会进行回调
	 */
	void postAnimation();
}
