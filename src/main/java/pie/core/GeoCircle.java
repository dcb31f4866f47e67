/*
 * Wraps a native circle geometry held as an integer handle. The public constructor and make build
 * it from a center point and radius through GisNative. The getters and setters pass through to the
 * native circle only while the handle is non-zero; otherwise they return null or 0, or do nothing.
 * No analysis handle is set, so the area and length in the Geometry base return 0 for a circle.
 */
package pie.core;

/**
 * 圆几何对象<br/>
 * 实现对圆对象的操作，包括移动、改变大小等
 */
public class GeoCircle extends Geometry
{

	public GeoCircle()
	{
	}

	/**
	 * @param iGeoCircle
	 *            扩展送回的句柄值，不需要手动调用
	 */
	GeoCircle(int iGeoCircle)
	{
		this.hGeometry = iGeoCircle;
	}

	/**
	 * 圆构造器
	 * 
	 * @param pntCenter
	 *            圆中心点
	 * @param dRadius
	 *            圆半径
	 */
	public GeoCircle(Point2D pntCenter, double dRadius)
	{
		hGeometry = GisNative.LS_GC_Make(pntCenter.x, pntCenter.y, dRadius);
	}

	public GeoCircle make(Point2D pntCenter, double dRadius)
	{
		hGeometry = GisNative.LS_GC_Make(pntCenter.x, pntCenter.y, dRadius);
		// This object and the returned one now hold the same native handle; the returned wrapper
		// is not a copy.
		return new GeoCircle(hGeometry);
	}

	/**
	 * 取得圆对象的中心点
	 * 
	 * @return 中心点
	 */
	public Point2D getCenterPoint()
	{
		return hGeometry == 0 ? null : GisNative.LS_GC_GetCenterPoint(hGeometry);
	}

	/**
	 * 设置圆对象的中心点
	 * 
	 * @param pnts
	 *            中心点
	 */
	public void setCenterPoint(Point2D pnts)
	{
		if (hGeometry == 0)
			return;

		GisNative.LS_GC_SetCenterPoint(hGeometry, pnts);
	}

	/** 返回圆半径 */
	public double getRadius()
	{
		return hGeometry == 0 ? 0 : GisNative.LS_GC_GetRadius(hGeometry);
	}

	/** 设置圆的半径 */
	public void setRadius(double radius)
	{
		if (hGeometry == 0)
			return;
		GisNative.LS_GC_SetRadius(hGeometry, radius);
	}

}
