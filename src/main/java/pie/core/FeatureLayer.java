package pie.core;

import pie.plot.GeoPlot;

/**
 * Layer wrapper; each operation does nothing or returns a neutral value when the handle is 0.
 */
public class FeatureLayer extends Layer {
	/**
	 * 构造函数。
	 */
	public FeatureLayer() {
		
	}
	/**
	 * 构造函数。
	 * @param iLayer 特征层句柄。
	 */
	public FeatureLayer(int iLayer) {
		hLayer = iLayer;
	}
	/**
	 * 特征层上读锁。
	 */
	public void readLock() {
		// Lock and unlock calls must be paired by the caller; nothing here tracks whether a lock
		// is held.
		if (hLayer == 0)
			return ;
		GisNative.LS_FL_ReadLock(hLayer);
	}
	/**
	 * 特征层上解读锁。
	 */
	public void readUnLock() {
		if (hLayer == 0)
			return ;
		GisNative.LS_FL_ReadUnLock(hLayer);
	}
	/**
	 * 特征层上写锁。
	 */
	public void writeLock() {
		if (hLayer == 0)
			return ;
		GisNative.LS_FL_WriteLock(hLayer);
	}
	/**
	 * 特征层上解写锁。
	 */
	public void writeUnLock() {
		if (hLayer == 0)
			return ;
		GisNative.LS_FL_WriteUnLock(hLayer);
	}
	
	
	/**
	 * 添加几何对象到特征层中。 
	 * @param hGeometry 几何对象句柄。
	 * @return 是否添加成功。
	 */
	public boolean addGeometry(int hGeometry) {
		return (hLayer == 0 || hGeometry == 0) ? false : GisNative.LS_FL_AddGeometry(hLayer, hGeometry);
	}
	/**
	 * 更新特征层中的几何对象。 
	 * @param hGeometry 几何对象句柄。
	 * @return 更新结果，失败时为-1。
	 */
	public int updateGeometry(int hGeometry) {
		// Returns -1 without calling native code when either handle is 0.
		return (hLayer == 0 || hGeometry == 0) ? -1 : GisNative.LS_FL_UpdateGeometry(hLayer, hGeometry);
	}
	/**
	 * 删除特征层中指定的几何对象。
	 * @param nID 被删除的几何对象ID。
	 * @return 是否删除成功。
	 */
	public boolean deleteGeometry(int nID) {
		return (hLayer == 0 || nID < 0) ? false : GisNative.LS_FL_DeleteGeometry(hLayer, nID);
	}
	/**
	 * 删除特征层中所有的几何对象。
	 */
	public void removeAllGeometry() {
		if (hLayer == 0)
			return ;
		GisNative.LS_FL_RemoveAllGeometry(hLayer);
	}
	/**
	 * 获取特征层中的指定ID的几何对象。
	 * @param nID 获取的几何对象ID。
	 * @return 几何对象。
	 */
	public Geometry getGeometry(int nID) {
		if (hLayer == 0 || nID < 0)
			return null;
		// The result is wrapped as a GeoPlot without a zero check, unlike getGeoPlotByIndex, which
		// returns null for a handle of 0.
		int hGeometry = GisNative.LS_FL_GetGeometry(hLayer, nID);
		return new GeoPlot(hGeometry);
	}
	/**
	 * 获取特征层中的几何对象数目。
	 * @return 几何对象数目。
	 */
	public int getGeometryCount() {
		return hLayer == 0 ? 0 : GisNative.LS_FL_GetGeometryCount(hLayer);
	}
	/**
	 * 获取特征层中的指定索引的几何对象。
	 * @param index 获取的几何对象索引。
	 * @return 几何对象。
	 */
	public Geometry getGeoPlotByIndex(int index) {
		if (hLayer == 0)
			return null;
		int hGeometry = GisNative.LS_FL_GetGeometryByIndex(hLayer, index);
		return hGeometry == 0 ? null : new GeoPlot(hGeometry);
	}
		
}
