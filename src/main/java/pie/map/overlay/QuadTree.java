/*
 * Indexes overlays by ID in a fixed-depth quadtree. The constructor builds every node at once,
 * down to depth maxDepth, and only those leaves hold ID lists. The mDatas map from ID to overlay
 * decides what exists: adding puts the ID in each leaf whose quadrant meets the overlay's bounds.
 * Queries go down only into quadrants that meet the search bounds and use mFilters so each ID is
 * reported once per query. While scanning, they drop leaf IDs that are no longer in the map.
 * Removal clears leaf entries along the element's bounds and deletes the map entry.
 */
package pie.map.overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import pie.core.Rect2D;

/**
 * @ingroup Overlay
 * 四叉树类
 */
class QuadTree {
	/**
	 * 根节点
	 */
	private TreeNode mRoot = null;
	/**
	 * 索引深度
	 */
	private static final int maxDepth = 5;
	/**
	 * ID与叠加字典
	 */
	private HashMap<Integer,Overlay> mDatas = new HashMap<Integer,Overlay>();
	/**
	 * ID过滤字典
	 */
	private HashSet<Integer> mFilters = new HashSet<Integer>();
	
	/**
	 * 私有类，树的节点
	 */
	private class TreeNode{
		/**
		 * 范围
		 */
		private Rect2D mBounds = null;
		/**
		 * 左上
		 */
		private TreeNode mLT = null;
		/**
		 * 右上
		 */
		private TreeNode mRT = null;
		/**
		 * 左下
		 */
		private TreeNode mLB = null;
		/**
		 * 右下
		 */
		private TreeNode mRB = null;
		/**
		 * 深度
		 */
		private int depth = 0;
		/**
		 * ID数组
		 */
		private ArrayList<Integer> mData =null;
		/**
		 * 构造函数
		 * @param bounds 边界
		 * @param depth 深度
		 */
		private TreeNode(Rect2D bounds,int depth){
			this.depth = depth;
			mBounds = bounds;
			// The root is depth 0, so the tree always has 4^5 = 1024 leaves and 1365 nodes in all,
			// whatever the bounds.
			if(depth == maxDepth){
				mData = new ArrayList<Integer>();
			}else{
				// Quadrants split at the midpoints; for left 0, right 100, bottom 0, top 100, LT
				// spans x 0 to 50 and y 50 to 100, RB spans x 50 to 100 and y 0 to 50.
				double l = mBounds.getLeft();
				double r = mBounds.getRight();
				double t = mBounds.getTop();
				double b = mBounds.getBottom();
				
				Rect2D ltb = new Rect2D();
				ltb.setLeft(l);
				ltb.setBottom((t + b)/2);
				ltb.setRight((l + r)/2);
				ltb.setTop(t);

				mLT = new TreeNode(ltb,depth+1);
				
				Rect2D rtb = new Rect2D();
				rtb.setLeft((l + r)/2);
				rtb.setBottom((t + b)/2);
				rtb.setRight(r);
				rtb.setTop(t);

				mRT = new TreeNode(rtb,depth+1);
				
				Rect2D lbb = new Rect2D();
				lbb.setLeft(l);
				lbb.setBottom(b);
				lbb.setRight((l + r)/2);
				lbb.setTop((t + b)/2);

				mLB = new TreeNode(lbb,depth+1);
				
				Rect2D rbb = new Rect2D();
				rbb.setLeft((l + r)/2);
				rbb.setBottom(b);
				rbb.setRight(r);
				rbb.setTop((t + b)/2);

				mRB = new TreeNode(rbb,depth+1);
			}
		}
		
		/**
		 * 构造函数
		 * @param bounds 边界
		 */
		public TreeNode(Rect2D bounds){
			this(bounds, 0);
		}
	};

	/**
	 * 构造函数
	 * @param bounds 范围
	 */
	public QuadTree(Rect2D bounds){
		mRoot = new TreeNode(bounds);
	}
	
	/**
	 * 添加元素
	 * @param element 元素
	 */
	public boolean addElement(Overlay element){
		TreeNode root = mRoot;
		addElement(root,element);
		return true;
	}
	
	/**
	 * 删除元素
	 * @param element 元素
	 */
	public boolean removeElement(Overlay element){
		// Only leaves whose quadrants meet the element's current bounds are searched; the result
		// reports whether the ID was in the map.
		delete(mRoot,element.getBounds(),element.getOverlayID());
		if(mDatas.containsKey(element.getOverlayID())){
			mDatas.remove(element.getOverlayID());
			return true;
		}
		return false;
	}
	
	/**
	 * 删除元素
	 * @param elementID ID
	 */
	public boolean removeElement(int elementID){
		Overlay element = mDatas.get(elementID);
		if(element == null){
			return false;
		}
		return removeElement(element);
	}
	
	/**
	 * 删除所有元素
	 */
	public boolean removeAllElement(){
		// Leaves keep their IDs here; the next queries that reach those leaves find each ID
		// missing from the map and remove it.
		mDatas.clear();
		return true;
	}
	
	/**
	 * 查询全部
	 */
	public ArrayList<Overlay> queryAll(){
		ArrayList<Overlay> datas = new ArrayList<Overlay>();
		Collection<Overlay> c = mDatas.values();
		Iterator<Overlay> it = c.iterator();
		Overlay overlay = null;
		while(it.hasNext()){
			 overlay = it.next() ;
			 datas.add(overlay);
		}
		return datas;
	}
	
	/**
	 * 添加叠加
	 * @param node 节点
	 * @param element 元素
	 */
	private boolean addElement(TreeNode node,Overlay element){
		if(node.depth == maxDepth){
			// Adding an ID again appends it to the leaf again, while the map keeps the overlay
			// stored first.
			node.mData.add(element.getOverlayID());
			if(!mDatas.containsKey(element.getOverlayID())){
				mDatas.put(element.getOverlayID(),element);
			}
			return true;
		}
		TreeNode root = node;
		Rect2D bounds = element.getBounds();
		// A bounds that touches no quadrant, such as one fully outside the root, is stored in no
		// leaf and so is not put in the map either.
		if(root.mLT.mBounds.hasIntersection(bounds))
			addElement(root.mLT,element);
		if(root.mRT.mBounds.hasIntersection(bounds))
			addElement(root.mRT,element);
		if(root.mLB.mBounds.hasIntersection(bounds))
			addElement(root.mLB,element);
		if(root.mRB.mBounds.hasIntersection(bounds))
			addElement(root.mRB,element);
		return true;
	}
	
	/**
	 * 查询是否相交的叠加
	 * @param bounds 范围
	 */
	public ArrayList<Overlay> query(Rect2D bounds){
		ArrayList<Overlay> datas = new ArrayList<Overlay>();
		TreeNode root = mRoot;
		// mFilters is shared and cleared at the start of each query, so it removes duplicates only
		// within one query.
		mFilters.clear();
		query(root,bounds,datas);
		return datas;
	}
	
	/**
	 * 查询是否相交的叠加
	 * @param bounds 范围
 	 * @param scale 地图比例尺
	 */
	public ArrayList<Overlay> query(Rect2D bounds, double scale){
		ArrayList<Overlay> datas = new ArrayList<Overlay>();
		TreeNode root = mRoot;
		mFilters.clear();
		query(root, bounds, datas, scale);
		return datas;
	}
	
	/**
	 * 得到元素
	 * @param ids 元素ID
	 */
	public ArrayList<Overlay> query(int[] ids){
		ArrayList<Overlay> datas = new ArrayList<Overlay>();
		for(int id:ids){
			Overlay elem = query(id);
			if(elem != null){
				datas.add(elem);
			}
		}
		return datas;
	}
	
	/**
	 * 得到元素
	 * @param id 元素ID
	 */
	public Overlay query(int id){
		if(mDatas.containsKey(id)){
			return mDatas.get(id);
		}
		return null;
	}
	
	/**
	 * 查询
	 * @param node 节点
	 * @param bounds 范围
	 * @param datas 数据集合
	 */
	private boolean query(TreeNode node,Rect2D bounds,ArrayList<Overlay> datas){
		if(node.depth == maxDepth){
			int nSize = node.mData.size(); 
			// Going from the end backwards lets remove(i) happen without shifting entries that
			// have not been visited yet.
			for(int i = nSize - 1 ;i >= 0;i--){
				int elemID = node.mData.get(i);
				// Every element in a reached leaf is returned, even one whose own bounds miss the
				// search bounds, so results are candidates and not exact hits.
				if(!mFilters.contains(elemID)){
					mFilters.add(elemID);
					if(mDatas.containsKey(elemID)){
						Overlay elem = mDatas.get(elemID);
						datas.add(elem); 
					}else{
						node.mData.remove(i);
						nSize = node.mData.size();
					}
				}
			}
			return true;
		}
		TreeNode root = node;
		if(root.mLT.mBounds.hasIntersection(bounds))
			query(root.mLT,bounds,datas);
		if(root.mRT.mBounds.hasIntersection(bounds))
			query(root.mRT,bounds,datas);
		if(root.mLB.mBounds.hasIntersection(bounds))
			query(root.mLB,bounds,datas);
		if(root.mRB.mBounds.hasIntersection(bounds))	
			query(root.mRB,bounds,datas);
		return true;
	}
	
	/**
	 * 删除
	 * @param node 节点
	 * @param bounds 范围
	 * @param id 覆盖ID
	 */
	private boolean delete(TreeNode node, Rect2D bounds, int id){
		if(node.depth == maxDepth){
			int nSize = node.mData.size(); 
			for(int i = nSize - 1 ;i >= 0;i--){
				int elemID = node.mData.get(i);
				// Every copy of the ID in the leaf is removed, which covers IDs added more than
				// once.
				if(id == elemID){
					node.mData.remove(i);
				}
			}
			return true;
		}
		TreeNode root = node;
		if(root.mLT.mBounds.hasIntersection(bounds))
			delete(root.mLT, bounds, id);
		if(root.mRT.mBounds.hasIntersection(bounds))
			delete(root.mRT, bounds, id);
		if(root.mLB.mBounds.hasIntersection(bounds))
			delete(root.mLB, bounds, id);
		if(root.mRB.mBounds.hasIntersection(bounds))	
			delete(root.mRB, bounds, id);
		return true;
	}
	
	/**
	 * 查询
	 * @param node 节点
	 * @param bounds 范围
	 * @param datas 数据集合
	 * @param scale 比例尺
	 */
	private boolean query(TreeNode node, Rect2D bounds,
			ArrayList<Overlay> datas, double scale) {
		if (node.depth == maxDepth) {
			int nSize = node.mData.size();
			for (int i = nSize - 1; i >= 0; i--) {
				int elemID = node.mData.get(i);
				if (!mFilters.contains(elemID)) {
					mFilters.add(elemID);
					if (mDatas.containsKey(elemID)) {
						Overlay elem = mDatas.get(elemID);

						// Kept only when the scale is at least the element's minimum, for example
						// a minimum of 5000 with a scale of 4000 excludes it. It must also lie
						// wholly inside the search bounds, unlike query(Rect2D).
						if (!(scale < elem.getMinShowScale())) {
							if(bounds.contains(elem.getBounds())){
								datas.add(elem);
							}
						}

					} else {
						node.mData.remove(i);
						nSize = node.mData.size();
					}
				}
			}
			return true;
		}

		TreeNode root = node;
		if (root.mLT.mBounds.hasIntersection(bounds))
			query(root.mLT, bounds, datas, scale);
		if (root.mRT.mBounds.hasIntersection(bounds))
			query(root.mRT, bounds, datas, scale);
		if (root.mLB.mBounds.hasIntersection(bounds))
			query(root.mLB, bounds, datas, scale);
		if (root.mRB.mBounds.hasIntersection(bounds))
			query(root.mRB, bounds, datas, scale);
		return true;
	}
	
}
