/*
 * Declares native navigation entry points for connecting data, setting the start, destination,
 * waypoints and forbidden areas, analysing routes, guiding, simulating and recording tracks. The
 * native side calls back into the static GuideStatusCallback and DrawGuideInfoCallback methods.
 * These forward integer codes as empty messages to a Handler registered with setHandler. SPlay
 * forwards text to a registered SoundThread. Both targets are static fields shared by all
 * instances, so the last one set receives every callback. A few natives are instance methods and
 * need a NaviNative object to be called.
 */
package pie.core;

import android.os.Handler;

import pie.navi.GPSData;
import pie.navi.GuideInfo;
import pie.navi.PathInfo;
import pie.navi.SoundThread;

/**
 * 导航数据管理类，该类提供native方法设置导航数据库，加载路网数据，路径分析等。
 */
public class NaviNative {
	
	/**
	 * Reports success as a boolean, so the map handle and data path must be valid before routing
	 * calls are useful.
	 */
	public static native boolean LS_ConnectNaviData(int hMapWnd, String strDataPath);
	public static native void LS_SetMapWnd(int hMapWnd);
	public static native void LS_DisconnectNaviData();
	public static native void LS_SetStartPoint(double dLongitude, double dLatitude);
	public static native void LS_SetDestinationPoint(double dLongitude, double dLatitude);
	public static native void LS_SetRouteType(int nRouteType);
	public static native int LS_RouteAnalyst();
	public static native boolean LS_StartGuide(int nRouteIndex);
	public static native boolean LS_StopGuide();
	/**
	 * An instance native, unlike most here, so it needs a NaviNative object.
	 */
	public native void LS_SetControlMenuFunc();
	public native void LS_SetPlaySoundFunc_xf();
	public static native void LS_ResetIdleTimer();
	public static native void LS_EnableIdleTimer(boolean bEnable);
	public static native boolean LS_EnablePanOnGuide(boolean bEnable);
	public static native boolean LS_IsPanOnGuide();
	public static native boolean LS_SetViewPathMode(boolean bViewPathMode);
	public static native void LS_SetLocationData(GPSData data);
	public static native GPSData LS_GetLocationData();
	public static native double LS_GetDistance(double dStartX, double dStartY, double dEndX, double dEndY);
	public static native boolean LS_ISGuiding();
	public static native int LS_GetGuideMode();
	public static native void LS_SetGuideType(int nState);
	public static native void LS_SetSimulationSpeed(double dSpeed);
	public static native double LS_GetSimulationSpeed();
	public static native void LS_SimulationSpeedUp();
	public static native void LS_SimulationSpeedDown();
	public static native void LS_SetNorthUp(boolean bNorthUp);
	public static native boolean LS_IsNorthUp();
	/**
	 * UnsatisfiedLinkError is an unchecked Error, so the throws clause does not force callers to
	 * catch it.
	 */
	public static native void LS_GetGuideMapCenter(double[] dPosition) throws UnsatisfiedLinkError;
	public static native void LS_InitGuideConfig(String appPath, int width, int height);
	public static native void LS_InitGuideDataPath(String strPath);
	public static native boolean LS_RecordGPSTrack(String strFilePath);
	public static native boolean LS_LoadGPSTrack(String strFilePath);
	public static native boolean LS_ReturnToBase();
	public static native boolean LS_GetHistoryStart(Point2D mapPoint);
	public static native boolean LS_GetHistoryEnd(Point2D mapPoint);
	public static native boolean LS_GetHistoryLocation(Point2D mapPoint);
	public static native boolean LS_IsResumeGuide();
	public static native void LS_CancelResumeGuide();
	public static native boolean LS_SaveRouteToFile(String strFilePath);
	public static native boolean LS_LoadRouteFromFile(String strFilePath);
	public static native void LS_CleanRoute(int nRouteIndex);
	public static native double LS_GetRouteLength();
	public static native void LS_ReleasePathInfo();
	// 获取路径基础信息，路段长度、道路名称、路段行驶时间等
	public static native boolean LS_GetPathInfo(PathInfo pathInfo, int nIndex);
	public static native boolean LS_GetGuideInfo(GuideInfo guideInfo);
	public static native int LS_GetPathInfos(PathInfo pathInfo, int nRouteIndex, int nCount);
	public static native void LS_EnableConnectLine(boolean bEnable);
	public static native void LS_SetLineStartPoint(double dLongitude, double dLatitude);
	public static native boolean LS_ViewWholeRoute(int nRouteIndex);
	
	// call from jni, notify guide status
	public static void GuideStatusCallback(int unStatus){
		// Only status codes below 10 reach the handler, as the message's what value with no
		// payload. For example, status 3 is sent as what=3, while status 12 is dropped. Without a
		// handler, every status is dropped.
		if (handler != null && unStatus < 10) {
			handler.sendEmptyMessage(unStatus);
		}
	}
	
	/**
	 * No range filter is applied, and the same handler receives status messages. Data codes below
	 * 10 therefore cannot be told apart from status codes by what alone.
	 */
	public static void DrawGuideInfoCallback(int unData){
		if (handler != null) {
			handler.sendEmptyMessage(unData);
		}
	}
	
	/**
	 * Replaces the static handler used by both callbacks. Passing null stops forwarding.
	 */
	public static void setHandler(Handler handler) {
		NaviNative.handler = handler;
	}
	
	/**
	 * Static, so one handler serves every instance and every callback thread.
	 */
	private static Handler handler;
	
	
	
	//导航xfsound
	private static SoundThread soundThread = null;
	/**
	 * 设置语言合成，导航使用
	 * @param sound SoundThread类
	 */
	public void setSoundThread(SoundThread sound) {
		// An instance method writing a static field: the previous sound thread is not stopped
		// here, and the new one is started at once.
		soundThread = sound;
		if (soundThread != null)
			soundThread.start();
	}
	
	/**
	 * 播放声音，讯飞语音合成
	 * @param text 实际传入String标记时返回，并进行语音合成 
	 */
	public static void SPlay(String text) {
		// Without a sound thread, the text is silently ignored.
		if (soundThread != null) {
			soundThread.playSound(text);
		}

	}
	
	/**
	 * 添加平台语言合成，设置语音。
	 */
	public void SetSoundFunc() {
		// Delegates to the instance native, so it must be called on a NaviNative object.
		this.LS_SetPlaySoundFunc_xf();
		
	}
	
	/**
	 * 设置导航数据绘制函数。
	 */
	public native void LS_SetDrawGuideFunc();
	
	/**
	 * 设置起点可见性，bVisible为false时不显示起点标记
	 */
	public static native void LS_SetStartVisible(boolean bVisible);
	/**
	 * 设置终点可见性，bVisible为false时不显示终点标记
	 */
	public static native void LS_SetEndVisible(boolean bVisible);
	/**
	 * 加入途径点，此方法可在添加起点和终点的前提下设置多个
	 * @param dLongitude 途径点的经度
	 * @param dLatitude 途径点的纬度
	 */
	public static native void LS_AddWayPoint(double dLongitude, double dLatitude);
	/**
	 * 清除已添加的途径点
	 */
	public static native void LS_ClearWayPoint();
	/**
	 * 将gps经纬度点进行加密 ，创建导航图层时进行加密
	 * @param gpsPoint 定位点的gps位置
	 */
	public static native Point2D LS_EncryptGPS(Point2D gpsPoint);
	/**
	 * 指定路网规划时需避开的区域
	 * @param nRoadId int 区域Id
	 * @return boolean 返回区域添加是否成功
	 */
	public static native boolean LS_AddForbiddenRoads(int nRoadId);
	/**
	* 清除已添加的所有避开区域
	*/
	public static native void LS_ClearForbiddenRoads();
	/**
	* 设置提示语言，1为中文，0为英文
	 * @param nLanguageType int 语言类型：1表示中文 ，0表示英文
	*/
	public static native void LS_SetLanguageType(int nLanguageType);
	/**
	 * 路径规划时按区域设置禁区，指该区域内的道路映射的路网禁止规划
	 * @param nRegionId int 区域Id
	 * @return boolean 返回区域添加是否成功
	 */
	public static native boolean LS_AddForbiddenRegion(int nRegionId);

	/**
	 * 禁止规划至某点。
	 * @param point Point2D 禁止规划至的点
	 * @param dRadius double 该点周围
	 * @return boolean 返回添加禁区点行为是否成功
	 */
	public static native boolean LS_AddForbiddenPoint(Point2D point, double dRadius);
	/**
	 * 将危险区域添加至导航。
	 * @param nAreaId int ID号
	 */
	public static native void LS_AddDangerArea(int nAreaId);

	/**
	 * 警告类型。
	 * @param nWarningType Int 警告信息类型：0：支持声音，1关闭声音，2采用滴滴声
	 */
	public static native void LS_SetWarningType(int nWarningType);
	/**
	 * 清除危险区域。
	 */
	public static native void LS_ClearDangerArea();
}
