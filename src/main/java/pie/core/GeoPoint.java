/*
 * Wraps a native 2D point handle. The constructors, make and createGeoPoint create it from
 * coordinates through GisNative. getPoint and setPoint read or move the point, returning null or
 * false when the handle is zero or the new point is null.
 */
package pie.core;

/**
 * 2D点几何<br/>
 * 表示一个 2D 点几何对象
 */
public class GeoPoint extends Geometry
{

	/**
	 * 默认构造函数
	 */
	public GeoPoint()
	{
	}

	public GeoPoint(int iGeopoint)
	{ // 用已有的点几何句柄构造
		this.hGeometry = iGeopoint;
	}

	@Override
	public int getHandle()
	{
		return hGeometry;
	}

	/** 点构造函数 */
	public GeoPoint(double dX, double dY)
	{
		hGeometry = GisNative.LS_GP_Make(dX, dY);
	}

	/** 创建点几何对象 */
	public GeoPoint make(double dX, double dY)
	{
		hGeometry = GisNative.LS_GP_Make(dX, dY);
		return hGeometry == 0 ? null : new GeoPoint(hGeometry);
	}

	/**
	 * A static factory that leaves every existing object unchanged; a null input or a zero native
	 * handle gives null.
	 */
	public static GeoPoint createGeoPoint(Point2D geoPoint2D)
	{
		if (geoPoint2D == null)
		{
			return null;
		}

		int hGeoPoint = GisNative.LS_GP_Make(geoPoint2D.x, geoPoint2D.y);
		return hGeoPoint == 0 ? null : new GeoPoint(hGeoPoint);
	}

	public Point2D getPoint()
	{
		Point2D p2D = null;
		if (hGeometry != 0)
		{
			p2D = GisNative.LS_GP_GetPoint(hGeometry);
		}

		return p2D;
	}

	public boolean setPoint(Point2D point)
	{
		return hGeometry != 0 && point != null ? GisNative.LS_GP_SetPoint(hGeometry, point) : false;
	}

}
