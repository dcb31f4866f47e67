package pie.core;

/**
 * 旋转动画进行前后的回调监听
 * 
 */
public interface MapRotateAnimationListener {
	/**
	 * 旋转动画之前会执行该方法
	 */
	void preAnimation();
	/**
	 * 旋转动画之后会执行这个方法
	 */
	void postAnimation();
}
