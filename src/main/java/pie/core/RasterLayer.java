package pie.core;

/**
 * 栅格图层。
 * 
 */
public class RasterLayer extends Layer {
	
	/**
     * 构造函数
     */
	private RasterLayer() {
		// A zero handle makes every method below a no-op or return false.
		hLayer = 0;
	}
	
	/**
     * 构造函数
     * @param hRasterLayer 栅格图层句柄
     */
	public RasterLayer(int hRasterLayer) {
		hLayer = hRasterLayer;
	}
	
	/**
     * 构造函数
     * @param hMapWnd 地图窗口句柄
     * @param layerName 栅格图层名称
     */
	public RasterLayer(int hMapWnd, String layerName) {
		// If the map window has no raster layer set, hLayer stays zero and every later call does
		// nothing.
		int hLayerSet = GisNative.LS_MW_GetRasterLayerSet(hMapWnd);
		if (hLayerSet == 0) {
			hLayer = 0;
		} else {
			hLayer = GisNative.LS_RLS_AddRasterLayer(hLayerSet, layerName);
		}
	}
	
	/**
	 * 添加几何对象显示到栅格图层。
	 * @param geometryName 几何对象名称
	 * @param strPath 需要添加的几何对象数据的存放路径
	 * @param bounds 限定显示几何对象范围的Rect2D对象
	 */
	public boolean addGeometryOnRasterLayer(String geometryName, String strPath, Rect2D bounds) {
		if (hLayer == 0) {
			return false;
		} else {
			// This overload always passes true for the isSphere flag.
			return GisNative.LS_RL_AddGeometry(hLayer, geometryName, strPath, bounds, true);
		}
	}
	
	/**
	 * 添加几何对象显示到栅格图层。
	 * @param geometryName 几何对象名称
	 * @param strPath 需要添加的几何对象数据的存放路径
	 * @param bounds 限定显示几何对象范围的Rect2D对象
	 * @param isSphere 用于标识是否为球面图层
	 */
	public boolean addGeometryOnRatserLayer(String geometryName, String strPath, Rect2D bounds, boolean isSphere) {
		// Same as addGeometryOnRasterLayer but with the sphere flag given explicitly; the
		// misspelled name is part of the public API.
		if (hLayer == 0) {
			return false;
		} else {
			return GisNative.LS_RL_AddGeometry(hLayer, geometryName, strPath, bounds, isSphere);
		}
	}
	
	/**
	 * 移除栅格图层上由geometryName指定的几何对象。
	 * @param geometryName 几何对象名称
	 */
	public void removeGeometryOnRasterLayer(String geometryName) {
		if (hLayer != 0) {
			GisNative.LS_RL_RemoveGeometry(hLayer, geometryName);
		}
	}
	
	/**
	 * 移除栅格图层上的所有几何对象。
	 */
	public void removeAllGeometryOnRasterLayer() {
		if (hLayer != 0) {
			GisNative.LS_RL_RemoveAllGeometry(hLayer);
		}
	}
}
