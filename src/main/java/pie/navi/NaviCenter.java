package pie.navi;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pie.core.GeoRegion;
import pie.core.Geometry;
import pie.core.MapView;
import pie.core.NaviNative;
import pie.core.PoiNative;
import pie.core.Point2D;
import pie.core.PrjCoordSys;

/**
 * Static facade over the navigation and POI native layers; all state is process-wide, so every
 * caller shares one route, one guide session and one scale index.
 */
public class NaviCenter {
	private static NaviNative naviNative = new NaviNative();
	/**
	 * Index into arrScales; starts at 7, which getScaleSize reports as "20km". Callers must keep
	 * it within 0-12 or getScaleSize throws.
	 */
	private static int iScaleIndex = 7;
	/**
	 * Scale steps in metres, ordered by index 0-12; getScaleSize shows values below 1000 as "m"
	 * and the rest as whole km.
	 */
	private static int arrScales[] = { 50, 100, 200, 500, 1000, 4000, 10000,
			20000, 40000, 160000, 320000, 640000, 960000 };
	/**
	 * <p>
	 * 设置起点是否可见
	 * <p>
	 * 
	 * @param isShow
	 */
	public static void setStartVisable(boolean isShow){
		NaviNative.LS_SetStartVisible(isShow);
	}
	
	/**
	 * <p>
	 * 设置终点是否可见
	 * <p>
	 * 
	 * @param isShow
	 */
	public static void setEndVisable(boolean isShow){
		NaviNative.LS_SetEndVisible(isShow);
	}
	
	/**
	 * <p>
	 * 获取navi的jni接口类
	 * <p>
	 * 
	 * @return
	 */
	public static NaviNative getNaviNative() {
		return naviNative;
	}

	/**
	 * <p>
	 * 设置语音播报类
	 * <p>
	 * 
	 * @param soundThread
	 *            声音播放线程。（可null）
	 */
	public static void setSoundThread(SoundThread soundThread) {
		naviNative.setSoundThread(soundThread);
	}

	/**
	 * <p>
	 * 设置语音播报回调函数
	 * <p>
	 * 
	 */
	public static void setSoundFunc() {
		naviNative.SetSoundFunc();
	}

	/**
	 * <p>
	 * 设置handler。用户获取路径规划的结果。
	 * <p>
	 * 
	 * @param handler
	 */
	public static void setHandler(Handler handler) {
		NaviNative.setHandler(handler);
	}

	/**
	 * 计算两点距离
	 * 
	 * 
	 * @param startPnt
	 *            起点(经纬度地理坐标系)
	 * @param endPnt
	 *            终点(经纬度地理坐标系)
	 * @return 两点距离。单位M
	 */
	public static double getDistance(Point2D startPnt, Point2D endPnt) {
		return NaviNative.LS_GetDistance(startPnt.x, startPnt.y, endPnt.x,
				endPnt.y);
	}

	/**
	 * <p>
	 * 记录GPS轨迹
	 * <p>
	 * 
	 * @param trackPath
	 *            记录的文件路径（位置+filename）
	 * @return 是否成功
	 */
	public static boolean recordGPSTrack(String trackPath) {
		if (!TextUtils.isEmpty(trackPath)) {
			// The folder that holds the track is created; the file is left for the native layer.
			File file = new File(trackPath).getAbsoluteFile().getParentFile();
			if (!file.exists()) {
				file.mkdirs();
			}
			// Reached only for a non-empty path; a null or empty path returns false without
			// calling the native layer.
			return NaviNative.LS_RecordGPSTrack(trackPath);
		}
		return false;
	}

	/**
	 * <p>
	 * 记录GPS轨迹
	 * <p>
	 * 
	 * @param trackPath
	 *            记录文件所在目录(目录不存在，会自动创建)
	 * @param filename
	 *            文件名称
	 * 
	 * @return 是否成功
	 */
	public static boolean recordGPSTrack(String trackPath, String filename) {
		// A null directory skips mkdirs but still reaches the native call, where string
		// concatenation yields "null" followed by the file name.
		if (trackPath != null) {
			File file = new File(trackPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		// The two parts are joined with no separator, so trackPath must end with one, e.g.
		// "/sdcard/gps/" + "a.trk".
		return NaviNative.LS_RecordGPSTrack(trackPath + filename);
	}

	/**
	 * <p>
	 * 加载轨迹文件
	 * <p>
	 * 
	 * @param trackPath
	 *            文件路径
	 * @return
	 */
	public static boolean loadGPSTrack(String trackPath) {
		return NaviNative.LS_LoadGPSTrack(trackPath);
	}

	/**
	 * <p>
	 * GPS跟随模式。返回到当前的位置。
	 * <p>
	 * 
	 */
	public static boolean returnToBase() {
		return NaviNative.LS_ReturnToBase();
	}

	/**
	 * <p>
	 * 初始化导航状态回调
	 * <p>
	 * 
	 */
	public static void initNaviStatusCallback() {
		naviNative.LS_SetControlMenuFunc();
	}

	/**
	 * <p>
	 * 初始化绘制导航状态回调
	 * <p>
	 * 
	 */
	public static void initDrawStatusCallback() {
		naviNative.LS_SetDrawGuideFunc();
	}

	public static void addWayPoint(Point2D wayPoint2D) {
		if (wayPoint2D == null) {
			return;
		}
		NaviNative.LS_AddWayPoint(wayPoint2D.x, wayPoint2D.y);
	}

	public static void clearWayPoint() {
		NaviNative.LS_ClearWayPoint();
	}

	public static void enableConnectLine(boolean isDrawable) {
		NaviNative.LS_EnableConnectLine(isDrawable);
	}

	public static void setConnectLineStart(double lon, double lat) {
		NaviNative.LS_SetLineStartPoint(lon, lat);
	}

	public static void setConnectLineStart(Point2D lonLatPoint2D) {
		if (lonLatPoint2D == null) {
			return;
		}
		NaviNative.LS_SetLineStartPoint(lonLatPoint2D.x, lonLatPoint2D.y);
	}

	public static Point2D getGuideCarPnt() {
		double lonLat[] = new double[2];
		NaviNative.LS_GetGuideMapCenter(lonLat);
		// A zero or negative longitude or latitude is treated as no position, so points in the
		// western or southern hemisphere also return null.
		if (lonLat[0] > 0 && lonLat[1] > 0) {
			Point2D point = new Point2D(lonLat[0], lonLat[1]);
			return point;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * 设置引导状态（无操作）
	 * <p>
	 * 
	 * @param bValue
	 * @param iStatus
	 */

	public static void setGuideStatus(boolean bValue, int iStatus) {
	}

	public static int getGuideMode() {
		return NaviNative.LS_GetGuideMode();
	}

	public static void setGuideType(int type) {
		NaviNative.LS_SetGuideType(type);
	}

	/**
	 * 设置空闲时间是否真正的离开地图（黑屏）
	 * 
	 * @param bEnable
	 */
	public static void enableIdleTimer(boolean bEnable){
		NaviNative.LS_EnableIdleTimer(bEnable);
	}
	
	
	public static void resetIdleTimer() {
		NaviNative.LS_ResetIdleTimer();
	}
	
	/**
	 * <p>
	 * 设置导航数据路径
	 * <p>
	 * 
	 * @param hMapWnd
	 * @param naviDataPath
	 *            导航数据的路径
	 * @return
	 */
	public static boolean initNaviData(int hMapWnd, String naviDataPath) {
		return naviNative.LS_ConnectNaviData(hMapWnd, naviDataPath);
	}

	/**
	 * <p>
	 * 断开导航数据连接
	 * <p>
	 * 
	 */
	public static void disconnectNaviData() {
		naviNative.LS_DisconnectNaviData();
	}

	/**
	 * <p>
	 * 重新设置导航所用的地图窗口
	 * <p>
	 * @param hMapWnd
	 */
	public static void resetMapView(int hMapWnd) {
		naviNative.LS_SetMapWnd(hMapWnd);
	}

	/**
	 * <p>
	 * 初始化导航资源文件路径
	 * <p>
	 * 
	 * @param naviResPath
	 *            资源文件路径，包含语音/图片等资源
	 * @param screenWidth
	 *            屏幕宽度
	 * @param screenHeight
	 *            屏幕高度
	 */
	public static void initNaviRes(String naviResPath, int screenWidth,
			int screenHeight) {
		naviNative.LS_InitGuideConfig(naviResPath, screenWidth, screenHeight);
	}

	/**
	 * <p>
	 * 设置导航加载路径
	 * <p>
	 * 
	 * @param dataPath
	 */
	public static void initNaviDataPath(String dataPath) {
		naviNative.LS_InitGuideDataPath(dataPath);
	}

	/**
	 * <p>
	 * 是否可以加载历史导航记录
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isResumeHistoryGuide() {
		return naviNative.LS_IsResumeGuide();
	}

	/**
	 * <p>
	 * 取消导航恢复
	 * <p>
	 * 
	 */
	public static void cancelResumeHistoryGuide() {
		naviNative.LS_CancelResumeGuide();
	}

	/**
	 * <p>
	 * 路径批量文件存储接口
	 * <p>
	 * 
	 * @param strPath
	 *            文件路径，可以是文件夹
	 * @return 成功返回true
	 */
	public static boolean saveRouteToFile(String strPath) {
		return NaviNative.LS_SaveRouteToFile(strPath);
	}

	/**
	 * <p>
	 * 路径批量文件加载接口
	 * <p>
	 * 
	 * @param strPath
	 *            文件路径，文件夹或文件名
	 * @return 成功返回true
	 */
	public static boolean loadRouteFromFile(String strPath) {
		return NaviNative.LS_LoadRouteFromFile(strPath);
	}

	/**
	 * <p>
	 * 历史终点
	 * <p>
	 * 
	 * @param pnt
	 *            终点坐标
	 * @return
	 */
	public static boolean getHistoryEnd(Point2D pnt) {
		// The native call fills pnt in place; the caller's point is only meaningful when this
		// returns true.
		if (NaviNative.LS_GetHistoryEnd(pnt))
			return true;
		else
			return false;
	}

	/**
	 * <p>
	 * 获取历史终点
	 * <p>
	 * 
	 * @return
	 */
	public static Point2D getHistoryEndPoint() {
		Point2D historyPoint2D = new Point2D();
		if (NaviNative.LS_GetHistoryEnd(historyPoint2D)) {
			return historyPoint2D;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * 历史起点
	 * <p>
	 * 
	 * @param pnt
	 *            起点坐标
	 * @return
	 */
	public static boolean getHistoryStart(Point2D pnt) {
		if (NaviNative.LS_GetHistoryStart(pnt))
			return true;
		else
			return false;
	}

	/**
	 * <p>
	 * 历史起点
	 * <p>
	 * 
	 * @return
	 */
	public static Point2D getHistoryStartPoint() {
		Point2D historyPoint2D = new Point2D();
		if (NaviNative.LS_GetHistoryStart(historyPoint2D)) {
			return historyPoint2D;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * 历史位置
	 * <p>
	 * 
	 * @param pnt
	 * @return
	 */
	public static boolean getHistoryLocation(Point2D pnt) {
		if (NaviNative.LS_GetHistoryLocation(pnt))
			return true;
		else
			return false;
	}

	/**
	 * <p>
	 * 历史位置
	 * <p>
	 * 
	 * @return
	 */
	public static Point2D getHistoryLocationPoint() {
		Point2D locationPoint = new Point2D();
		if (NaviNative.LS_GetHistoryLocation(locationPoint)) {
			return locationPoint;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * 将车辆移动到屏幕正中间 同时也打开了Look模式
	 * <p>
	 * 
	 */
	public static int goToMyLocation() {
		// Mode 0 and 1 zoom to index 2 (200m); mode 2 zooms to index 5 (4km) only when pan was on
		// and turning it off succeeded; any other mode switches to mode 2 first.
		int nMode = NaviNative.LS_GetGuideMode();

		if (nMode == 0) // 车头北
		{
			NaviNative.LS_EnablePanOnGuide(false);
			iScaleIndex = 2;
			scaleChanged(2);

		} else if (nMode == 1) // 正北
		{
			NaviNative.LS_EnablePanOnGuide(false);
			iScaleIndex = 2;
			scaleChanged(2);
		} else if (nMode == 2) // 2D
		{
			if (NaviNative.LS_IsPanOnGuide()) {
				if (NaviNative.LS_EnablePanOnGuide(false)) {
					iScaleIndex = 5;
					scaleChanged(5);
				}
			}
		} else {
			if (NaviNative.LS_EnablePanOnGuide(false)) {
				if (NaviNative.LS_StartGuide(2)) {
					nMode = 2;
					iScaleIndex = 5;
					scaleChanged(5);
				}
			}
		}

		// Returns 2 when the switch in the last branch succeeded, otherwise the mode read on
		// entry.
		return nMode;
	}

	/**
	 * <p>
	 * 定位到某个点
	 * <p>
	 * 
	 * @param poi
	 */
	public static void onLocation(PoiInfo poi) {
		// Pan is turned on before the zoom so the map can stay on the POI instead of following the
		// car. poi must not be null.
		if (!NaviNative.LS_IsPanOnGuide())
			NaviNative.LS_EnablePanOnGuide(true);

		iScaleIndex = 2;
		scaleChanged(2);

		drawPOIName(poi.strName, poi.x, poi.y);
	}

	/**
	 * <p>
	 * 绘制坐标点（无操作）
	 * <p>
	 * 
	 * @param strName
	 * @param x
	 * @param y
	 */
	public static void drawPOIName(String strName, double x, double y) {
	}

	/**
	 * <p>
	 * 设置地图比例尺级别
	 * <p>
	 * 
	 * @param nScaleLevel
	 *            0-12
	 */
	public static void setMapScale(int nScaleLevel) {
		// No range check; a level outside 0-12 makes the next getScaleSize call throw.
		iScaleIndex = nScaleLevel;
		scaleChanged(nScaleLevel);

	}

	// 通知导航刷新地图比例尺
	private static void scaleChanged(int nScaleLevel) {
		// Passes refresh code 1011 to GuideStatusCallback, which posts only codes below 10, so no
		// handler receives it; the level argument is not used.
		naviNative.GuideStatusCallback(1011);
	}

	/**
	 * <p>
	 * 是否拖顾车
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isPanOnGuide() {
		return NaviNative.LS_IsPanOnGuide();
	}

	/**
	 * <p>
	 * 设置是否拖顾车
	 * <p>
	 * 
	 * @param bFlag
	 */
	public static void enablePanOnGuide(boolean bFlag) {
		NaviNative.LS_EnablePanOnGuide(bFlag);
	}

	/**
	 * <p>
	 * 是否不在导航或者拖顾车
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isNoGuidingOrPan() {
		boolean bFlag = false;
		// Negation of isGuidingAndNoPan: true when not guiding, or when guiding with pan on.
		// isMapView gives the same result.
		if (NaviNative.LS_ISGuiding() && !NaviNative.LS_IsPanOnGuide()) {
			bFlag = false;
		} else {
			bFlag = true;
		}
		return bFlag;
	}

	/**
	 * <p>
	 * 是否在导航且不拖顾车
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isGuidingAndNoPan() {
		boolean bFlag = false;
		if (NaviNative.LS_ISGuiding() && !NaviNative.LS_IsPanOnGuide()) {
			bFlag = true;
		} else {
			bFlag = false;
		}
		return bFlag;
	}

	/**
	 * <p>
	 * 是否在导航
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isGuiding() {
		return NaviNative.LS_ISGuiding();
	}

	public static String getScaleSize() {
		int iScaleNum = arrScales[iScaleIndex];
		String strScale;
		if (iScaleNum < 1000) {
			strScale = iScaleNum + "m";
		} else {
			strScale = iScaleNum / 1000 + "km";
		}
		return strScale;
	}

	/**
	 * 设置当前车辆位置信息
	 * 
	 * @param gpsData
	 */
	public static void setGpsData(GPSData gpsData) {
		naviNative.LS_SetLocationData(gpsData);
	}

	/**
	 * 获取当前车辆位置信息
	 * 
	 * @return
	 */
	public static GPSData getGpsData() {
		return naviNative.LS_GetLocationData();
	}

	/**
	 * <p>
	 * 设置起点为地图的中心点
	 * <p>
	 * 
	 * @param mapView
	 */
	public static void setStartPnt(MapView mapView) {
		Point2D center = mapView.getMapCenter();
		PrjCoordSys proj = mapView.getPrjCoordSys();

		// MapView centres are in projected coordinates, while the navigation layer takes
		// longitude/latitude, so the centre is converted first.
		center = proj.projectionTolatLng(center);

		setStartPnt(mapView, center);
	}

	/**
	 * <p>
	 * 设置起点(经纬度地理坐标系)
	 * <p>
	 * 
	 * @param mapView
	 * @param lonLatPnt
	 *            ,起点经纬度地理坐标。
	 */
	public static void setStartPnt(MapView mapView, Point2D lonLatPnt) {
		// The native start point is set in longitude/latitude; the map is then re-centred on the
		// same point after converting it back to projected coordinates.
		naviNative.LS_SetStartPoint(lonLatPnt.x, lonLatPnt.y);

		PrjCoordSys proj = mapView.getPrjCoordSys();
		Point2D mapPnt = proj.latLngToProjection(lonLatPnt);
		mapView.setMapCenter(mapPnt);
	}

	/**
	 * <p>
	 * 设置终点
	 * <p>
	 * 
	 * @param poiInfo
	 */
	public static void setDestinationPnt(PoiInfo poiInfo) {
		Point2D lonLatPnt = new Point2D(poiInfo.x, poiInfo.y);
		setDestinationPnt(lonLatPnt);
	}

	/**
	 * <p>
	 * 设置终点(经纬度地理坐标系)
	 * <p>
	 * 
	 * @param lonLatPnt 终点经纬度地理坐标。
	 */
	public static void setDestinationPnt(Point2D lonLatPnt) {
		// Any running guide is stopped before a new destination, route or cleanup, so the old
		// session does not keep running on changed route data.
		if (naviNative.LS_ISGuiding()) {
			naviNative.LS_StopGuide();
		}
		naviNative.LS_SetDestinationPoint(lonLatPnt.x, lonLatPnt.y);
	}

	/**
	 * <p>
	 * 路径规划
	 * <p>
	 * 
	 * @return
	 */
	public static int routeAnalyst() {
		if (naviNative.LS_ISGuiding()) {
			naviNative.LS_StopGuide();
		}

		int iResult = naviNative.LS_RouteAnalyst();
		return iResult;
	}

	/**
	 * <p>
	 * 车辆导航
	 * <p>
	 * 
	 * @return
	 */
	public static boolean startGuide(int nType) {
		if (naviNative.LS_ISGuiding()) {
			naviNative.LS_StopGuide();
		}

		// Pan is turned off so the new guide session starts following the car.
		NaviNative.LS_EnablePanOnGuide(false);
		if (naviNative.LS_StartGuide(nType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * 终止导航
	 * <p>
	 * 
	 * @return
	 */
	public static boolean stopGuide() {
		boolean isOK = false;
		// Returns false when nothing is being guided, as well as when stopping fails.
		if (naviNative.LS_ISGuiding()) {
			isOK = naviNative.LS_StopGuide();
		}
		return isOK;
	}

	/**
	 * <p>
	 * Set road connect type
	 * <p>
	 * 
	 * @param iRoutePlanType
	 * 
	 */
	public static void setRouteType(int iRoutePlanType) {
		naviNative.LS_SetRouteType(iRoutePlanType);
	}

	/**
	 * <p>
	 * 清除路径规划
	 * <p>
	 * 
	 * @param nCleanFlag
	 *            0--擦除所有的路径。
	 */
	public static void cleanRoute(int nCleanFlag) {
		if (naviNative.LS_ISGuiding()) {
			naviNative.LS_StopGuide();
		}
		naviNative.LS_CleanRoute(nCleanFlag);
	}

	/**
	 * <p>
	 * 调整地图显示，将路径规划或模拟导航的整个路径显示完全
	 * <p>
	 * 
	 * @param hMapWnd
	 *            WINDOW窗口句柄
	 * @return true：操作成功；false：操作失败
	 */
	public static boolean viewWholeRoute(int hMapWnd) {
		return naviNative.LS_ViewWholeRoute(hMapWnd);
	}

	/**
	 * <p>
	 * MapMatch进行地图状态的切换。
	 * <p>
	 * 
	 * @param nType
	 */
	public static void convertMapStatus(int nType) {
		// Types 1 and 3 force north-up and type 4 forces heading-up; the setter is called only
		// when the state actually changes. Other values are ignored.
		switch (nType) {
		case 1:
			if (!naviNative.LS_IsNorthUp()) {
				naviNative.LS_SetNorthUp(true);
			}
			break;
		case 3:
			if (!naviNative.LS_IsNorthUp()) {
				naviNative.LS_SetNorthUp(true);
			}
			break;
		case 4:
			if (naviNative.LS_IsNorthUp()) {
				naviNative.LS_SetNorthUp(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * <p>
	 * 锁北模式
	 * <p>
	 * 
	 * @param isNorth
	 */
	public static void setNorthUp(boolean isNorth) {
		naviNative.LS_SetNorthUp(isNorth);
	}

	/**
	 * <p>
	 * 地图是否在锁北模式
	 * <p>
	 * 
	 * @return
	 */
	public static boolean isNorthUp() {
		return naviNative.LS_IsNorthUp();
	}

	/**
	 * <p>
	 * 设置可以查询多段路径的信息
	 * <p>
	 * 
	 * @param bFlag
	 *            TRUE：可以查询；FALSE：关闭查询
	 * @return 返回成功还是失败
	 */
	public static boolean setViewPathMode(boolean bFlag) {
		return naviNative.LS_SetViewPathMode(bFlag);
	}

	/**
	 * <p>
	 * 取路径的长度(一般在路径规划后获取此值)
	 * <p>
	 * 
	 * @return 返回路径长度
	 */
	public static double getRouteLength() {
		return NaviNative.LS_GetRouteLength();
	}

	/**
	 * <p>
	 * 释放路径规划时的路径
	 * <p>
	 * 
	 */
	public static void releasePathInfo() {
		NaviNative.LS_ReleasePathInfo();
	}

	/**
	 * <p>
	 * 取路径的信息
	 * <p>
	 * 
	 * @param nIndex
	 *            路径段的序号，0开始递增
	 * 
	 * @return pathInfo
	 */
	public static PathInfo getPathInfo(int nIndex) {
		PathInfo pathInfo = new PathInfo();
		// Path queries need view-path mode on; it is turned off again on both the success and the
		// failure path.
		setViewPathMode(true);
		if (naviNative.LS_GetPathInfo(pathInfo, nIndex)) {
			setViewPathMode(false);
			return pathInfo;
		}
		setViewPathMode(false);
		return null;
	}

	public static GuideInfo getGuideInfo() {
		GuideInfo guideInfo = new GuideInfo();
		boolean isGet = NaviNative.LS_GetGuideInfo(guideInfo);
		if (isGet) {
			return guideInfo;
		} else {
			return null;
		}
	}

	/**
	 * <p>
	 * 取路径的信息
	 * <p>
	 * 
	 * @param listRoutePath
	 *            每段路径信息
	 */
	public static void getPathInfo(List<PathInfo> listRoutePath) {
		if (listRoutePath == null) {
			return;
		}

		int nIndex = 0;

		setViewPathMode(true);
		PathInfo currentInfo = new PathInfo();

		// An empty route adds nothing to the list.
		if (!NaviNative.LS_GetPathInfo(currentInfo, nIndex)) {
			currentInfo = null;
		}
		while(currentInfo != null)
	    {
	        listRoutePath.add(currentInfo);
	        PathInfo pathInfo = new PathInfo();
	        nIndex ++;
	        if(NaviNative.LS_GetPathInfo(pathInfo,nIndex))
	        {
	        	currentInfo = pathInfo;
	        }
	        else
	        {
	        	currentInfo = null;
	        }
	    }

		setViewPathMode(false);
	}

	/**
	 * <p>
	 * 取路径的信息
	 * <p>
	 * 
	 * @return pathInfos 每段路径信息
	 */
	public static List<PathInfo> getPathInfos() {
		// Segments are read from index 0 until the first failure; an empty route yields an empty
		// list, never null.
		List<PathInfo> routePathInfos = new ArrayList<PathInfo>();
		int nIndex = 0;
		setViewPathMode(true);
		PathInfo pathInfo = new PathInfo();
		boolean isHas = NaviNative.LS_GetPathInfo(pathInfo, nIndex);
		if (!isHas) {
			setViewPathMode(false);
			return routePathInfos;
		}
		while (isHas) {
			routePathInfos.add(pathInfo);
			pathInfo = new PathInfo();
			nIndex++;
			isHas = NaviNative.LS_GetPathInfo(pathInfo, nIndex);
		}
		setViewPathMode(false);
		return routePathInfos;
	}

	/**
	 * <p>
	 * 设置模拟导航速度值
	 * <p>
	 * 
	 * @param dSpeed
	 * 
	 */
	public static void setSimulationSpeed(double dSpeed) {
		NaviNative.LS_SetSimulationSpeed(dSpeed);
	}

	/**
	 * <p>
	 * 获取系统当前模拟导航速度值
	 * <p>
	 * 
	 * @return （单位：m/s）
	 */
	public static double getSimulationSpeed() {
		return NaviNative.LS_GetSimulationSpeed();
	}

	/**
	 * <p>
	 * 模拟导航时加速
	 * <p>
	 * 
	 */
	public static void simSpeedUp() {
		NaviNative.LS_SimulationSpeedUp();
	}

	/**
	 * <p>
	 * 模拟导航时减速
	 * <p>
	 * 
	 */
	public static void simSpeedDown() {
		NaviNative.LS_SimulationSpeedDown();
	}

	/**
	 * <p>
	 * 设置路径等级
	 * <p>
	 * 
	 * @param index
	 *            (1-高速公路；2-国道；4-省道；8-城市主干道；16-开发区主干道；)
	 * @return
	 */
	public static boolean setAvoidRoads(int index) {
		return NaviNative.LS_AddForbiddenRoads(index);
	}

	/**
	 * <p>
	 * 清除路径等级
	 * <p>
	 * 
	 */
	public static void cleanAvoidRoads() {
		NaviNative.LS_ClearForbiddenRoads();
	}

	/**
	 * <p>
	 * 获取指定类型的POI数目
	 * <p>
	 * 
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 * 
	 * @return 返回POI数目。最大500。
	 */
	public static int getPOICount(PoiType nType) {
		int nCount = PoiNative.LS_GetPOICount(nType.getValue());
		// Callers get at most 500 entries, even when the native count is higher.
		if (nCount > 500)
			nCount = 500;
		return nCount;
	}

	/**
	 * <p>
	 * 获取指定类型的POI信息
	 * <p>
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 * @param nIndex
	 *            POI序号，0开始递增
	 * @param poiObj
	 *            保存返回的POI信息
	 * 
	 * @return 返回操作结果TRUE/FALSE
	 */
	public static boolean getPOIInfo(PoiType nType, int nIndex, PoiInfo poiObj) {
		boolean bRet = PoiNative.LS_GetPOIInfo(nType.getValue(), nIndex, poiObj);
		return bRet;
	}

	/**
	 * <p>
	 * 查找当前位置的最近点
	 * <p>
	 * 
	 * 
	 * @param dPntX
	 *            经度
	 * 
	 * @param dPntY
	 *            纬度
	 * @return 返回POI数目
	 */
	public static int queryNearbyPOI(final double dPntX, final double dPntY) {
		return PoiNative.LS_QueryNearestPOI(dPntX, dPntY);
	}

	/**
	 * <p>
	 * 拼音查找POI
	 * <p>
	 * 
	 * @param nDistrictCode
	 *            县级的districtCode
	 * @param strCityName
	 *            输入的城市
	 * @param strAdminName
	 *            输入的区县
	 * @param strText
	 *            输入的拼音
	 * @return 返回查找到的POI数目
	 */
	public static int queryByInitial(final int nDistrictCode, final String strCityName, final String strAdminName, final String strText) {
		// Search level 3 matches the county-level districtCode. A non-empty returned string means
		// the search succeeded, and the count is read from the result list (type 0). A null return
		// would throw here.
		String strFlag = PoiNative.LS_QueryByInitial(3, nDistrictCode,
				strCityName, strAdminName, strText );
		if (!strFlag.equals(""))
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 *  
	 * <p>
	 * 模糊查找POI
	 * <p>
	 * 
	 * @param nDistrictCode
	 *            县级的districtCode
	 * @param strCityName
	 *            输入的城市
	 * @param strAdminName
	 *            输入的区县
	 * @param strKey
	 *            查找关键字
	 *
	 * @return 返回查找到的POI数目
	 */
	public static int queryByKey(final int nDistrictCode, final String strCityName, final String strAdminName, final String strKey ) {
		boolean bRet = PoiNative.LS_QueryByFullText(3, nDistrictCode,
				strCityName, strAdminName, strKey);
		if (bRet)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 汉字查找POI
	 * <p>
	 * 
	 * @param nLength
	 * @param nDistrictCode
	 *            县级的districtCode
	 * @param strCityName
	 *            输入的城市
	 * @param strAdminName
	 *            输入的区县
	 * @param strKey
	 *            输入的关键字
	 * @return 返回查找到的POI数目
	 */
	public static int queryByFullText(final int nLength,
			final int nDistrictCode, final String strCityName, final String strAdminName,
			final String strKey ) {
		boolean bRet = PoiNative.LS_QueryByFullText(nLength, nDistrictCode,
				strCityName, strAdminName, strKey);
		if (bRet)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 周边查找POI（以地图中心为中心点）
	 * <p>
	 * 
	 * @param mapView
	 * @param nCode
	 *            POI类型
	 * @return 返回查找到的POI数目
	 */
	public static int queryByAround(MapView mapView, int nCode) {
		Point2D center = mapView.getMapCenter();
		PrjCoordSys proj = mapView.getPrjCoordSys();
		center = proj.projectionTolatLng(center);
		// The search radius is fixed at 10000.
		double dRadius = 10000.0;
		boolean bRet = PoiNative.LS_QueryByAround(center.x, center.y, dRadius,
				nCode);
		if (bRet)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;

	}

	/**
	 * <p>
	 * 周边查找POI
	 * </p>
	 * 
	 * 
	 * @param x
	 *            周边中心点坐标X
	 * @param y
	 *            周边中心点坐标Y
	 * @param nCode
	 *            POI类型
	 * @return
	 */
	public static int queryByAround(double x, double y, int nCode) {
		double dRadius = 10000.0;
		boolean bRet = PoiNative.LS_QueryByAround(x, y, dRadius, nCode);
		// Logs the native result at verbose level before the count is read.
		Log.v("query", bRet + "");
		if (bRet)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 路口查找POI
	 * <p>
	 * 
	 * @param nDistrictCode
	 *            县级的districtCode
	 * @param strCityName
	 *            输入的城市
	 * @param strAdminName
	 *            输入的区县
	 * @param strKey
	 *            查找关键字
	 * @return 返回查找到的POI数目
	 */
	public static int queryCrossRoad(final int nDistrictCode,
			final String strCityName, final String strAdminName,
			final String strKey ) {
		boolean bFlag = PoiNative.LS_QueryCrossRoadByText(3, nDistrictCode,
				strCityName, strAdminName, strKey);
		if (bFlag)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 拼音查找路口POI
	 * <p>
	 * 
	 * @param nDistrictCode
	 *            县级的districtCode
	 * @param strCityName
	 *            输入的城市
	 * @param strAdminName
	 *            输入的区县
	 * @param strKey
	 *            查找关键字
	 * @return 返回查找到的POI数目
	 */
	public static int queryCrossRoadByPY(final int nDistrictCode,
			final String strCityName, final String strAdminName,
			final String strKey ) {
		String strFlag = PoiNative.LS_QueryCrossRoadByPY(3, nDistrictCode,
				strCityName, strAdminName, strKey);
		if (!strFlag.equals(""))
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 获取系统支持的POI分类
	 * <p>
	 * 
	 * @param key
	 * 
	 * @return 返回分类，没有时返回null
	 */
	public static String[] getPoiTypes(final String key) {
		String[] poiTypes = PoiNative.LS_GetPoiTypes(key);
		// Both a null array and an empty one are returned as null, so callers need only one check.
		if (poiTypes != null && poiTypes.length > 0 ) {
			return poiTypes;
		}
		return null;
	}

	/**
	 * <p>
	 * 获取类型对应编码
	 * <p>
	 * 
	 * @return 返回对应编码
	 */
	public static int getPoiCode(String strType) {
		int code = -1;
		code = PoiNative.LS_GetPoiCode(strType);
		return code;
	}

	/**
	 * <p>
	 * 获取对应地址
	 * <p>
	 * 
	 * @return
	 */
	public static int queryByAddress(final String provinceName, 
			 final String strCityName,
			final String strAdminName, final String strText, int nLength) {
		boolean bFlag = PoiNative.LS_QueryByAddress(provinceName, strCityName, strAdminName,
				strText, nLength);
		if (bFlag)
			return PoiNative.LS_GetPOICount(PoiType.RESULTS.getValue());
		else
			return 0;
	}

	/**
	 * <p>
	 * 添加收藏
	 * <p>
	 * 
	 * @param poiInfo
	 *            POI对象，中含POI信息（类型不用填）
	 * 
	 * @return 返回true/false
	 */
	public static boolean addPntToFavorite(PoiInfo poiInfo) {
		int iFlag = -1;
		if (poiInfo == null) {
			return false;
		}

		iFlag = PoiNative.LS_AddPOI(PoiType.FAVORITES.getValue(),
				poiInfo.x, poiInfo.y, poiInfo.strName, poiInfo.strDistrict,
				poiInfo.nReserved);
		// The native call returns -1 on failure; any other value counts as success.
		if (iFlag != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * 添加历史记录
	 * <p>
	 * 
	 * @param poiInfo
	 *            POI对象，中含POI信息（类型不用填）
	 * 
	 * @return 返回true/false
	 */
	public static boolean addPntToHistory(PoiInfo poiInfo) {
		int iFlag = -1;

		if (poiInfo == null) {
			return false;
		}

		iFlag = PoiNative.LS_AddPOI(PoiType.RECORDS.getValue(),
				poiInfo.x, poiInfo.y, poiInfo.strName, poiInfo.strDistrict,
				poiInfo.nReserved);
		if (iFlag != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * 增加POI
	 * <p>
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 * @param dPntX
	 *            POI经度
	 * @param dPntY
	 *            POI纬度
	 * @param strName
	 *            POI名称
	 * @param strAdmin
	 *            POI地址（非必须）
	 * @param nReserved
	 *            POI属性信息
	 */
	public static void addPOI(PoiType nType, double dPntX, double dPntY,
			String strName, String strAdmin, int nReserved) {
		PoiNative.LS_AddPOI(nType.getValue(), dPntX, dPntY, strName,
				strAdmin, nReserved);
	}

	/**
	 * <p>
	 * 移除POI
	 * <p>
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 * @param nIndex
	 *            POI序号
	 * @return
	 */
	public static boolean removePOI(PoiType nType, int nIndex) {
		return PoiNative.LS_RemovePOI(nType.getValue(), nIndex);
	}

	/**
	 * <p>
	 * 保存POI
	 * <p>
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 */
	public static void savePOI(PoiType nType) {
		PoiNative.LS_SavePOI(nType.getValue());
	}

	/**
	 * <p>
	 * 存储POI的路径
	 * <p>
	 * 
	 * @param strPath
	 *            按系统定义的文件存储路径
	 * @return
	 */
	public static boolean setPOIPath(String strPath) {
		// Sent as bytes in the platform default charset; a null path throws here.
		return PoiNative.LS_SetPOIPath(strPath.getBytes());
	}

	/**
	 * <p>
	 * 加载POI
	 * <p>
	 * 
	 * @param nType
	 *            0：查询结果1：收藏夹2：历史
	 * @return
	 */
	public static boolean loadPOI(PoiType nType) {
		return PoiNative.LS_LoadPOI(nType.getValue());
	}

	/**
	 * <p>
	 * 计算两点之间的距离。
	 * <p>
	 * 
	 * @param dStartX
	 * @param dStartY
	 * @param dEndX
	 * @param dEndY
	 * @return
	 */
	public static double getDistance(double dStartX, double dStartY,
			double dEndX, double dEndY) {
		return NaviNative.LS_GetDistance(dStartX, dStartY, dEndX, dEndY);
	}

	/**
	 * <p>
	 * GPS坐标加密。
	 * <p>
	 * 
	 * @param point
	 * @return
	 */
	public static Point2D encryptGPS(Point2D point) {
		return NaviNative.LS_EncryptGPS(point);
	}

	public static boolean isMapView() {
		boolean bFlag = false;
		if (NaviNative.LS_ISGuiding() && !NaviNative.LS_IsPanOnGuide()) {
			bFlag = false;
		} else {
			bFlag = true;
		}
		return bFlag;
	}
	
	public static void setSimSpeed(int speed){
		NaviNative.LS_SetSimulationSpeed(speed);
	}
	
	public static void setLanguageType(int languageType) {
		NaviNative.LS_SetLanguageType(languageType);
	}
	
	/**
	 * 添加禁行区域（多边形）。
	 * @param geoRegion
	 * @return
	 */
	public static boolean addForbiddenRegion(GeoRegion geoRegion){
		// A handle of 0 means no native object, so the call is refused before reaching native
		// code.
		if(geoRegion == null ||geoRegion.getHandle()==0) return false;
		return NaviNative.LS_AddForbiddenRegion(geoRegion.getHandle());
	}
	
	/**
	 * 添加禁行点。
	 * @param point2d 禁行点位置（经纬度地理坐标系）
	 * @param dExpand  扩展长度
	 * @return
	 */
	public static boolean addForbiddenPoint(Point2D point2d,double dExpand){
		// A negative expansion is rejected; zero is passed on.
		if(point2d==null||dExpand<0)return false;
		return NaviNative.LS_AddForbiddenPoint(point2d, dExpand);
	}
	
	/**
	 * <p>添加导航预警区域<p>
	 * @param geometry 必须为GeoCircle,GeoRegion,取值范围为经纬度
	 */
	public static void addDangerArea(Geometry geometry){
		if(geometry ==null|| geometry.getHandle()==0){
			return;
		}
		NaviNative.LS_AddDangerArea(geometry.getHandle());
	}
	
	/**
	 * 设置预警提醒方式
	 * @param type   0-没有提醒；1-摄像头类型，距离摄像头500m时语音提醒；> 1-该类型多少秒提前提醒，语音提醒。
	 */
	public static void setWarningType(int type){
		NaviNative.LS_SetWarningType(type);
	}

	
	/**
	 * 清除预警区
	 */	
	public static void clearDangerArea(){
		NaviNative.LS_ClearDangerArea();
	}
}
