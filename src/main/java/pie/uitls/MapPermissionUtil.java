/*
 * Thin wrappers over the native licensing calls in `GisNative`: they read device IDs, permission
 * status, trial info and registration state, and they register with a code. Calls that take a
 * string skip the native call on null or empty input. In those cases they return null or false, or
 * do nothing.
 */
package pie.uitls;

import android.text.TextUtils;

import pie.core.GisNative;

public class MapPermissionUtil {
	/**
	 * 获得地图中设备ID
	 *
	 */
	public  static String getMapDeviceID() {
		return GisNative.LS_GetDeviceID();
	}

	/**
	 * 获得android中设备ID
	 *
	 */
	public  static String getAndroidDeviceID() {
		return GisNative.getDeviceIDInJava();
	}

	/**
	 * 设置版本信息
	 *
	 * @param strVersionInfo 版本信息
	 */
	public static void setVersionInfo(String strVersionInfo) {

		if (TextUtils.isEmpty(strVersionInfo)) {
			return;
		}
		// Null or empty version text is dropped without reaching the native layer.
		GisNative.LS_SetVersionInfo(strVersionInfo);
	}

	/**
	 * 取得使用权限状态
	 *
	 */
	public  static int getPermissionStutas() {
		int status = GisNative.LS_GetPermissionStatus();
		return status;
	}

	/**
	 * 生成注册码
	 *
	 */
	private  static String generateRegisterNum(String deviceID, String key) {
		if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(key)) {
			return null;
		}
		// The native layer derives the code from the device ID and the key; if either is empty,
		// the result is null.
		return GisNative.LS_CalcRegisterNum(deviceID, key);
	}

	/**
	 * 获得注册密钥
	 *
	 */
	public static String getRegisterKey() {
		return GisNative.LS_AcqiureRigisterKey();
	}

	/**
	 * 创建注册文件
	 *
	 */
	private  static void createRunLicFile(String registerNum) {
		if (TextUtils.isEmpty(registerNum)) {
			return;
		}
		GisNative.LS_CreateRunLicFile(registerNum);
	}

	/**
	 * 获得试用期信息
	 *
	 */
	public  static int[] getLicTimeInfo() {
		int[] timeInfo = GisNative.LS_GetTrialInfo();
		return timeInfo;
	}

	/**
	 * 使用注册码注册
	 *
	 */
	public static boolean registerRuntime(String registerNum) {
		if (TextUtils.isEmpty(registerNum)) {
			return false;
		}
		// An empty code returns false without calling into native code.
		return GisNative.LS_RegisterRuntime(registerNum);
	}

	/**
	 * 是否注册
	 *
	 * @return true :已注册，否则false, 设备尚未注册。
	 */
	public static boolean isRegistered() {
		return GisNative.LS_IsRegistered();
	}
}
