package pie.map.overlay;

import java.util.ArrayList;

import pie.core.Rect2D;

/**
 * @ingroup Overlay
 * 存储接口<br>
 * 接口把矢量叠加，记录集叠加，四叉树叠加归纳为存储方式<br>
 * 定义了实体类叠加存储方式的查询，添加，删除等需要继承实现的函数接口
 */
public interface IStorage {
	/**
	 * 查询
	 * @param bounds 范围
	 */
	public ArrayList<Overlay> query(Rect2D bounds);
	
	/**
	 * 查询全部
	 */
	public ArrayList<Overlay> queryAll();
	
	/**
	 * 添加
	 * @param overlay 实体类
	 */
	public boolean add(Overlay overlay);
	
	/**
	 * 删除
	 * @param overlay 实体类
	 */
	public boolean remove(Overlay overlay);
	
	/**
	 * 删除
	 * @param overlayId 叠加矢量数据的ID
	 */
	public boolean remove(int overlayId);
	
	/**
	 * 删除全部
	 */
	public boolean removeAll();
}
