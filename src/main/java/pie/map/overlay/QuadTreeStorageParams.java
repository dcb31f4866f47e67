package pie.map.overlay;

import pie.core.Rect2D;

/**
 * @ingroup Overlay
 * QuadTree叠加方式参数实体类
 */
public class QuadTreeStorageParams {
	/**
	 * 范围
	 */
	public Rect2D rect;
}
