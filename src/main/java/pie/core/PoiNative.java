/*
 * Declares static native bindings for point-of-interest data. They cover a nearest lookup by
 * coordinate, setting a data path, reading and editing entries of a POI set addressed by an int
 * handle, and many query variants keyed by admin code, POI code and text. Only a few queries
 * return their results directly, as a String or byte arrays. The rest return just a boolean.
 */
package pie.core;

import pie.navi.PoiInfo;

public class PoiNative {
	
	public static native int LS_QueryNearestPOI(double x, double y);

	/**
	 * The path is passed as raw bytes, not a String, so the caller picks the character encoding.
	 */
	public static native boolean LS_SetPOIPath(byte[] strPath);
    
	public static native int LS_GetPOICount(int hPoi);
    
	/**
	 * Fills the caller-supplied PoiInfo for entry nIndex and reports success. LS_GetPOICount on
	 * the same handle gives how many entries exist.
	 */
	public static native boolean LS_GetPOIInfo(int hPoi, int nIndex, PoiInfo poiInfo);
    
	public static native int LS_GetPoiCode(String strValue);
    
	public static native String[] LS_GetPoiTypes(String strPath);
    
	public static native byte [][]LS_GetAllPoiTypes();
    
	public static native String LS_QueryByInitial(int nAdminCode, int nPoiCode, String strKey,
			String strEx1, String strEx2);
	
	public static native boolean LS_QueryByFullText(int nAdminCode, int nPoiCode, String strKey,
			String strEx1, String strEx2);
	
	public static native boolean LS_QueryByAddress(String key, String city, String ex1, String ex2,
			int nNumber);
	
	public static native boolean LS_QueryByAround(double x, double y, double dRadiu, int nPoiCode);
	
	public static native boolean LS_QuerySightByPY(String strKey);
	
	public static native boolean LS_QuerySightByText(String strKey);
	
	public static native String LS_QueryCrossRoadByPY(int nAdminCode, int nPoiCode, String key,
			String city, String ex);
	
	public static native boolean LS_QueryCrossRoadByText(int nAdminCode, int nPoiCode, String key, String city,
			String ex);
	
	public static native boolean LS_QueryByPlaceNameByPY(String strKey);
	
	public static native boolean LS_QueryByPlaceName(String strKey);
	
	public static native boolean LS_QueryFromPreByInitial(String strKey);
	
	public static native boolean LS_QueryFromPreByFullText(String strKey);
	
	/**
	 * The key and the results are byte arrays, so text encoding and decoding are left to the
	 * caller.
	 */
	public static native byte[][] LS_QueryByTelephone(byte[] strKey);
    
	/**
	 * Returns an int from native for the added entry, built from the coordinate, name, telephone
	 * and code given.
	 */
	public static native int LS_AddPOI(int hPoi, double x, double y, String strName, String strTel, int nCode);
    
    public static native boolean LS_ModifyPOI(int hPoi, int index, PoiInfo poiInfo);
    
    public static native boolean LS_RemovePOI(int hPoi, int index);
    
    public static native boolean LS_RemoveAllPOI(int hPoi);
    
	public static native boolean LS_AppendPOI(int hPoi, byte[] strSrcPoiFilePath);
    
    public static native boolean LS_SavePOI(int hPoi);
    
    public static native boolean LS_LoadPOI(int hPoi);
}
