/*
 * Builds and reads polygon geometries held as native handles. make first reorders the points
 * anticlockwise with MapCommonUtil, flattens them into x and y arrays for GisNative, stores the
 * handle on this object, and returns a second wrapper that shares it. The MapView variant also
 * creates a latitude/longitude analysis polygon, which the Geometry base uses for area.
 * makeWithSub passes the points unreordered, together with per-part counts. The readers return 0
 * or null on a zero handle.
 */
package pie.core;

import pie.uitls.MapCommonUtil;

/**
 * 多边形几何<br/>
 * 实现对多边形的操作
 */
public class GeoRegion extends Geometry
{

	/**
	 * 默认构造函数
	 */
	public GeoRegion()
	{
	}

	/**
	 * @param iGeoRegion
	 *            扩展接口传回句柄值，不需要手动调用
	 */
	public GeoRegion(int iGeoRegion)
	{
		this.hGeometry = iGeoRegion;
	}

	/**
	 * Pairs the display handle with the analysis handle, so base-class area and length work on the
	 * returned wrapper.
	 */
	protected GeoRegion(int iGeoRegion, int iAnalyzeGeometry)
	{
		this.hGeometry = iGeoRegion;
		this.hAnalyzeGeometry = iAnalyzeGeometry;
	}

	@Override
	public int getHandle()
	{
		return hGeometry;
	}

	/**
	 * 创建多边形
	 * 
	 * @param points
	 *            点集
	 * @return 多边形几何对象
	 */
	public GeoRegion make(Point2D[] points)
	{
		// Null or empty input returns null before any native call; makeWithSub, by contrast,
		// accepts an empty array.
		if (points == null || points.length == 0)
			return null;

		// 创建时应是逆时针
		Point2D[] sortPoint2Ds = MapCommonUtil.getAnticlockwisePoint2D(points);

		int length = sortPoint2Ds.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = sortPoint2Ds[i].x;
			ys[i] = sortPoint2Ds[i].y;
		}

		hGeometry = GisNative.LS_GR_Make(xs, ys);
		if (hGeometry == 0)
		{
			return null;
		}

		// This overload computes no analysis handle; it passes on this object's current one, which
		// is 0 on a fresh object.
		return new GeoRegion(hGeometry, hAnalyzeGeometry);
	}

	/**
	 * Converts each vertex to latitude/longitude through the map's projected coordinate system and
	 * builds a separate native polygon from them. It returns 0 when the points or the map view are
	 * null.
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

		int handle = GisNative.LS_GR_Make(xs, ys);
		return handle;
	}

	/**
	 * 创建多边形
	 * 
	 * @param points
	 *            点集
	 * @return 多边形几何对象
	 */
	public GeoRegion make(Point2D[] points, MapView mapView)
	{
		if (points == null || points.length == 0)
			return null;

		// 创建时应是逆时针
		Point2D[] sortPoint2Ds = MapCommonUtil.getAnticlockwisePoint2D(points);

		int length = sortPoint2Ds.length;
		double[] xs = new double[length];
		double[] ys = new double[length];

		for (int i = 0; i < length; i++)
		{
			xs[i] = sortPoint2Ds[i].x;
			ys[i] = sortPoint2Ds[i].y;
		}

		hGeometry = GisNative.LS_GR_Make(xs, ys);
		if (hGeometry == 0)
		{
			return null;
		}

		// Uses the already reordered points, so the analysis polygon keeps the same anticlockwise
		// vertex order as the display polygon.
		hAnalyzeGeometry = this.getAnalyzeHandle(sortPoint2Ds, mapView);

		return new GeoRegion(hGeometry, hAnalyzeGeometry);
	}

	/**
	 * 创建带子段点个数的多边形对象
	 * 
	 * @param points
	 *            点数组
	 * @param pSubPntCounts
	 *            段数组
	 * @return 多边形对象
	 */
	public GeoRegion makeWithSub(Point2D[] points, int[] pSubPntCounts)
	{
		// Unlike make, this method does not reorder the points to anticlockwise; they reach the
		// native call exactly as given.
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

		hGeometry = GisNative.LS_GR_MakeWithSub(xs, ys, pSubPntCounts);
		if (hGeometry == 0)
		{
			return null;
		}

		return new GeoRegion(hGeometry);
	}

	/**
	 * 获得所有点的个数
	 * 
	 * @return 点个数
	 */
	public int getPointCount()
	{
		return hGeometry == 0 ? 0 : GisNative.LS_GR_GetPointCount(hGeometry);
	}

	/**
	 * 获得某一段的点个数
	 * 
	 * @param nSubIndex
	 *            指定的段索引
	 * @return 返回该段的点个数
	 */
	public int getSubPntCount(int nSubIndex)
	{
		return hGeometry == 0 ? 0 : GisNative.LS_GR_GetSubPntCount(hGeometry, nSubIndex);
	}

	/**
	 * 根据段索引取得该段所有的点
	 * 
	 * @param nSubIndex
	 *            指定的段索引
	 * @return 点数组
	 */
	public Point2D[] getPoints(int nSubIndex)
	{
		Point2D[] points = null;

		// The part's point count is read first; zero or less returns null, which also covers a
		// zero handle when the native call returns no positive count.
		int nLength = GisNative.LS_GR_GetSubPntCount(hGeometry, nSubIndex);
		if (nLength <= 0)
			return points;
		double[] arX = new double[nLength];
		double[] arY = new double[nLength];

		if (hGeometry != 0)
		{
			// If the native read fails, points stays null and null is returned.
			if (GisNative.LS_GR_GetPoints(hGeometry, nSubIndex, arX, arY))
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

}
