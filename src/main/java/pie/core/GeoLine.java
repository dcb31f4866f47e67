/*
 * Builds and reads polyline geometries held as native handles. The make methods split Point2D
 * arrays into parallel x and y arrays for GisNative, store the new handle on this object, and
 * return a second wrapper over the same handle. The MapView variant also builds a
 * latitude/longitude copy as the analysis handle, which the Geometry base needs before getArea or
 * getLength return anything but 0. The read methods return 0, null or false when the handle is
 * zero.
 */
package pie.core;

/**
 * 线段几何<br/>
 * 实现对线段的几何操作
 */
public class GeoLine extends Geometry
{

	/**
	 * 默认构造器
	 */
	public GeoLine()
	{
	}

	/**
	 * @param iGeoLine
	 *            扩展方法回传的句柄值，不需要手动使用
	 */
	public GeoLine(int iGeoLine)
	{
		this.hGeometry = iGeoLine;
	}

	/**
	 * Carries the analysis handle along with the display handle, so measurements in the Geometry
	 * base work on the returned wrapper.
	 */
	protected GeoLine(int iGeoLine, int iAnalyzeGeometry)
	{
		this.hGeometry = iGeoLine;
		this.hAnalyzeGeometry = iAnalyzeGeometry;
	}

	@Override
	public int getHandle()
	{
		return hGeometry;
	}

	/**
	 * 创建折线对象
	 * 
	 * @param points
	 *            组成线的所有点
	 * @return 创建的线几何
	 */
	public GeoLine make(Point2D[] points)
	{
		// A null array returns null, but an empty array still goes to the native call as
		// zero-length x and y arrays.
		if (points == null)
			return null;
		int length = points.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}

		hGeometry = GisNative.LS_GL_Make(xs, ys);
		if (hGeometry == 0)
		{
			return null;
		}

		// The analysis handle passed here is whatever this object already holds, because this
		// overload does not compute one; on a fresh object it is 0, so base-class length and area
		// return 0.
		return new GeoLine(hGeometry, hAnalyzeGeometry);
	}

	/**
	 * 创建折线对象
	 * 
	 * @param points
	 *            组成线的所有点
	 * @return 创建的线几何
	 */
	public GeoLine make(Point2D[] points, MapView mapView)
	{
		if (points == null)
			return null;
		int length = points.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}

		hGeometry = GisNative.LS_GL_Make(xs, ys);
		if (hGeometry == 0)
		{
			return null;
		}

		// Built only after the display line succeeds, so a failed make creates no analysis
		// geometry.
		hAnalyzeGeometry = this.getAnalyzeHandle(points, mapView);

		return new GeoLine(hGeometry, hAnalyzeGeometry);
	}

	/**
	 * Converts each point from the map's projected coordinate system to latitude/longitude and
	 * builds a separate native line from those coordinates. It returns 0 when the points or the
	 * map view are null.
	 */
	protected int getAnalyzeHandle(Point2D[] points, MapView mapView)
	{
		if (points == null || mapView == null)
		{
			return 0;
		}

		Point2D[] latLngPoint = new Point2D[points.length];

		for (int i = 0; i < points.length; i++)
		{
			latLngPoint[i] = mapView.getPrjCoordSys().projectionTolatLng(points[i]);
		}

		int length = latLngPoint.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = latLngPoint[i].x;
			ys[i] = latLngPoint[i].y;
		}

		int handle = GisNative.LS_GL_Make(xs, ys);
		return handle;
	}

	/**
	 * 创建带多段的复杂线
	 * 
	 * @param points
	 *            组成线的所有点
	 * @param pSubPntCounts
	 *            段数组
	 * @return 带段的线几何
	 */
	public GeoLine makeWithSub(Point2D[] points, int[] pSubPntCounts)
	{
		if (points == null || pSubPntCounts == null)
			return null;

		int length = points.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}

		// pSubPntCounts splits the flat point list into parts; for example, {3, 2} with five
		// points gives a three-point part followed by a two-point part.
		hGeometry = GisNative.LS_GL_MakeWithSub(xs, ys, pSubPntCounts);
		if (hGeometry == 0)
		{
			return null;
		}

		// The result is built with the display handle only, so it has no analysis handle for
		// measurement.
		return new GeoLine(hGeometry);
	}

	/**
	 * 向线对象中插入点
	 * 
	 * @param subIndex
	 *            指定的段
	 * @param pointIndex
	 *            段中的点位置
	 * @param pnt
	 *            点对象
	 * @return 插入成功返回 true 否则返回 false
	 */
	public boolean insertPoint(int subIndex, int pointIndex, Point2D pnt)
	{
		if (hGeometry == 0)
			return false;

		boolean flag = GisNative.LS_GL_InsertPoint(hGeometry, pointIndex, subIndex, pnt);
		return flag;
	}

	/**
	 * 返回所有段中点的总数
	 * 
	 * @return 总数
	 */
	public int getPointCount()
	{
		return hGeometry == 0 ? 0 : GisNative.LS_GL_GetPointCount(hGeometry);
	}

	/**
	 * 返回指定段中点的数量
	 * 
	 * @param nSubIndex
	 *            段索引值
	 * @return 点数量
	 */
	public int getSubPntCount(int nSubIndex)
	{
		return hGeometry == 0 ? 0 : GisNative.LS_GL_GetSubPntCount(hGeometry, nSubIndex);
	}

	/**
	 * 返回线的所有点
	 * 
	 * @param nSubIndex
	 *            要查看的段索引
	 * @return 点的集合
	 */
	public Point2D[] getPoints(int nSubIndex)
	{
		Point2D[] points = null;

		// The array size comes from the native count for this part; a count of zero or less
		// returns null before any coordinates are read.
		int nLength = GisNative.LS_GL_GetSubPntCount(hGeometry, nSubIndex);
		if (nLength <= 0)
			return points;
		double[] arX = new double[nLength];
		double[] arY = new double[nLength];

		if (hGeometry != 0)
		{
			// If the native read fails, points stays null and null is returned.
			if (GisNative.LS_GL_GetPoints(hGeometry, nSubIndex, arX, arY))
			{
				points = new Point2D[nLength];
				for (int i = 0; i < nLength; i++)
				{
					Point2D pnt = new Point2D(arX[i], arY[i]);
					points[i] = pnt;
				}
			}
		}

		return points;
	}

	/**
	 * 根据给定的距离，在线上找点
	 * 
	 * @param dDistance
	 *            到给线起始点的距离
	 * @return 找到的点，未找到返回 null
	 */
	public Point2D findPointOnLineByDistance(double dDistance)
	{
		return hGeometry == 0 ? null : GisNative.LS_GL_FindPointOnLineByDistance(hGeometry, dDistance);
	}

}
