/*
 * Wraps a native route-patrol engine that follows a line on a map and can simulate travel along
 * it. The constructor initialises the engine with a map window handle and a file path; initPatrol
 * then sets the line and the deviation tolerance before startPatrol. After that, pause, speed,
 * position-follow and GPS-input calls steer it, and getters read its state and progress. The class
 * holds no fields and its calls carry no per-instance handle, so every instance drives the same
 * native state.
 */
package pie.navi;

import pie.core.GeoLine;
import pie.core.GisNative;

/**
 * 
 * 路径导航，路径巡航，交通仿真等功能
 */
public class RouteNavi {

	public RouteNavi(int hMapWnd, String strFilePath) {
		initResource(hMapWnd, strFilePath);
	}

	/**
	 * 开始巡航
	 * 
	 * @param nStatus
	 */
	public void startPatrol(int nStatus) {
		GisNative.LS_PTL_StartPatrol(nStatus);
	}

	/**
	 * 判断是否在巡航
	 * 
	 * @return
	 */
	public boolean getPatrolState() {
		return GisNative.LS_PTL_IsPatrolRun();
	}

	/**
	 * 结束巡航
	 */
	public void stopPatrol() {
		GisNative.LS_PTL_StopPatrol();
	}

	/**
	 * 初始化巡航参数
	 * 
	 * @param hMapWnd
	 * @param geoLine
	 * @param dTol
	 * @return
	 */
	public boolean initPatrol(int hMapWnd, GeoLine geoLine, double dTol) {
		// The tolerance is set only after the native side accepts the line, and the result is true
		// only when both calls succeed. A null geoLine throws NullPointerException at getHandle
		// before anything is set.
		if (GisNative.LS_PTL_SetPatrolLine(hMapWnd, geoLine.getHandle())) {
			if (GisNative.LS_PTL_SetTolerate(dTol)) {
				return true;
			}else {
				return false;
			}
		}else {
			return false;
		}
	}

	/**
	 * 设置巡航偏航阈值
	 * 
	 * @param dTol
	 * @return
	 */
	public boolean initTol(double dTol) {
		// Changes only the tolerance, leaving the patrol line already set by initPatrol in place.
		if (GisNative.LS_PTL_SetTolerate(dTol)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 路径巡航初始化
	 * 
	 * @param hMapWnd
	 * @param strFilePath
	 * @return
	 */
	private boolean initResource(int hMapWnd, String strFilePath) {
		if (GisNative.LS_PTL_Init(hMapWnd, strFilePath)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 巡航过程中是否位置跟随
	 * 
	 * @param bEnable
	 */
	public void enablePanOnPatrol(boolean bEnable) {
		GisNative.LS_PTL_EnablePanOnPatrol(bEnable);
	}


	/**
	 * 获取当前位置距离路径的偏差
	 * 
	 * @return
	 */
	public double getOutDistance() {
		return GisNative.LS_PTL_GetOutDistance();
	}

	/**
	 * 设置GPS信息
	 * 
	 * @param data
	 */
	public void setLocationData(GPSData data) {
		GisNative.LS_PTL_SetLocationData(data);
	}

	/**
	 * 设置仿真速度
	 * 
	 * @param dSpeed
	 */
	public void setSimulateSpeed(double dSpeed) {
		GisNative.LS_PTL_SetSimulateSpeed(dSpeed);
	}


	/**
	 * 获取仿真速度
	 * 
	 * @return
	 */
	public double getSimulateSpeed() {
		return GisNative.LS_PTL_GetSimulateSpeed();
	}


	/**
	 * 加速
	 */
	public void speedUp() {
		GisNative.LS_PTL_SpeedUp();
	}


	/**
	 * 减速
	 */
	public void speedDown() {
		GisNative.LS_PTL_SpeedDown();
	}


	/**
	 * 设置暂停巡航
	 * 
	 * @param bPause
	 */
	public void setPause(boolean bPause) {
		GisNative.LS_PTL_SetPause(bPause);
	}


	/**
	 * 获取巡航信息
	 * 
	 * @return
	 */
	public TrackInfo getTrackInfo() {
		// Both branches give back the native result unchanged, so the caller gets null whenever
		// the engine reports no track info.
		TrackInfo trackInfo = GisNative.LS_PTL_GetTrackInfo();
		if(trackInfo!=null){
			return trackInfo;
		}
		return null;
	}
}
