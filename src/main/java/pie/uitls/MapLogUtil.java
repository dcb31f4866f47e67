package pie.uitls;

import android.util.Log;

/**
 * Debug log: writes to android.util.Log only while isOpen (PieWorkSpace.setDebug).
 */
public class MapLogUtil {
	/**
	 * Public and static: one switch for the whole process, off by default.
	 */
	public static boolean isOpen = false;
	// MapView logs its slow frames only while this is set
	public static boolean isTest = false;

	public static void d(String tag, String msg) {
		if (isOpen) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (isOpen) {
			Log.i(tag, msg);
		}
	}
}
