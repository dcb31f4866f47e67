package pie.map.overlay;

import java.util.ArrayList;

import pie.core.Rect2D;

/**
 * @ingroup Overlay
 * 四叉树叠加方式<br>
 * 四叉树叠加方式能存储空间索引
 */
public class QuadTreeStorage implements IStorage {
	/**
	 * 四叉树类对象
	 */
	private final QuadTree quadTree;

	/**
	 * 构造函数
	 * @param params 叠加参数
	 */
	QuadTreeStorage(QuadTreeStorageParams params) {
		// The root bounds are fixed here; overlays outside them are never found by area queries.
		quadTree = new QuadTree(params.rect);
	}
	
	/**
	 * 查询
	 * @param bounds 范围
	 */
	@Override
	public ArrayList<Overlay> query(Rect2D bounds) {
		return quadTree.query(bounds);
	}
	
	/**
	 * 按比例尺查询
	 * @param bounds 范围
	 * @param scale 地图比例尺
	 */
	public ArrayList<Overlay> query(Rect2D bounds, double scale) {
		return quadTree.query(bounds, scale);
	}
	
	/**
	 * 查询全部
	 */
	@Override
	public ArrayList<Overlay> queryAll() {
		return quadTree.queryAll();
	}
	
	/**
	 * 添加
	 * @param overlay 实体类
	 */
	@Override
	public boolean add(Overlay overlay) {
		return quadTree.addElement(overlay);
	}
	
	/**
	 * 删除
	 * @param overlay 实体类
	 */
	@Override
	public boolean remove(Overlay overlay) {
		return quadTree.removeElement(overlay);
	}
	
	/**
	 * 删除
	 * @param overlayId 叠加ID
	 */
	@Override
	public boolean remove(int overlayId) {
		return quadTree.removeElement(overlayId);
	}
	
	/**
	 * 删除全部
	 */
	@Override
	public boolean removeAll() {
		// Leaf IDs are dropped lazily by later area queries, not right away.
		return quadTree.removeAllElement();
	}

}
