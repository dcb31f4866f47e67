/*
 * Wraps a native 3D point handle, created from separate x, y, z values or from a Point3D through
 * GisNative and read back by getPoint. When the handle is zero, make and getPoint return null.
 */
package pie.core;

/**
 * 3D点几何<br/>
 * 表示一个 3D 点几何对象
 */
public class GeoPoint3D extends Geometry
{

	/**
	 * 默认构造函数
	 */
	public GeoPoint3D()
	{
	}

	public GeoPoint3D(int iGeopoint)
	{
		this.hGeometry = iGeopoint;
	}

	@Override
	public int getHandle()
	{
		return hGeometry;
	}

	/** 点构造函数 */
	public GeoPoint3D(double dX, double dY, double dZ)
	{
		hGeometry = GisNative.LS_GP3D_Make(dX, dY, dZ);
	}

	/** 创建 3D 点几何对象 */
	public GeoPoint3D make(double dX, double dY, double dZ)
	{
		hGeometry = GisNative.LS_GP3D_Make(dX, dY, dZ);
		return hGeometry == 0 ? null : new GeoPoint3D(hGeometry);
	}

	/** 创建 3D 点几何对象 */
	public GeoPoint3D make(Point3D point3d)
	{
		if (point3d == null)
			return null;
		// This object's handle is replaced even when the native call returns 0, so a failed make
		// leaves this object without a geometry.
		hGeometry = GisNative.LS_GP3D_Make(point3d.x, point3d.y, point3d.z);
		return hGeometry == 0 ? null : new GeoPoint3D(hGeometry);
	}

	/**
	 * 取得点的 3D 点对象
	 * 
	 * @return 3D 点
	 */
	public Point3D getPoint()
	{
		Point3D p3D = null;

		if (hGeometry != 0)
			p3D = GisNative.LS_GP3D_GetPoint(hGeometry);

		return p3D;
	}
}
