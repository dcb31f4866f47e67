/*
 * Initialises the native side with a window handle and a path, then sets or reads a layer's
 * visibility by its handle.
 */
package pie.core;

public class RTTrafficNative {
	
	public static native boolean LS_Init(int hWnd, String strPath);

	public static native void LS_L_SetVisible(int hLayer, boolean bVisible);

	public static native boolean LS_L_GetVisible(int hLayer);
	
}
