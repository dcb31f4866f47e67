package pie.core;

/**
 * 坐标转换相关接口，该类定义了实现坐标值转换功能的方法，主要负责底图数据与目标数据之间的坐标系统参考体相互转换或变形转换操作
 */
public class RefTranslator {
	
	/**
	 * The native object is created when the field is initialised, before the constructor body
	 * runs; delete() frees it.
	 */
	int hRefTranslator = GisNative.LS_RT_Create();
	
	/**
     * 获得坐标参考转换对象的本地句柄
     * 
     * @return 坐标参考转换对象的本地句柄
     */
	public int getHandle() {
		return hRefTranslator;
	}

	/**
	 * 构造函数
	 */
	public RefTranslator() {	
	}
	
	/**
	 * Zeroing the handle makes repeated delete() calls harmless.
	 */
	public void delete() {
		if(hRefTranslator != 0) {
			GisNative.LS_RT_Delete(hRefTranslator);
			hRefTranslator = 0;
		}
	}
	
	/**
	 * 设置参考系统参数，该方法用于坐标点之间转换提供源平面坐标系统
	 * @param prjCoordSys 参考系统
	 */
	public void setCoordSysSrc(PrjCoordSys prjCoordSys) {
		if(hRefTranslator == 0 || prjCoordSys == null) {
			return;
		}
		// Only the coordinate system handle is passed, not hRefTranslator, so the setting belongs
		// to native state rather than to this instance.
		GisNative.LS_RT_SetCoordSysSrc(prjCoordSys.hPrjCoordSys);
	}
	
	/**
	 * 设置目标数据的参考系统，用于坐标点之间转换提供目标平面坐标系统。
	 * @param prjCoordSys 参考系统
	 */
	public void setCoordSysDes(PrjCoordSys prjCoordSys) {
		if(hRefTranslator == 0 || prjCoordSys == null) {
			return;
		}
		GisNative.LS_RT_SetCoordSysDes(prjCoordSys.hPrjCoordSys);
	}
	
	/**
	 * 设置目标坐标点转换所需要的空间转换参数。
	 * @param transParams 空间转换参数。
	 */
	public void setTransParams(TransParams transParams) {
		if(hRefTranslator == 0 || transParams == null) {
			return;
		}
		// Like the coordinate-system setters, this does not pass this translator's handle.
		GisNative.LS_RT_SetTransParams(transParams);
	}
	
	/**
	 * 进行坐标值转换
	 * @param pntPoint 输入的坐标值
	 * @return 转换后的坐标值
	 */
	public Point2D translate(Point2D pntPoint) {
		if(hRefTranslator == 0) {
			// With no handle, the point is returned unchanged, the same as an identity
			// translation.
			return pntPoint;
		}
		return GisNative.LS_RT_Translate(pntPoint);
	}
}
