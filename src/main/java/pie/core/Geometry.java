package pie.core;

/**
 * 几何基类实现<br/>
 * 对所有几何对象的基类，实现了一些常用方法
 */
public class Geometry
{
	protected Object obj;
	/**
	 * 几何对象句柄
	 */
	protected int hGeometry = 0;

	/**
	 * Second native handle used only for length and area; it is 0 unless a make method built it
	 * from lat/lng points.
	 */
	protected int hAnalyzeGeometry;

	public Geometry()
	{
	}

	public Geometry(int hGeometry)
	{
		this.hGeometry = hGeometry;
	}

	/**
	 * 获得几何句柄
	 * 
	 * @return 句柄值
	 */
	public int getHandle()
	{
		return hGeometry;
	}

	/**
	 * 设置附加对象
	 * @param obj 附加对象
	 */
	public void setObj(Object obj)
	{
		this.obj = obj;
	}

	/**
	 * 获得附加对象
	 * @return 附加对象
	 */
	public Object getObj()
	{
		return this.obj;
	}

	/**
	 * 返回几何对象类型
	 * 
	 * @return 几何对象类型
	 */
	public GeometryType getType()
	{
		// Returns null for an unknown native type code, as valueOf does.
		return hGeometry == 0 ? null : GeometryType.valueOf(GisNative.LS_G_GetType(hGeometry));
	}

	/** 获得面积 */
	public double getArea()
	{
		// Area and length need both handles; with either at 0 the result is 0.
		return (hGeometry != 0 && hAnalyzeGeometry != 0) ? GisNative.LS_G_GetArea(hAnalyzeGeometry) : 0;
	}

	/** 获取几何线的长度 */
	public double getLength()
	{
		return (hGeometry != 0 && hAnalyzeGeometry != 0) ? GisNative.LS_G_GetLength(hAnalyzeGeometry) : 0;
	}

	/**
	 * 返回指定投影的几何线的长度
	 * 
	 * @return 几何线的长度
	 */
	public double getLengthByPrjCoordSys(PrjCoordSys prjCoordSys)
	{
		// Only this overload also checks that the coordinate system handle is nonzero.
		return (hGeometry != 0 && hAnalyzeGeometry != 0 && prjCoordSys != null && prjCoordSys.getHandle() != 0) ? GisNative.LS_GL_GetLengthEx(hAnalyzeGeometry, prjCoordSys.getHandle()) : 0;
	}

	/**
	 * 返回指定投影的面积
	 * 
	 * @return 区域的面积
	 */
	public double getAreaByPrjCoordSys(PrjCoordSys prjCoordSys)
	{
		return (hGeometry != 0 && hAnalyzeGeometry != 0 && prjCoordSys != null) ? GisNative.LS_GR_GetAreaEx(hAnalyzeGeometry, prjCoordSys.hPrjCoordSys) : 0;
	}

	/**
	 * 返回指定投影坐标系下几何对象的长度
	 * 
	 * @return 几何对象的长度
	 */
	public double getLength(PrjCoordSys prjCoordSys)
	{
		return (hGeometry != 0 && hAnalyzeGeometry != 0 && prjCoordSys != null) ? GisNative.LS_G_GetLengthInPrjCoordSys(hAnalyzeGeometry, prjCoordSys.hPrjCoordSys) : 0;
	}

	/**
	 * 返回带子段的几何对象子段个数
	 * 
	 * @return 子段数量
	 */
	public int getSubCount()
	{
		return hGeometry == 0 ? 0 : GisNative.LS_G_GetSubCount(hGeometry);
	}

	/**
	 * 返回几何对象边界矩形
	 * 
	 * @return 矩形范围
	 */
	public Rect2D getBounds()
	{
		Rect2D r2D = null;
		if (hGeometry != 0)
			r2D = GisNative.LS_G_GetBounds(hGeometry);

		return r2D;
	}

	/**
	 * 直接删除几何对象
	 * 
	 * @return 删除成功返回 true，否则返回 false
	 */
	public boolean delete()
	{
		if (hGeometry == 0)
			return false;
		if (GisNative.LS_G_Delete(hGeometry))
		{
			// The handles are cleared only on successful delete, so later calls are skipped.
			hGeometry = 0;
			if (hAnalyzeGeometry != 0)
				GisNative.LS_G_Delete(hAnalyzeGeometry);
			hAnalyzeGeometry = 0;
			return true;
		}
		else
			return false;
	}

	/**
	 * 设置几何对象风格
	 * 
	 * @param style
	 *            风格对象
	 */
	public void setStyle(Style style)
	{
		if (hGeometry == 0 || style == null)
			return;

		GisNative.LS_G_SetStyle(hGeometry, style);
	}

	/**
	 * 设置ID值
	 * 
	 * @param id
	 *            ID值
	 */
	public void setID(int id)
	{
		if (hGeometry == 0)
		{
			return;
		}
		GisNative.LS_G_SetID(hGeometry, id);

	}

	/**
	 * 获得ID值
	 * 
	 * @return ID值
	 */
	public int getID()
	{
		return hGeometry == 0 ? 0 : GisNative.LS_G_GetID(hGeometry);
	}

	/**
	 * 获得几何对象风格
	 * 
	 * @return 风格对象
	 */
	public Style getStyle()
	{
		return hGeometry == 0 ? null : GisNative.LS_G_GetStyle(hGeometry);
	}

	/**
	 * 从经纬度坐标系投影到其它坐标系
	 * 
	 * @param prjCoordSys
	 *            目标坐标系
	 */
	public void forward(PrjCoordSys prjCoordSys)
	{
		if (hGeometry == 0 || prjCoordSys == null)
		{
			return;
		}

		GisNative.LS_G_Forward(hGeometry, prjCoordSys.hPrjCoordSys);
	}

	/**
	 * 从某一投影反向投影到经纬度坐标系
	 * 
	 * @param prjCoordSys
	 *            原坐标系
	 */
	public void inverse(PrjCoordSys prjCoordSys)
	{
		if (hGeometry == 0 || prjCoordSys == null)
		{
			return;
		}

		GisNative.LS_G_Inverse(hGeometry, prjCoordSys.hPrjCoordSys);
	}

}
